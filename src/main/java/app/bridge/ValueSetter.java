/*
 * Two-argument callback that stores the string in the state and forwards the integer only when it
 * is zero or more. Mode 0 forwards it through AssistantKt.setCounterState and other modes pass it
 * straight to the callback; a negative value such as -1 skips that step.
 */
package app.bridge;

public final class ValueSetter implements q5.n_2 {
    public final int mode;
    public final s0.U_2 state;
    public final s0.Y_2 callback;
    public ValueSetter(s0.U_2 sb, s0.Y_2 sc, int i) {
        this.mode = i;
        this.state = sb;
        this.callback = sc;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String)obj;
        int cc = ((Integer)obj2).intValue();

        switch (mode) {
            case 0:
                state.setValue(str);
                if(cc >=0)
                    AssistantKt.setCounterState(callback, cc);
                return c5.u_2.a;
            default:
                state.setValue(str);
                if(cc >=0)
                    callback.f(cc);
                return c5.u_2.a;
        }
    }
}
