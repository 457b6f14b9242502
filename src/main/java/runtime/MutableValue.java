package runtime;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

/**
 * The invented name RecordButtonContent uses for androidx.compose.runtime.MutableState: the state it reads, handed
 * on (getValue, and setValue where the state is a MutableState).
 */
public final class MutableValue {
    public final State state;

    private MutableValue(State state) {
        this.state = state;
    }

    public static MutableValue of(State state) {
        return new MutableValue(state);
    }

    public Object getValue() {
        return state.getValue();
    }

    public void setValue(Object value) {
        ((MutableState) state).setValue(value);
    }
}
