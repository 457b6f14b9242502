// Kinds 0 and 1 of ButtonLabelContent2 moved here unchanged, out of the build: nothing in the tree constructs them
// (BuildScreenKt constructs kind 2), and they need app.voice.MenuOption, ModeOption and FlashMode, which are not in the build.
package app.bridge;

import app.voice.FlashMode;
import app.voice.MenuOption;
import app.voice.ModeOption;
import p0.a3_2;

final class ButtonLabelContent2Cases {
    /**
     * Draws the button label for kind 0 or 1 from state. The label follows arabic, and any other
     * kind returns null without drawing.
     */
    final java.lang.Object f(int kind, boolean arabic, s0.U_2 state, java.lang.Object receiver, java.lang.Object composerArg, java.lang.Object flagsArg) {
        switch (kind) {
            case 0: {
                a0.V_2 rowScope = (a0.V_2) receiver;
                s0.o_2 composer = (s0.o_2) composerArg;
                int changed = ((java.lang.Number) flagsArg).intValue();
                r5.j_2.e("$this$Button", rowScope);
                // When changed & 17 equals 16 and composer.B() is true, composer.P() runs instead
                // of drawing the text.
                if ((changed & 17) == 16 && composer.B()) {
                    composer.P();
                } else {
                    // Only the selected MenuOption's flash mode decides the label. UF2 gives "Copy
                    // to Pico", and any other mode gives "Flash".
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
                    // Here state holds a ModeOption, not a MenuOption. The prefix, which ends in a
                    // space, and the option's fileLabel are both passed to A.e_2.g.
                    java.lang.String prefix = arabic ? "اختيار ملف " : "Select ";
                    a3_2.b(A.e_2.g(prefix, ((ModeOption) state.getValue()).fileLabel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return c5.u_2.a;
            }
        }
        return null;
    }
}
