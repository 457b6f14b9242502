package app.assistant3;

import androidx.compose.foundation.layout.FillElement;

import app.assistant.CallbackDispatcher;

import com.elraro.assistant.SecurityActivity;

import m0.T2_2;

import theme.ThemeKt;

/**
 * kind 0 wraps the app theme around kind 1. Kind 1 wraps a T2_2 around kind 2. Kind 2 hosts a view
 * built by a CallbackDispatcher.
 */
public final class SecurityContent implements l5.n_2 {

    public final SecurityActivity activity;
    public final int kind;

    public SecurityContent(SecurityActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object a, Object b) {
        X4.u_2 u = X4.u_2.a;
        SecurityActivity self = activity;
        switch (kind) {
            case 0: {
                p0.p_2 c = (p0.p_2) a;
                int flags = ((Integer) b).intValue();
                // When the low two bits of flags are 2 and c.x() holds, the body is not rebuilt
                // and c.L() is taken instead. Every kind uses the same test.
                if ((flags & 3) == 2 && c.x()) c.L();
                else ThemeKt.AppTheme(false,
                        x0.f_2.b(60714329, new SecurityContent(self, 1), c), c, 48);
                return u;
            }
            case 1: {
                p0.p_2 c = (p0.p_2) a;
                int flags = ((Integer) b).intValue();
                if ((flags & 3) == 2 && c.x()) c.L();
                else T2_2.a(androidx.compose.foundation.layout.c_2.c, null, ((m0.e0_2) c.k(m0.g0_2.a)).n, 0L, 0.0F, 0.0F, null, x0.f_2.b(766069940, new SecurityContent(self, 2), c), c, 12582918, 122);
                return u;
            }
            default: {
                p0.p_2 c = (p0.p_2) a;
                int flags = ((Integer) b).intValue();
                if ((flags & 3) == 2 && c.x()) c.L();
                else {
                    FillElement fill = androidx.compose.foundation.layout.c_2.c;
                    // remembered view factory, recreated when the activity changes
                    boolean changed = c.h(self);
                    Object factory = c.G();
                    // A new CallbackDispatcher is stored only when self changed or the slot still
                    // holds p0.l_2.a. Otherwise the stored one is reused.
                    if (changed || factory == p0.l_2.a) {
                        factory = new CallbackDispatcher(10, self);
                        c.a0(factory);
                    }
                    androidx.compose.ui.viewinterop.a_2.b((l5.k_2) factory, fill, null, c, 48);
                }
                return u;
            }
        }
    }
}
