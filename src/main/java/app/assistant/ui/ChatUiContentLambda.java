/*
 * Supplies small composable labels and icons for the chat and assistant screens as a two-argument
 * function. The constructor index fixes which branch every call runs. Each call receives a
 * Composer and an Integer of change flags. It then either skips its group or emits one element,
 * and returns Unit. Text branches hand a localized string to UiCompat.text with one fixed argument
 * list, and icon branches hand an ImageVector plus a localized description to ScreenCompat.icon.
 * Three icons (camera, movie, phone) are built from path data on first use and kept in static
 * fields on ScreenCompat, so every instance reuses them after the first build.
 */
package app.assistant.ui;

import java.util.ArrayList;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.SendKt;
import androidx.compose.material.icons.filled.ClearKt;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material.icons.filled.EditKt;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import app.chat.Language;
import app.screens.ScreenCompat;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.device.DeviceControlKt;
import app.util2.SupportUtils;

/**
 * Composable content for chat UI labels and icons; the index selects which one is drawn.
 */
public final class ChatUiContentLambda implements Function2 {

    /**
     * Set once at construction and never reassigned. Indices with no case of their own, such as
     * 11, 12, 20, 28 and above, or any negative number, all go to the default branch.
     */
    public final int index;
    /**
     * Source of every label. Each drawing branch passes its Arabic and English wording to localize
     * and draws whatever string comes back.
     */
    public final Language strings;

    /**
     * Takes the language object first and the branch index second. Neither argument is checked, so
     * a null strings only fails when a branch actually draws and calls localize; the skip path
     * never touches it.
     */
    public ChatUiContentLambda(Language strings, int i) {
        this.index = i;
        this.strings = strings;
    }

