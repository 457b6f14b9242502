package controls;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The click of a dialog's Cancel button (ControlBarContent kind 1 builds it as StateToggles(state, 1)). The class is in
 * no file of the tree; written from that caller, with the one kind it builds: it flips the dialog's shown flag, which is
 * up while the button shows, so a click hides the dialog.
 */
public final class StateToggles implements Function0<Unit> {
    private final MutableState<Boolean> state;
    private final int kind;

    @SuppressWarnings("unchecked")
    public StateToggles(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind != 1) throw new IllegalStateException("kind " + kind);
        state.setValue(!state.getValue());
        return Unit.INSTANCE;
    }
}
