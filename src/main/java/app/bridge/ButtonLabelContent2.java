package app.bridge;

import app.voice.FlashMode;
import app.voice.MenuOption;
import app.voice.ModeOption;
import p0.a3_2;
import p0.i3_2;
import p0.j3_2;

/**
 * Button content chosen by kind: 0 is the flash label, 1 is the file-select label, and every other
 * value is the busy or create label.
 */
public final class ButtonLabelContent2 implements q5.o_2 {
    public final int kind;
    public final s0.U_2 state;
    public final boolean arabic;

    /**
     * The state type depends on kind: MenuOption for 0, ModeOption for 1, Boolean otherwise; a
     * mismatch fails on the casts below.
     */
    public ButtonLabelContent2(s0.U_2 state, boolean arabic, int kind) {
        this.kind = kind;
        this.state = state;
        this.arabic = arabic;
    }

    public ButtonLabelContent2(boolean arabic, s0.U_2 state) {
        this.kind = 1;
        this.arabic = arabic;
        this.state = state;
    }

    @Override // q5.o_2
    public final java.lang.Object f(java.lang.Object receiver, java.lang.Object composerArg, java.lang.Object flagsArg) {
        int kind = this.kind;
        boolean arabic = this.arabic;
        s0.U_2 state = this.state;
        switch (kind) {
            case 0: {
                a0.V_2 rowScope = (a0.V_2) receiver;
                s0.o_2 composer = (s0.o_2) composerArg;
                int changed = ((java.lang.Number) flagsArg).intValue();
                r5.j_2.e("$this$Button", rowScope);
                if ((changed & 17) == 16 && composer.B()) {
                    composer.P();
                } else {
                    // Here the mode is read through MenuOption.mode, while kind 1 reads ModeOption
                    // directly.
                    a3_2.b(((MenuOption) state.getValue()).mode.flashMode == FlashMode.UF2 ? arabic ? "نسخ إلى Pico" : "Copy to Pico" : arabic ? "حرق على اللوحة" : "Flash", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return c5.u_2.a;
            }
            case 1: {
                a0.V_2 rowScope = (a0.V_2) receiver;
                s0.o_2 composer = (s0.o_2) composerArg;
                int changed = ((java.lang.Number) flagsArg).intValue();
                r5.j_2.e("$this$OutlinedButton", rowScope);
                if ((changed & 17) == 16 && composer.B()) {
                    composer.P();
                } else {
                    // The trailing space separates the prefix from the file label, for example
                    // "Select " plus the label.
                    java.lang.String prefix = arabic ? "اختيار ملف " : "Select ";
                    a3_2.b(A.e_2.g(prefix, ((ModeOption) state.getValue()).fileLabel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return c5.u_2.a;
            }
            default: {
                a0.V_2 rowScope = (a0.V_2) receiver;
                s0.o_2 composer = (s0.o_2) composerArg;
                int changed = ((java.lang.Number) flagsArg).intValue();
                r5.j_2.e("$this$Button", rowScope);
                if ((changed & 17) == 16 && composer.B()) {
                    composer.P();
                } else {
                    // The rocket and two spaces appear only on the idle label.
                    a3_2.b(((java.lang.Boolean) state.getValue()).booleanValue() ? arabic ? "جارٍ العمل..." : "Working..." : "🚀  ".concat(arabic ? "اكتب التطبيق وافتح المعاينة" : "Write the app and open the preview"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(j3_2.a)).h, composer, 0, 0, 65534);
                }
                return c5.u_2.a;
            }
        }
    }
}
