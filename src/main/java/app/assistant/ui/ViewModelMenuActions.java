/*
 * Menu-item actions on the assistant view model, one per variant, each reading or writing the
 * captured MutableState. They toggle security monitoring or the translator from the state's
 * current boolean, start a session, save and clear the conversation, open a new conversation,
 * fully reset the assistant, flip hands-free mode, or refuse a pending permission. Several close
 * the menu through CharacterState.setOpen before acting. Updates to the UI state flow go through
 * compare-and-set loops, so concurrent updates are not overwritten.
 */
package app.assistant.ui;

import functions.Action;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import app.chat.AssistantMessage;
import app.chat.AssistantViewModel;
import app.chat.ChatUiState;
import app.chat.SessionStartJob;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ViewModelMenuActions implements Action {
    public final int variant;
    public final AssistantViewModel viewModel;
    public final MutableState state;

    public ViewModelMenuActions(AssistantViewModel viewModel, MutableState state, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                boolean enabled = ((Boolean) this.state.getValue()).booleanValue();
                AssistantViewModel assistantViewModel = this.viewModel;
                // A false result from the setter means the change did not take effect; the error
                // text is picked in the UI state's current language.
                if (!assistantViewModel.setSecurityMonitoring(!enabled)) {
                    assistantViewModel.showError(((ChatUiState) assistantViewModel.getUiState().getValue()).language.pick("تعذّر تشغيل الحماية.", "Couldn't turn protection on."));
                }
                return Unit.INSTANCE;
            case 1:
                MutableState mutableState = this.state;
                CharacterState.setOpen(mutableState, false);
                AssistantViewModel assistantViewModel2 = this.viewModel;
                // The session job runs in the view model's scope, so it outlives this click and is
                // cancelled together with the view model.
                BuildersKt.launch(ViewModelKt.getViewModelScope(assistantViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SessionStartJob(assistantViewModel2, null));
                return Unit.INSTANCE;
            case 2:
                boolean translatorEnabled = ((Boolean) this.state.getValue()).booleanValue();
                AssistantViewModel assistantViewModel3 = this.viewModel;
                assistantViewModel3.setTranslatorEnabled(!translatorEnabled);
                return Unit.INSTANCE;
            case 3:
                MutableState mutableState2 = this.state;
                CharacterState.setOpen(mutableState2, false);
                AssistantViewModel assistantViewModel4 = this.viewModel;
                // Saved before stopping work and clearing, so the current conversation is kept.
                assistantViewModel4.saveConversation();
                assistantViewModel4.stopAll();
                assistantViewModel4.getConversation().messages.setValue(CollectionsKt.emptyList());
                assistantViewModel4.conversationId = null;
                return Unit.INSTANCE;
            case 4:
                AssistantViewModel assistantViewModel5 = this.viewModel;
                CharacterState.setOpen(this.state, false);
                assistantViewModel5.openConversation(null);
                return Unit.INSTANCE;
            case 5:
                AssistantViewModel assistantViewModel6 = this.viewModel;
                CharacterState.setOpen(this.state, false);
                // For a full reset, hands-free is switched off before the listen, reply and
                // routine jobs are cancelled; any job that is null is skipped.
                assistantViewModel6.setHandsFree(false);
                Job job = assistantViewModel6.listenJob;
                if (job != null) {
                    job.cancel(null);
                }
                for (Job reply : new Job[] {assistantViewModel6.replyJob, assistantViewModel6.routineJob}) {
                    if (reply != null) {
                        reply.cancel(null);
                    }
                }
                assistantViewModel6.getTts().stopSpeaking();
                assistantViewModel6.getSpeech().cancelListening();
                // History is cleared while holding historyLock, so the clear cannot interleave
                // with other code synchronized on that lock.
                synchronized (assistantViewModel6.aiClient.historyLock) {
                    assistantViewModel6.aiClient.history.clear();
                }
                assistantViewModel6.aiClient.setCodeFile(null);
                assistantViewModel6.getConversation().messages.setValue(CollectionsKt.emptyList());
                assistantViewModel6.conversationId = null;
                MutableStateFlow stateFlow = assistantViewModel6.getUiState();
                Object current;
                // Retried until compareAndSet succeeds, so an update made by another thread
                // between the read and the write is kept; the copy sets the status to IDLE and a
                // string field to empty.
                do {
                    current = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(current, ChatUiState.copy((ChatUiState) current, null, AssistantMessage.IDLE, "", null, null, null, false, null, null, null, false, 1897)));
                return Unit.INSTANCE;
            case 6:
                AssistantViewModel assistantViewModel7 = this.viewModel;
                // The old value comes from the captured state, which holds a ChatUiState here,
                // while the new value is written to the view model's flow.
                boolean wasHandsFree = ((ChatUiState) this.state.getValue()).handsFree;
                boolean handsFree = !wasHandsFree;
                MutableStateFlow stateFlow2 = assistantViewModel7.getUiState();
                Object previous;
                do {
                    previous = stateFlow2.getValue();
                } while (!stateFlow2.compareAndSet(previous, ChatUiState.copy((ChatUiState) previous, null, null, null, null, null, null, handsFree, null, null, null, false, 1983)));
                // Only turning hands-free off also calls setHandsFree(false) and cancels the
                // listen job; turning it on changes the flag alone.
                if (wasHandsFree) {
                    assistantViewModel7.setHandsFree(false);
                    Job job2 = assistantViewModel7.listenJob;
                    if (job2 != null) {
                        job2.cancel(null);
                    }
                }
                return Unit.INSTANCE;
            default:
                // Any variant from 7 up clears the state and reports the permission as denied.
                this.state.setValue(null);
                this.viewModel.onPermissionResult(false);
                return Unit.INSTANCE;
        }
    }
}
