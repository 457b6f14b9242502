/*
 * Reads each picked URI into an attachment on the IO dispatcher and adds it to the shared
 * attachments state only if it is not a duplicate and stays within the count and size limits.
 * Invoking the object as a coroutine lambda runs load(). Rejected files show a short localized
 * toast. Reads that return null are dropped without any message.
 */
package app.assist

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.assistant.AttachedFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.chat.Language as LocalizedStrings
import app.assistant.ui.AttachmentLoader as AttachmentReader
import kotlinx.coroutines.withContext

// -- AttachmentsLoader.kt — reads each picked URI and gates additions --
class AttachmentsLoader(
    private val uris: List<Uri>,
    private val context: Context,
    private val strings: LocalizedStrings,
    private val attachments: MutableState<List<AttachedFile>>,
) : suspend (CoroutineScope) -> Unit {
    /** The coroutine-lambda form the result handlers launch (UriPermissionHandler kinds 0 and 2). */
    constructor(uris: List<Uri>, context: Context, strings: LocalizedStrings, attachments: MutableState<List<AttachedFile>>, completion: Continuation<*>?) :
        this(uris, context, strings, attachments)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        for (uri in uris) {
            // Each read finishes before the next one starts, so URIs are handled in list order.
            // Earlier files use up the quota first, and each limit check sees the files added
            // before it.
            val file = withContext(
                Dispatchers.IO,
                AttachmentReader(context, uri, null) as suspend CoroutineScope.() -> AttachedFile?,
            ) as AttachedFile?
            if (file != null) addAttachment(file)
        }
    }

    private fun addAttachment(file: AttachedFile) {
        val current = attachments.value
        // Skip a file that is already attached.
        val isDuplicate = current.isNotEmpty() && current.any {
            val key = it.uri
            // An attached file with a null URI never matches, and neither does a new file with a
            // null URI, so files without URIs are never treated as duplicates.
            key != null && key == file.uri
        }
        if (isDuplicate) return
        // Enforce the per-message count and total size limits.
        val error: String? = if (current.size >= 10) {
            strings.localize(
                "الحد الأقصى 10 ملفات في الرسالة الواحدة.",
                "Up to 10 files per message.",
            )
        } else {
            val currentBytes = current.sumOf { it.bytes.size.toLong() }
            // Sizes are summed as Long against 20 MiB. For example, 15 MiB already attached plus a
            // 6 MiB file gives 21 MiB, which is over the cap, so the file is rejected.
            if (currentBytes + file.bytes.size > 20 * 1024 * 1024L) {
                strings.localize(
                    "حجم المرفقات كبير جداً (الحد الأقصى 20 ميغابايت إجمالاً).",
                    "The attachments are too large (20 MB in total at most).",
                )
            } else {
                null
            }
        }
        if (error != null) {
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
            return
        }
        // The list is read once at the top, and a new list is assigned instead of changing it in
        // place, so Compose observes the change.
        attachments.value = current + file
    }
}
