package app.assistant.ui;

import app.chat.ChatUiState;
import app.theme.ThemeCard;
import m0.a3_2;

/** Light/dark mode label (kind 0) or themed content wrapper (kind 1). */
public final class ThemeModeLabel implements l5.n_2 {
    public final int kind;
    public final boolean isDark;
    public final Object state;

    public ThemeModeLabel(boolean z, p0.V_2 mutableState) {
        this.kind = 0;
        this.isDark = z;
        this.state = mutableState;
    }

    /**
     * The int argument is never read; this constructor always sets kind 1.
     */
    public ThemeModeLabel(boolean z, x0.a_2 themeHolder, int i) {
        this.kind = 1;
        this.isDark = z;
        this.state = themeHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String strLocalize;
        switch (this.kind) {
            case 0:
                p0.p_2 composer = (p0.p_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2) {
                    if (composer.x()) {
                        composer.L();
                        return X4.u_2.a;
                    }
                }
                // The label names the mode a tap would switch to. Dark shows "Light mode", and
                // light shows "Dark mode".
                if (this.isDark) {
                    strLocalize = ((ChatUiState) ((p0.V_2) this.state).getValue()).language.localize("الوضع النهاري", "Light mode");
                } else {
                    strLocalize = ((ChatUiState) ((p0.V_2) this.state).getValue()).language.localize("الوضع الليلي", "Dark mode");
                }
                a3_2.b(strLocalize, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                return X4.u_2.a;
            default:
                p0.p_2 composer2 = (p0.p_2) obj;
                ((Integer) obj2).intValue();
                // Kind 1 never skips. The incoming flags are read but unused, and ThemeCard.show
                // always runs.
                int key = p0.d_2.T(49);
                boolean z = this.isDark;
                x0.a_2 themeHolder = (x0.a_2) this.state;
                ThemeCard.show(z, themeHolder, composer2, key);
                return X4.u_2.a;
        }
    }
}
