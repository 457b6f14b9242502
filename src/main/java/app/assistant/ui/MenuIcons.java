/*
 * Supplies one static composable lambda per tools-menu entry, each drawing a fixed filled material
 * icon. Every public field is built by icon(), which wraps a MenuIcon in composableLambdaInstance
 * under a key of its own. MenuIcon keeps only a supplier of the ImageVector. On each call that is
 * not skipped, it fetches the vector and hands it to ScreenCompat.icon. The fields are created
 * once when the class initializes and are then shared by every caller, so the same lambda object
 * is reused across compositions.
 */
package app.assistant.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AccountCircleKt;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material.icons.filled.BuildKt;
import androidx.compose.material.icons.filled.CallKt;
import androidx.compose.material.icons.filled.CreateKt;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material.icons.filled.EditKt;
import androidx.compose.material.icons.filled.EmailKt;
import androidx.compose.material.icons.filled.FaceKt;
import androidx.compose.material.icons.filled.HomeKt;
import androidx.compose.material.icons.filled.InfoKt;
import androidx.compose.material.icons.filled.ListKt;
import androidx.compose.material.icons.filled.LocationOnKt;
import androidx.compose.material.icons.filled.LockKt;
import androidx.compose.material.icons.filled.NotificationsKt;
import androidx.compose.material.icons.filled.PlaceKt;
import androidx.compose.material.icons.filled.RefreshKt;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.material.icons.filled.SendKt;
import androidx.compose.material.icons.filled.SettingsKt;
import androidx.compose.material.icons.filled.ShareKt;
import androidx.compose.material.icons.filled.StarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.screens.ScreenCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The leading icons of the tools menu's entries (CharacterMenuContent), one composable lambda each, named by the
 * entry's place in the menu. Only the material core icon set is on the classpath, so each entry takes the nearest
 * core icon.
 */
public final class MenuIcons {
    /**
     * Everything here is static, so no instance is ever needed, and the private constructor keeps
     * one from being made outside the class.
     */
    private MenuIcons() {
    }

    /** Draws one icon with the menu's default tint. */
    static final class MenuIcon implements Function2 {
        /**
         * This supplier is called on every draw that is not skipped, not once at construction. The
         * Icons property getter therefore runs only when an entry is actually drawn.
         */
        final Function0 image;

        /**
         * Only icon() creates a MenuIcon here. A null supplier is not caught at this point and
         * would fail only on the first draw, when invoke calls it.
         */
        MenuIcon(Function0 image) {
            this.image = image;
        }

        /**
         * Function2 is used raw, so both arguments arrive as Object. arg1 must be a Composer and
         * arg2 a boxed Integer, or the casts throw ClassCastException.
         */
        @Override
        public Object invoke(Object arg1, Object arg2) {
            Composer composer = (Composer) arg1;
            // Only the low two bits of the changed flags are tested, and getSkipping() is asked
            // only when they equal 2. For example, changed 6 (binary 110) gives 6 & 3 = 2 and may
            // skip, while changed 3 gives 3 and always draws.
            if ((((Integer) arg2).intValue() & 3) == 2 && composer.getSkipping()) {
                // Skipping keeps what the group emitted last time, so the icon stays on screen
                // without the supplier being called.
                composer.skipToGroupEnd();
            } else {
                // The supplier's result is cast to ImageVector, so a supplier returning any other
                // type throws here. The remaining arguments, including the 0L tint, are the same
                // for every entry, so only the vector differs between fields.
                ScreenCompat.icon((ImageVector) this.image.invoke(), null, null, 0L, composer, 48, 12);
            }
            // Both branches return Unit.INSTANCE, the value a Kotlin caller of a Unit-returning
            // function type expects.
            return Unit.INSTANCE;
        }
    }

    /**
     * The key is -1700000000 plus the number in the field's name: item2Icon gets -1699999998 and
     * item36Icon gets -1699999964. Fields that show the same icon, such as item2Icon, item3Icon
     * and item17Icon, still get distinct keys, so a new field should follow the same numbering.
     */
    private static Function2 icon(int key, Function0 image) {
        // composableLambdaInstance takes no composer, which lets it run in a static initializer.
        // The false argument is the library's tracked flag.
        return ComposableLambdaKt.composableLambdaInstance(key, false, new MenuIcon(image));
    }

