package app.assist

import androidx.compose.runtime.MutableState
import app.assistant.AttachedFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.chat.Language as LocalizedStrings
import kotlinx.coroutines.withContext

// -- ImageQuestionSender.kt — reads the image bytes and sends them as an image-question --
// `suspend fun send()`: reads the bytes at `path` and, if any, passes them with a localized question.
class ImageQuestionSender(
    private val path: String,
    private val sender: MutableState<(String, AttachedFile) -> Unit>,
    private val strings: MutableState<LocalizedStrings>,
) : suspend (CoroutineScope) -> Unit {
    /** The coroutine-lambda form the camera's result handler (GuideCallback kind 2) launches. */
    constructor(path: String, sender: MutableState<(String, AttachedFile) -> Unit>, strings: MutableState<LocalizedStrings>, completion: Continuation<*>?) :
        this(path, sender, strings)

    override suspend fun invoke(scope: CoroutineScope) = send()

    suspend fun send() {
        val tempFile = File(path)
        // A null or empty result sends nothing, and no callback runs.
        val bytes = withContext(Dispatchers.IO, FileReadAndDeleteJob(tempFile, null) as suspend CoroutineScope.() -> ByteArray?)
        if (bytes != null && bytes.isNotEmpty()) {
            // The callback is read when send runs, so the latest value in the state is used.
            val onImage = sender.value
            val questionLabel = strings.value.localize("ماذا ترى في هذه الصورة؟", "What do you see in this picture?")
            onImage(
                questionLabel,
                AttachedFile(
                    name = tempFile.name,
                    mimeType = "image/jpeg",
                    bytes = bytes,
                    uri = null,
                    isImageQuestion = true,
                ),
            )
        }
    }
}
