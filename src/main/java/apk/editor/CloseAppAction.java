/*
 * Dismisses a result: it sets state to null, resets result through BuildScreenKt.resetFlag and
 * empties the message text.
 */
package apk.editor;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CloseAppAction implements Function0 {
    public final int variant;
    public final MutableState state;
    public final MutableState result;
    public final MutableState message;

    public CloseAppAction(MutableState state, MutableState result, MutableState message, int variant) {
        this.variant = variant;
        this.state = state;
        this.result = result;
        this.message = message;
    }

    @Override // q5.a_2
    public final Object invoke() {
        // Both variants run the same three steps, so the value of variant does not change the
        // outcome.
        switch (this.variant) {
            case 0:
                this.state.setValue(null);
                BuildScreenKt.resetFlag(this.result);
                this.message.setValue("");
                return Unit.INSTANCE;
            default:
                this.state.setValue(null);
                BuildScreenKt.resetFlag(this.result);
                this.message.setValue("");
                return Unit.INSTANCE;
        }
    }
}
