// Out of the build. Cases of ButtonLabels.invoke that nothing in the tree constructs (the tree builds kinds 0 to 2,
// the A pieces' FlashResultRunnable), moved here unchanged: kind 3 needs F4.LabeledItem, the default F4.NamedItem and
// A.ScreenContentHelper (all missing).
package app.assistant.ui;

import A.ScreenContentHelper;
import F4.LabeledItem;
import F4.NamedItem;

final class ButtonLabelsCases {
    Object g(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 3:
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                if ((intValue4 & 17) == 16 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // The label is followed by two spaces and a down-pointing triangle, marking it
                    // as a dropdown. Kind 4 builds the same suffix through
                    // ScreenContentHelper.format.
                    UiCompat.text(((LabeledItem) this.state.getValue()).label.concat("  \u25be"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 131070);
                }
                return unit;
            default:
                Composer composer5 = (Composer) obj2;
                int intValue5 = ((Integer) obj3).intValue();
                if ((intValue5 & 17) == 16 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    UiCompat.text(ScreenContentHelper.format(((NamedItem) this.state.getValue()).name, "  \u25be"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 131070);
                }
                return unit;
        }
    }
}
