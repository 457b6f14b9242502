package app.assistant

/**
 * A file the user attached to a message: its display name, MIME type and content. [uri] is where
 * it was read from, when known; [isImageQuestion] marks a camera picture sent with a question.
 */
class AttachedFile(
    val name: String,
    val mimeType: String,
    val bytes: ByteArray,
    val uri: String? = null,
    val isImageQuestion: Boolean = false,
)
