package app.model

/**
 * A fenced code block of a reply. [fileName] is the last segment of [filePath]; [isEdit] marks the
 * block that replaces the open code file.
 */
data class CodeBlock(
    @JvmField val language: String,
    @JvmField val content: String,
    @JvmField val isEdit: Boolean = false,
    @JvmField val fileName: String? = null,
    @JvmField val filePath: String? = null,
) {
    /** The decompiled code card's names for [filePath], the open file's document URI (FileViewerContent, FileSaveAction case 1). */
    @JvmField val path: String? = filePath
    @JvmField val uri: String? = filePath
}
