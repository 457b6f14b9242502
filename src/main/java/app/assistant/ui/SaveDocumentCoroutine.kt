package app.assistant.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.MessageFormatter
import app.chat.AssistantViewModel
import app.chat.ChatUiState

internal suspend fun saveDocument(repository: AssistantViewModel, context: Context, documentName: MutableState<String>, loadingState: MutableState<Boolean>, dialogState: MutableState<Boolean>, settingsState: MutableState<ChatUiState>) {
    // Export the document under the trimmed name.
    val mergedName = documentName.value.trim()
    // A null result means no document was written.
    val outputUri = repository.exportDocument(mergedName)
    // Cleared before branching, so every outcome ends loading.
    loadingState.value = false
    if (outputUri != null) {
        CharacterState.set(dialogState, false)
        MessageFormatter.showMessage(
            1, settingsState.value.language, context,
            "تم حفظ المستند في مجلد التنزيلات", "Document saved to Downloads"
        )
    } else if (repository.uiStateView.value.showPaywall) {
        // With the paywall showing, the dialog closes without an error message.
        CharacterState.set(dialogState, false)
    } else {
        // Other failures keep the dialog open.
        MessageFormatter.showMessage(
            0, settingsState.value.language, context,
            "فشل إنشاء المستند", "Failed to create document"
        )
    }
}
