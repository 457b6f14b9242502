package app.assist;

public final class DelegatingAction implements l5.a_2 {

    public final int kind;

    public final l5.a_2 action;

    public DelegatingAction(l5.a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    /**
     * Every kind makes the same single call on action and returns the same value, so kind changes
     * no behavior here.
     */
    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                this.action.b();
                return X4.u_2.a;
            case 1:
                this.action.b();
                return X4.u_2.a;
            case 2:
                this.action.b();
                return X4.u_2.a;
            case 3:
                this.action.b();
                return X4.u_2.a;
            default:
                this.action.b();
                return X4.u_2.a;
        }
    }
}
