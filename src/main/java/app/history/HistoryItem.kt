package app.history

import app.model.CodeBlock

/**
 * One message of the chat. [pending] marks the assistant's "thinking" placeholder that the reply
 * replaces; [hidden] messages are kept in the conversation but not counted as shown ones.
 */
data class HistoryItem(
    val id: Long,
    val text: String,
    val isUser: Boolean,
    val timestamp: Long = System.currentTimeMillis(),
    val code: List<CodeBlock> = emptyList(),
    val imagePath: String? = null,
    val videoUrl: String? = null,
    val audioUrl: String? = null,
    val richText: String? = null,
    val pending: Boolean = false,
    val hidden: Boolean = false,
) {
    // The same fields under the other names callers use.
    val isThinking: Boolean get() = pending
    val fromUser: Boolean get() = isUser
    val musicUrl: String? get() = audioUrl
}
