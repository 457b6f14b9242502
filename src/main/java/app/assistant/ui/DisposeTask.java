package app.assistant.ui;

import androidx.compose.runtime.DisposableEffectResult;
import app.voice.SpeechInputController;
import app.voice.TextToSpeechManager;

/**
 * The kind picks the teardown that dispose runs, and the expected owner and target types depend on
 * it. A mismatched pair throws ClassCastException.
 */
public final class DisposeTask implements DisposableEffectResult {
    public final int kind;
    public final Object owner;
    public final Object target;

    public DisposeTask(Object owner, int kind, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void dispose() {
        Object target = this.target;
        Object owner = this.owner;
        switch (this.kind) {
            default:
                // Any kind outside 0 to 10, including a negative one, lands here. The error
                // listener is cleared before the recognizer is destroyed.
                SpeechInputController speechInputController = (SpeechInputController) owner;
                speechInputController.errorListener = null;
                speechInputController.destroyRecognizer();
                ((TextToSpeechManager) target).shutdown();
                return;
        }
    }
}
