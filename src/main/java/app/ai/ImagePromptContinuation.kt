/*
 * Sends one image to the model: its bytes are Base64-encoded and passed to sendEncoded as a single
 * (mimeType, fileName, data) triple.
 */
package app.ai

import android.util.Base64
import app.chat.handler.Language

private class ImagePromptContinuation(
    private val imageBytes: ByteArray,
    private val repository: AiService,
    private val modelId: String,
    private val config: Language,
    private val mimeType: String,
    private val fileName: String,
) {

    private suspend fun send(): Any? {
        // NO_WRAP gives one unbroken Base64 string with no line breaks.
        val b64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP)
        repository.lastSentImageFormat = getVisionFormat(modelId, repository.customEndpoint != null)

        val encoded = Triple(mimeType, fileName, b64)

        return repository.sendEncoded(modelId, config, listOf(encoded))
    }
}
