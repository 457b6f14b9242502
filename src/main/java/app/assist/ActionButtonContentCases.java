// Out of the build. Button contents of ActionButtonContent.invoke that nothing in the tree constructs (the tree
// constructs indices 0, 3 and 16 to 20 in built code; 20, the routines editor's New routine, is back in ActionButtonContent),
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

public final class ActionButtonContentCases {
    public final Object invoke(ActionButtonContent self, Object obj, Object obj2, Object obj3) {
        ImageVector scanIcon;
        ImageVector scanIcon2;
        ImageVector addIcon;
        switch (self.index) {
            case 1:
                ButtonScope buttonScope2 = (ButtonScope) obj;
                Composer composer6 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope2);
                if ((intValue2 & 17) == 16 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    TextKt.Text(this.resources.pick("ليس الآن", "Not now"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 2:
                ButtonScope buttonScope3 = (ButtonScope) obj;
                Composer composer7 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope3);
                if ((intValue3 & 17) == 16 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    TextKt.Text(this.resources.pick("متابعة", "Continue"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 4:
                ButtonScope buttonScope5 = (ButtonScope) obj;
                Composer composer9 = (Composer) obj2;
                int intValue5 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope5);
                if ((intValue5 & 17) == 16 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    TextKt.Text(this.resources.pick("إغلاق", "Close"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 0, 0, 131070);
                }
                return Unit.INSTANCE;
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
            case 7:
                ButtonScope buttonScope8 = (ButtonScope) obj;
                Composer composer12 = (Composer) obj2;
                int intValue8 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope8);
                if ((intValue8 & 17) == 16 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    TextKt.Text(this.resources.pick("اتصال", "Connect"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer12, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 8:
                ButtonScope buttonScope9 = (ButtonScope) obj;
                Composer composer13 = (Composer) obj2;
                int intValue9 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope9);
                if ((intValue9 & 17) == 16 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    TextKt.Text(this.resources.pick("إلغاء", "Cancel"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 9:
                ButtonScope buttonScope10 = (ButtonScope) obj;
                Composer composer14 = (Composer) obj2;
                int intValue10 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$Button", buttonScope10);
                if ((intValue10 & 17) == 16 && composer14.getSkipping()) {
                    composer14.skipToGroupEnd();
                } else {
                    ModifierCompanion companion = ModifierCompanion.INSTANCE;
                    scanIcon = NumericUtils.scanIcon();
                    IconKt.Icon(scanIcon, null, c_2.k(companion, 18), 0L, composer14, 432, 8);
                    // Mask 131068 clears bits 0 and 1, so both the label and the modifier passed
                    // second are used rather than defaulted; the 48 before it is the flag value
                    // sent with that modifier.
                    TextKt.Text(this.resources.pick("التقاط شبكات الواي فاي", "Scan for Wi-Fi networks"), a_2.n(companion, 8, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 48, 0, 131068);
                }
                return Unit.INSTANCE;
            case 10:
                ButtonScope buttonScope11 = (ButtonScope) obj;
                Composer composer17 = (Composer) obj2;
                int intValue11 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope11);
                if ((intValue11 & 17) == 16 && composer17.getSkipping()) {
                    composer17.skipToGroupEnd();
                } else {
                    TextKt.Text(this.resources.pick("قطع الاتصال الذي أنشأه التطبيق", "Disconnect the link made by this app"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 11:
                ButtonScope buttonScope12 = (ButtonScope) obj;
                Composer composer18 = (Composer) obj2;
                int intValue12 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope12);
                if ((intValue12 & 17) == 16 && composer18.getSkipping()) {
                    composer18.skipToGroupEnd();
                } else {
                    TextKt.Text(this.resources.pick("إعدادات الواي فاي في النظام", "System Wi-Fi settings"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer18, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 12:
                ButtonScope buttonScope13 = (ButtonScope) obj;
                Composer composer19 = (Composer) obj2;
                int intValue13 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$Button", buttonScope13);
                if ((intValue13 & 17) == 16 && composer19.getSkipping()) {
                    composer19.skipToGroupEnd();
                } else {
                    ModifierCompanion companion2 = ModifierCompanion.INSTANCE;
                    scanIcon2 = NumericUtils.scanIcon();
                    IconKt.Icon(scanIcon2, null, c_2.k(companion2, 18), 0L, composer19, 432, 8);
                    // Same layout as index 9, with the same icon and modifier calls; only the
                    // label differs.
                    TextKt.Text(this.resources.pick("التقاط أجهزة البلوتوث", "Scan for Bluetooth devices"), a_2.n(companion2, 8, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer19, 48, 0, 131068);
                }
                return Unit.INSTANCE;
            case 13:
                ButtonScope buttonScope14 = (ButtonScope) obj;
                Composer composer22 = (Composer) obj2;
                int intValue14 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$OutlinedButton", buttonScope14);
                if ((intValue14 & 17) == 16 && composer22.getSkipping()) {
                    composer22.skipToGroupEnd();
                } else {
                    // The visibility icon is built once and then reused from the cache.
                    ImageVector imageVector = IconCache.cachedVisibility;
                    // Built only while the cache is empty. Every later draw reuses the stored
                    // vector, so edits to this path show only when the cache field starts out
                    // empty.
                    if (imageVector == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Visibility", false);
                        int fillType = VectorDefaults.defaultFillType;
                        SolidColor solidColor = new SolidColor(Color2.black);
                        PathBuilder pathBuilder = new PathBuilder(3, (byte) 0);
                        // Outer eye outline. From (12, 4.5) the first curve ends at (1, 12), and
                        // the relative curve ends 11 right and 7.5 down, at (12, 19.5). The next
                        // two segments pass (23, 12) and close back at (12, 4.5).
                        pathBuilder.moveTo(12.0f, 4.5f);
                        pathBuilder.curveTo(7.0f, 4.5f, 2.73f, 7.61f, 1.0f, 12.0f);
                        pathBuilder.relativeCurveTo(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f);
                        pathBuilder.relativeQuadTo(9.27f, -3.11f, 11.0f, -7.5f);
                        pathBuilder.relativeCurveTo(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f);
                        pathBuilder.close();
                        // Ring of radius 5 around (12, 12). Starting at (12, 17), the four
                        // relative segments reach (7, 12), (12, 7), (17, 12) and back to (12, 17).
                        pathBuilder.moveTo(12.0f, 17.0f);
                        pathBuilder.relativeCurveTo(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f);
                        pathBuilder.relativeQuadTo(2.24f, -5.0f, 5.0f, -5.0f);
                        pathBuilder.relativeQuadTo(5.0f, 2.24f, 5.0f, 5.0f);
                        pathBuilder.relativeQuadTo(-2.24f, 5.0f, -5.0f, 5.0f);
                        pathBuilder.close();
                        // Same shape with radius 3, passing (12, 9), (9, 12), (12, 15), (15, 12)
                        // and back to (12, 9).
                        pathBuilder.moveTo(12.0f, 9.0f);
                        pathBuilder.relativeCurveTo(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f);
                        pathBuilder.relativeQuadTo(1.34f, 3.0f, 3.0f, 3.0f);
                        pathBuilder.relativeQuadTo(3.0f, -1.34f, 3.0f, -3.0f);
                        pathBuilder.relativeQuadTo(-1.34f, -3.0f, -3.0f, -3.0f);
                        pathBuilder.close();
                        // All three subpaths go into one path with a single black solid fill.
                        ImageVectorBuilder.addPath(builder, pathBuilder.nodes, 0, solidColor);
                        imageVector = builder.build();
                        // The cache is written only after build returns, so a failure while
                        // building leaves it empty and the next draw tries again.
                        IconCache.cachedVisibility = imageVector;
                    }
                    ModifierCompanion companion3 = ModifierCompanion.INSTANCE;
                    IconKt.Icon(imageVector, null, c_2.k(companion3, 18), 0L, composer22, 432, 8);
                    TextKt.Text(this.resources.pick("اجعل جهازي مرئياً (5 دقائق)", "Make my phone visible (5 min)"), a_2.n(companion3, 8, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer22, 48, 0, 131068);
                }
                return Unit.INSTANCE;
            case 14:
                ButtonScope buttonScope15 = (ButtonScope) obj;
                Composer composer24 = (Composer) obj2;
                int intValue15 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope15);
                if ((intValue15 & 17) == 16 && composer24.getSkipping()) {
                    composer24.skipToGroupEnd();
                } else {
                    TextKt.Text(this.resources.pick("إعدادات البلوتوث في النظام", "System Bluetooth settings"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer24, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 15:
                ButtonScope buttonScope16 = (ButtonScope) obj;
                Composer composer25 = (Composer) obj2;
                int intValue16 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope16);
                if ((intValue16 & 17) == 16 && composer25.getSkipping()) {
                    composer25.skipToGroupEnd();
                } else {
                    TextKt.Text(this.resources.pick("اقتران", "Pair"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer25, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 21:
                ButtonScope buttonScope22 = (ButtonScope) obj;
                Composer composer33 = (Composer) obj2;
                int intValue22 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope22);
                if ((intValue22 & 17) == 16 && composer33.getSkipping()) {
                    composer33.skipToGroupEnd();
                } else {
                    // The content color is read from LocalContentColor here and passed explicitly.
                    // Mask 131066 clears bits 0 and 2, so both the text and that color are used
                    // instead of defaults. Reading it requires an active composition.
                    TextKt.Text(this.resources.pick("حذف", "Delete"), null, ((ContentColor) composer33.consume(ContentColors.LocalContentColor)).color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer33, 0, 0, 131066);
                }
                return Unit.INSTANCE;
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
            default:
                ButtonScope buttonScope26 = (ButtonScope) obj;
                Composer composer37 = (Composer) obj2;
                int intValue26 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope26);
                if ((intValue26 & 17) == 16 && composer37.getSkipping()) {
                    composer37.skipToGroupEnd();
                } else {
                    // The unspecified color is passed on purpose. Mask 131066 keeps this argument
                    // rather than defaulting it, and 384 is the flag value sent with it.
                    long color = Color2.unspecified;
                    TextKt.Text(this.resources.pick("إغلاق", "Close"), null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer37, 384, 0, 131066);
                }
                return Unit.INSTANCE;
        }
    }
}
