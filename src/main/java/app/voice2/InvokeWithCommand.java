/*
 * Zero-argument callback that calls a one-argument action with a routine's name. CommandCard
 * creates it with mode 0 for copy and mode 1 for run.
 */
package app.voice2;

import app.ai.Routine;

public final class InvokeWithCommand implements q5.a_2 {
    public final int mode;
    public final q5.k_2 action;
    public final Routine command;

    public InvokeWithCommand(q5.k_2 composeFunction1, Routine routine, int i) {
        this.mode = i;
        this.action = composeFunction1;
        this.command = routine;
    }

    @Override
    public final Object b() {
        // Both branches do the same work, so mode does not change the result.
        switch (this.mode) {
            case 0:
                {
                    String name = this.command.name;
                    this.action.h(name);
                    return c5.u_2.a;
                }
            default:
                {
                    String name = this.command.name;
                    this.action.h(name);
                    return c5.u_2.a;
                }
        }
    }
}
