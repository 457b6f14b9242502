/*
 * Asks the backend's image endpoint to generate an image from a prompt and returns the decoded
 * bytes or a typed ErrorResult2. The license field depends on entitlement, and the image_model
 * preference, with blank meaning "agents", is sent as imageModel. Error replies are mapped by
 * status code, and the server's own message is kept for codes without a case of their own.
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

class ImageGenerateRequest(private val service: AiChatClient, private val prompt: String) {
    suspend fun send(): ChatResult {
            val selected = SettingsStore.getPref("image_model").ifBlank { "agents" }
            val selQuality = selected
            // Without Pro the request is sent as FREE_MODE; Pro users send their saved
            // backend code, or POINTS_MODE when none is saved.
            val licenseKey = if (!LicenseManager2.hasActiveEntitlement()) "FREE_MODE"
                else LicenseManager2.getSavedBackendCode().ifBlank { "POINTS_MODE" }
            if (licenseKey.isEmpty()) return ErrorResult2(AiErrorType.NOT_CONFIGURED, "")
            // imageModel is sent for every choice, while the separate model field is added only
            // for recraft.
            val body = JSONObject()
                .put("licenseKey", licenseKey)
                .put("deviceId", DeviceIdentity.deviceId)
                .put("prompt", prompt)
                .put("imageModel", selQuality)
            // the recraft choice pins a specific model version
            if (selQuality == "recraft") body.put("model", "recraft-v4.1-flash-v2")
            try {
                val req = HttpRequestBuilder(4)
                    .url(ApiConfig.apiBaseUrl + "/api/ai/image")
                    .method("POST", body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .build()
                return service.uploadClient.newCall(req).awaitCall().use { resp ->
                    val text = resp.body?.string().orEmpty()
                    when {
                        resp.isSuccessful -> {
                            // A success body that is not JSON throws and is reported as OTHER by
                            // the generic catch; an empty image field gives EMPTY.
                            val b64 = JSONObject(text).optString("image", "")
                            if (b64.isEmpty()) ErrorResult2(AiErrorType.EMPTY, "")
                            else BytesResult(Base64.decode(b64, Base64.DEFAULT))
                        }
                        resp.code == 503 -> ErrorResult2(AiErrorType.NOT_CONFIGURED, "")
                        resp.code == 402 -> ErrorResult2(AiErrorType.INSUFFICIENT_CREDITS, "")
                        resp.code == 401 || resp.code == 403 -> ErrorResult2(AiErrorType.BAD_KEY, "")
                        else -> {
                            // The detail prefers "message", falls back to "error", and is empty
                            // for a non-JSON body; e.g. a 500 with {"error":"busy"} gives "HTTP
                            // 500 busy", and a bare 500 trims to "HTTP 500", capped at 220
                            // characters.
                            val msg = try { val o = JSONObject(text); o.optString("message", o.optString("error", "")) } catch (e: Exception) { "" }
                            ErrorResult2(AiErrorType.OTHER, "HTTP ${resp.code} $msg".trim().take(220))
                        }
                    }
                }
            } catch (c: CancellationException) {
                // Cancellation is rethrown ahead of the wider catches so the coroutine stops
                // instead of returning an error.
                throw c
            } catch (e: IOException) {
                return ErrorResult2(AiErrorType.NETWORK, e.toString().take(160))
            } catch (e: Exception) {
                return ErrorResult2(AiErrorType.OTHER, e.toString().take(160))
            }
    }
}
