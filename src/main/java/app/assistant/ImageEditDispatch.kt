/*
 * Forwards the stored prompt and language to applyImageEditPrompt with no prior messages and no
 * image attached.
 */
package app.assistant

import app.chat.Language

class ImageEditDispatch(
    private val service: AiChatClient,
    private val prompt: String,
    private val messages: Language
) {
    suspend fun dispatch(): ChatResult =
        applyImageEditPrompt(service, prompt, messages, emptyList(), imageBytes = null, imageMime = null)
}
