/*
 * Static one-line wrappers over Android window and text APIs. Two of them assign a display-cutout
 * mode to window LayoutParams. The rest create or build PrecomputedText parameters or set fallback
 * line spacing on a StaticLayout builder. Each works on the object passed in, which stays with the
 * caller.
 */
package app.network;

import android.text.PrecomputedText;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.WindowManager;

public abstract class WindowLayouts {
    public static void setShortEdgesCutout(final WindowManager.LayoutParams layoutParams) {
        // Overwrites whatever cutout mode the params held before.
        layoutParams.layoutInDisplayCutoutMode = 1;
    }

    public static PrecomputedText.Params.Builder createPrecomputedParamsBuilder(final TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void buildPrecomputedParams(final PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static void setLineSpacingFromFallbacks(final StaticLayout.Builder builder, final boolean useLineSpacingFromFallbacks) {
        // The builder changes in place, so the value it returns is not needed.
        builder.setUseLineSpacingFromFallbacks(useLineSpacingFromFallbacks);
    }

    public static void setAlwaysCutout(final WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 3;
    }
}
