package material;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.material3.SkikoMenu_skikoKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import functions.Action;
import kotlin.jvm.functions.Function2;

/**
 * The invented name CharacterMenuContent uses for material3's DropdownMenuItem (its compiled form without the
 * interaction source, which stays at its default: the default mask's bit for it is set in every call).
 */
public final class Menus {
    private Menus() {
    }

    public static void menuItem(Function2 text, Action onClick, Modifier modifier, Function2 leadingIcon,
            Function2 trailingIcon, boolean enabled, MenuItemColors colors, PaddingValues contentPadding,
            Composer composer, int changed, int defaults) {
        SkikoMenu_skikoKt.DropdownMenuItem(text, (kotlin.jvm.functions.Function0) onClick, modifier, leadingIcon, trailingIcon, enabled, colors,
                contentPadding, null, composer, changed, defaults);
    }
}
