package app.assistant.ui;

import app.chat.AssistantMessage;
import app.chat.AssistantViewModel;
import app.chat.ChatUiState;
import app.chat.SessionStartJob;

/**
 * No-argument action whose effect is chosen by variant; state is the observed UI value that the
 * action reads or writes.
 */
public final class ToggleAction implements l5.a_2 {
    public final int variant;
    public final AssistantViewModel viewModel;
    public final p0.V_2 state;

    public ToggleAction(AssistantViewModel viewModel, p0.V_2 state, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object b() {
        switch (this.variant) {
            case 0:
                boolean enabled = ((Boolean) this.state.getValue()).booleanValue();
                AssistantViewModel assistantViewModel = this.viewModel;
                // Requests the opposite of the current value; on a false result an error is shown
                // and state is left unchanged here.
                if (!assistantViewModel.setSecurityMonitoring(!enabled)) {
                    assistantViewModel.showError(((ChatUiState) assistantViewModel.uiState.getValue()).language.pick("تعذّر تشغيل الحماية.", "Couldn't turn protection on."));
                }
                return X4.u_2.a;
            case 1:
                p0.V_2 mutableState = this.state;
                CharacterState.setOpen(mutableState, false);
                AssistantViewModel assistantViewModel2 = this.viewModel;
                H6.x_2.r(androidx.lifecycle.W_2.h(assistantViewModel2), null, new SessionStartJob(assistantViewModel2, null), 3);
                return X4.u_2.a;
            case 2:
                boolean translatorEnabled = ((Boolean) this.state.getValue()).booleanValue();
                AssistantViewModel assistantViewModel3 = this.viewModel;
                assistantViewModel3.setTranslatorEnabled(!translatorEnabled);
                return X4.u_2.a;
            case 3:
                p0.V_2 mutableState2 = this.state;
                CharacterState.setOpen(mutableState2, false);
                AssistantViewModel assistantViewModel4 = this.viewModel;
                // Saving comes before stopping and clearing, so the current messages are persisted
                // before they are wiped.
                assistantViewModel4.saveConversation();
                assistantViewModel4.stopAll();
                assistantViewModel4.conversationRepository.messages.k(null, Y4.u_2.a);
                assistantViewModel4.conversationId = null;
                return X4.u_2.a;
            case 4:
                AssistantViewModel assistantViewModel5 = this.viewModel;
                CharacterState.setOpen(this.state, false);
                assistantViewModel5.openReminder(null);
                return X4.u_2.a;
            case 5:
                AssistantViewModel assistantViewModel6 = this.viewModel;
                CharacterState.setOpen(this.state, false);
                assistantViewModel6.listening = false;
                H6.c0_2 job = assistantViewModel6.listenJob;
                if (job != null) {
                    job.f(null);
                }
                assistantViewModel6.ttsController.stop();
                assistantViewModel6.speechController.cancel();
                // History is cleared while holding historyLock.
                synchronized (assistantViewModel6.aiClient.historyLock) {
                    assistantViewModel6.aiClient.history.clear();
                }
                assistantViewModel6.aiClient.pendingRequest = null;
                assistantViewModel6.conversationRepository.messages.k(null, Y4.u_2.a);
                assistantViewModel6.conversationId = null;
                K6.M_2 stateFlow = assistantViewModel6.uiState;
                Object current;
                // Compare-and-set loop: if uiState changed between the read and the write, the
                // copy is rebuilt from the newer value so that change is not lost.
                do {
                    current = stateFlow.getValue();
                } while (!stateFlow.i(current, ChatUiState.copy((ChatUiState) current, null, AssistantMessage.IDLE, "", null, null, null, false, null, null, null, false, 1897)));
                return X4.u_2.a;
            case 6:
                AssistantViewModel assistantViewModel7 = this.viewModel;
                // Reads handsFree from the passed state, not from uiState.
                boolean wasHandsFree = ((ChatUiState) this.state.getValue()).handsFree;
                boolean handsFree = !wasHandsFree;
                K6.M_2 stateFlow2 = assistantViewModel7.uiState;
                Object previous;
                do {
                    previous = stateFlow2.getValue();
                } while (!stateFlow2.i(previous, ChatUiState.copy((ChatUiState) previous, null, null, null, null, null, null, handsFree, null, null, null, false, 1983)));
                // Listening is stopped and listenJob cancelled only when hands-free is being
                // turned off.
                if (wasHandsFree) {
                    assistantViewModel7.listening = false;
                    H6.c0_2 job2 = assistantViewModel7.listenJob;
                    if (job2 != null) {
                        job2.f(null);
                    }
                }
                return X4.u_2.a;
            default:
                // The state is cleared before the pending command is resumed with false.
                this.state.setValue(null);
                this.viewModel.resumePendingCommand(false);
                return X4.u_2.a;
        }
    }
}
