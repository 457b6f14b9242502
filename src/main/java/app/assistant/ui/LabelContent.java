package app.assistant.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.chat.ChatUiState;
import app.chat.Language;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A label of the assistant screen; kind selects it. Kind 2: the working file's chip, "Working on: name" in the
 * language of the screen's state, one line. The same label is ContentLambda's kind 2, which stays out of the build
 * with its other kinds' missing pieces (avatar picker, portrait, check results).
 */
public final class LabelContent implements Function2 {
    public final int kind;
    public final Object item;
    public final MutableState uiState;

    public LabelContent(Object item, int kind, MutableState uiState) {
        this.kind = kind;
        this.item = item;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        switch (this.kind) {
            case 2:
                if ((((Integer) second).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Language language = ((ChatUiState) this.uiState.getValue()).language;
                    String workingFile = (String) this.item;
                    UiCompat.text(language.localize("\u0627\u0644\u0645\u0644\u0641 \u0627\u0644\u062d\u0627\u0644\u064a: " + workingFile, "Working on: " + workingFile), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 3072, 122878);
                }
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
