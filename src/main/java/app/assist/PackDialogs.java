package app.assist;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import app.assistant.ui.ContentLambda;
import app.assistant.ui.PaymentSheetContent;

public abstract class PackDialogs {
    public static final void packDialog(l5.a_2 action, l5.k_2 function1, p0.p_2 composer, int i) {
        m5.j_2.e("onDismiss", action);
        m5.j_2.e("onBuyPack", function1);
        composer.S(-1027082271);
        // Flag bits: 4 or 2 for action changed or unchanged, 32 or 16 for function1. With both
        // unchanged and bit 0 clear, changed & 19 is 2 | 16 = 18, which allows skipping.
        int changed = i | (composer.h(action) ? 4 : 2) | (composer.h(function1) ? 32 : 16);
        if ((changed & 19) == 18 && composer.x()) {
            composer.L();
        } else {
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
            // changed & 14 passes on only action's bits.
            m0.v1_2.a(action, null, m0.v1_2.f(composer, 6, 2), 0.0f, null, 0L, 0L, 0.0f, 0L, null, null, null,
                    x0.f_2.b(-2029441372, new PaymentSheetContent(5, function1), composer), composer, changed & 14, 4090);
        }
        p0.j0 scope = composer.r();
        if (scope != null) {
            // Recomposition reruns with the caller's original i, not the locally computed flags.
            scope.d = new ContentLambda(action, function1, i, 6);
        }
    }
}
