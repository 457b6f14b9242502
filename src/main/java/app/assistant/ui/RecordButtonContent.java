/*
 * Compose-style content lambda that renders one localized text label. Mode 0 labels the record
 * button, showing "Record screen" or "Stop screen recording" depending on the recording state; any
 * other mode shows the current assistant mode name. The two fields swap roles by mode: in mode 0
 * state holds a RecordingState and labels holds a ChatUiState, otherwise state holds a ChatUiState
 * and labels holds a PromptMode.
 */
package app.assistant.ui;

import app.chat.ChatUiState;
import app.chat.Language;

import common.VoidValue;

import functions.TwoArgFunction;

import app.assistant.PromptMode;

import app.assistant2.RecordingState;

import runtime.MutableValue;
import runtime.UiComposer;

import widgets.TextLabel;

public final class RecordButtonContent implements TwoArgFunction {
    public final int mode;
    public final MutableValue state;
    public final MutableValue labels;

    public RecordButtonContent(MutableValue mutableState, MutableValue mutableState2, int i) {
        this.mode = i;
        this.state = mutableState;
        this.labels = mutableState2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int i = this.mode;

        UiComposer composer = (UiComposer) obj;

        switch (i) {
            case 0:
                // Rendering is skipped only when the low two bits of the second argument equal 2
                // and the composer allows skipping; for example 6 & 3 = 2 may skip, while 7 & 3 =
                // 3 always renders.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.canSkip()) {
                    composer.skipRemaining();
                } else {
                    RecordingState value = (RecordingState) this.state.getValue();
                    // choose returns the Arabic or the English text according to the language, and
                    // IDLE selects the record wording over the stop wording.
                    TextLabel.render(value == RecordingState.IDLE ? ((ChatUiState) this.labels.getValue()).language.choose("تسجيل الشاشة بالفيديو", "Record screen") : ((ChatUiState) this.labels.getValue()).language.choose("إيقاف تسجيل الشاشة", "Stop screen recording"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return VoidValue.INSTANCE;

            default:
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.canSkip()) {
                    composer.skipRemaining();
                } else {
                    // The same ChatUiState language picks both the label prefix and the mode's
                    // display name, so the two parts of the label are always in one language.
                    Language language = ((ChatUiState) this.state.getValue()).language;
                    TextLabel.render(language.choose("نمط المساعد: ".concat(((PromptMode) this.labels.getValue()).displayName(((ChatUiState) this.state.getValue()).language)), "Mode: ".concat(((PromptMode) this.labels.getValue()).displayName(((ChatUiState) this.state.getValue()).language))), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return VoidValue.INSTANCE;
        }
    }
}
