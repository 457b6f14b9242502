package app.history

import app.model.CodeBlock

/**
 * One message of the chat, in the order the saved-chat JSON writes its fields. [isThinking] marks
 * the assistant's "thinking" line that the reply replaces; [hidden] messages are kept in the
 * conversation but not counted as shown ones.
 */
data class HistoryItem @JvmOverloads constructor(
    @JvmField val id: Long,
    @JvmField val text: String,
    @JvmField val isUser: Boolean,
    @JvmField val timestamp: Long = System.currentTimeMillis(),
    @JvmField val code: List<CodeBlock> = emptyList(),
    @JvmField val imagePath: String? = null,
    @JvmField val videoUrl: String? = null,
    @JvmField val audioUrl: String? = null,
    @JvmField val richText: String? = null,
    @JvmField val isThinking: Boolean = false,
    @JvmField val hidden: Boolean = false,
)
