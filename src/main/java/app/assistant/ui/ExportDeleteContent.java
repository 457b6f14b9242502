/*
 * Supplies the composable content for one of two menu icons, chosen by the kind fixed at
 * construction. Kind 0 draws the PDF export icon and any other kind draws the filled delete icon,
 * each with a content description localized through the stored Language.
 */
package app.assistant.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.runtime.Composer;
import app.chat.Language;
import app.screens.ScreenCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Menu icons: export as PDF (kind 0) or delete. */
public final class ExportDeleteContent implements Function2 {
    public final int kind;
    public final Language strings;

    public ExportDeleteContent(Language language, int i) {
        this.kind = i;
        this.strings = language;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // A changed mask whose low two bits equal 2 means no argument changed; if the
                // composer also allows skipping, the earlier output is kept and nothing is drawn
                // again.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // localize receives the Arabic text first and the English text second, and its
                // result becomes the icon's content description.
                ScreenCompat.icon(ScreenCompat.pdfIcon(), strings.localize("تصدير PDF", "Export PDF"), null, 0L, composer, 0, 12);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    if (composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Every kind other than 0 lands here, so a wrong kind shows the delete icon rather
                // than failing.
                ScreenCompat.icon(DeleteKt.getDelete(Icons.Filled.INSTANCE), strings.localize("حذف", "Delete"), null, 0L, composer2, 0, 12);
                return Unit.INSTANCE;
        }
    }
}
