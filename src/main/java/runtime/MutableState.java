package runtime;

/** Invented name for compose-runtime's MutableState: holds the real state ([state]), which its callers read and write. */
public final class MutableState {
    public final androidx.compose.runtime.MutableState state;

    public MutableState(androidx.compose.runtime.MutableState state) {
        this.state = state;
    }
}
