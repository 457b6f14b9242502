/*
 * Sends several attached images in one request: sets codeInline on the client, Base64-encodes each
 * image, then calls sendChat with isMultiImage true.
 */
package app.assistant

import android.util.Base64
import app.chat.Language

internal suspend fun sendImageListRequest(client: AiChatClient, modelName: String, languageOverride: Language?, images: List<AttachedFile>, prompt: String): String {
    client.codeInline = isCodeRequest(modelName, client.codeFile != null)
    // Each triple holds name, MIME type and Base64 data; NO_WRAP keeps the encoded text free of
    // line breaks.
    val imageInputs = images.map { img ->
        Triple(img.name, img.mimeType, Base64.encodeToString(img.bytes, Base64.NO_WRAP))
    }
    return client.sendChat(
        modelName = modelName,
        languageOverride = languageOverride,
        inputs = imageInputs,
        isMultiImage = true,
        singleImagePrompt = prompt
    )
}
