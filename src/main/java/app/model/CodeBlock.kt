package app.model

/**
 * One fenced code block of an assistant reply. [isEdit] marks the block that replaces the open
 * working file; [fileName] and [filePath] come from the fence header when it names a file.
 */
data class CodeBlock(
    val language: String,
    val content: String,
    val isEdit: Boolean = false,
    val fileName: String? = null,
    val filePath: String? = null,
) {
    /** The path under the name the saved-chat code writes. */
    val sourceUri: String? get() = filePath
}
