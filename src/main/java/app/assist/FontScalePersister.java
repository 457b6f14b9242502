package app.assist;

import android.content.Context;

import java.util.List;

import app.settings.AppearanceSettings;

/**
 * Saves the chosen font scale to the appearance preferences and publishes it to
 * the appearance settings.
 */
public final class FontScalePersister implements l5.a_2 {
    public final Context context;
    public final float fontScale;

    public FontScalePersister(Context context, float fontScale) {
        this.context = context;
        this.fontScale = fontScale;
    }

    @Override
    public final Object b() {
        List list = AppearanceSettings.fontScales;
        Context context = this.context;
        m5.j_2.e("context", context);

        // Mode 0 is MODE_PRIVATE. apply() writes to disk in the background, and setValue follows
        // at once, so the new scale shows before the write ends.
        context.getApplicationContext().getSharedPreferences("appearance_prefs", 0).edit().putFloat("font_scale", this.fontScale).apply();
        AppearanceSettings.fontScale.setValue(Float.valueOf(this.fontScale));
        return X4.u_2.a;
    }
}
