/*
 * Runnable that calls SpeakingService.startSpeaking on the given service for flush 0 and
 * finishSpeaking for any other flush, so either step can be posted to a thread.
 */
package app.voice;

import com.elraro.assistant.service.SpeakingService;

public final class SpeechServiceTask
implements Runnable {
    public final int flush;
    public final SpeakingService flushWatchdog;

    public SpeechServiceTask(int n, SpeakingService speakingService) {
        this.flush = n;
        this.flushWatchdog = speakingService;
    }

    @Override
    public final void run() {
        switch (this.flush) {
            default: {
                SpeakingService.finishSpeaking(this.flushWatchdog);
                return;
            }
            case 0: 
        }
        SpeakingService.startSpeaking(this.flushWatchdog);
    }
}
