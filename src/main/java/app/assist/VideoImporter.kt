/*
 * Copies a picked video URI on the IO dispatcher. On success, the copy replaces the file held in
 * LicenseManager2.exportDir, the previous file is deleted and the new name is published to the UI
 * state. If the copy returns null, a localized message is shown and the stored file and name stay
 * as they were. Invoking the object as a coroutine lambda runs importVideo().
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

// -- VideoImporter.kt — copies the picked video and replaces the previously stored file --
class VideoImporter(
    private val context: Context,
    private val strings: LocalizedStrings,
    private val uri: Uri,
    private val videoName: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    /** The coroutine-lambda form UriPermissionHandler launches. */
    constructor(context: Context, strings: LocalizedStrings, uri: Uri, videoName: MutableState<String>, completion: Continuation<*>?) :
        this(context, strings, uri, videoName)

    override suspend fun invoke(scope: CoroutineScope) = importVideo()

    suspend fun importVideo() {
        val outFile = withContext(
            Dispatchers.IO,
            CopyVideoToCache(context, uri, null) as suspend CoroutineScope.() -> File?,
        ) as File?
        if (outFile != null) {
            // swap in the new file, then delete the old one if it differs
            val old = LicenseManager2.exportDir
            LicenseManager2.exportDir = outFile
            // File equality compares paths, so a copy landing at the stored file's path is not
            // deleted. The new file is assigned first, and only then is the old one deleted.
            if (old != null && old != outFile) old.delete()
            videoName.value = outFile.name
        } else {
            MessageFormatter.showMessage(
                1,
                strings,
                context,
                "تعذّر استخدام الفيديو (الحد الأقصى 100 ميغابايت).",
                "Couldn't use this video (100 MB max).",
            )
        }
    }
}
