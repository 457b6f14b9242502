package app.assistant

/**
 * A file the user attached to a message: its display name, MIME type and content. [uri] is where
 * it was read from, when known; [isImageQuestion] marks a camera picture sent with a question.
 */
class AttachedFile(
    @JvmField val name: String,
    @JvmField val mimeType: String,
    @JvmField val bytes: ByteArray,
    @JvmField val uri: String? = null,
    @JvmField val isImageQuestion: Boolean = false,
)
