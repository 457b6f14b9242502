package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import app.assistant.ui.OnboardingScreensKt
import app.chat.AssistantViewModel
import app.chat.ChatUiState
import app.chat.goOnFrom
import kotlinx.coroutines.flow.StateFlow

/** The two screens of MainActivity (AssistantContentLambda picks one): the first-start welcome and the chat. */
object Screens {
    /** The welcome (onboarding slides); [onDone] runs when it is finished or skipped. */
    @JvmStatic
    @Composable
    fun welcomeScreen(onDone: () -> Unit) {
        OnboardingScreensKt.OnboardingScreen(onDone, currentComposer, 0)
    }

    /**
     * The main chat screen showing [uiState]; [viewModel] is the activity's AssistantViewModel, looked up from the
     * composition's view-model store owner when null.
     */
    @JvmStatic
    @Composable
    fun mainScreen(uiState: StateFlow<ChatUiState>, viewModel: AssistantViewModel?) {
        val model = viewModel ?: viewModel<AssistantViewModel>()
        // The chat goes to the saved chats whenever the screen is paused (the decompiled chat screen ties a view-model
        // callback to ON_PAUSE), so it is in the drawer after the activity restarts. The open chat outlives the
        // activity (the app's MessageStore): a new view model goes on with its saved id, so it is not saved twice,
        // and from its last turns.
        remember(model) { if (model.conversationId == null) model.conversationId = model.conversation.savedId?.also { model.goOnFrom(model.conversation.messages.value) } }
        LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) { model.saveConversation(); model.conversation.savedId = model.conversationId }
        MainScreen(uiState.collectAsState(), model)
    }
}
