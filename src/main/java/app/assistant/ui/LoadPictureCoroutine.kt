/*
 * Reads a picture from a URI on the IO dispatcher and passes it to a callback, or shows a
 * bilingual error message if it can't be read.
 */
package app.assistant.ui

import android.content.Context
import android.net.Uri
import app.MessageFormatter
import app.assistant.AttachedFile
import app.chat.Language
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Load picture asynchronously, deliver via callback.
 */
internal suspend fun loadPicture(
    repository: Language,
    context: Context,
    uri: Uri,
    label: String,
    callback: (String, AttachedFile) -> Unit,
    onComplete: () -> Unit
) {
    // The loader runs as the IO block; a null result is treated as an unreadable picture.
    val picture = withContext(Dispatchers.IO, AttachmentLoader(context, uri, null) as suspend CoroutineScope.() -> AttachedFile?)
    if (picture == null) {
        MessageFormatter.showMessage(
            1,
            repository,
            context,
            "تعذّرت قراءة الصورة (الحد الأقصى 15 ميغابايت).",
            "Could not read the picture (15 MB maximum)."
        )
        // On failure neither callback nor onComplete is invoked.
        return
    }
    callback(label, picture)
    // onComplete runs only after the callback has received the labelled picture.
    onComplete()
}
