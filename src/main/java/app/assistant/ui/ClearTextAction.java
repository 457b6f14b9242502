package app.assistant.ui;

// Resets the state and launches the callback with the text.
public final class ClearTextAction implements l5.a_2 {
    public final int kind;
    public final d.i_2 callback;
    public final String text;
    public final p0.V_2 flagState;

    public ClearTextAction(final d.i_2 callback, final String text, final p0.V_2 flagState, final int kind) {
        this.kind = kind;
        this.callback = callback;
        this.text = text;
        this.flagState = flagState;
    }

    @Override
    public final Object b() {
        final X4.u_2 unit = X4.u_2.a;
        switch (kind) {
            // Kind 0 resets the state to null, and any other kind resets it to false. The reset
            // always happens before the callback receives the fixed text.
            case 0: {
                flagState.setValue(null);
                callback.a(text);
                return unit;
            }
            default: {
                flagState.setValue(Boolean.FALSE);
                callback.a(text);
                return unit;
            }
        }
    }
}
