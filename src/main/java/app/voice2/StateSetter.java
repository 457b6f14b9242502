/*
 * Each instance is a no-argument callback bound to one MutableState. invoke switches on mode to
 * write a fixed value or to flip the current one, and every case returns Unit.
 */
package app.voice2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;


/**
 * One class serves many small callbacks, and mode selects the action: set true, set false, set
 * null, toggle, or delete a model file.
 * (Modes 13, 14 and 16, the model-file deletions, are in StateSetterCases.)
 */
public final class StateSetter implements Function0 {
    public final int mode;
    /**
     * Shared with the composable that owns it, and each write here recomposes whatever reads it.
     */
    public final MutableState state;

    public StateSetter(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Boolean trueValue = Boolean.TRUE;
        Unit unit = Unit.INSTANCE;
        // Modes 0, 4, 5, 6, 9, 11 and 18 write true; 1, 2, 3, 7, 8, 10, 15, 17, 19, 21 and 22
        // write false; 12 and 23 write null; 20 and 24 toggle.
        switch (this.mode) {
            case 0:
                this.state.setValue(trueValue);
                return unit;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 4:
                this.state.setValue(trueValue);
                return unit;
            case 5:
                this.state.setValue(trueValue);
                return unit;
            case 6:
                this.state.setValue(trueValue);
                return unit;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 9:
                this.state.setValue(trueValue);
                return unit;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 11:
                this.state.setValue(trueValue);
                return unit;
            case 12:
                this.state.setValue(null);
                return unit;
            case 15:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 18:
                this.state.setValue(trueValue);
                return unit;
            case 19:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 20:
                // Toggling needs a non-null Boolean in the state: true becomes false and false
                // becomes true, while null throws a NullPointerException on unboxing.
                this.state.setValue(!(Boolean) this.state.getValue());
                return unit;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 22:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 23:
                this.state.setValue(null);
                return unit;
            case 24:
                this.state.setValue(!(Boolean) this.state.getValue());
                return unit;
            // Any mode without its own case writes null, including any value outside 0 to 24.
            default:
                this.state.setValue(null);
                return unit;
        }
    }
}
