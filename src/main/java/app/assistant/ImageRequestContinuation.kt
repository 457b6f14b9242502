/*
 * Sends one Base64-encoded image with its prefix and suffix text as a single-image chat request.
 */
package app.assistant

import android.util.Base64
import app.chat.Language

internal suspend fun sendImageRequest(imageBytes: ByteArray, client: AiChatClient, modelName: String, languageOverride: Language?, prefixText: String, suffixText: String): String {
    val imageBase64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP)
    client.codeInline = isCodeRequest(modelName, client.codeFile != null)
    // Here the triple's first two slots hold the prefix and suffix text rather than a name and
    // MIME type.
    return client.sendChat(modelName, languageOverride, listOf(Triple(prefixText, suffixText, imageBase64)), isMultiImage = false)
}
