package screen

/**
 * The chat message's handler for its code cards' original-file update (kind 4; the decompiled message item builds one
 * a block and CodeBlockCard hands it to FileSaveAction case 1): after the document is written, tells [onCodeChange]
 * the message, the file's name and its document URI. The chat list gives no callback here (null): nothing is told.
 */
class CodeChangeHandler(
    private val onCodeChange: Function3<*, *, *, *>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val message: Any?,
) : (Any?, Any?) -> Unit {
    override fun invoke(fileName: Any?, uri: Any?) {
        @Suppress("UNCHECKED_CAST")
        (onCodeChange as Function3<Any?, Any?, Any?, Any?>?)?.invoke(message, fileName, uri)
    }
}
