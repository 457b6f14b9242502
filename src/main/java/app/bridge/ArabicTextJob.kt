/*
 * Translates the text and passes the result to DeliverAiResultCoroutine on the main dispatcher,
 * with the language picked from the text itself.
 */
package app.bridge

import app.chat.handler.Language
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ArabicTextJob(private val text: String, private val service: BlueprintExporter, private val requestId: String) {
    suspend operator fun invoke() {
        // Any character from the Arabic block (U+0600..U+06FF) selects Arabic
        val language = if (text.any { it.code in 1536..1791 }) Language.ARABIC else Language.ENGLISH
        val result = service.aiService.translate(text, language)
        // Only delivery is moved to Main; translate runs on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            DeliverAiResultCoroutine(requestId, result, service)()
        }
    }
}
