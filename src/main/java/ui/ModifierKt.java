/*
 * Lets Java callers materialize a composed Modifier by forwarding to
 * ComposedModifierKt.materializeModifier, with the modifier and composer arguments swapped.
 */
package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/** The invented name MarkdownKt uses for ComposedModifierKt: materializeModifier. */
public final class ModifierKt {
    private ModifierKt() {
    }

    public static Modifier materialize(Modifier modifier, Composer composer) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
