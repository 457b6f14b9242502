package app.ai;

import android.content.SharedPreferences;

/** Process-wide holder of the selected chat mode and the shared preferences. */
public final class AppSettings {
    public static final AppSettings instance = new AppSettings();

    public static final P6.M_2 modeState = P6.C_2.c(ChatRole.GENERAL);
    public static final P6.w modeFlow = new P6.w(modeState);

    /**
     * Volatile so a value set on one thread is seen on others; null until assigned.
     */
    public static volatile SharedPreferences prefs;
}
