/*
 * Builds a JSON chat request from the license key, device id, provider order, model settings,
 * system prompt and a single user message, then posts it to the backend and maps the HTTP reply to
 * a ChatResult. Missing configuration, non-success status, empty text, I/O failures and other
 * exceptions each become an error result, while cancellation is rethrown.
 */
package app.ai

import java.io.IOException
import java.util.concurrent.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends one user message together with [systemPrompt] to the chat backend and
 * maps the reply to a [ChatResult].
 */
internal suspend fun AiService.chatWebUrl(systemPrompt: String, userMessage: String): ChatResult {
    // Free mode while licensing is off; points mode when it is on but no key is stored.
    val key = if (!Licensing.enabled.value) {
        "FREE_MODE"
    } else {
        LicenseStore.licenseKey().let { if (it.isBlank()) "POINTS_MODE" else it }
    }
    if (key.isEmpty()) {
        return ChatResult.Error(ChatErrorCode.NOT_CONFIGURED, "no license")
    }
    val did = ChatInit.deviceId
    if (did.isEmpty()) return ChatResult.Error(ChatErrorCode.NOT_CONFIGURED, "no device id")

    // Provider order is sent twice: two providers named A and B give "a, b" and ["a","b"].
    val orderLabels = providers.map { it.name.lowercase() }
    val req = JSONObject()
        .put("licenseKey", key)
        .put("deviceId", did)
        .put("provider", orderLabels.joinToString(", "))
        .put("providers", JSONArray(orderLabels))
        .put("models", AppSettings.models())
        .put("fallback", AppSettings.fallback())
        .put("systemPrompt", systemPrompt)
        .put("messages", JSONArray().put(JSONObject().put("role", "user").put("content", userMessage)))

    return try {
        val httpReq: Request = Request.Builder()
            .url("${ApiConfig.baseUrl}/api/ai/chat")
            .method(
                "POST",
                req.toString().toRequestBody("application/json; charset=utf-8".toMediaType()),
            )
            .build()
        awaitResponse(http.newCall(httpReq)).use { resp ->
            val body = resp.body?.string().orEmpty()
            // This return leaves the whole function from inside use, so the response is still
            // closed.
            if (!resp.isSuccessful) return errorOutcome(resp.code, body)
            // A missing "text" field or one with only whitespace yields EMPTY.
            val text = JSONObject(body).optString("text", "").trim()
            if (text.isEmpty()) ChatResult.Error(ChatErrorCode.EMPTY, "") else ChatResult.Text(text, null, emptyList())
        }
    } catch (io: IOException) {
        // Error detail is capped at 160 characters.
        ChatResult.Error(ChatErrorCode.NETWORK, io.toString().take(160))
    } catch (e: CancellationException) {
        // Rethrown so the generic catch below does not turn coroutine cancellation into an OTHER
        // error.
        throw e
    } catch (e: Exception) {
        ChatResult.Error(ChatErrorCode.OTHER, e.toString().take(160))
    }
}
