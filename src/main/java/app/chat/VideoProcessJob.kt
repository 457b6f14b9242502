/*
 * Sends a video prompt as a generation request. It echoes the prompt as a transient message,
 * clears partial text and marks the UI as processing. It then replies and resets credits on
 * success, shows the paywall for insufficient credits, and passes other errors to showAiError.
 */
package app.chat

import android.app.Application
import app.assistant.AiErrorType
import app.assistant.CreditsStore
import app.assistant.ErrorResult
import app.assistant.GenerateVideoRequest
import app.assistant.LicenseManager2
import app.assistant.SuccessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Start a video job: the input is marked as processing, the request is
 * run on [Dispatchers.IO], and the typed result is branched on here.
 */
internal suspend fun AssistantViewModel.runVideoProcess(inputText: String, i: Language) {
    conversation.addTransientMessage("🎬 $inputText")
    uiState.update { it.copy(status = AssistantMessage.PROCESSING, partialText = "") }
    val app = getApplication<Application>()
    // DeviceIdReader runs on the IO dispatcher only when the stored last text is blank.
    val userInfo = CreditsStore.getLastText().ifBlank { withContext(Dispatchers.IO, DeviceIdReader(app, null) as suspend CoroutineScope.() -> String) }
    val active = LicenseManager2.getActiveBackendCode()
    // The backend code read just before is sent together with the prompt, user info and aiClient.
    val result = withContext(Dispatchers.IO) { GenerateVideoRequest(inputText,active,userInfo,aiClient, i).execute() }
    when (result) {
        is SuccessResult -> { reply(result.text, i, speak = false); CreditsStore.resetCredits() }
        is ErrorResult -> {
            // Credits are reset only in the success branch; this branch replies without speech and
            // opens the paywall.
            if (result.kind== AiErrorType.INSUFFICIENT_CREDITS) { reply(i.pick("رصيدك من النقاط غير كافٍ. يرجى شحن الرصيد.","Insufficient credits. Please top up."), i, speak = false); showPaywall()}
            else showAiError(result.kind, result.detail, i, false)
        }
    }
}
