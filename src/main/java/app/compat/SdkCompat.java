/*
 * Holds a version check for the VanillaIceCream preview, plus a static initializer that runs once
 * when the class is first loaded.
 */
package app.compat;

import android.os.Build;

import java.util.Locale;

import B.e_2;
import r5.j_2;

public abstract class SdkCompat {

    // Queries the SDK extension versions once on API 30 and above.
    static {
        // Below API 30 none of the four calls is made, so the initializer does nothing there.
        if (Build.VERSION.SDK_INT >= 30) {
            e_2.d(30);
        }
        if (Build.VERSION.SDK_INT >= 30) {
            e_2.d(31);
        }
        if (Build.VERSION.SDK_INT >= 30) {
            e_2.d(33);
        }
        if (Build.VERSION.SDK_INT >= 30) {
            e_2.d(1000000);
        }
    }

    // True on API 35+, or on API 34 preview builds whose codename is at least VanillaIceCream.
    public static final boolean isPreReleaseAtLeastVanillaIceCream() {
        int version = Build.VERSION.SDK_INT;
        if (version >= 35) {
            return true;
        }
        if (version < 34) {
            return false;
        }
        String codename = Build.VERSION.CODENAME;
        j_2.d("CODENAME", codename);
        // REL marks a final release build, so on API 34 it means plain 34 and not a preview.
        if ("REL".equals(codename)) {
            return false;
        }
        Locale locale = Locale.ROOT;
        String upperCase = codename.toUpperCase(locale);
        j_2.d("this as java.lang.String).toUpperCase(Locale.ROOT)", upperCase);
        String upperCase2 = "VanillaIceCream".toUpperCase(locale);
        j_2.d("this as java.lang.String).toUpperCase(Locale.ROOT)", upperCase2);
        // Uppercased codenames are compared lexicographically: UPSIDEDOWNCAKE sorts before
        // VANILLAICECREAM and gives false, while VANILLAICECREAM itself gives true. Locale.ROOT
        // keeps the case mapping independent of the device locale.
        return upperCase.compareTo(upperCase2) >= 0;
    }
}
