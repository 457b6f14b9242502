package app.assistant.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.assistant2.RecordingState;
import app.chat.ChatUiState;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A tools menu label that follows a status: kind 0 the screen recording entry (first the RecordingState, second
 * the chat state: "Record screen" while idle, else "Stop recording", the control bar's texts); kind 1 an entry
 * showing a status text (first the chat state, second the text; nothing while the text is empty).
 */
public final class StatusTextContent implements Function2 {
    public final int kind;
    public final MutableState first;
    public final MutableState second;

    public StatusTextContent(MutableState first, MutableState second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        if ((((Integer) arg2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        String label;
        switch (this.kind) {
            case 0: {
                ChatUiState uiState = (ChatUiState) this.second.getValue();
                label = this.first.getValue() == RecordingState.IDLE
                        ? uiState.language.pick("تسجيل الشاشة بالفيديو", "Record screen")
                        : uiState.language.pick("إيقاف التسجيل", "Stop recording");
                break;
            }
            default: {
                Object text = this.second.getValue();
                label = text == null ? "" : text.toString();
                break;
            }
        }
        UiCompat.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        return Unit.INSTANCE;
    }
}
