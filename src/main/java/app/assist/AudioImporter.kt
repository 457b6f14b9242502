/*
 * Copies a picked audio URI on the IO dispatcher. On success, the copy becomes the file held in
 * LicenseManager2.dataDir, the previous file is deleted and the new name is published to the UI
 * state. If the copy returns null, a localized message is shown and the stored file and name stay
 * unchanged. Invoking the object as a coroutine lambda runs importAudio().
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

// -- AudioImporter.kt — copies the picked audio and replaces the previously stored file --
class AudioImporter(
    private val context: Context,
    private val strings: LocalizedStrings,
    private val uri: Uri,
    private val fileName: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    /** The coroutine-lambda form UriPermissionHandler launches. */
    constructor(context: Context, strings: LocalizedStrings, uri: Uri, fileName: MutableState<String>, completion: Continuation<*>?) :
        this(context, strings, uri, fileName)

    override suspend fun invoke(scope: CoroutineScope) = importAudio()

    suspend fun importAudio() {
        val outFile = withContext(
            Dispatchers.IO,
            LoadAudioUri(context, uri, null) as suspend CoroutineScope.() -> File?,
        ) as File?
        if (outFile != null) {
            // swap in the new file, then delete the old one if it differs
            val old = LicenseManager2.dataDir
            LicenseManager2.dataDir = outFile
            // File equality compares paths, so a copy written to the same path as the stored file
            // is not deleted. The new file is stored before the old one is removed.
            if (old != null && old != outFile) old.delete()
            fileName.value = outFile.name
        } else {
            MessageFormatter.showMessage(
                1,
                strings,
                context,
                "تعذّر استخدام الملف الصوتي (الحد الأقصى 30 ميغابايت).",
                "Couldn't use this audio (30 MB max).",
            )
        }
    }
}
