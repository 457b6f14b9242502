package app.assistant.ui;

import A.ScreenContentHelper;
import F4.LabeledItem;
import F4.NamedItem;
import K4.AppSettings;
import m0.a3_2;

/**
 * One label renderer per kind, which fixes the type held in state. Kinds 0 to 2 need AppSettings,
 * kind 3 needs LabeledItem, and 4 or higher need NamedItem.
 */
public final class ButtonLabels implements l5.o_2 {
    // Selects which button label this instance renders.
    public final int kind;
    public final p0.V_2 state;

    public ButtonLabels(p0.V_2 mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object g(Object obj, Object obj2, Object obj3) {
        X4.u_2 unit = X4.u_2.a;
        switch (this.kind) {
            case 0:
                p0.p_2 composer = (p0.p_2) obj2;
                int intValue = ((Integer) obj3).intValue();
                // Drawing is skipped when bits 0 and 4 of the int equal 16 and composer.x() is
                // true. All branches use the same test.
                if ((intValue & 17) == 16 && composer.x()) {
                    composer.L();
                } else {
                    String localize = ((AppSettings) this.state.getValue()).language.localize("\u0625\u0644\u063a\u0627\u0621", "Cancel");
                    a3_2.b(localize, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return unit;
            case 1:
                p0.p_2 composer2 = (p0.p_2) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                if ((intValue2 & 17) == 16 && composer2.x()) {
                    composer2.L();
                } else {
                    String localize2 = ((AppSettings) this.state.getValue()).language.localize("\u0625\u0646\u0634\u0627\u0621", "Generate");
                    a3_2.b(localize2, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                }
                return unit;
            case 2:
                p0.p_2 composer3 = (p0.p_2) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                if ((intValue3 & 17) == 16 && composer3.x()) {
                    composer3.L();
                } else {
                    a3_2.b(((AppSettings) this.state.getValue()).language.localize("\u0627\u0644\u0627\u0634\u062a\u0631\u0627\u0643", "Premium"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null, composer3, 0, 3072, 122878);
                }
                return unit;
            case 3:
                p0.p_2 composer4 = (p0.p_2) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                if ((intValue4 & 17) == 16 && composer4.x()) {
                    composer4.L();
                } else {
                    // The label is followed by two spaces and a down-pointing triangle, marking it
                    // as a dropdown. Kind 4 builds the same suffix through
                    // ScreenContentHelper.format.
                    a3_2.b(((LabeledItem) this.state.getValue()).label.concat("  \u25be"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 131070);
                }
                return unit;
            default:
                p0.p_2 composer5 = (p0.p_2) obj2;
                int intValue5 = ((Integer) obj3).intValue();
                if ((intValue5 & 17) == 16 && composer5.x()) {
                    composer5.L();
                } else {
                    a3_2.b(ScreenContentHelper.format(((NamedItem) this.state.getValue()).name, "  \u25be"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 131070);
                }
                return unit;
        }
    }
}
