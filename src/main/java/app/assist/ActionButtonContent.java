/*
 * Renders the inner content of many different buttons from one Function3 object, with the branch
 * chosen by the index fixed at construction. Each call receives a RowScope, a Composer and an
 * integer, checks the scope, decides from the integer and the composer whether this pass may be
 * skipped, and otherwise emits a label, in some branches preceded by an icon. Each label comes
 * from resources.pick, which is given an Arabic string first and an English one second. Every
 * handled index returns Unit, while an index with no branch throws only when invoke runs. One
 * branch also stores a vector it builds in a static field of ScanIcons, so later calls reuse it.
 */
package app.assist;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.screens.ScreenCompat;
import app.chat.Language;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import internal.Intrinsics;
import material.TextKt;

/**
 * Function3 is implemented without type arguments, so invoke takes three Objects and casts them
 * itself. A wrong type in any position fails with ClassCastException, and a null third argument
 * fails with NullPointerException when it is unboxed.
 */
public final class ActionButtonContent implements Function3 {
    /**
     * Selects the switch branch in invoke. Because it is final, one instance renders the same
     * button content on every call. Only 0 to 3 and 7 to 20 have branches here.
     */
    public final int index;
    /**
     * Supplies every label. Each branch hands it an Arabic and an English string and shows
     * whatever pick returns.
     */
    public final Language resources;

    /**
     * Accepts any int without checking it, so a bad index is not caught here and surfaces later in
     * the default branch.
     */
    public ActionButtonContent(Language resources, int index) {
        this.index = index;
        this.resources = resources;
    }

