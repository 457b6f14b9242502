package screen

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.MessageFormatter
import app.chat.Language

/**
 * The code card's Save result (kind 2; CodeBlockCard hands it to its create-document launcher): the document the user
 * picked gets the card's current code (its edited text, [code]); a short notice says whether it was saved. No document
 * (the picker cancelled) does nothing.
 */
class ExportResultHandler(
    private val context: Context,
    private val language: Language,
    private val code: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        if (uri == null) return
        val saved = try {
            context.contentResolver.openOutputStream(uri, "wt")?.use { out ->
                out.write((code.value as String).toByteArray(Charsets.UTF_8))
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
