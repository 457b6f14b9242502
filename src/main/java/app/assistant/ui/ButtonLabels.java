/*
 * Renders one of three button labels inside a composable lambda whose kind is fixed at
 * construction. Each call reads the shared ChatUiState held in state, lets its language pick
 * between a localized string and an English one, and passes the result to UiCompat.text with the
 * composer; any kind outside 0 to 2 draws nothing.
 */
package app.assistant.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.chat.ChatUiState;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ButtonLabels implements Function3 {
    // Selects which button label this instance renders.
    public final int kind;
    /**
     * Read during composition, so a change to the held ChatUiState, such as a different language,
     * recomposes the label.
     */
    public final MutableState state;

    public ButtonLabels(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // Flags of 16 give 16 & 17 = 16, meaning not forced and inputs unchanged, so a
                // skipping composer keeps the previous label; flags of 17 or 0 render it again.
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String localize = ((ChatUiState) this.state.getValue()).language.pick("\u0625\u0644\u063a\u0627\u0621", "Cancel");
                    UiCompat.text(localize, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                if ((intValue2 & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    String localize2 = ((ChatUiState) this.state.getValue()).language.pick("\u0625\u0646\u0634\u0627\u0621", "Generate");
                    UiCompat.text(localize2, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                if ((intValue3 & 17) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // Unlike the other two kinds, this call passes 1 rather than 0 in one argument
                    // and uses different flag masks.
                    UiCompat.text(((ChatUiState) this.state.getValue()).language.pick("\u0627\u0644\u0627\u0634\u062a\u0631\u0627\u0643", "Premium"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null, composer3, 0, 3072, 122878);
                }
                return unit;
            default:
                // Kind 3 and up (never constructed in the tree) are in ButtonLabelsCases.java, out of the build.
                return unit;
        }
    }
}
