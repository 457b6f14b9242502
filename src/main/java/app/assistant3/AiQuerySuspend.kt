/*
 * Sends the message, cut to its first 12000 characters, to the bridge's AI client with Arabic as
 * the language and posts the outcome as a JSON object with "ok" and "text" under the key "ai:"
 * plus the request id.
 */
package app.assistant3

import app.assistant.ErrorResult
import app.assistant.SuccessResult

suspend fun aiQuery(bridge: JsBridge, requestId: String, message: String) {
    val payload = org.json.JSONObject()
    try {
        // A message of 12000 characters or fewer is passed unchanged.
        val result = bridge.aiClient.ask(message.take(12000), app.chat.Language.ARABIC)
        when (result) {
            is SuccessResult -> {
                payload.put("ok", true)
                payload.put("text", result.text)
            }
            is ErrorResult -> {
                payload.put("ok", false)
                payload.put("text", "Error: ${result.kind} ${result.detail}")
            }
        }
    } catch (e: Exception) {
        // Any thrown Exception becomes a failed reply, so the caller still gets one answer.
        payload.put("ok", false)
        payload.put("text", "Error: ${e.message ?: ""}")
    }
    // Reached after a success, an error result or a caught exception.
    bridge.postReply("ai:$requestId", payload.toString())
}
