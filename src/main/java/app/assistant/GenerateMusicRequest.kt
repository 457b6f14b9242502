/*
 * Asks the backend to start generating music from a text prompt and reports only whether the job
 * was accepted. execute derives the endpoint from the video URL and posts the prompt, license key
 * and device id as JSON through the client's upload client. It then maps the HTTP status or any
 * thrown exception to an AiResult. A success carries only a localized started message, with no
 * generated content.
 */
package app.assistant

import app.chat.Language
import java.io.IOException
import java.util.concurrent.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class GenerateMusicRequest(
    private val prompt: String,
    private val licenseKey: String,
    private val deviceId: String,
    private val client: AiChatClient,
    private val strings: Language,
) {
    /** Post-style: success only means it was STARTED. */
    suspend fun execute(): AiResult {
        val base = System.getProperty("assistant.backend")?.let { "$it/api/generate-video" } ?: "https://backend.example/api/generate-video"
        val url = if (base.contains("generate-video"))
            base.replace("generate-video", "generate-music") else
            base.substringBeforeLast('/') + "/generate-music"
        return try {
            // A blank license key is sent as the literal POINTS_MODE, so the field is never empty.
            val obj = JSONObject().put("prompt", prompt)
                .put(
                    "licenseKey",
                    if (licenseKey.isBlank()) "POINTS_MODE" else licenseKey
                )
                .put("deviceId", deviceId)
            val req = Request.Builder().url(url).method(
                "POST", obj.toString().toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
            ).build()
            client.uploadClient.newCall(req).await().use { resp ->
                when {
                    resp.isSuccessful -> AiResult.Success(
                        strings.pick(
                            "بدأ توليد الموسيقى...",
                            "Music generation started..."
                        ),
                        null,
                        emptyList()
                    )
                    // HTTP 402 maps to INSUFFICIENT_CREDITS with an empty message; every other
                    // non-2xx status becomes OTHER carrying the code.
                    resp.code == 402 -> AiResult.Error(AiErrorType.INSUFFICIENT_CREDITS, "")
                    else -> AiResult.Error(AiErrorType.OTHER, "music server HTTP ${resp.code}")
                }
            }
        } catch (e: IOException) {
            AiResult.Error(AiErrorType.NETWORK, e.toString().take(160))
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the generic catch, so a cancelled coroutine stops
            // instead of returning an error result.
            throw e
        } catch (e: Exception) {
            AiResult.Error(AiErrorType.OTHER, e.toString().take(160))
        }
    }
}
