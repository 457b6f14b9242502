package app.tasks;

import app.speech.LiveVoiceController;
import app.speech.LiveVoiceState;
import app.voice.SpeechCallback;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Passes the recognizer's events to a LiveVoiceController. A final result is the user's turn; a
 * recognizer error counts as a silent turn, so the controller retries and, after its limit of
 * silent turns, goes idle. The muted streams get their sound back once listening has ended.
 */
public final class VoiceListenerAdapter implements SpeechCallback {
    public final int kind;
    public final LiveVoiceController controller;

    public VoiceListenerAdapter(int kind, LiveVoiceController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onError(int errorCode) {
        LiveVoiceController c = controller;
        if (!c.active) return;
        c.restoreVolumes();
        c.onSilenceTimeout();
    }

    @Override
    public void onPartialResult(String text) {
        // Mask 253 keeps every field but the partial text.
        MutableStateFlow flow = controller.stateFlow;
        while (true) {
            Object value = flow.getValue();
            if (flow.compareAndSet(value, LiveVoiceState.copy((LiveVoiceState) value, null, text, null, null, null, false, false, null, 253))) {
                break;
            }
        }
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onResult(String text) {
        LiveVoiceController c = controller;
        if (!c.active) return;
        c.restoreVolumes();
        // A blank result is handled by sendText as a silence timeout.
        c.sendText(text == null ? "" : text);
    }

    @Override
    public void onSpeechEnd() {
    }
}