    /**
     * Expects obj to be a Composer and obj2 an Integer. A non-Integer obj2 throws
     * ClassCastException in the very first test of any branch. Every path returns Unit.INSTANCE.
     */
    @Override // l5.n_2
    public final Object invoke(Object obj, Object obj2) {
        // Read once so that both the drawing and the skipping path of every branch return the same
        // value.
        Unit unit = Unit.INSTANCE;
        Language strings = this.strings;

        // In every branch: draw unless nothing changed and the composer allows skipping.
        // Icons built on demand are cached in static fields after the first build.
        switch (this.index) {
            case 0:
                // The low two bits of the flags are tested. With flags 6, 6 & 3 = 2, so the close
                // icon is skipped only if getSkipping() is also true. With flags 0 or 1 the result
                // is 0 or 1, so it is drawn whatever the composer says. The skipToGroupEnd call in
                // the else part is what moves the composer past this group when nothing is
                // emitted.
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer = (Composer) obj;
                    // The library's filled close glyph. Cases 2 and 9 draw the same glyph and
                    // differ from this case only in the description string.
                    ScreenCompat.icon(CloseKt.getClose(Icons.Filled.INSTANCE), strings.localize("مسح", "Clear"), null, 0L, composer, 0, 12);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
            case 1:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer2 = (Composer) obj;
                    // Every text branch passes this same argument list (nulls, zeros, false and
                    // the trailing 0, 0, 131070) and differs only in the first string. A new label
                    // can copy any text case and change just that string.
                    UiCompat.text(strings.localize("ابحث في المحادثات", "Search chats"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
            case 2:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer3 = (Composer) obj;
                    // Same glyph as case 0. Only the localized description differs, which is the
                    // text announced for the icon rather than shown.
                    ScreenCompat.icon(CloseKt.getClose(Icons.Filled.INSTANCE), strings.localize("إغلاق", "Close"), null, 0L, composer3, 0, 12);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
            case 3:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer4 = (Composer) obj;
                    UiCompat.text(strings.localize("دليل الاستخدام", "How to use"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 131070);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
            case 4:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer5 = (Composer) obj;
                    UiCompat.text(strings.localize("ابحث في الدليل...", "Search the guide..."), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 131070);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
            case 5:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer6 = (Composer) obj;
                    // This case builds its own clear icon and caches it in a separate static
                    // field. It does not reuse the shared close icon that case 0 draws with the
                    // same "Clear" label.
                    // Icons.Filled.Clear (the library getter, with its cache, was inlined here).
                    ImageVector clearIcon = ClearKt.getClear(Icons.Filled.INSTANCE);
                    ScreenCompat.icon(clearIcon, strings.localize("مسح", "Clear"), null, 0L, composer6, 0, 12);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
            case 6:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer7 = (Composer) obj;
                    UiCompat.text(strings.localize("عرض الكل", "Show all"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 131070);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
            case 7:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer8 = (Composer) obj;
                    UiCompat.text(strings.localize("تفاصيل إضافية (اختياري)", "Additional details (optional)"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 0, 0, 131070);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
            case 8:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer9 = (Composer) obj;
                    UiCompat.text(strings.localize("الإبلاغ عن الرد", "Report this response"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 0, 0, 131070);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
            case 9:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer10 = (Composer) obj;
                    // Third use of the close glyph, here described as removing an attachment
                    // rather than clearing or closing.
                    ScreenCompat.icon(CloseKt.getClose(Icons.Filled.INSTANCE), strings.localize("إزالة المرفق", "Remove attachment"), null, 0L, composer10, 0, 12);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
            case 10:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer11 = (Composer) obj;
                    UiCompat.text(strings.localize("اكتب رسالتك...", "Type a message..."), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 0, 0, 131070);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
            // No branch exists for 11 or 12, so those indices draw the default sample-commands
            // text instead.
            case 13:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer14 = (Composer) obj;
                    // Reads the shared cache on ScreenCompat. If any earlier call has already
                    // built the camera picture, the whole build below is skipped and that instance
                    // is drawn.
                    ImageVector cameraIcon = ScreenCompat.cameraIcon;
                    if (cameraIcon == null) {
                        // A fresh builder is created only on a cache miss, so the path lists below
                        // are assembled at most once per cache fill.
                        ImageVector.Builder imageVectorBuilder2 = ScreenCompat.iconBuilder("Filled.PhotoCamera", false);
                        int i2 = ScreenCompat.NON_ZERO;
                        long j = ScreenCompat.BLACK;
                        // Both paths of this icon use the same ScreenCompat.BLACK value, read once
                        // into j. Each addPath call still gets its own SolidColor.
                        SolidColor solidColor2 = ScreenCompat.solidColor(j);
                        // The capacity of 32 only pre-sizes the list; just four nodes are added.
                        ArrayList arrayList = new ArrayList(32);
                        arrayList.add(new PathNode.MoveTo(12.0f, 12.0f));
                        // Traces the lens. Start at (12, 12), step left 3.2 to (8.8, 12), arc 6.4
                        // right to (15.2, 12), then 6.4 back to (8.8, 12). The result is a full
                        // circle of radius 3.2. Two half arcs are needed because, under the usual
                        // SVG arc rule, an arc whose end equals its start is dropped.
                        arrayList.add(new PathNode.RelativeMoveTo(-3.2f, 0.0f));
                        arrayList.add(new PathNode.RelativeArcTo(3.2f, 3.2f, 0.0f, true, true, 6.4f, 0.0f));
                        arrayList.add(new PathNode.RelativeArcTo(3.2f, 3.2f, 0.0f, true, true, -6.4f, 0.0f));
                        // The lens becomes the icon's first path, so the body added next is drawn
                        // after it.
                        ScreenCompat.addPath(imageVectorBuilder2, arrayList, solidColor2);
                        SolidColor solidColor3 = ScreenCompat.solidColor(j);
                        PathBuilder pathBuilder2 = new PathBuilder();
                        // Body outline. It runs from (9, 2) to (7.17, 4) and left to (4, 4), then
                        // round a corner to (2, 6) and down 12 to (2, 18). From the corner at (4,
                        // 20) it crosses 16 to (20, 20), rises from (22, 18) to (22, 6), then
                        // comes back along the top through (16.83, 4) and (15, 2).
                        pathBuilder2.moveTo(9.0f, 2.0f);
                        pathBuilder2.lineTo(7.17f, 4.0f);
                        pathBuilder2.lineTo(4.0f, 4.0f);
                        pathBuilder2.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder2.verticalLineToRelative(12.0f);
                        pathBuilder2.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder2.horizontalLineToRelative(16.0f);
                        pathBuilder2.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder2.lineTo(22.0f, 6.0f);
                        pathBuilder2.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder2.horizontalLineToRelative(-3.17f);
                        pathBuilder2.lineTo(15.0f, 2.0f);
                        pathBuilder2.lineTo(9.0f, 2.0f);
                        pathBuilder2.close();
                        // Second subpath of the same path, a ring of radius 5 around (12, 12). It
                        // starts at (12, 17) and passes (7, 12), (12, 7) and (17, 12). Each
                        // reflective curve mirrors the previous control point, so only one control
                        // point per quarter is given.
                        pathBuilder2.moveTo(12.0f, 17.0f);
                        pathBuilder2.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f);
                        pathBuilder2.reflectiveCurveToRelative(2.24f, -5.0f, 5.0f, -5.0f);
                        pathBuilder2.reflectiveCurveToRelative(5.0f, 2.24f, 5.0f, 5.0f);
                        pathBuilder2.reflectiveCurveToRelative(-2.24f, 5.0f, -5.0f, 5.0f);
                        pathBuilder2.close();
                        // getNodes() supplies both closed subpaths, the body and the ring, as one
                        // node list sharing one fill.
                        ScreenCompat.addPath(imageVectorBuilder2, pathBuilder2.getNodes(), solidColor3);
                        cameraIcon = imageVectorBuilder2.build();
                        // Stored before drawing, so the next case-13 call from this or any other
                        // instance finds a non-null field and skips the build.
                        ScreenCompat.cameraIcon = cameraIcon;
                    }
                    ScreenCompat.icon(cameraIcon, strings.localize("التقاط صورة بالكاميرا", "Take a photo"), null, 0L, composer14, 0, 12);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
            case 14:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer15 = (Composer) obj;
                    // Same build-once pattern as the camera, kept in its own ScreenCompat field so
                    // the two icons never overwrite each other.
                    ImageVector movieIcon = ScreenCompat.movieIcon;
                    if (movieIcon == null) {
                        ImageVector.Builder imageVectorBuilder3 = ScreenCompat.iconBuilder("Filled.Movie", false);
                        int i3 = ScreenCompat.NON_ZERO;
                        SolidColor solidColor4 = ScreenCompat.solidColor(ScreenCompat.BLACK);
                        PathBuilder pathBuilder3 = new PathBuilder();
                        // Clapper stripes. From (18, 4) the path zigzags through (20, 8), (17, 8),
                        // (15, 4), (13, 4), (15, 8), (12, 8), (10, 4), (8, 4), (10, 8), (7, 8) and
                        // (5, 4). That cuts three slanted notches along the top before reaching
                        // (4, 4).
                        pathBuilder3.moveTo(18.0f, 4.0f);
                        pathBuilder3.lineToRelative(2.0f, 4.0f);
                        pathBuilder3.horizontalLineToRelative(-3.0f);
                        pathBuilder3.lineToRelative(-2.0f, -4.0f);
                        pathBuilder3.horizontalLineToRelative(-2.0f);
                        pathBuilder3.lineToRelative(2.0f, 4.0f);
                        pathBuilder3.horizontalLineToRelative(-3.0f);
                        pathBuilder3.lineToRelative(-2.0f, -4.0f);
                        pathBuilder3.horizontalLineTo(8.0f);
                        pathBuilder3.lineToRelative(2.0f, 4.0f);
                        pathBuilder3.horizontalLineTo(7.0f);
                        pathBuilder3.lineTo(5.0f, 4.0f);
                        pathBuilder3.horizontalLineTo(4.0f);
                        // Body. It rounds the corner to (2.01, 6), goes down to (2, 18), crosses
                        // the bottom from (4, 20) to (20, 20), then climbs the right side at x =
                        // 22 up to y = 4. The final step of 4 to the left lands on (18, 4), where
                        // close meets the start.
                        pathBuilder3.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
                        pathBuilder3.lineTo(2.0f, 18.0f);
                        pathBuilder3.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder3.horizontalLineToRelative(16.0f);
                        pathBuilder3.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder3.verticalLineTo(4.0f);
                        pathBuilder3.horizontalLineToRelative(-4.0f);
                        pathBuilder3.close();
                        // Unlike the camera, this icon is a single path with one subpath and one
                        // addPath call.
                        ScreenCompat.addPath(imageVectorBuilder3, pathBuilder3.getNodes(), solidColor4);
                        movieIcon = imageVectorBuilder3.build();
                        // Cached before drawing, as with the camera, so later case-14 calls skip
                        // straight to ScreenCompat.icon.
                        ScreenCompat.movieIcon = movieIcon;
                    }
                    ScreenCompat.icon(movieIcon, strings.localize("توليد فيديو", "Generate video"), null, 0L, composer15, 0, 12);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
            case 15:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer16 = (Composer) obj;
                    // Third build-once icon, with its own field on ScreenCompat.
                    ImageVector phoneIcon = ScreenCompat.phoneIcon;
                    if (phoneIcon == null) {
                        ImageVector.Builder imageVectorBuilder4 = ScreenCompat.iconBuilder("Filled.PhoneAndroid", false);
                        int i4 = ScreenCompat.NON_ZERO;
                        SolidColor solidColor5 = ScreenCompat.solidColor(ScreenCompat.BLACK);
                        PathBuilder pathBuilder4 = new PathBuilder();
                        // Outer case, a rounded rectangle spanning x 5 to 19 and y 1 to 23 with
                        // corners of 3 units. It is traced from (16, 1) through (8, 1), (5, 4),
                        // (5, 20), (8, 23), (16, 23), (19, 20) and (19, 4).
                        pathBuilder4.moveTo(16.0f, 1.0f);
                        pathBuilder4.lineTo(8.0f, 1.0f);
                        pathBuilder4.curveTo(6.34f, 1.0f, 5.0f, 2.34f, 5.0f, 4.0f);
                        pathBuilder4.verticalLineToRelative(16.0f);
                        pathBuilder4.curveToRelative(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f);
                        pathBuilder4.horizontalLineToRelative(8.0f);
                        pathBuilder4.curveToRelative(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f);
                        pathBuilder4.lineTo(19.0f, 4.0f);
                        pathBuilder4.curveToRelative(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f);
                        pathBuilder4.close();
                        // Second subpath, a 4 by 1 bar from (10, 20) to (14, 21), just above the
                        // case's bottom edge.
                        pathBuilder4.moveTo(14.0f, 21.0f);
                        pathBuilder4.horizontalLineToRelative(-4.0f);
                        pathBuilder4.verticalLineToRelative(-1.0f);
                        pathBuilder4.horizontalLineToRelative(4.0f);
                        pathBuilder4.verticalLineToRelative(1.0f);
                        pathBuilder4.close();
                        // Third subpath, the screen area, 10.5 wide and 14 tall, from (6.75, 4) to
                        // (17.25, 18).
                        pathBuilder4.moveTo(17.25f, 18.0f);
                        pathBuilder4.lineTo(6.75f, 18.0f);
                        pathBuilder4.lineTo(6.75f, 4.0f);
                        pathBuilder4.horizontalLineToRelative(10.5f);
                        pathBuilder4.verticalLineToRelative(14.0f);
                        pathBuilder4.close();
                        // All three subpaths are added with one SolidColor in a single addPath
                        // call.
                        ScreenCompat.addPath(imageVectorBuilder4, pathBuilder4.getNodes(), solidColor5);
                        phoneIcon = imageVectorBuilder4.build();
                        ScreenCompat.phoneIcon = phoneIcon;
                    }
                    // The phone picture is drawn with the screenshot wording as its description.
                    ScreenCompat.icon(phoneIcon, strings.localize("لقطة شاشة", "Screenshot"), null, 0L, composer16, 0, 12);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
            case 16:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer17 = (Composer) obj;
                    // The send icon is cached on the same holder that supplies the shared close
                    // icon for cases 0, 2 and 9.
                    // Icons.AutoMirrored.Filled.Send (the library getter, with its cache, was inlined here).
                    ImageVector sendIcon = SendKt.getSend(Icons.AutoMirrored.Filled.INSTANCE);
                    // The only glyph here taken from the auto-mirrored set; the library flips
                    // those in right-to-left layouts. All the other library glyphs come from
                    // Icons.Filled.
                    ScreenCompat.icon(sendIcon, strings.localize("إرسال", "Send"), null, 0L, composer17, 0, 12);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
            case 17:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer18 = (Composer) obj;
                    UiCompat.text(strings.localize("إرسال ملف أو عدة ملفات للذكاء الاصطناعي", "Send one or more files to the AI"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer18, 0, 0, 131070);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
            case 18:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer19 = (Composer) obj;
                    UiCompat.text(strings.localize("عرض ملف كبير (بدون إرساله)", "View a large file (not sent)"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer19, 0, 0, 131070);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
            case 19:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer20 = (Composer) obj;
                    UiCompat.text(strings.localize("إفصاح عن الإذن", "Permission disclosure"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer20, 0, 0, 131070);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
            // No branch exists for 20, so that index also falls to the default text.
            case 21:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer22 = (Composer) obj;
                    UiCompat.text(strings.localize("كلمة للبحث أو رقم سطر", "Search text or line number"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer22, 0, 0, 131070);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
            case 22:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer23 = (Composer) obj;
                    UiCompat.text(strings.localize("كلمة المرور", "Password"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer23, 0, 0, 131070);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
            case 23:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer24 = (Composer) obj;
                    ScreenCompat.icon(PlayArrowKt.getPlayArrow(Icons.Filled.INSTANCE), strings.localize("تشغيل", "Run"), null, 0L, composer24, 0, 12);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
            case 24:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer25 = (Composer) obj;
                    // This field's name does not describe its contents either. Here it caches only
                    // the edit icon, and it is a different field from the one that holds the
                    // camera icon.
                    // Icons.Filled.Edit (the library getter, with its cache, was inlined here).
                    ImageVector editIcon = EditKt.getEdit(Icons.Filled.INSTANCE);
                    ScreenCompat.icon(editIcon, strings.localize("تعديل", "Edit"), null, 0L, composer25, 0, 12);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
            case 25:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer26 = (Composer) obj;
                    // Fetched from the library getter on each draw, since this class keeps no
                    // field for it, unlike the three path-built icons above.
                    ScreenCompat.icon(DeleteKt.getDelete(Icons.Filled.INSTANCE), strings.localize("حذف", "Delete"), null, 0L, composer26, 0, 12);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
            case 26:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer27 = (Composer) obj;
                    UiCompat.text(strings.localize("اسم السيناريو (مثال: صباح الخير)", "Routine name (e.g. Good morning)"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer27, 0, 0, 131070);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
            case 27:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer28 = (Composer) obj;
                    // The wording sets the expected input format. Each line holds one command,
                    // optionally prefixed by a time and a bar, as in 08:00 | command.
                    UiCompat.text(strings.localize("الأوامر: أمر في كل سطر (اختياري: 08:00 | الأمر)", "Commands: one per line (optional: 08:00 | command)"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer28, 0, 0, 131070);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
            // Catches every index without a case: 11, 12, 20, anything from 28 upward, and
            // negatives.
            default:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    Composer composer29 = (Composer) obj;
                    // Three sample commands separated by newline characters, matching the
                    // one-command-per-line format that case 27 describes.
                    UiCompat.text(strings.localize("شغل الواي فاي\nكم الساعة\nاقرأ الأخبار", "turn on wifi\nwhat time is it\nsearch the news"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer29, 0, 0, 131070);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return unit;
        }
    }
}
