package app.assist;

import app.assistant.AiProvider;
import app.assistant.AiSettingsState;
import app.chat.Language;

/**
 * Restart lambda that re-runs one of the two provider composables, chosen by {@code kind}.
 */
public final class SheetBodyAction implements l5.n_2 {
    /**
     * Chooses which composable to call: 0 calls ProviderSection, and any other value calls
     * ProviderDetails.
     */
    public final int kind;
    public final AiProvider state;
    public final Language strings;
    public final AiSettingsState actions;

    /**
     * The changed argument is accepted but not stored, so it plays no part in the call made by
     * invoke.
     */
    public SheetBodyAction(AiProvider aiProvider, Language language, AiSettingsState aiSettingsState, int changed, int kind) {
        this.kind = kind;
        this.state = aiProvider;
        this.strings = language;
        this.actions = aiSettingsState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p0.p_2 composer = (p0.p_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (this.kind) {
            case 0:
                DeferredUpdate.ProviderSection(this.state, this.strings, this.actions, composer, p0.d_2.T(1));
                return X4.u_2.a;
            default:
                DeferredUpdate.ProviderDetails(this.state, this.strings, this.actions, composer, p0.d_2.T(1));
                return X4.u_2.a;
        }
    }
}
