/*
 * Jumps the message list straight to its last item unless forceUpdate is set or there are no
 * messages.
 */
package app.assistant.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.chat.ChatUiState

internal suspend fun zoomRefresh(forceUpdate: Boolean, viewportController: LazyListState, preferences: MutableState<ChatUiState>) {
    val messages = preferences.value.messages
    // With 5 messages and forceUpdate false, the list jumps to index 4.
    if (messages.isNotEmpty() && !forceUpdate) {
        val targetId = messages.lastIndex
        viewportController.scrollToItem(targetId)
    }
}
