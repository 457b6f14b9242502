/*
 * Zero-argument action bound to one launcher, one input string and one MutableState: each call
 * first resets the state, then requests the launch, and kind only chooses the reset value.
 */
package app.assistant.ui;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Resets the state and launches the callback with the text.
public final class ClearTextAction implements Function0<Object> {
    public final int kind;
    public final ActivityResultLauncher callback;
    public final String text;
    public final MutableState flagState;

    public ClearTextAction(final ActivityResultLauncher callback, final String text, final MutableState flagState, final int kind) {
        this.kind = kind;
        this.callback = callback;
        this.text = text;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        final Unit unit = Unit.INSTANCE;
        // Kind 0 writes null and any other kind writes Boolean.FALSE; in both branches the state
        // is reset before launch, so it already holds the new value when the launch request is
        // made.
        switch (kind) {
            case 0: {
                flagState.setValue(null);
                callback.launch(text);
                return unit;
            }
            default: {
                flagState.setValue(Boolean.FALSE);
                callback.launch(text);
                return unit;
            }
        }
    }
}
