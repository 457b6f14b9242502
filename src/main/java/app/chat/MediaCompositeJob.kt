/*
 * Requests a video built from a prompt with an optional reference image and audio file. It echoes
 * the prompt, marks the UI as processing and sends GenerateVideoRefRequest off the main thread. On
 * success it replies and resets credits, and on error it shows the paywall or the error.
 */
package app.chat

import android.app.Application
import app.assistant.AiErrorType
import app.assistant.CreditsStore
import app.assistant.ErrorResult
import app.assistant.GenerateVideoRefRequest
import app.assistant.LicenseManager2
import app.assistant.SuccessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.io.File

/** Run the request on the IO dispatcher, then branch on the typed result. */
internal suspend fun AssistantViewModel.runMediaComposite(inputText: String, refImage: File?, refAudio: File?, i: Language) {
    // Each reference that is present appends its marker. With only an image, the echo is the
    // prompt, a space and the image marker; null files add nothing.
    conversation.addTransientMessage("🎬 $inputText${if (refImage!=null) " 🖼️"else""}${if (refAudio !=null) " 🎵" else ""}")
    uiState.update { it.copy(status = AssistantMessage.PROCESSING, partialText = "") }
    val app = getApplication<Application>()
    // The stored last text is used unless blank, in which case AndroidIdFetcher runs on the IO
    // dispatcher.
    val userInfo = CreditsStore.getLastText().ifBlank { withContext(Dispatchers.IO, AndroidIdFetcher(app, null) as suspend CoroutineScope.() -> String) }
    val active = LicenseManager2.getActiveBackendCode()
    // Either reference file may be null and is passed to the request unchanged.
    val result = withContext(Dispatchers.IO) { GenerateVideoRefRequest(inputText,active,userInfo,refImage,refAudio,aiClient, i).execute() }
    when (result) {
        is SuccessResult -> { reply(result.text, i, speak = false); CreditsStore.resetCredits() }
        is ErrorResult -> {
            // An insufficient-credits error gets a localized reply from i.pick, then the paywall;
            // all other kinds go to showAiError without speech.
            if (result.kind== AiErrorType.INSUFFICIENT_CREDITS) { reply(i.pick("رصيدك من النقاط غير كافٍ. يرجى شحن الرصيد.","Insufficient credits. Please top up."), i, speak = false); showPaywall()}
            else showAiError(result.kind, result.detail, i, false)
        }
    }
}
