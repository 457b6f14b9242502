package apk.editor;

import s0.U_2;

public final class ResetAction implements q5.a_2 {
    public final int variant;
    public final U_2 state;
    public final U_2 result;
    public final U_2 message;

    public ResetAction(U_2 state, U_2 result, U_2 message, int variant) {
        this.variant = variant;
        this.state = state;
        this.result = result;
        this.message = message;
    }

    @Override // q5.a_2
    public final Object b() {
        // Both variants clear the same three states.
        switch (this.variant) {
            case 0:
                this.state.setValue(null);
                BuildScreenKt.resetFlag(this.result);
                // The message becomes an empty string, not null.
                this.message.setValue("");
                return c5.u_2.a;
            default:
                this.state.setValue(null);
                BuildScreenKt.resetFlag(this.result);
                this.message.setValue("");
                return c5.u_2.a;
        }
    }
}
