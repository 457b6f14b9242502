package app.localmodels;

import X.W_2;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import m0.a3_2;

import p0.L0_2;
import p0.V_2;

/**
 * Kind 0 labels the send button and any other kind labels the refresh button. state must hold a
 * non-null Boolean, or the cast or unboxing fails.
 */
public final class ButtonContent implements l5.o_2 {
    public final int kind;
    public final LocalModelsActivity activity;
    public final V_2 state;

    public ButtonContent(LocalModelsActivity localModelsActivity, V_2 mutableState, int i) {
        this.kind = i;
        this.activity = localModelsActivity;
        this.state = mutableState;
    }

    @Override
    public final Object g(Object obj, Object obj2, Object obj3) {
        X4.u_2 unit = X4.u_2.a;
        L0_2 busyState = this.state;
        switch (this.kind) {
            case 0:
                W_2 rowScope = (W_2) obj;
                p0.p_2 composer = (p0.p_2) obj2;
                int changed = ((Number) obj3).intValue();
                m5.j_2.e("$this$Button", rowScope);
                // The label is emitted unless bits 0 and 4 of changed give 16 and composer.x()
                // returns true. In that case composer.L() runs instead.
                if ((changed & 17) != 16 || !composer.x()) {
                    String str;
                    String str2;
                    // While the state is TRUE, the busy label replaces the idle one.
                    if (((Boolean) busyState.getValue()).booleanValue()) {
                        str = "يفكر…";
                        str2 = "Thinking…";
                    } else {
                        str = "إرسال دون إنترنت";
                        str2 = "Send (offline)";
                    }
                    a3_2.b(LocalModelsActivity.pickByLanguage(str, str2), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.L();
                }
                return unit;
            default:
                W_2 rowScope2 = (W_2) obj;
                p0.p_2 composer2 = (p0.p_2) obj2;
                int changed2 = ((Number) obj3).intValue();
                m5.j_2.e("$this$Button", rowScope2);
                if ((changed2 & 17) != 16 || !composer2.x()) {
                    String str3;
                    String str4;
                    if (((Boolean) busyState.getValue()).booleanValue()) {
                        str3 = "جارٍ التحديث…";
                        str4 = "Refreshing…";
                    } else {
                        str3 = "تحديث المكتبة";
                        str4 = "Refresh library";
                    }
                    a3_2.b(LocalModelsActivity.pickByLanguage(str3, str4), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                } else {
                    composer2.L();
                }
                return unit;
        }
    }
}