    /** Code Studio. */
    public static final Function2 item2Icon = icon(-1699999998, () -> BuildKt.getBuild(Icons.Filled.INSTANCE));
    /** MCU Flasher. */
    public static final Function2 item3Icon = icon(-1699999997, () -> BuildKt.getBuild(Icons.Filled.INSTANCE));
    /** How to use. */
    public static final Function2 item4Icon = icon(-1699999996, () -> InfoKt.getInfo(Icons.Filled.INSTANCE));
    /** Create document. */
    public static final Function2 item5Icon = icon(-1699999995, () -> CreateKt.getCreate(Icons.Filled.INSTANCE));
    /** Live Vision. */
    public static final Function2 item6Icon = icon(-1699999994, () -> FaceKt.getFace(Icons.Filled.INSTANCE));
    /** Protection. */
    public static final Function2 item7Icon = icon(-1699999993, () -> LockKt.getLock(Icons.Filled.INSTANCE));
    /** Wake word. */
    public static final Function2 item9Icon = icon(-1699999991, () -> NotificationsKt.getNotifications(Icons.Filled.INSTANCE));
    /** AI models. */
    public static final Function2 item10Icon = icon(-1699999990, () -> SettingsKt.getSettings(Icons.Filled.INSTANCE));
    /** Translator. */
    public static final Function2 item11Icon = icon(-1699999989, () -> RefreshKt.getRefresh(Icons.Filled.INSTANCE));
    /** Ask the AI when unsure. */
    public static final Function2 item13Icon = icon(-1699999987, () -> SearchKt.getSearch(Icons.Filled.INSTANCE));
    /** My account. */
    public static final Function2 item14Icon = icon(-1699999986, () -> AccountCircleKt.getAccountCircle(Icons.Filled.INSTANCE));
    /** Microphone audio in recording. */
    public static final Function2 item15Icon = icon(-1699999985, () -> CallKt.getCall(Icons.Filled.INSTANCE));
    /** Routines. */
    public static final Function2 item16Icon = icon(-1699999984, () -> ListKt.getList(Icons.Filled.INSTANCE));
    /** Electronics Lab. */
    public static final Function2 item17Icon = icon(-1699999983, () -> BuildKt.getBuild(Icons.Filled.INSTANCE));
    /** Mechanical Lab. */
    public static final Function2 item18Icon = icon(-1699999982, () -> SettingsKt.getSettings(Icons.Filled.INSTANCE));
    /** Robot Lab. */
    public static final Function2 item19Icon = icon(-1699999981, () -> FaceKt.getFace(Icons.Filled.INSTANCE));
    /** Security Center. */
    public static final Function2 item20Icon = icon(-1699999980, () -> LockKt.getLock(Icons.Filled.INSTANCE));
    /** Architecture Lab. */
    public static final Function2 item21Icon = icon(-1699999979, () -> HomeKt.getHome(Icons.Filled.INSTANCE));
    /** Aerospace Engineering Lab. */
    public static final Function2 item22Icon = icon(-1699999978, () -> SendKt.getSend(Icons.Filled.INSTANCE));
    /** Bluetooth & Wi-Fi. */
    public static final Function2 item23Icon = icon(-1699999977, () -> ShareKt.getShare(Icons.Filled.INSTANCE));
    /** IP address & DNS. */
    public static final Function2 item24Icon = icon(-1699999976, () -> LocationOnKt.getLocationOn(Icons.Filled.INSTANCE));
    /** status entry. */
    public static final Function2 item25Icon = icon(-1699999975, () -> InfoKt.getInfo(Icons.Filled.INSTANCE));
    /** Voice. */
    public static final Function2 item26Icon = icon(-1699999974, () -> CallKt.getCall(Icons.Filled.INSTANCE));
    /** Memory. */
    public static final Function2 item27Icon = icon(-1699999973, () -> StarKt.getStar(Icons.Filled.INSTANCE));
    /** New chat. */
    public static final Function2 item28Icon = icon(-1699999972, () -> AddKt.getAdd(Icons.Filled.INSTANCE));
    /** Language. */
    public static final Function2 item29Icon = icon(-1699999971, () -> PlaceKt.getPlace(Icons.Filled.INSTANCE));
    /** Privacy Policy. */
    public static final Function2 item31Icon = icon(-1699999969, () -> InfoKt.getInfo(Icons.Filled.INSTANCE));
    /** Appearance & feel. */
    public static final Function2 item32Icon = icon(-1699999968, () -> EditKt.getEdit(Icons.Filled.INSTANCE));
    /** Export chat as PDF. */
    public static final Function2 item33Icon = icon(-1699999967, () -> ShareKt.getShare(Icons.Filled.INSTANCE));
    /** Notifications. */
    public static final Function2 item34Icon = icon(-1699999966, () -> NotificationsKt.getNotifications(Icons.Filled.INSTANCE));
    /** Support. */
    public static final Function2 item35Icon = icon(-1699999965, () -> EmailKt.getEmail(Icons.Filled.INSTANCE));
    /** Clear conversation. */
    public static final Function2 item36Icon = icon(-1699999964, () -> DeleteKt.getDelete(Icons.Filled.INSTANCE));
}
