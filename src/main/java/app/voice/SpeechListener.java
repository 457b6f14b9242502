/*
 * Receives speech-recognition callbacks for a WakeWordService and turns them into service actions.
 * Partial and final results go to the service's result handler, and errors decide how soon, and
 * with which recognizer, listening restarts. Only results and errors are handled; the other
 * callbacks are empty. An expected silence restarts after 10 ms and other failures after 350 ms,
 * while a missing permission turns the wake word off and stops the service.
 */
package app.voice;

import android.content.Context;
import android.os.Bundle;
import android.speech.RecognitionListener;

import com.elraro.assistant.service.WakeWordService;

import app.assistant.ui.AssistantUtils;

public final class SpeechListener implements RecognitionListener {
    public final WakeWordService service;

    public SpeechListener(WakeWordService wakeWordService) {
        this.service = wakeWordService;
    }

    @Override
    public final void onBeginningOfSpeech() {
    }

    @Override
    public final void onBufferReceived(byte[] buffer) {
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onError(int error) {
        WakeWordService wakeWordService = this.service;
        // Codes 7 (no match) and 6 (speech timeout) are normal silences; every other error sets
        // ignoreResults, which makes the next restart task throw away and rebuild the recognizer.
        if (error != 7 && error != 6) {
            wakeWordService.ignoreResults = true;
        }
        if (error != 6 && error != 7) {
            if (error != 9) {
                if (error != 2 && error != 1 && error != 4 && error != 11) {
                    // Any other error, such as 3 (audio) or 8 (busy), waits 350 ms before
                    // retrying.
                    wakeWordService.scheduleRestart(350L);
                    return;
                }
                // Network-related error: prefer on-device recognition for the next minute
                wakeWordService.lastRestartMillis = System.currentTimeMillis() + 60000L;
                // The short delay is enough here because the deadline above already forces
                // SpeechRestartTask to choose offline recognition on this restart.
                wakeWordService.scheduleRestart(10L);
                return;
            }
            // Missing permission: turn the wake word off and stop the service
            Context applicationContext = wakeWordService.getApplicationContext();
            AssistantUtils.setWakeWordEnabled(applicationContext, false);
            wakeWordService.stopSelf();
            return;
        }
        // No match or speech timeout: start a new session almost at once so listening stays
        // continuous.
        wakeWordService.scheduleRestart(10L);
    }

    @Override
    public final void onEvent(int eventType, Bundle bundle) {
    }

    @Override
    public final void onPartialResults(Bundle bundle) {
        // Partial results use the same handler as final ones; its return value is ignored, so no
        // restart is scheduled from here.
        WakeWordService.handleResults(this.service, bundle);
    }

    @Override
    public final void onReadyForSpeech(Bundle bundle) {
    }

    @Override
    public final void onResults(Bundle bundle) {
        WakeWordService wakeWordService = this.service;
        // When handleResults returns false, a new session starts after 10 ms; when it returns
        // true, no restart is scheduled here.
        if (!WakeWordService.handleResults(wakeWordService, bundle)) {
            wakeWordService.scheduleRestart(10L);
        }
    }

    @Override
    public final void onRmsChanged(float rmsdB) {
    }
}
