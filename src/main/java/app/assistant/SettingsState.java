package app.assistant;

import android.content.SharedPreferences;

public final class SettingsState {
    public static final SettingsState INSTANCE = new SettingsState();

    /**
     * Volatile, so a value assigned on one thread is seen by readers on other threads.
     */
    public static volatile SharedPreferences prefs;

    /**
     * The mode starts as PromptMode.GENERAL.
     */
    public static final K6.M_2 modeState = K6.C_2.c(PromptMode.GENERAL);
    public static final K6.w modeFlow = new K6.w(SettingsState.modeState);
}
