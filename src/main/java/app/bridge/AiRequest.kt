/*
 * Sends the given prompt to the AI service and always asks for an Arabic answer.
 */
package app.bridge

import app.ai.AiService
import app.chat.handler.Language

class AiRequest(private val aiService: AiService, private val prompt: String) {

    suspend fun execute(): Any? {
        return aiService.ask(prompt, Language.ARABIC)
    }
}
