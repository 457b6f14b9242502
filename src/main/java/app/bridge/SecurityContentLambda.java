/*
 * Builds the security screen's Compose content as three nested lambdas chosen by kind. Kind 0
 * wraps everything in ContainerKt.Container, kind 1 lays out the next level with the full-size
 * FillElement modifier, and every other kind embeds an Android view through the viewinterop
 * package using a remembered CallbackFunction factory. Each level creates the next with the same
 * activity and kind plus one. A body is skipped when the low two bits of the changed mask equal 2
 * and the composer permits skipping.
 */
package app.bridge;

import androidx.compose.foundation.layout.FillElement;

import com.elraro.assistant.SecurityActivity;

import p0.T2_2;

import app.ui.ContainerKt;

public final class SecurityContentLambda implements q5.n_2 {

    public final int kind;

    public final SecurityActivity activity;

    public SecurityContentLambda(SecurityActivity securityActivity, int i) {
        this.kind = i;
        this.activity = securityActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c5.u_2 unitResult = c5.u_2.a;
        SecurityActivity securityActivity = this.activity;
        switch (this.kind) {
            case 0:
                s0.o_2 composer = (s0.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                int i = SecurityActivity.DEFAULT_VALUE;
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    ContainerKt.Container(false, A0.h_2.b(60714329, new SecurityContentLambda(securityActivity, 1), composer), composer, 48);
                }
                return unitResult;
            case 1:
                s0.o_2 composer2 = (s0.o_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int i2 = SecurityActivity.DEFAULT_VALUE;
                if ((intValue2 & 3) == 2 && composer2.B()) {
                    composer2.P();
                } else {
                    T2_2.a(androidx.compose.foundation.layout.c_2.c, null, ((p0.d0_2) composer2.k(p0.f0_2.a)).n, 0L, 0.0f, 0.0f, null, A0.h_2.b(766069940, new SecurityContentLambda(securityActivity, 2), composer2), composer2, 12582918, 122);
                }
                return unitResult;
            default:
                s0.o_2 composer3 = (s0.o_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                int i3 = SecurityActivity.DEFAULT_VALUE;
                if ((intValue3 & 3) == 2 && composer3.B()) {
                    composer3.P();
                } else {
                    FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
                    // The view factory is recreated only when the activity instance changes or
                    // nothing is stored yet, so the same factory survives recompositions.
                    boolean changed = composer3.h(securityActivity);
                    Object rememberedValue = composer3.K();
                    if (changed || rememberedValue == s0.l_2.a) {
                        rememberedValue = new CallbackFunction(1, securityActivity);
                        composer3.e0(rememberedValue);
                    }
                    androidx.compose.ui.viewinterop.a_2.b((q5.k_2) rememberedValue, fillElement, null, composer3, 48);
                }
                return unitResult;
        }
    }
}
