/*
 * Passes text-to-speech progress on to SpeakingService. Completion, both error callbacks and a
 * stop all call utteranceFinished, so the service learns of every utterance end, successful or
 * not. The start callback is ignored.
 */
package app.assistant2;

import android.speech.tts.UtteranceProgressListener;

import com.elraro.assistant.service.SpeakingService;

public final class UtteranceListener extends UtteranceProgressListener {
    public final SpeakingService service;

    public UtteranceListener(SpeakingService service) {
        this.service = service;
    }

    @Override
    public final void onDone(String utteranceId) {
        this.service.utteranceFinished();
    }

    @Override
    public final void onError(String utteranceId) {
        this.service.utteranceFinished();
    }

    @Override
    public final void onError(String utteranceId, int errorCode) {
        this.service.utteranceFinished();
    }

    @Override
    public final void onStart(String utteranceId) {
    }

    @Override
    public final void onStop(String str, boolean interrupted) {
        this.service.utteranceFinished();
    }
}
