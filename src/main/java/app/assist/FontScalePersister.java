/*
 * Runs when a font size chip is clicked. It writes the chosen scale to the application context's
 * shared preferences, then sets AppearanceSettings.fontScale so that any composition reading that
 * state picks up the new size.
 */
package app.assist;

import android.content.Context;

import java.util.List;

import app.settings.AppearanceSettings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Saves the chosen font scale to the appearance preferences and publishes it to
 * the appearance settings.
 */
public final class FontScalePersister implements Function0 {
    public final Context context;
    public final float fontScale;

    public FontScalePersister(Context context, float fontScale) {
        this.context = context;
        this.fontScale = fontScale;
    }

    @Override
    public final Object invoke() {
        List list = AppearanceSettings.fontScales;
        Context context = this.context;
        // Throws before any write if the context is null.
        Intrinsics.checkNotNullParameter(context, "context");

        // The application context is used so that the preferences do not depend on the Context
        // passed in. apply() updates the in-memory values at once and writes to disk in the
        // background.
        context.getApplicationContext().getSharedPreferences("appearance_prefs", 0).edit().putFloat("font_scale", this.fontScale).apply();
        AppearanceSettings.fontScale.setValue(Float.valueOf(this.fontScale));
        return kotlin.Unit.INSTANCE;
    }
}
