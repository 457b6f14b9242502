package screen

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.MessageFormatter
import app.assistant.CodeBlockFiles
import app.chat.Language

/**
 * A create-document result of the chat's code: kind 2, the code card's Save (CodeBlockCard), writes the card's current
 * code (its edited text, the state [code]) to the document the user picked; kind 1, the message's export button
 * (ExportCodeBlocksButton), writes all its code blocks (the list [code]) as one ZIP, one file each
 * (CodeBlockFiles.buildZipEntries names them). A short notice says whether it was saved. No document (the picker
 * cancelled) does nothing.
 */
class ExportResultHandler(
    private val context: Context,
    private val language: Language,
    private val code: Any?,
    private val kind: Int,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        if (uri == null) return
        val saved = try {
            context.contentResolver.openOutputStream(uri, "wt")?.use { out ->
                if (kind == 1) CodeBlockFiles.writeZip(out, CodeBlockFiles.buildZipEntries(code as List<*>))
                else out.write(((code as MutableState<*>).value as String).toByteArray(Charsets.UTF_8))
                true
            } == true
        } catch (e: Exception) {
            false
        }
        MessageFormatter.showMessage(0, language, context,
            if (saved) "تم حفظ الملف" else "تعذّر حفظ الملف",
            if (saved) "File saved" else "Could not save the file")
    }
}
