package components;

import androidx.compose.runtime.MutableState;
import functions.Function1;
import kotlin.Unit;

/**
 * A text field's value setter (ControlBarContent kind 7 builds it as StateSetters(state, 12) for its password field).
 * The class is in no file of the tree; written from that caller, with the one kind it builds: the typed text becomes
 * the state's value.
 */
public final class StateSetters implements Function1 {
    private final MutableState<Object> state;
    private final int kind;

    @SuppressWarnings("unchecked")
    public StateSetters(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind != 12) throw new IllegalStateException("kind " + kind);
        state.setValue(value);
        return Unit.INSTANCE;
    }
}
