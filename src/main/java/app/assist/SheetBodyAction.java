/*
 * Re-runs one of two ModelSelectionUi composables with the stored provider, language and settings
 * state. A kind of 0 calls providerCard, and any other kind calls modelSelector.
 */
package app.assist;

import app.assistant.AiProvider;
import app.assistant.AiSettingsState;
import app.chat.Language;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-runs one of the two provider composables, chosen by {@code kind}.
 */
public final class SheetBodyAction implements Function2 {
    public final int kind;
    public final AiProvider state;
    public final Language strings;
    public final AiSettingsState actions;

    /**
     * The changed argument is accepted but not stored. invoke always passes updateChangedFlags(1)
     * instead.
     */
    public SheetBodyAction(AiProvider aiProvider, Language language, AiSettingsState aiSettingsState, int changed, int kind) {
        this.kind = kind;
        this.state = aiProvider;
        this.strings = language;
        this.actions = aiSettingsState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (this.kind) {
            case 0:
                ModelSelectionUi.providerCard(this.state, this.strings, this.actions, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ModelSelectionUi.modelSelector(this.state, this.strings, this.actions, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
