/*
 * Holds a card, its language, both callbacks and the caller's changed flags, so that Compose can
 * call it again to redraw SettingsCard. The second invoke argument is dropped.
 */
package app.assistant.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.chat.Language;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** SettingsCard's restart lambda: draws the card again with its arguments and the original changed flags. */
public final class SettingsCardRestart implements Function2 {
    public final GuideCard card;
    public final Language language;
    public final Function1 onExampleClick;
    public final Function1 onCardAction;
    public final int changed;

    public SettingsCardRestart(GuideCard card, Language language, Function1 onExampleClick, Function1 onCardAction, int changed) {
        this.card = card;
        this.language = language;
        this.onExampleClick = onExampleClick;
        this.onCardAction = onCardAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // Bit 1 is ORed into the stored flags before updateChangedFlags. All four stored inputs
        // are passed unchanged, so a restart sees the same inputs as the first call.
        OnboardingScreensKt.SettingsCard(card, language, onExampleClick, onCardAction, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
