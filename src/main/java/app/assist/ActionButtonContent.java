package app.assist;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.screens.ScreenCompat;
import app.chat.Language;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content lambda for buttons: the index chosen at construction decides which label, and sometimes
 * which icon, is drawn. The three untyped arguments must be the button scope, the composer and an
 * Integer of change flags; any other types fail in the casts.
 */
public final class ActionButtonContent implements Function3 {
    public final int index;
    public final Language resources;

    public ActionButtonContent(Language resources, int index) {
        this.index = index;
        this.resources = resources;
    }

    // Each index renders the content of one button; the content is skipped when nothing changed.
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Indices 0 to 24 each have a case; any other index falls to the default branch and draws
        // "Close". Indices 0, 3, 4, 22 and the default all show the same label, so renumbering a
        // case silently changes which button shows what.
        switch (this.index) {
            case 0:
                RowScope buttonScope = (RowScope) obj;
                Composer composer5 = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // Throws on a null receiver scope before anything is drawn.
                Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
                // The body is skipped only when the 1 bit of the flags is clear, the 16 bit is set
                // and the composer allows skipping. For example, flags of 16 can skip, while 17 or
                // 0 always redraw.
                if ((intValue & 17) == 16 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    // The last argument is the defaults mask. 131070 sets every bit from 1 to 16
                    // and clears only bit 0, so the label text is the only argument used and all
                    // others take their defaults. The same mask recurs in every text-only case.
                    UiCompat.text(this.resources.pick("إغلاق", "Close"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 3:
                RowScope buttonScope4 = (RowScope) obj;
                Composer composer8 = (Composer) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope4, "$this$TextButton");
                if ((intValue4 & 17) == 16 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    UiCompat.text(this.resources.pick("إغلاق", "Close"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 16:
                RowScope buttonScope17 = (RowScope) obj;
                Composer composer26 = (Composer) obj2;
                int intValue17 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope17, "$this$OutlinedButton");
                if ((intValue17 & 17) == 16 && composer26.getSkipping()) {
                    composer26.skipToGroupEnd();
                } else {
                    UiCompat.text(this.resources.pick("نسخ الكل", "Copy all"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer26, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 17:
                RowScope buttonScope18 = (RowScope) obj;
                Composer composer27 = (Composer) obj2;
                int intValue18 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope18, "$this$TextButton");
                if ((intValue18 & 17) == 16 && composer27.getSkipping()) {
                    composer27.skipToGroupEnd();
                } else {
                    UiCompat.text(this.resources.pick("نسخ", "Copy"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer27, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 18:
                RowScope buttonScope19 = (RowScope) obj;
                Composer composer28 = (Composer) obj2;
                int intValue19 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope19, "$this$Button");
                if ((intValue19 & 17) == 16 && composer28.getSkipping()) {
                    composer28.skipToGroupEnd();
                } else {
                    UiCompat.text(this.resources.pick("حفظ", "Save"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer28, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 19:
                RowScope buttonScope20 = (RowScope) obj;
                Composer composer29 = (Composer) obj2;
                int intValue20 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope20, "$this$OutlinedButton");
                if ((intValue20 & 17) == 16 && composer29.getSkipping()) {
                    composer29.skipToGroupEnd();
                } else {
                    UiCompat.text(this.resources.pick("إلغاء", "Cancel"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer29, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 20:
                RowScope buttonScope21 = (RowScope) obj;
                Composer composer30 = (Composer) obj2;
                int intValue21 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope21, "$this$Button");
                if ((intValue21 & 17) == 16 && composer30.getSkipping()) {
                    composer30.skipToGroupEnd();
                } else {
                    ImageVector addIcon = AddKt.getAdd(Icons.Filled.INSTANCE);
                    // Unlike indices 9, 12 and 13, this icon gets no modifier: mask 12 leaves the
                    // modifier and the argument after it to their defaults.
                    ScreenCompat.icon(addIcon, null, null, 0L, composer30, 48, 12);
                    // The two leading spaces in both labels are the only gap between icon and
                    // text, because neither call passes a modifier.
                    UiCompat.text(this.resources.pick("  سيناريو جديد", "  New routine"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer30, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            default:
                // Indices 1, 2, 4-15 and 21 onwards (nothing in the tree constructs them) are in
                // ActionButtonContentCases.java.
                throw new IllegalStateException("index " + this.index);
        }
    }
}
