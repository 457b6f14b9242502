/*
 * Runs one cleanup routine on target when a() is called, choosing it by kind and casting target to
 * the type that routine needs. Kinds 0 to 10 each have a case, and any other value falls to the
 * default branch. Each case returns at once, so exactly one routine runs per call. The code that
 * builds this object must pair kind with a target of the matching type, or the cast in a() throws
 * ClassCastException.
 */
package app.assist;

import app.voice.TtsPlayer;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DisposeAction implements p0.E_2 {
    /**
     * Selects the branch of a(); values outside 0 to 10 reach the default branch.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; its runtime type must match that branch's cast.
     */
    public final Object target;

    public DisposeAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a() {
        switch (kind) {
            case 0:
                ((TtsPlayer) target).release();
                return;
            case 1:
                ((Z.s_2) target).d = null;
                return;
            case 2:
                ((Z.C_2) target).c = null;
                return;
            case 3: {
                Z.y_2 holder = (Z.y_2) target;
                // The count is read once before the loop, so b() runs exactly that many times
                // whatever the calls do to holder.d.
                int count = holder.d.e();
                for (int i = 0; i < count; i++) {
                    holder.b();
                }
                return;
            }
            case 4:
                ((a1.n0_2) target).a.b();
                return;
            case 5: {
                f.h_2 launcher = ((d.a_2) target).a;
                X4.u_2 result;
                if (launcher != null) {
                    launcher.b.d(launcher.c);
                    result = X4.u_2.a;
                } else {
                    result = null;
                }
                // result stays null only when launcher is null, so an uninitialized launcher ends
                // in an exception.
                if (result == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                return;
            }
            case 6:
                // Iterating a CopyOnWriteArrayList walks a snapshot, so entries added or removed
                // while cancel() runs do not disturb the loop.
                for (c.c_2 cancellable : (CopyOnWriteArrayList<c.c_2>) ((d.e_2) target).b) {
                    cancellable.cancel();
                }
                return;
            case 7:
                ((h0.l0_2) target).k();
                return;
            case 8: {
                h0.X_2 state = (h0.X_2) target;
                state.i();
                state.i.setValue(Boolean.FALSE);
                return;
            }
            case 9: {
                m0.a1_2 dialog = (m0.a1_2) target;
                dialog.dismiss();
                dialog.t.d();
                return;
            }
            case 10: {
                y1.p_2 dialog = (y1.p_2) target;
                dialog.dismiss();
                dialog.t.d();
                return;
            }
            default: {
                // Reached for every kind other than 0 to 10; d() runs before the popup is taken
                // off d0 with removeViewImmediate.
                y1.r_2 popup = (y1.r_2) target;
                popup.d();
                androidx.lifecycle.W_2.i(popup, null);
                popup.d0.removeViewImmediate(popup);
                return;
            }
        }
    }
}
