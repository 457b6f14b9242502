/*
 * Asks the bridge's AI service in Arabic if the text has any Arabic-block character, otherwise in
 * English, then hands the result to AiResultDispatch on the main thread.
 */
package app.assistant3

import app.chat.Language
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun translate(text: String, bridge: ArchitectureBridge, requestId: String) {
    // Detect Arabic script to decide the host-AI language; default English.
    val lang = if (text.any { it.code in 0x0600..0x06FF }) Language.ARABIC else Language.ENGLISH
    val result = bridge.aiService.ask(text, lang)
    // Keyed by requestId so the result reaches the matching request.
    withContext(Dispatchers.Main, AiResultDispatch(requestId, result, bridge, null) as suspend CoroutineScope.() -> Any?)
}
