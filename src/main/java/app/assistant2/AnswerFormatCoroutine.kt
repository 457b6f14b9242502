/*
 * Asks the chat client a question with a 45-second limit, turns the outcome into one reply and
 * passes it to the controller's speak. The client is stored on VoiceWakeController and reused
 * across calls. A successful answer has its Markdown stripped and is cut near 1200 characters. A
 * note is added when code came back. Errors and a timeout each map to a fixed message. If the
 * controller was stopped during the wait, nothing is spoken.
 */
package app.assistant2

import app.assistant.AiChatClient
import app.assistant.AiErrorType
import app.assistant.ErrorResult
import app.assistant.MemoryStore
import app.assistant.SuccessResult
import kotlinx.coroutines.withTimeoutOrNull

suspend fun answerFormat(service: VoiceWakeController, question: String) {
    val language = service.language
    // If ask does not finish within 45 s, the block is cancelled and result is null, which the
    // null branch below speaks as a timeout.
    val result = withTimeoutOrNull(45_000L) {
        val context = service.appContext
        // Create the shared client once, with double-checked locking.
        val client = VoiceWakeController.sharedClient ?: synchronized(VoiceWakeController) {
            VoiceWakeController.sharedClient
                ?: AiChatClient(MemoryStore(context.applicationContext)).also {
                    VoiceWakeController.sharedClient = it
                }
        }
        client.ask(question, language)
    }
    // This is checked after the wait, so an answer that arrives after the controller stopped is
    // dropped silently.
    if (service.stopped) return

    val reply = when (result) {
        is SuccessResult -> {
            // Strip Markdown formatting before the reply is spoken.
            val plain = result.text
                .replace(Regex("```[\\s\\S]*?```"), " ")
                .replace(Regex("`([^`]*)`"), "$1")
                .replace(Regex("!?\\[([^\\]]*)\\]\\([^)]*\\)"), "$1")
                .replace(Regex("https?://\\S+"), " ")
                .replace(Regex("(?m)^\\s{0,3}(#{1,6}|>|[-*+]|\\d+[.)])\\s+"), "")
                .replace(Regex("[*_#>|~]+"), " ")
                .replace(Regex("\\s+"), " ").trim()
            // Shorten an overlong reply at its last sentence end and point to the app for the rest.
            val spoken = if (plain.length > 1200) {
                val head = plain.substring(0, 1200)
                // Example: a 1500-character reply whose last '.' within the first 1200 characters
                // is at index 950 keeps 951 characters plus the pointer to the app. If no end mark
                // comes after index 200, the raw 1200-character head is kept.
                val cut = maxOf(head.lastIndexOf('.'), head.lastIndexOf('؟'), head.lastIndexOf('?'), head.lastIndexOf('!'))
                (if (cut > 200) head.substring(0, cut + 1) else head) + " " +
                    language.select("وبقية الإجابة في التطبيق.", "The rest is in the app.")
            } else plain
            val note = if (result.code.isNotEmpty()) " " + language.select(
                // Code is not read aloud; point to the app instead.
                "كتبت لك الكود، افتح التطبيق لتراه.",
                "I wrote the code, open the app to see it."
            ) else ""
            // The trim only matters when spoken is empty, such as a reply that was only a code
            // fence. It drops the note's leading space.
            val withNote = if (result.code.isNotEmpty()) (spoken + note).trim() else spoken
            // A reply that is blank after stripping still gets a short spoken confirmation.
            if (withNote.isBlank()) language.select("تم.", "Done.") else withNote
        }
        is ErrorResult -> when (result.kind) {
            // Only NETWORK has its own message; every other error kind gets the generic retry
            // message.
            AiErrorType.NETWORK -> language.select(
                "لا يوجد اتصال بالإنترنت.", "There is no internet connection.")
            else -> language.select(
                "لم أستطع الإجابة الآن، حاول مرة أخرى.",
                "I couldn't answer right now, please try again.")
        }
        null -> language.select(
            "استغرق الأمر وقتاً طويلاً، حاول مرة أخرى.",
            "That took too long, please try again.")
    }
    service.speak(reply, DeferredUpdate(service, 1))
}
