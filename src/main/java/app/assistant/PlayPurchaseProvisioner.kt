/*
 * Exchanges a Play purchase token and device id for a license key by POSTing them as JSON to a
 * backend endpoint, then maps the outcome to an AiResult. The endpoint comes from the
 * assistant.backend system property, or a default host, with the generate-video path segment
 * swapped out. A non-2xx status, a blank or unparseable key, and exceptions all become Error
 * results, while coroutine cancellation is rethrown.
 */
package app.assistant

import java.io.IOException
import java.util.concurrent.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class PlayPurchaseProvisioner(
    private val api: AiChatClient,
    private val purchaseToken: String,
    private val deviceId: String,
) {
    suspend fun provision(): AiResult {
        // Derive the provisioning endpoint from the video generation endpoint
        val endpoint = buildString {
            val base = System.getProperty("assistant.backend")?.let { "$it/api/generate-video" } ?: "https://api-host.example/api/generate-video"
            if (base.contains("generate-video")) {
                append(base.replace("generate-video", "provision-play-purchase"))
            } else {
                append(base.substringBeforeLast("/"))
                append("/provision-play-purchase")
            }
        }
        try {
            val jsonBody = JSONObject()
                .put("purchaseToken", purchaseToken)
                .put("deviceId", deviceId)
                .toString()
            val body = jsonBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val request = Request.Builder()
                .url(endpoint)
                .post(body)
                .build()

            // use closes the response on every return path.
            api.uploadClient.newCall(request).await().use { response ->
                if (!response.isSuccessful) {
                    return AiResult.Error(AiErrorType.OTHER, "provision HTTP ${response.code}")
                }
                // A missing field or malformed body yields an empty string, which the blank check
                // below reports as an Error.
                val key = try {
                    val text = response.body?.string().orEmpty()
                    JSONObject(text).optString("licenseKey", "")
                } catch (e: Exception) {
                    ""
                }
                if (key.isBlank()) return AiResult.Error(AiErrorType.OTHER, "empty licenseKey")
                return AiResult.Success(key)
            }
        } catch (e: IOException) {
            return AiResult.Error(AiErrorType.NETWORK, e.toString().take(160))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return AiResult.Error(AiErrorType.OTHER, e.toString().take(160))
        }
    }
}
