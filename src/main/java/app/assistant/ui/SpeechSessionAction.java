/*
 * Runs voice-session actions against one AssistantViewModel, picked by kind. Kind 0 is a single
 * toggle whose effect depends on the current UI status, and kind 1 asks for microphone permission.
 * Kind 2 marks the model as listening and starts the recognizer only from an idle or error status.
 * Each branch reads and writes the view model's public fields directly and returns Unit, and kinds
 * above 2 throw.
 */
package app.assistant.ui;

import android.speech.SpeechRecognizer;
import app.chat.AssistantMessage;
import app.chat.AssistantViewModel;
import app.chat.ChatUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

/** Voice-session actions on the assistant view model, selected by kind. */
public final class SpeechSessionAction implements Function0 {
    public final int kind;
    public final AssistantViewModel viewModel;

    public SpeechSessionAction(AssistantViewModel assistantViewModel, int i) {
        this.kind = i;
        this.viewModel = assistantViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Status ordinal 1 stops the recognizer, 2 does nothing, 3 stops speech output, anything else starts listening.
                AssistantViewModel assistantViewModel = this.viewModel;
                // The ordinal follows the declaration order of the status enum's constants, so
                // reordering those constants changes which branch runs.
                int iOrdinal = ((ChatUiState) assistantViewModel.uiState.getValue()).status.ordinal();
                if (iOrdinal != 1) {
                    if (iOrdinal != 2) {
                        if (iOrdinal != 3) {
                            // To start from scratch, the retry counter is reset and the current UI
                            // language is copied into translatorSource; these fields are set
                            // before startListening is called.
                            assistantViewModel.listening = true;
                            assistantViewModel.retryCount = 0;
                            assistantViewModel.translatorSource = ((ChatUiState) assistantViewModel.uiState.getValue()).language;
                            assistantViewModel.startListening();
                        } else {
                            // Stopping speech output also clears the listening flag and cancels
                            // any running listen job, so no listen job keeps running alongside the
                            // stopped output.
                            assistantViewModel.listening = false;
                            Job job = assistantViewModel.listenJob;
                            if (job != null) {
                                job.cancel(null);
                            }
                            assistantViewModel.ttsController.stop();
                            MutableStateFlow mutableStateFlow = assistantViewModel.uiState;
                            Object value3;
                            // If another writer replaced the state between the read and
                            // compareAndSet, the loop rebuilds the copy from the fresh value, so
                            // that concurrent update is not lost; the copy carries the IDLE
                            // status.
                            do {
                                value3 = mutableStateFlow.getValue();
                            } while (!mutableStateFlow.compareAndSet(value3, ChatUiState.copy((ChatUiState) value3, null, AssistantMessage.IDLE, null, null, null, null, false, null, null, null, false, 2045)));
                        }
                    }
                } else {
                    // With status ordinal 1, only the platform recognizer is asked to stop
                    // listening; a null recognizer is skipped.
                    SpeechRecognizer speechRecognizer = assistantViewModel.speechController.recognizer;
                    if (speechRecognizer != null) {
                        speechRecognizer.stopListening();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                this.viewModel.requestMicPermission();
                return Unit.INSTANCE;
            case 2:
                AssistantViewModel assistantViewModel2 = this.viewModel;
                // The listening flag and the retry reset are applied whatever the status is;
                // startListening itself runs only from IDLE or ERROR.
                assistantViewModel2.listening = true;
                assistantViewModel2.retryCount = 0;
                AssistantMessage assistantMessage = ((ChatUiState) assistantViewModel2.uiState.getValue()).status;
                if (assistantMessage == AssistantMessage.IDLE || assistantMessage == AssistantMessage.ERROR) {
                    assistantViewModel2.startListening();
                }
                return Unit.INSTANCE;
            default:
                // Kinds 3 to 8 and the default kind (nothing in the tree constructs them) are in SpeechSessionActionCases.java.
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
