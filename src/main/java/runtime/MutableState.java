package runtime;

/** Invented name for compose-runtime's MutableState: holds the real state ([state]) and hands value reads and writes on to it. */
public final class MutableState {
    public final androidx.compose.runtime.MutableState state;

    public MutableState(androidx.compose.runtime.MutableState state) {
        this.state = state;
    }

    public Object getValue() {
        return state.getValue();
    }

    public void setValue(Object value) {
        state.setValue(value);
    }
}
