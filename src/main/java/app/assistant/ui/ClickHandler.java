package app.assistant.ui;

import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click action of the assistant screen; kind selects the body. Kind 5 (the input bar's microphone): hides the
 * keyboard (when there is one), clears the focus and runs the action. The same body is ClickActionRunnable's variant
 * 5, which stays out of the build with its other variants' missing classes.
 */
public final class ClickHandler implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /** Takes the second and third values in swapped order, as ClickActionRunnable's flagged constructor does. */
    public ClickHandler(Object first, Object third, Object second, int kind, boolean swapped) {
        // The boolean only selects this overload; its value is never read.
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 5:
                SoftwareKeyboardController keyboard = (SoftwareKeyboardController) this.first;
                if (keyboard != null) {
                    keyboard.hide();
                }
                ((FocusManager) this.third).clearFocus(false);
                ((Function0) this.second).invoke();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
