// Out of the build. Cases of ChatScreenParts.invoke that nothing in the tree constructs (the tree builds mode 2 only,
// the tools menu button's icon, from CharacterMenuContent), moved here unchanged: mode 0 needs FlashResultRunnable
// (missing), the default (mode 3 and up) a DeferredUpdate(state, state, int) and AssistantHelpers.lambdaFirst (both
// missing; app.chat.DeferredUpdate is another class).
package app.assistant.ui;

import m0.N1_2;

/**
 * Static holder of invoke branches for ChatScreenParts; the private constructor keeps it from
 * being instantiated.
 */
final class ChatScreenPartsCases {
    private ChatScreenPartsCases() {
    }

    /**
     * Reads self's localizer, enabled and text states and branches on self.mode. Mode 0 builds a
     * clickable whose content is a FlashResultRunnable over the localizer. Every other mode builds
     * a text input over the text state. Both paths return X4.u_2.a.
     */
    static Object invoke(ChatScreenParts self, Object obj, Object changed) {
        p0.V_2 localizer = self.localizerState;
        p0.V_2 enabled = self.enabledState;
        switch (self.mode) {
            case 0:
                p0.p_2 composer = (p0.p_2) obj;
                // Only composer.L() runs when changed & 3 equals 2 and composer.x() is true. For
                // example, changed 6 gives 2 and may take this path, while changed 7 gives 3 and
                // draws.
                if ((((Integer) changed).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // A new ModelActionHandler over textState and enabledState, with tag 15, is
                    // built and passed to composer.a0 only when composer.G() returns p0.l_2.a. Any
                    // other value from G() is reused as the handler.
                    Object onClick = composer.G();
                    if (onClick == p0.l_2.a) {
                        onClick = new ModelActionHandler(self.textState, enabled, 15);
                        composer.a0(onClick);
                    }
                    m0.R0_2.j((l5.a_2) onClick, null, false, null, null, null, x0.f_2.b(-942322086, new FlashResultRunnable(localizer, 0), composer), composer, 805306374, 510);
                }
                return X4.u_2.a;
            default:
                p0.p_2 composer4 = (p0.p_2) obj;
                if ((((Integer) changed).intValue() & 3) == 2 && composer4.x()) {
                    composer4.L();
                } else {
                    p0.V_2 text = self.textState;
                    String value = (String) text.getValue();
                    n1.m_2 font = n1.q_2.c;
                    long fontSize = androidx.work.A_2.x(13);
                    B0.o_2 modifier = B0.o_2.a;
                    B0.r_2 fillWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f);
                    // The input is editable exactly when enabledState holds false; enabledState
                    // true gives editable false.
                    boolean editable = !((Boolean) enabled.getValue()).booleanValue();
                    i1.H_2 textStyle = new i1.H_2(0L, fontSize, null, font, 0L, 0, 0L, 16711645);
                    // The same stored-or-create pattern as in mode 0, here with a DeferredUpdate
                    // over the text and localizer states and tag 4.
                    Object onValueChange = composer4.G();
                    if (onValueChange == p0.l_2.a) {
                        onValueChange = new DeferredUpdate(text, localizer, 4);
                        composer4.a0(onValueChange);
                    }
                    N1_2.a(value, (l5.k_2) onValueChange, fillWidth, editable, textStyle, AssistantHelpers.lambdaFirst, null, null, null, false, null, null, null, false, 24, 12, null, null, composer4, 1573296, 905969664, 7602064);
                }
                return X4.u_2.a;
        }
    }
}
