package app.assistant.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.chat.ChatUiState;
import app.chat.Language;
import app.screens.ScreenCompat;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content of the assistant screen's chips drawn from its state; kind selects it. Kind 6: the working file chip's
 * mark (a close mark: a tap on the chip closes the file). Kind 7: the label of the hands-free chip (after a spoken
 * reply the assistant listens again). Neither text is anywhere in the tree (the B twins are missing too); these are
 * chosen.
 */
public final class StateContent implements Function2 {
    public final int kind;
    public final MutableState uiState;

    public StateContent(MutableState uiState, int kind) {
        this.kind = kind;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        if ((((Integer) second).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Language language = ((ChatUiState) this.uiState.getValue()).language;
        switch (this.kind) {
            case 6:
                ScreenCompat.icon(CloseKt.getClose(Icons.Filled.INSTANCE), language.localize("\u0625\u063a\u0644\u0627\u0642 \u0627\u0644\u0645\u0644\u0641", "Close the file"), null, 0L, composer, 0, 12);
                return Unit.INSTANCE;
            case 7:
                UiCompat.text(language.localize("\u0645\u062d\u0627\u062f\u062b\u0629 \u0645\u062a\u0648\u0627\u0635\u0644\u0629", "Continuous conversation"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
