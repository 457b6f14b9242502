/*
 * Turns the number derived from inputState's text into a selected row. The number is treated as
 * one-based and stored in selectedState, and EmitIndexCoroutine is launched in scope with the
 * resulting index. When no number results, or count is 0, errorState is set instead.
 */
package app.assist;

public final class SelectionAction implements l5.a_2 {
    public final int count;
    public final M6.c_2 scope;
    public final p0.V_2 inputState;
    public final p0.V_2 errorState;
    public final p0.V_2 selectedState;
    public final Y.z_2 state;

    public SelectionAction(int count, M6.c_2 scope, p0.V_2 inputState, p0.V_2 errorState, p0.V_2 selectedState, Y.z_2 state) {
        this.count = count;
        this.scope = scope;
        this.inputState = inputState;
        this.errorState = errorState;
        this.selectedState = selectedState;
        this.state = state;
    }

    @Override
    public final Object b() {
        Integer number = G6.t_2.j0(G6.m_2.N0((String) this.inputState.getValue()).toString());
        p0.V_2 errorState = this.errorState;
        int count;
        // A count of 0 must take the error path, because count - 1 would give an upper limit of
        // -1.
        if (number != null && (count = this.count) != 0) {
            // number - 1 turns the one-based input into a zero-based index, with 0 and count - 1
            // passed to a3.a_2.j as the limits.
            int index = a3.a_2.j(number.intValue() - 1, 0, count - 1);
            androidx.work.A_2.g(errorState, false);
            this.selectedState.setValue(Integer.valueOf(index));
            EmitIndexCoroutine emitIndexCoroutine = new EmitIndexCoroutine(this.state, index, null);
            H6.x_2.r(this.scope, null, emitIndexCoroutine, 3);
        } else {
            androidx.work.A_2.g(errorState, true);
        }
        return X4.u_2.a;
    }
}
