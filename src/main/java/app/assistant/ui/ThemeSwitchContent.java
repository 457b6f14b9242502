package app.assistant.ui;

import android.content.Context;

/** Switch bound to a boolean preference state. */
public final class ThemeSwitchContent implements l5.n_2 {
    /**
     * Kind 0 builds its PreferenceToggle with kind 1, and any other kind builds it with kind 0.
     * Both read the same boolean state.
     */
    public final int kind;
    public final Context context;
    public final p0.V_2 state;

    public ThemeSwitchContent(Context context, p0.V_2 state, int kind) {
        this.kind = kind;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                p0.p_2 composer = (p0.p_2) obj;
                // Stops here only when the low two bits equal 2 and composer.x() is true.
                if ((((Integer) obj2).intValue() & 3) == 2) {
                    if (composer.x()) {
                        composer.L();
                        return X4.u_2.a;
                    }
                }
                boolean booleanValue = ((Boolean) this.state.getValue()).booleanValue();
                boolean changed = composer.h(this.context);
                Object rememberedValue = composer.G();
                // Keyed on the context alone. Replacing the state object does not rebuild the
                // stored toggle, which keeps the state it was built with.
                if (changed || rememberedValue == p0.l_2.a) {
                    rememberedValue = new PreferenceToggle(this.context, this.state, 1);
                    composer.a0(rememberedValue);
                }
                androidx.compose.material3.a_2.a(booleanValue, (l5.k_2) rememberedValue, null, false, null, composer, 0, 124);
                return X4.u_2.a;
            default:
                p0.p_2 composer2 = (p0.p_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2) {
                    if (composer2.x()) {
                        composer2.L();
                        return X4.u_2.a;
                    }
                }
                boolean booleanValue2 = ((Boolean) this.state.getValue()).booleanValue();
                boolean changed2 = composer2.h(this.context);
                Object rememberedValue2 = composer2.G();
                if (changed2 || rememberedValue2 == p0.l_2.a) {
                    rememberedValue2 = new PreferenceToggle(this.context, this.state, 0);
                    composer2.a0(rememberedValue2);
                }
                androidx.compose.material3.a_2.a(booleanValue2, (l5.k_2) rememberedValue2, null, false, null, composer2, 0, 124);
                return X4.u_2.a;
        }
    }
}
