// Out of the build. Button contents of ActionButtonContent.invoke that nothing in the tree constructs (the tree
// constructs indices 0 to 3 and 7 to 20 in built code),
// moved here unchanged: several need icon helpers the tree lacks.
package app.assist;
import androidx.compose.foundation.layout.a_2;
import androidx.compose.foundation.layout.c_2;
import app.PathBuilder;
import app.chat.LocalizedStrings;
import app.graphics.canvas.Color2;
import app.graphics.canvas.SolidColor;
import base.Unit;
import cache.IconCache;
import functions.Function3;
import icons.CollectionUtils;
import internal.Intrinsics;
import layout.ButtonScope;
import material.ContentColor;
import material.ContentColors;
import material.IconKt;
import material.TextKt;
import runtime.Composer;
import ui.ModifierCompanion;
import util.NumericUtils;
import vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.VectorDefaults;

/**
 * Holds the text-only button contents for indices 4, 5, 6 and 21 to 24; every other index falls to
 * the default Close label.
 */
public final class ActionButtonContentCases {
    /**
     * Called with the button content, the ButtonScope, the Composer and the changed flags, in that
     * order; it returns Unit after emitting one Text or skipping.
     */
    public final Object invoke(ActionButtonContent self, Object obj, Object obj2, Object obj3) {
        ImageVector scanIcon;
        ImageVector scanIcon2;
        ImageVector addIcon;
        // The index is read from the passed instance, not from this object, so one Cases object
        // can serve any ActionButtonContent.
        switch (self.index) {
            // Index 4 shows Close through the two-language pick, Arabic first; among cases 4, 5,
            // 6, 22, 23 and 24 the label is the only difference.
            case 4:
                // The three arguments arrive untyped and are cast as each case begins, so a wrong
                // type throws ClassCastException before anything is drawn.
                ButtonScope buttonScope5 = (ButtonScope) obj;
                Composer composer9 = (Composer) obj2;
                int intValue5 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope5);
                // With (flags & 17) == 16 and a composer that can skip, nothing is emitted and the
                // group keeps its earlier Text; the same guard opens each case.
                if ((intValue5 & 17) == 16 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    TextKt.Text(this.resources.pick("إغلاق", "Close"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Index 5 is the Find label.
            case 5:
                ButtonScope buttonScope6 = (ButtonScope) obj;
                Composer composer10 = (Composer) obj2;
                int intValue6 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope6);
                if ((intValue6 & 17) == 16 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    TextKt.Text(this.resources.pick("بحث", "Find"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer10, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Index 6 is the Go label.
            case 6:
                ButtonScope buttonScope7 = (ButtonScope) obj;
                Composer composer11 = (Composer) obj2;
                int intValue7 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope7);
                if ((intValue7 & 17) == 16 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    TextKt.Text(this.resources.pick("اذهب", "Go"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Index 21 is Delete, drawn in the color read from LocalContentColor at this point, so
            // it takes whatever content color is in effect around this button.
            case 21:
                ButtonScope buttonScope22 = (ButtonScope) obj;
                Composer composer33 = (Composer) obj2;
                int intValue22 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope22);
                if ((intValue22 & 17) == 16 && composer33.getSkipping()) {
                    composer33.skipToGroupEnd();
                } else {
                    // Because a color is passed here, the final mask is 131066 rather than the
                    // 131070 the plain labels use; the two differ by 4.
                    TextKt.Text(this.resources.pick("حذف", "Delete"), null, ((ContentColor) composer33.consume(ContentColors.LocalContentColor)).color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer33, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            // Index 22 repeats index 4's Close label.
            case 22:
                ButtonScope buttonScope23 = (ButtonScope) obj;
                Composer composer34 = (Composer) obj2;
                int intValue23 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope23);
                if ((intValue23 & 17) == 16 && composer34.getSkipping()) {
                    composer34.skipToGroupEnd();
                } else {
                    TextKt.Text(this.resources.pick("إغلاق", "Close"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer34, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Index 23 is the Share label.
            case 23:
                ButtonScope buttonScope24 = (ButtonScope) obj;
                Composer composer35 = (Composer) obj2;
                int intValue24 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope24);
                if ((intValue24 & 17) == 16 && composer35.getSkipping()) {
                    composer35.skipToGroupEnd();
                } else {
                    TextKt.Text(this.resources.pick("مشاركة", "Share"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer35, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Index 24 is the Open label.
            case 24:
                ButtonScope buttonScope25 = (ButtonScope) obj;
                Composer composer36 = (Composer) obj2;
                int intValue25 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope25);
                if ((intValue25 & 17) == 16 && composer36.getSkipping()) {
                    composer36.skipToGroupEnd();
                } else {
                    TextKt.Text(this.resources.pick("فتح", "Open"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer36, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Any index not listed above lands here and shows Close.
            default:
                ButtonScope buttonScope26 = (ButtonScope) obj;
                Composer composer37 = (Composer) obj2;
                int intValue26 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope26);
                if ((intValue26 & 17) == 16 && composer37.getSkipping()) {
                    composer37.skipToGroupEnd();
                } else {
                    // Color2.unspecified is passed explicitly, with 384 as the first changed value
                    // where the other cases pass 0, and the mask is 131066 as in index 21.
                    long color = Color2.unspecified;
                    TextKt.Text(this.resources.pick("إغلاق", "Close"), null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer37, 384, 0, 131066);
                }
                // Every branch ends by returning Unit, so control never leaves the switch without
                // a result.
                return Unit.INSTANCE;
        }
    }
}
