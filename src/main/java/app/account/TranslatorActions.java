/*
 * Gathers the chat view model's menu and dialog callbacks into one class, picked by variant.
 * Variants 0, 3, 4 and 5 first hide the dialog behind the toggle state. The actions are: launch a
 * ChatViewModelTask, toggle translation, resume a pending action, save and then clear the chat,
 * load a chat, reset the whole session, start continuous listening, or cancel everything. The
 * toggle state is read or written as a Boolean in variants 1, 6 and 7, and variant 2 writes null
 * to it.
 */
package app.account;

import app.ai.AiService;
import app.ai.ChatSession;
import app.chat.handler.ChatState;
import app.chat.handler.ChatStatus;
import app.chat.handler.ChatViewModel;
import app.chat.handler.ChatViewModelTask;

/** Menu and dialog actions on the chat view model; the variant selects the action. */
public final class TranslatorActions implements q5.a_2 {
  public final int variant;
  public final ChatViewModel $viewModel;
  public final s0.U_2 $toggleState$delegate;

  public TranslatorActions(ChatViewModel chatViewModel, s0.U_2 observableState, int i) {
    this.variant = i;
    this.$viewModel = chatViewModel;
    this.$toggleState$delegate = observableState;
  }

  @Override
  public final Object b() {
    switch (this.variant) {
      case 0:
        {
          OnboardingUi.setDialogVisible(this.$toggleState$delegate, false);
          ChatViewModel viewModel = this.$viewModel;
          M6.w.r(androidx.lifecycle.X_2.h(viewModel), null, new ChatViewModelTask(viewModel, null), 3);
          return c5.u_2.a;
        }
      case 1:
        // The new setting is the opposite of the state's current Boolean, so true becomes false
        // and false becomes true.
        boolean enabled = !((Boolean) this.$toggleState$delegate.getValue()).booleanValue();
        this.$viewModel.setTranslatorEnabled(enabled);
        return c5.u_2.a;
      case 2:
        this.$toggleState$delegate.setValue(null);
        this.$viewModel.resumePendingAction(false);
        return c5.u_2.a;
      case 3:
        {
          OnboardingUi.setDialogVisible(this.$toggleState$delegate, false);
          ChatViewModel viewModel = this.$viewModel;
          // The chat is saved before the message list is emptied, because afterwards its messages
          // are gone.
          viewModel.saveChat();
          viewModel.stopAll();
          d5.u_2 emptyList = d5.u_2.a;
          P6.M_2 messages = viewModel.conversation.messages;
          messages.getClass();
          // The empty list is passed to messages.k. The getClass call before it only forces a null
          // check on messages.
          messages.k(null, emptyList);
          viewModel.currentChatId = null;
          return c5.u_2.a;
        }
      case 4:
        OnboardingUi.setDialogVisible(this.$toggleState$delegate, false);
        this.$viewModel.loadChat(null);
        return c5.u_2.a;
      case 5:
        {
          ChatViewModel viewModel = this.$viewModel;
          OnboardingUi.setDialogVisible(this.$toggleState$delegate, false);
          viewModel.continuousListening = false;
          M6.b0_2 job = viewModel.listenJob;
          if (job != null) {
            job.f(null);
          }
          viewModel.tts.stop();
          viewModel.speechRecognizer.stop();
          AiService aiService = viewModel.aiClient;
          // The history is cleared while holding aiService.lock, so the clear cannot interleave
          // with other code that synchronizes on that lock.
          synchronized (aiService.lock) {
            aiService.history.clear();
          }
          viewModel.aiClient.lastReply = null;
          ChatSession chatSession = viewModel.conversation;
          d5.u_2 emptyList = d5.u_2.a;
          P6.M_2 messages = chatSession.messages;
          messages.getClass();
          messages.k(null, emptyList);
          viewModel.currentChatId = null;
          P6.M_2 uiState = viewModel.uiState;
          // Retry until the state update wins against concurrent writers
          while (true) {
            Object value = uiState.getValue();
            ChatState chatState = (ChatState) value;
            // The copy sets the status to ChatStatus.IDLE and the string argument to empty.
            // uiState.i is given the value just read, so a false result sends the loop back to
            // reread and try again.
            if (uiState.i(value, ChatState.copy(chatState, null, ChatStatus.IDLE, "", null, null, null, false, null, null, null, false, 1897))) {
              return c5.u_2.a;
            }
          }
        }
      case 6:
        {
          ChatViewModel viewModel = this.$viewModel;
          // The busy flag and the Boolean state are set before listening starts. The default
          // branch does the reverse: it sets the state to false and cancels all work.
          viewModel.setBusy(true);
          Boolean boolTrue = Boolean.TRUE;
          this.$toggleState$delegate.setValue(boolTrue);
          viewModel.startContinuousListening();
          return c5.u_2.a;
        }
      default:
        Boolean boolFalse = Boolean.FALSE;
        this.$toggleState$delegate.setValue(boolFalse);
        this.$viewModel.cancelAll();
        return c5.u_2.a;
    }
  }
}
