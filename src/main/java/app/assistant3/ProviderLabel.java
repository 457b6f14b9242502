/*
 * Draws one provider's label as a Compose text for a board list. The composer and change flags
 * arrive as untyped arguments, and the label comes from the provider held since construction.
 */
package app.assistant3;

import androidx.compose.runtime.Composer;

import app.assistant2.Provider;
import app.ui.UiCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The text of one board in the code studio's board list (DropdownMenuContent mode 0): the board's name. */
public final class ProviderLabel implements Function2 {
    public final Provider provider;

    public ProviderLabel(Provider provider) {
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Low two bits equal to 2 with a skipping composer mean the label need not be emitted
        // again, so the group is skipped.
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            UiCompat.text(this.provider.label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
