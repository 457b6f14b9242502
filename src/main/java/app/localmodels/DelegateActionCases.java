// Out of the build. Cases of DelegateAction.a (FlowCollector.emit) moved here unchanged: kind 0 (appends each item's
// text to a StringBuilder), kind 2 (hands a float to a library state) and kind 3 (a library view step on API 34), on
// library classes the tree lacks (B2, a1, f0); nothing built constructs these kinds.
package app.localmodels;

import a1.z0_2;

import android.os.Build;
import android.view.View;

final class DelegateActionCases {
    final Object a(DelegateAction self, Object obj) {
        switch (self.kind) {
            case 0:
                ((StringBuilder) this.target).append(((B2.i_2) obj).b.toString());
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
