package app.bridge;

import apk.editor.BuildScreenKt;

import com.elraro.assistant.AppBuilderActivity;

import p0.T2_2;

/**
 * kind chooses one of three nested bodies. 0 hands kind 1 to p0.I0_2.a, 1 hands kind 2 to T2_2.a
 * on a filled modifier, and 2 shows BuildScreen, whose action finishes the activity.
 */
public final class AppBuilderContentLambda implements q5.n_2 {

    public final int kind;

    public final AppBuilderActivity activity;

    public AppBuilderContentLambda(AppBuilderActivity appBuilderActivity, int i) {
        this.kind = i;
        this.activity = appBuilderActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c5.u_2 unitResult = c5.u_2.a;
        AppBuilderActivity appBuilderActivity = this.activity;
        switch (this.kind) {
            case 0:
                s0.o_2 composer = (s0.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                int i = AppBuilderActivity.DEFAULT_VALUE;
                // In each branch the body is replaced by composer.P() when the low two bits of the
                // flags equal 2 and composer.B() returns true.
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    p0.I0_2.a(null, null, null, A0.h_2.b(1752909634, new AppBuilderContentLambda(appBuilderActivity, 1), composer), composer, 3072, 7);
                }
                return unitResult;
            case 1:
                s0.o_2 composer2 = (s0.o_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int i2 = AppBuilderActivity.DEFAULT_VALUE;
                if ((intValue2 & 3) == 2 && composer2.B()) {
                    composer2.P();
                } else {
                    T2_2.a(a0.c_2.f(androidx.compose.foundation.layout.c_2.c), null, 0L, 0L, 0.0f, 0.0f, null, A0.h_2.b(-1495514787, new AppBuilderContentLambda(appBuilderActivity, 2), composer2), composer2, 12582912, 126);
                }
                return unitResult;
            default:
                s0.o_2 composer3 = (s0.o_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                int i3 = AppBuilderActivity.DEFAULT_VALUE;
                if ((intValue3 & 3) == 2 && composer3.B()) {
                    composer3.P();
                } else {
                    boolean changed = composer3.h(appBuilderActivity);
                    Object rememberedValue = composer3.K();
                    // A new finish action is made only when the activity changed or nothing was
                    // stored yet. Otherwise the same instance is passed to BuildScreen again.
                    if (changed || rememberedValue == s0.l_2.a) {
                        rememberedValue = new SwitchAction(0, appBuilderActivity);
                        composer3.e0(rememberedValue);
                    }
                    BuildScreenKt.BuildScreen((q5.a_2) rememberedValue, composer3, 0);
                }
                return unitResult;
        }
    }
}
