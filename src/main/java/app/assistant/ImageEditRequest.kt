/*
 * Posts an image and an edit prompt as JSON to the backend's image-edit endpoint and returns the
 * edited image bytes or a typed ErrorResult2. The body carries the active backend code, device id,
 * prompt, MIME type and the image as unwrapped Base64, and the reply's status code chooses the
 * error type.
 */
package app.assistant

import android.util.Base64
import app.assistant.CreditsStore as DeviceIdentity
import app.assistant.ProviderSettings as SettingsStore
import app.http.HttpRequestBuilder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.CancellationException

class ImageEditRequest(private val prompt: String, private val mimeType: String, private val imageBytes: ByteArray, private val client: AiChatClient) {
    suspend fun send(): ChatResult {
            val licenseKey = LicenseManager2.getActiveBackendCode()
            // Without an active backend code nothing is sent, and the call reports NOT_CONFIGURED
            // with an empty detail.
            if (licenseKey.isEmpty()) return ErrorResult2(AiErrorType.NOT_CONFIGURED, "")
            val body = JSONObject()
                .put("licenseKey", licenseKey)
                .put("deviceId", DeviceIdentity.deviceId)
                .put("prompt", prompt)
                .put("mime", mimeType)
                .put("image", Base64.encodeToString(imageBytes, Base64.NO_WRAP))
            // the recraft choice pins a specific model version
            val selQ = (SettingsStore.getPref("image_model")).ifBlank { "agents" }
            // A blank image_model preference counts as "agents", so only an explicit "recraft"
            // choice adds the model field.
            if (selQ == "recraft") body.put("model", "recraft-v4.1-flash-v2")
            try {
                val req = HttpRequestBuilder(4)
                    .url(ApiConfig.apiBaseUrl + "/api/ai/image-edit")
                    .method("POST", body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .build()
                return client.uploadClient.newCall(req).awaitCall().use { resp ->
                    val text = resp.body?.string().orEmpty()
                    when {
                        resp.isSuccessful -> {
                            // A 2xx body that is not JSON throws here and becomes OTHER in the
                            // generic catch; an absent or empty image field gives EMPTY.
                            val b64 = JSONObject(text).optString("image", "")
                            if (b64.isEmpty()) ErrorResult2(AiErrorType.EMPTY, "")
                            else BytesResult(Base64.decode(b64, Base64.DEFAULT))
                        }
                        // Known statuses map to fixed error types; any other status keeps up to
                        // 120 characters of the reply, e.g. a 500 with body "down" gives "HTTP 500
                        // down".
                        resp.code == 503 -> ErrorResult2(AiErrorType.NOT_CONFIGURED, "")
                        resp.code == 402 -> ErrorResult2(AiErrorType.INSUFFICIENT_CREDITS, "")
                        resp.code == 401 || resp.code == 403 -> ErrorResult2(AiErrorType.BAD_KEY, "")
                        resp.code == 404 -> ErrorResult2(AiErrorType.OTHER, "image-edit endpoint is missing on the server (HTTP 404)")
                        else -> ErrorResult2(AiErrorType.OTHER, "HTTP ${resp.code} ${text.take(120)}")
                    }
                }
            } catch (c: CancellationException) {
                // Rethrown before the broader catches so a cancelled coroutine is not reported as
                // an error result.
                throw c
            } catch (e: IOException) {
                return ErrorResult2(AiErrorType.NETWORK, e.toString().take(160))
            } catch (e: Exception) {
                return ErrorResult2(AiErrorType.OTHER, e.toString().take(160))
            }
    }
}
