package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.screens.ScreenCompat;

/** The invented name the tools menu (app/assistant/ui/CharacterMenuContent) uses for material3's HorizontalDivider. */
public final class Controls {
    private Controls() {
    }

    /** HorizontalDivider(modifier, thickness, color) with all three at their defaults (mask 7). */
    public static void divider(Modifier modifier, float thickness, long color, Composer composer, int changed) {
        ScreenCompat.divider(modifier, thickness, color, composer, changed, 7);
    }
}
