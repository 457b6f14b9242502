/*
 * Implements a no-argument callback that calls a() on the handle when one is present, passes
 * focusManager to J0.h_2.a, calls onDone.b() and returns c5.u_2.a. Both mode branches run these
 * same steps, so mode does not change the outcome.
 */
package app.account;

import e1.P0_2;

public final class CleanupAction implements q5.a_2 {
    public final int mode;
    public final P0_2 handle;
    public final J0.h_2 focusManager;
    public final q5.a_2 onDone;

    public CleanupAction(P0_2 handle, J0.h_2 focusManager, q5.a_2 onDone, int mode) {
        this.mode = mode;
        this.handle = handle;
        this.focusManager = focusManager;
        this.onDone = onDone;
    }

    @Override
    public final Object b() {
        switch (mode) {
            case 0:
                {
                    P0_2 handle = this.handle;
                    // A null handle is skipped, but focusManager and onDone are used without null
                    // checks.
                    if (handle != null) {
                        ((e1.l0) handle).a();
                    }
                    J0.h_2.a(focusManager);
                    onDone.b();
                    return c5.u_2.a;
                }
            default:
                {
                    P0_2 handle = this.handle;
                    if (handle != null) {
                        ((e1.l0) handle).a();
                    }
                    J0.h_2.a(focusManager);
                    onDone.b();
                    return c5.u_2.a;
                }
        }
    }
}
