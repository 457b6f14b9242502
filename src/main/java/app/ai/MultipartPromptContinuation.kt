/*
 * Sends several files in one call: each part's bytes are Base64-encoded into a (mimeType,
 * fileName, data) triple and passed to sendMultipart with the system prompt and lastPart set to
 * true.
 */
package app.ai

import android.util.Base64
import app.chat.handler.Language

private class MultipartPromptContinuation(
    private val repository: AiService,
    private val modelId: String,
    private val parts: List<FilePart>,
    private val config: Language,
    private val systemPrompt: String,
) {

    private suspend fun send(): Any? {
        repository.lastSentImageFormat = getVisionFormat(modelId, repository.customEndpoint != null)
        // The encoded triples keep the order of parts.
        val encoded = parts.map { p ->
            Triple(p.mimeType, p.fileName, Base64.encodeToString(p.bytes, Base64.NO_WRAP))
        }

        return repository.sendMultipart(
            modelId = modelId,
            config = config,
            parts = encoded,
            lastPart = true,
            systemPrompt = systemPrompt
        )
    }
}
