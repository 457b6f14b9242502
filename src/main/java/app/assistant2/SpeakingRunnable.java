/*
 * Runs one of two SpeakingService callbacks as a Runnable, picked by the kind code.
 */
package app.assistant2;

import com.elraro.assistant.service.SpeakingService;

public final class SpeakingRunnable implements Runnable {
    public final int kind;
    public final SpeakingService service;

    public SpeakingRunnable(int i, SpeakingService speakingService) {
        this.kind = i;
        this.service = speakingService;
    }

    @Override
    public final void run() {
        // Kind 0 runs the finish-speaking step, and every other kind runs the utterance idle
        // check.
        switch (this.kind) {
            case 0:
                SpeakingService.finishSpeaking$lambda$5$lambda$4(this.service);
                return;
            default:
                SpeakingService.utteranceIdleCheckRunnable$lambda$10(this.service);
                return;
        }
    }
}
