package app.chat

import android.app.Application
import app.assistant.CreditsStore
import app.assistant.LicenseManager2
import app.assistant.VideoEditRequest
import app.assistant.ErrorResult
import app.assistant.SuccessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Sends the source video with the request on the IO dispatcher, then
 * branches on the typed result. Every error, insufficient credits
 * included, goes straight to [reportError].
 */
internal suspend fun AssistantViewModel.runFileCut(inputText: String, video: File, i: Language) {
    // The prompt goes through addMessage with the video's absolute path attached, not through
    // addTransientMessage.
    conversation.addMessage("✂️ $inputText", true, videoUrl = video.absolutePath)
    uiState.update { it.copy(status = AssistantMessage.PROCESSING, partialText = "") }
    val app = getApplication<Application>()
    // DeviceIdLoader runs on IO only when the stored text is blank; otherwise the stored text is
    // sent.
    val userInfo = CreditsStore.getLastText().ifBlank { withContext(Dispatchers.IO, DeviceIdLoader(app, null) as suspend CoroutineScope.() -> String) }
    val active = LicenseManager2.getActiveBackendCode()
    val result = withContext(Dispatchers.IO) { VideoEditRequest(inputText,active,userInfo,video,aiClient, i).send() }
    when (result) {
        is SuccessResult -> { reply(result.text, i, speak = false); CreditsStore.resetCredits() }
        is ErrorResult -> showAiError(result.kind, result.detail, i, false)
    }
}
