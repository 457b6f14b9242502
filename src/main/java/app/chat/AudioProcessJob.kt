/*
 * Sends a music prompt as a generation request for the assistant view model. It echoes the prompt
 * as a transient message, marks the UI as processing, then handles success, insufficient credits
 * and other errors separately.
 */
package app.chat

import android.app.Application
import app.assistant.AiErrorType
import app.assistant.CreditsStore
import app.assistant.ErrorResult
import app.assistant.GenerateMusicRequest
import app.assistant.LicenseManager2
import app.assistant.SuccessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** Run the request on the IO dispatcher, then branch on the typed result. */
internal suspend fun AssistantViewModel.runAudioProcess(inputText: String, i: Language) {
    conversation.addTransientMessage("🎵 $inputText")
    // Clearing partialText keeps leftover text from an earlier reply from showing while this
    // request runs.
    uiState.update { it.copy(status = AssistantMessage.PROCESSING, partialText = "") }
    val app = getApplication<Application>()
    // The stored last text serves as user info; only when it is blank does AndroidIdLoader run on
    // the IO dispatcher.
    val userInfo = CreditsStore.getLastText().ifBlank { withContext(Dispatchers.IO, AndroidIdLoader(app, null) as suspend CoroutineScope.() -> String) }
    val active = LicenseManager2.getActiveBackendCode()
    val result = withContext(Dispatchers.IO) { GenerateMusicRequest(inputText,active,userInfo,aiClient, i).execute() }
    when (result) {
        is SuccessResult -> { reply(result.text, i, speak = false); CreditsStore.resetCredits() }
        is ErrorResult -> {
            // Both localized texts go to i.pick. The paywall opens after the reply, and credits
            // are reset only on success.
            if (result.kind== AiErrorType.INSUFFICIENT_CREDITS) { reply(i.pick("رصيدك من النقاط غير كافٍ. يرجى شحن الرصيد.","Insufficient credits. Please top up."), i, speak = false); showPaywall()}
            else showAiError(result.kind, result.detail, i, false)
        }
    }
}
