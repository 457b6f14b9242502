package app.assistant.ui;

import android.speech.SpeechRecognizer;
import app.chat.AssistantMessage;
import app.chat.AssistantViewModel;
import app.chat.ChatUiState;

/*
 * SpeechSessionAction's kinds 3 to 8 and its default kind, moved here unchanged: the SpeechSessionActions the tree
 * builds are kinds 0, 1 and 2 (the chat's microphone toggle and the answer to its permission request,
 * app/screens/MainScreen.kt and app/assistant3/AssistantContent.kt) and nothing in the tree constructs the others;
 * kinds 6, 7, 8 and the default also call view-model members the built view model lacks (dismissPrompt, busy,
 * audioController, getSpokenText). Not built.
 */
final class SpeechSessionActionCases {
    final int kind;
    final AssistantViewModel viewModel;

    SpeechSessionActionCases(AssistantViewModel assistantViewModel, int i) {
        this.kind = i;
        this.viewModel = assistantViewModel;
    }

    final Object b() {
        switch (this.kind) {
            case 3:
                this.viewModel.requestMicPermission();
                return X4.u_2.a;
            case 4:
                this.viewModel.setWakeWordEnabled(true);
                return X4.u_2.a;
            case 5:
                this.viewModel.requestMicPermission();
                return X4.u_2.a;
            case 6:
                this.viewModel.dismissPrompt();
                return X4.u_2.a;
            case 7:
                this.viewModel.busy = true;
                return X4.u_2.a;
            case 8:
                AssistantViewModel assistantViewModel3 = this.viewModel;
                // busy is cleared, audio released and the job cancelled whatever the status. The
                // recognizer cancel and the reset to IDLE with "" happen only while LISTENING.
                assistantViewModel3.busy = false;
                assistantViewModel3.audioController.release();
                H6.c0_2 job2 = assistantViewModel3.listenJob;
                if (job2 != null) {
                    job2.f(null);
                }
                if (((ChatUiState) assistantViewModel3.uiState.getValue()).status == AssistantMessage.LISTENING) {
                    assistantViewModel3.speechController.cancel();
                    K6.M_2 mutableStateFlow2 = assistantViewModel3.uiState;
                    Object value2;
                    do {
                        value2 = mutableStateFlow2.getValue();
                    } while (!mutableStateFlow2.i(value2, ChatUiState.copy((ChatUiState) value2, null, AssistantMessage.IDLE, "", null, null, null, false, null, null, null, false, 2041)));
                }
                return X4.u_2.a;
            default:
                AssistantViewModel assistantViewModel4 = this.viewModel;
                // Acts only while SPEAKING: it stops the job and speech output, then listens
                // again. Any other status leaves everything unchanged.
                if (((ChatUiState) assistantViewModel4.uiState.getValue()).status == AssistantMessage.SPEAKING) {
                    assistantViewModel4.listening = true;
                    assistantViewModel4.retryCount = 0;
                    H6.c0_2 job3 = assistantViewModel4.listenJob;
                    if (job3 != null) {
                        job3.f(null);
                    }
                    assistantViewModel4.ttsController.stop();
                    com.google.android.gms.internal.play_billing.M0_2.B(assistantViewModel4.getSpokenText(), false);
                    assistantViewModel4.startListening();
                }
                return X4.u_2.a;
        }
    }
}
