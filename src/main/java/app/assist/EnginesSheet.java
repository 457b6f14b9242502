/*
 * Fills the AI models sheet: when not skipped, it reads the current settings from settingsState
 * and hands them, with the language, to EnginesSheetContent.
 */
package app.assist;

import app.assistant.AiSettingsState;
import app.chat.Language;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the AI models bottom sheet (ModelSelectionUi.enginesSheetDialog), kind 0: the engines list of
 * [EnginesSheetContentKt.EnginesSheetContent] for the current ProviderSettings state.
 */
public final class EnginesSheet implements Function3 {
    public final Language language;
    public final State settingsState;
    public final int kind;

    public EnginesSheet(Language language, State settingsState, int kind) {
        this.language = language;
        this.settingsState = settingsState;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ColumnScope scope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        Intrinsics.checkNotNullParameter(scope, "$this$ModalBottomSheet");
        // Skips when (changed & 0x11) == 16 and the composer can skip; 0x11 is 17, the mask the
        // other sheet contents use.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Reading settingsState.getValue() during composition subscribes this content to the
            // state, so a provider or switch change stored there redraws the sheet; the value must
            // be an AiSettingsState or the cast throws.
            EnginesSheetContentKt.EnginesSheetContent(this.language, (AiSettingsState) this.settingsState.getValue(), composer, 0);
        }
        return Unit.INSTANCE;
    }
}
