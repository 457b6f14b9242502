/*
 * Function0 that writes its fixed string into a MutableState on each call. Both mode branches
 * perform the same setValue.
 */
package app.voice2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetStringAction implements Function0 {
    public final int mode;
    public final String value;
    public final MutableState state;

    /**
     * The constructor takes the string first and the state second, with mode last.
     */
    public SetStringAction(String str, MutableState observableState, int i) {
        this.mode = i;
        this.value = str;
        this.state = observableState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.state.setValue(this.value);
                return Unit.INSTANCE;
            default:
                this.state.setValue(this.value);
                return Unit.INSTANCE;
        }
    }
}