    // Each index renders the content of one button; the content is skipped when nothing changed.
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Used only by the two scan branches, 9 and 12, which put the icon from ScanIcons.scan
        // here on each rendered pass.
        ImageVector scanIcon;
        ImageVector scanIcon2;
        // Each branch ends in its own return, so no case falls through into the next.
        switch (this.index) {
            case 0:
                RowScope buttonScope = (RowScope) obj;
                Composer composer5 = (Composer) obj2;
                // The integer is masked with 17, and the group is skipped only when the result is
                // exactly 16 and the composer also reports that it may skip. For example, 16 gives
                // 16 and can skip, while 17 gives 17 and 0 gives 0, so both always render. Every
                // branch below uses the same test.
                int intValue = ((Integer) obj3).intValue();
                // Fails before anything is emitted if the RowScope receiver is null. The name
                // string says TextButton here, and other branches name Button or OutlinedButton
                // instead.
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope);
                if ((intValue & 17) == 16 && composer5.getSkipping()) {
                    // Skipping moves the composer past this group, so the text emitted on an
                    // earlier pass stays and pick is not called again.
                    composer5.skipToGroupEnd();
                } else {
                    // Only the label is set; every argument after it is zero, null or false.
                    TextKt.Text(this.resources.pick("إغلاق", "Close"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 131070);
                }
                // Both the skip path and the render path return Unit, the only value this
                // Function3 yields.
                return Unit.INSTANCE;
            case 1:
                RowScope buttonScope2 = (RowScope) obj;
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
                RowScope buttonScope3 = (RowScope) obj;
                Composer composer7 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope3);
                if ((intValue3 & 17) == 16 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    TextKt.Text(this.resources.pick("متابعة", "Continue"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 3:
                RowScope buttonScope4 = (RowScope) obj;
                Composer composer8 = (Composer) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope4);
                if ((intValue4 & 17) == 16 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    // Shows the same Close label as branch 0 with the same arguments, but emits it
                    // through UiCompat.text instead of TextKt.Text.
                    UiCompat.text(this.resources.pick("إغلاق", "Close"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 7:
                RowScope buttonScope8 = (RowScope) obj;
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
                RowScope buttonScope9 = (RowScope) obj;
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
                RowScope buttonScope10 = (RowScope) obj;
                Composer composer14 = (Composer) obj2;
                int intValue10 = ((Integer) obj3).intValue();
                // Here the receiver is named for Button rather than TextButton, and the content is
                // an icon followed by text in the same row.
                Intrinsics.checkNotNullParameter("$this$Button", buttonScope10);
                if ((intValue10 & 17) == 16 && composer14.getSkipping()) {
                    composer14.skipToGroupEnd();
                } else {
                    Modifier.Companion companion = Modifier.Companion;
                    scanIcon = ScanIcons.scan();
                    // The icon gets a size modifier of 18 and null as its second argument. The two
                    // integers after the composer match those in branches 12 and 13.
                    ScreenCompat.icon(scanIcon, null, ScreenCompat.size(companion, 18), 0L, composer14, 432, 8);
                    // The label follows the icon in the row and gets a padding modifier with 8 as
                    // its first value and zeros for the other three.
                    UiCompat.text(this.resources.pick("التقاط شبكات الواي فاي", "Scan for Wi-Fi networks"), ScreenCompat.padding(companion, 8, 0.0f, 0.0f, 0.0f), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 48, 0, 131068);
                }
                return Unit.INSTANCE;
            case 10:
                RowScope buttonScope11 = (RowScope) obj;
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
                RowScope buttonScope12 = (RowScope) obj;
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
                RowScope buttonScope13 = (RowScope) obj;
                Composer composer19 = (Composer) obj2;
                int intValue13 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$Button", buttonScope13);
                if ((intValue13 & 17) == 16 && composer19.getSkipping()) {
                    composer19.skipToGroupEnd();
                } else {
                    Modifier.Companion companion2 = Modifier.Companion;
                    // Uses the same icon source, size and padding as branch 9; only the label
                    // differs.
                    scanIcon2 = ScanIcons.scan();
                    ScreenCompat.icon(scanIcon2, null, ScreenCompat.size(companion2, 18), 0L, composer19, 432, 8);
                    UiCompat.text(this.resources.pick("التقاط أجهزة البلوتوث", "Scan for Bluetooth devices"), ScreenCompat.padding(companion2, 8, 0.0f, 0.0f, 0.0f), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer19, 48, 0, 131068);
                }
                return Unit.INSTANCE;
            case 13:
                RowScope buttonScope14 = (RowScope) obj;
                Composer composer22 = (Composer) obj2;
                int intValue14 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$OutlinedButton", buttonScope14);
                if ((intValue14 & 17) == 16 && composer22.getSkipping()) {
                    composer22.skipToGroupEnd();
                } else {
                    // The visibility icon is built once and then reused from the cache.
                    ImageVector imageVector = ScanIcons.visibility;
                    if (imageVector == null) {
                        // The vector is named Filled.Visibility and is filled with solid black
                        // using the non-zero winding rule. Under that rule, the direction each
                        // subpath runs decides which areas stay empty.
                        ImageVector.Builder builder = ScreenCompat.iconBuilder("Filled.Visibility", false);
                        int fillType = ScreenCompat.NON_ZERO;
                        SolidColor solidColor = ScreenCompat.solidColor(ScreenCompat.BLACK);
                        androidx.compose.ui.graphics.vector.PathBuilder pathBuilder = new androidx.compose.ui.graphics.vector.PathBuilder();
                        // The first subpath is the eye outline. It starts at the top point (12,
                        // 4.5), curves to the left tip (1, 12), goes down to (12, 19.5), then to
                        // the right tip (23, 12) and back to the top.
                        pathBuilder.moveTo(12.0f, 4.5f);
                        pathBuilder.curveTo(7.0f, 4.5f, 2.73f, 7.61f, 1.0f, 12.0f);
                        pathBuilder.curveToRelative(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f);
                        pathBuilder.reflectiveCurveToRelative(9.27f, -3.11f, 11.0f, -7.5f);
                        pathBuilder.curveToRelative(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f);
                        pathBuilder.close();
                        // The second subpath is a circle of radius 5 centred on (12, 12), traced
                        // bottom, left, top, right. This runs the opposite way to the outline, so
                        // under non-zero filling it cuts a hole.
                        pathBuilder.moveTo(12.0f, 17.0f);
                        pathBuilder.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f);
                        pathBuilder.reflectiveCurveToRelative(2.24f, -5.0f, 5.0f, -5.0f);
                        pathBuilder.reflectiveCurveToRelative(5.0f, 2.24f, 5.0f, 5.0f);
                        pathBuilder.reflectiveCurveToRelative(-2.24f, 5.0f, -5.0f, 5.0f);
                        pathBuilder.close();
                        // The third subpath is a circle of radius 3 around the same centre, traced
                        // top, left, bottom, right. It runs the same way as the outline, so it is
                        // filled again and leaves a solid disc inside the hole.
                        pathBuilder.moveTo(12.0f, 9.0f);
                        pathBuilder.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f);
                        pathBuilder.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f);
                        pathBuilder.reflectiveCurveToRelative(3.0f, -1.34f, 3.0f, -3.0f);
                        pathBuilder.reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f);
                        pathBuilder.close();
                        // All three subpaths go into one path, so the winding rule works across
                        // them. Added as separate paths, each would be filled on its own and the
                        // radius-5 circle would cover the middle as one black disc.
                        ScreenCompat.addPath(builder, pathBuilder.getNodes(), solidColor);
                        imageVector = builder.build();
                        // Written only after build returns, so any later pass that finds it set
                        // goes straight to drawing the icon below.
                        ScanIcons.visibility = imageVector;
                    }
                    Modifier.Companion companion3 = Modifier.Companion;
                    ScreenCompat.icon(imageVector, null, ScreenCompat.size(companion3, 18), 0L, composer22, 432, 8);
                    // The five-minute figure exists only as label text; this branch starts no
                    // timer.
                    UiCompat.text(this.resources.pick("اجعل جهازي مرئياً (5 دقائق)", "Make my phone visible (5 min)"), ScreenCompat.padding(companion3, 8, 0.0f, 0.0f, 0.0f), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer22, 48, 0, 131068);
                }
                return Unit.INSTANCE;
            case 14:
                RowScope buttonScope15 = (RowScope) obj;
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
                RowScope buttonScope16 = (RowScope) obj;
                Composer composer25 = (Composer) obj2;
                int intValue16 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope16);
                if ((intValue16 & 17) == 16 && composer25.getSkipping()) {
                    composer25.skipToGroupEnd();
                } else {
                    TextKt.Text(this.resources.pick("اقتران", "Pair"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer25, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 16:
                RowScope buttonScope17 = (RowScope) obj;
                Composer composer26 = (Composer) obj2;
                int intValue17 = ((Integer) obj3).intValue();
                // The receiver is named for OutlinedButton, and only a label is drawn.
                Intrinsics.checkNotNullParameter("$this$OutlinedButton", buttonScope17);
                if ((intValue17 & 17) == 16 && composer26.getSkipping()) {
                    composer26.skipToGroupEnd();
                } else {
                    TextKt.Text(this.resources.pick("نسخ الكل", "Copy all"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer26, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 17:
                RowScope buttonScope18 = (RowScope) obj;
                Composer composer27 = (Composer) obj2;
                int intValue18 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", buttonScope18);
                if ((intValue18 & 17) == 16 && composer27.getSkipping()) {
                    composer27.skipToGroupEnd();
                } else {
                    TextKt.Text(this.resources.pick("نسخ", "Copy"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer27, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 18:
                RowScope buttonScope19 = (RowScope) obj;
                Composer composer28 = (Composer) obj2;
                int intValue19 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$Button", buttonScope19);
                if ((intValue19 & 17) == 16 && composer28.getSkipping()) {
                    composer28.skipToGroupEnd();
                } else {
                    TextKt.Text(this.resources.pick("حفظ", "Save"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer28, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 19:
                RowScope buttonScope20 = (RowScope) obj;
                Composer composer29 = (Composer) obj2;
                int intValue20 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$OutlinedButton", buttonScope20);
                if ((intValue20 & 17) == 16 && composer29.getSkipping()) {
                    composer29.skipToGroupEnd();
                } else {
                    TextKt.Text(this.resources.pick("إلغاء", "Cancel"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer29, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 20:
                RowScope buttonScope21 = (RowScope) obj;
                Composer composer30 = (Composer) obj2;
                int intValue21 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$Button", buttonScope21);
                if ((intValue21 & 17) == 16 && composer30.getSkipping()) {
                    composer30.skipToGroupEnd();
                } else {
                    // Takes the Add icon from the Material icons library rather than ScanIcons. It
                    // is passed with null for both the second and third arguments, so unlike the
                    // scan buttons it gets no size modifier.
                    ImageVector addIcon = AddKt.getAdd(Icons.Filled.INSTANCE);
                    ScreenCompat.icon(addIcon, null, null, 0L, composer30, 48, 12);
                    // The two leading spaces in both labels are the only gap between icon and text
                    // here, because no padding modifier is passed, unlike in the scan branches.
                    UiCompat.text(this.resources.pick("  سيناريو جديد", "  New routine"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer30, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Reached on the first invoke of an instance whose index has no branch above,
            // including negative values. The exception message carries the index.
            default:
                // Indices 4-6 and 21 onwards (nothing in the tree constructs them) are in
                // ActionButtonContentCases.java.
                throw new IllegalStateException("index " + this.index);
        }
    }
}
