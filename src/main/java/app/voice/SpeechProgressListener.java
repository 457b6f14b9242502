/*
 * Reports every end of an utterance, whether done, failed or stopped, to
 * SpeakingService.utteranceFinished; the start of an utterance is ignored.
 */
package app.voice;

import android.speech.tts.UtteranceProgressListener;

import com.elraro.assistant.service.SpeakingService;

public final class SpeechProgressListener
extends UtteranceProgressListener {
    public final SpeakingService service;

    public SpeechProgressListener(SpeakingService speakingService) {
        this.service = speakingService;
    }

    @Override
    public final void onDone(String string) {
        this.service.utteranceFinished();
    }

    @Override
    public final void onError(String string) {
        this.service.utteranceFinished();
    }

    /**
     * The error callback that carries an error code is routed the same way as the older one, so
     * both entry points end the utterance.
     */
    @Override
    public final void onError(String string, int n) {
        this.service.utteranceFinished();
    }

    @Override
    public final void onStart(String string) {
    }

    /**
     * Stopped or interrupted utterances count as finished too.
     */
    @Override
    public final void onStop(String string, boolean bl) {
        this.service.utteranceFinished();
    }
}
