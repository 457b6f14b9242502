/*
 * Copies a picked image URI on the IO dispatcher. On success, the copy replaces the file held in
 * LicenseManager2.tempDir, the previous file is deleted and the new name goes to the UI state. If
 * the copy returns null, a localized message is shown and both the stored file and the name are
 * left unchanged. Invoking the object as a coroutine lambda runs importImage().
 */
package app.assist

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.MessageFormatter
import app.assistant.LicenseManager2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.chat.Language as LocalizedStrings
import kotlinx.coroutines.withContext

// -- ImageImporter.kt — copies the picked image and replaces the previously stored file --
class ImageImporter(
    private val context: Context,
    private val strings: LocalizedStrings,
    private val uri: Uri,
    private val imageName: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    /** The coroutine-lambda form UriPermissionHandler launches. */
    constructor(context: Context, strings: LocalizedStrings, uri: Uri, imageName: MutableState<String>, completion: Continuation<*>?) :
        this(context, strings, uri, imageName)

    override suspend fun invoke(scope: CoroutineScope) = importImage()

    suspend fun importImage() {
        val outFile = withContext(
            Dispatchers.IO,
            LoadImageUri(context, uri, null) as suspend CoroutineScope.() -> File?,
        ) as File?
        if (outFile != null) {
            // swap in the new file, then delete the old one if it differs
            val old = LicenseManager2.tempDir
            LicenseManager2.tempDir = outFile
            // File equality compares paths, so a result at the same path as the stored file is
            // kept instead of deleted. The old file is removed only after the new one is stored.
            if (old != null && old != outFile) old.delete()
            imageName.value = outFile.name
        } else {
            MessageFormatter.showMessage(
                1,
                strings,
                context,
                "تعذّر استخدام الصورة (الحد الأقصى 15 ميغابايت).",
                "Couldn't use this image (15 MB max).",
            )
        }
    }
}
