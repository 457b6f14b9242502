/*
 * Exports a document through the view model under the name typed in the export dialog, then
 * reports the outcome. A function object wraps the same work so a coroutine builder can launch it.
 * The loading flag is cleared as soon as export returns, whatever the result. The dialog closes on
 * success, or when the view model is showing its paywall. Otherwise it stays open with a failure
 * message.
 */
package app.assistant.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.MessageFormatter
import app.chat.AssistantViewModel
import app.chat.ChatUiState
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal suspend fun saveDocument(repository: AssistantViewModel, context: Context, documentName: MutableState<String>, loadingState: MutableState<Boolean>, dialogState: MutableState<Boolean>, settingsState: MutableState<ChatUiState>) {
    // Export the document under the trimmed name.
    val mergedName = documentName.value.trim()
    // Leading and trailing spaces are dropped before export, so "  notes " is exported as "notes".
    // A null URI means no document was produced.
    val outputUri = repository.exportDocument(mergedName)
    loadingState.value = false
    if (outputUri != null) {
        CharacterState.set(dialogState, false)
        MessageFormatter.showMessage(
            1, settingsState.value.language, context,
            "تم حفظ المستند في مجلد التنزيلات", "Document saved to Downloads"
        )
    } else if (repository.uiStateView.value.showPaywall) {
        // A null URI with the paywall flag set closes the dialog silently, with no failure
        // message.
        CharacterState.set(dialogState, false)
    } else {
        MessageFormatter.showMessage(
            0, settingsState.value.language, context,
            "فشل إنشاء المستند", "Failed to create document"
        )
    }
}

/** The export dialog's Save (FileSaveAction kind 0): launched with the view model and the dialog's states, runs [saveDocument]. */
class SaveDocumentCoroutine(
    private val repository: AssistantViewModel,
    private val context: Context,
    private val documentName: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val dialogState: MutableState<Boolean>,
    private val settingsState: MutableState<ChatUiState>,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {
    /**
     * Starts saveDocument on the calling thread without dispatching. It returns either its result
     * or the suspension marker, and the scope argument is not used.
     */
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, completion: kotlin.coroutines.Continuation<Unit>): Any? =
        (suspend { saveDocument(repository, context, documentName, loadingState, dialogState, settingsState) })
            .startCoroutineUninterceptedOrReturn(completion)
}
