/*
 * Composable lambda for one text-size choice: invoke draws the string at position index of labels,
 * so a separate instance serves each option.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import app.ui.UiCompat;
import java.util.List;
import kotlin.jvm.functions.Function2;

/** Label of one text-size choice on the appearance sheet: the name at the choice's position in labels. */
public final class FontSizeLabel implements Function2 {
    public final int index;
    public final List labels;

    public FontSizeLabel(int index, List labels) {
        this.index = index;
        this.labels = labels;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Low bits equal to 2 mean no input changed, so while the composer may skip, the label is
        // not drawn again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The element at index must be a String, or the cast fails.
            UiCompat.text((String) labels.get(index), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
        return kotlin.Unit.INSTANCE;
    }
}
