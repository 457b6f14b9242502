package app.assist

import androidx.compose.runtime.MutableState
import app.assistant.AttachedFile
import app.chat.Language

/**
 * The screen capture's hand-over to the chat, as StateCollector (selector 0) calls it under this name: the captured
 * JPEG goes to the input bar's send callback as a picture with the request to read the screen and explain it (the A
 * form of the B build's sendScreenshotRequest in AssistantUtilsScreen.kt).
 */
object CollectionUtils {
    @JvmStatic
    fun assignBytes(sender: MutableState<Any?>, strings: MutableState<Any?>, bytes: ByteArray) {
        val question = (strings.value as Language).localize(
            "اقرأ ما في هذه الشاشة واشرحه لي",
            "Read what is on this screen and explain it to me",
        )
        val screenshot = AttachedFile(
            name = "screenshot_${System.currentTimeMillis()}.jpg",
            mimeType = "image/jpeg",
            bytes = bytes,
        )
        // The callback is read at call time, so the newest one receives the screenshot.
        @Suppress("UNCHECKED_CAST")
        (sender.value as (String, AttachedFile) -> Unit).invoke(question, screenshot)
    }
}
