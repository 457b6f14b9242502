/*
 * Posts a text prompt as JSON to the backend's video generation endpoint and reports whether the
 * job was started. execute builds the URL, body and POST request and sends it on the client's
 * upload client. It then translates the status or failure into an AiResult, whose success text is
 * localized through strings.pick.
 */
package app.assistant

import app.chat.Language
import java.io.IOException
import java.util.concurrent.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class GenerateVideoRequest(
    private val prompt: String,
    private val licenseKey: String,
    private val deviceId: String,
    private val client: AiChatClient,
    private val strings: Language,
) {
    /** Post-style: success only means it was STARTED. */
    suspend fun execute(): AiResult {
        val url = System.getProperty("assistant.backend")?.let { "$it/api/generate-video" } ?: "https://backend.example/api/generate-video"
        return try {
            // A blank license key becomes POINTS_MODE, and the model name is fixed.
            val obj = JSONObject().put("prompt", prompt)
                .put(
                    "licenseKey",
                    if (licenseKey.isBlank()) "POINTS_MODE" else licenseKey
                )
                .put("deviceId", deviceId)
                .put("model", "gemini-omni-1.2-flash")
            val req = Request.Builder().url(url).method(
                "POST", obj.toString().toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
            ).build()
            // use closes the response once it is mapped: any 2xx means started, and 402 means
            // insufficient credits.
            client.uploadClient.newCall(req).await().use { resp ->
                when {
                    resp.isSuccessful -> AiResult.Success(
                        strings.pick("تم بدء التوليد...", "Generation started..."),
                        null,
                        emptyList()
                    )
                    resp.code == 402 -> AiResult.Error(AiErrorType.INSUFFICIENT_CREDITS, "")
                    else -> AiResult.Error(AiErrorType.OTHER, "video server HTTP ${resp.code}")
                }
            }
        } catch (e: IOException) {
            AiResult.Error(AiErrorType.NETWORK, e.toString().take(160))
        } catch (e: CancellationException) {
            // Rethrown so that a cancelled coroutine is not turned into an OTHER error by the
            // catch below.
            throw e
        } catch (e: Exception) {
            AiResult.Error(AiErrorType.OTHER, e.toString().take(160))
        }
    }
}
