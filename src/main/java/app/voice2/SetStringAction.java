package app.voice2;

/**
 * Both modes do the same thing: write value into state.
 */
public final class SetStringAction implements q5.a_2 {
    public final int mode;
    public final String value;
    public final s0.U_2 state;

    public SetStringAction(String str, s0.U_2 observableState, int i) {
        this.mode = i;
        this.value = str;
        this.state = observableState;
    }

    @Override
    public final Object b() {
        switch (this.mode) {
            case 0:
                this.state.setValue(this.value);
                return c5.u_2.a;
            default:
                this.state.setValue(this.value);
                return c5.u_2.a;
        }
    }
}
