package app.voice2;

import java.util.List;

import app.ai.NotificationItem;
import app.chat.handler.Language;
import p0.X1_2;
import p0.a3_2;
import p0.i3_2;
import p0.j3_2;

/**
 * Shared body for two Compose call sites. Mode 0 fills a button row and reads result as a Boolean;
 * every other mode fills the bottom sheet column and reads result as a List<NotificationItem>. The
 * same result state therefore has to hold the type its mode casts to.
 */
public final class CheckSheetContent implements q5.o_2 {
    public final int mode;
    public final Language language;
    public final s0.U_2 loading;
    public final s0.U_2 result;

    public CheckSheetContent(int mode, Language language, s0.U_2 loading, s0.U_2 result) {
        this.mode = mode;
        this.language = language;
        this.loading = loading;
        this.result = result;
    }

    @Override
    public final Object f(Object receiver, Object composerObj, Object changedObj) {
        c5.u_2 unit = c5.u_2.a;
        s0.K0_2 result = this.result;
        s0.K0_2 loading = this.loading;
        Language language = this.language;
        E0.n_2 modifier = E0.n_2.a;
        switch (mode) {
            case 0:
                {
                    // Button content: spinner while loading, otherwise the check/refresh label.
                    a0.V_2 rowScope = (a0.V_2) receiver;
                    s0.o_2 composer = (s0.o_2) composerObj;
                    int changed = (Integer) changedObj;
                    r5.j_2.e("$this$Button", rowScope);
                    // Nothing is emitted when the change bits under mask 0x11 equal 16 and
                    // composer.B() is true; only composer.P() runs.
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.P();
                    } else if ((Boolean) loading.getValue()) {
                        // Each branch opens a group with its own U key and closes it with
                        // p(false). The keys must stay distinct and the open and close calls
                        // balanced.
                        composer.U(-1823187754);
                        X1_2.a(androidx.compose.foundation.layout.c_2.m(modifier, 18), 0L, 2, 0L, 0, composer, 390, 26);
                        composer.p(false);
                    } else {
                        composer.U(-1823056655);
                        String arabic;
                        String english;
                        // A true result changes the label from Check to Refresh.
                        if ((Boolean) result.getValue()) {
                            arabic = "تحديث";
                            english = "Refresh";
                        } else {
                            arabic = "فحص";
                            english = "Check";
                        }
                        a3_2.b(language.pick(arabic, english), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                composer, 0, 0, 131070);
                        composer.p(false);
                    }
                    return unit;
                }
            default:
                {
                    // Bottom sheet content: title, then a spinner or the list of items.
                    a0.v_2 columnScope = (a0.v_2) receiver;
                    s0.o_2 composer = (s0.o_2) composerObj;
                    int changed = (Integer) changedObj;
                    r5.j_2.e("$this$ModalBottomSheet", columnScope);
                    if ((changed & 0x11) == 16 && composer.B()) {
                        composer.P();
                    } else {
                        E0.q_2 columnModifier = a0.c_2.e(androidx.compose.foundation.layout.b_2.i(com.google.android.gms.internal.play_billing.L0_2.P(androidx.compose.foundation.layout.c_2.e(modifier,
                                1.0F), com.google.android.gms.internal.play_billing.L0_2.K(composer)), 16));
                        a0.b_2 arrangement = a0.k_2.a;
                        // Children are spaced 12 apart.
                        a0.u_2 columnPolicy = a0.s_2.a(new a0.h_2(12), E0.b_2.Y, composer, 6);
                        int keyHash = composer.P;
                        s0.e0_2 localMap = composer.m();
                        E0.q_2 materialized = E0.a_2.c(columnModifier, composer);
                        d1.j_2.W.getClass();
                        d1.n_2 nodeFactory = d1.i_2.b;
                        // This opens the column node that p(true) at the end closes. The T calls
                        // must run in the order measure policy, local map, key hash, modifier, and
                        // the box below repeats that order.
                        composer.Y();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.h0();
                        }
                        d1.h_2 setMeasurePolicy = d1.i_2.e;
                        s0.d_2.T(columnPolicy, setMeasurePolicy, composer);
                        d1.h_2 setLocalMap = d1.i_2.d;
                        s0.d_2.T(localMap, setLocalMap, composer);
                        d1.h_2 setKeyHash = d1.i_2.f;
                        // The key hash is written only when composer.O is set or the stored value
                        // differs from keyHash.
                        if (composer.O || !r5.j_2.a(composer.K(), keyHash)) {
                            A.e_2.q(keyHash, composer, keyHash, setKeyHash);
                        }
                        d1.h_2 setModifier = d1.i_2.c;
                        s0.d_2.T(materialized, setModifier, composer);
                        a3_2.b(language.pick("الإشعارات والتحديثات", "Notifications & Updates"), null, 0L, 0L, null, null, 0L,
                                null, 0L, 0, false, 0, 0, ((i3_2) composer.k(j3_2.a)).g, composer, 0, 0, 65534);
                        if ((Boolean) loading.getValue()) {
                            composer.U(-1576889655);
                            E0.q_2 boxModifier = androidx.compose.foundation.layout.b_2.i(androidx.compose.foundation.layout.c_2.e(modifier,
                                    1.0F), 32);
                            b1.F_2 boxPolicy = a0.o_2.e(E0.b_2.h, false);
                            int boxKeyHash = composer.P;
                            s0.e0_2 boxLocalMap = composer.m();
                            E0.q_2 boxMaterialized = E0.a_2.c(boxModifier, composer);
                            composer.Y();
                            if (composer.O) {
                                composer.l(nodeFactory);
                            } else {
                                composer.h0();
                            }
                            s0.d_2.T(boxPolicy, setMeasurePolicy, composer);
                            s0.d_2.T(boxLocalMap, setLocalMap, composer);
                            if (composer.O || !r5.j_2.a(composer.K(), boxKeyHash)) {
                                A.e_2.q(boxKeyHash, composer, boxKeyHash, setKeyHash);
                            }
                            s0.d_2.T(boxMaterialized, setModifier, composer);
                            X1_2.a(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                            // p(true) closes the box node opened after the U call, then p(false)
                            // closes that group.
                            composer.p(true);
                            composer.p(false);
                        } else {
                            composer.U(-1576695223);
                            // An empty list leaves only the title and the bottom spacer of height
                            // 24.
                            for (NotificationItem item : (List<NotificationItem>) result.getValue()) {
                                y.c_2.a(item.title, item.body, item.date, composer, 0);
                            }
                            composer.p(false);
                        }
                        a0.c_2.a(androidx.compose.foundation.layout.c_2.g(modifier, 24), composer);
                        // This closes the column node opened at the start of this branch.
                        composer.p(true);
                    }
                    return unit;
                }
        }
    }
}
