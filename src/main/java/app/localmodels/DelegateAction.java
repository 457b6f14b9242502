package app.localmodels;

import a1.z0_2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

/**
 * kind selects which of the four actions runs against target; target's type must match that kind
 * or the cast fails.
 */
public final class DelegateAction implements K6.h_2 {
    public final int kind;
    public final Object target;

    public DelegateAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object a(Object obj, b5.c_2 continuation) {
        switch (this.kind) {
            case 0:
                ((StringBuilder) this.target).append(((B2.i_2) obj).b.toString());
                return X4.u_2.a;
            case 1:
                // Only an Activity can be moved to the back; any other Context makes this a no-op.
                Context context = (Context) this.target;
                Activity activity = context instanceof Activity ? (Activity) context : null;
                if (activity != null) {
                    activity.moveTaskToBack(true);
                }
                return X4.u_2.a;
            case 2:
                ((z0_2) this.target).a.f(((Number) obj).floatValue());
                return X4.u_2.a;
            default:
                f0.u_2 holder = (f0.u_2) this.target;
                // This step runs only on API level 34 and above; older devices skip it.
                if (Build.VERSION.SDK_INT >= 34) {
                    f0.h_2.a.a(holder.A0(), (View) holder.b);
                }
                return X4.u_2.a;
        }
    }
}
