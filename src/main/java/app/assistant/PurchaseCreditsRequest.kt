/*
 * Exchanges a store purchase token for a license key from the backend. execute posts the token,
 * product id, device id and any saved backend code as JSON to the credits endpoint under
 * ApiConfig.apiBaseUrl. It then reads licenseKey from the response body. A success result carries
 * that key as its text, while a missing key, a non-2xx status or an exception yields an Error.
 */
package app.assistant

import java.io.IOException
import java.util.concurrent.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class PurchaseCreditsRequest(
    private val purchaseToken: String,
    private val productId: String,
    private val deviceId: String,
    private val client: AiChatClient,
) {
    /** Returns the newly-issued licenseKey on success. */
    suspend fun execute(): AiResult {
        val url = ApiConfig.apiBaseUrl + "/api/play/credits"
        return try {
            val obj = JSONObject()
                .put("purchaseToken", purchaseToken)
                .put("productId", productId)
                .put("deviceId", deviceId).apply {
                    // The saved code is sent as licenseKey only when it is non-blank; otherwise
                    // the field is left out of the body.
                    LicenseManager2.getSavedBackendCode()
                        .takeIf { it.isNotBlank() }
                        ?.let { put("licenseKey", it) }
                }
            val req = Request.Builder().url(url).method(
                "POST", obj.toString().toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
            ).build()
            client.uploadClient.newCall(req).await().use { resp ->
                if (resp.isSuccessful) {
                    // A null body becomes "", which JSONObject rejects, and any parse failure also
                    // falls back to "", so both cases end in the empty-licenseKey error.
                    val newKey = try {
                        JSONObject(resp.body?.string() ?: "")
                            .optString("licenseKey", "")
                    } catch (_: Exception) {
                        ""
                    }
                    if (newKey.isNotBlank()) AiResult.Success(newKey, null, emptyList())
                    else AiResult.Error(AiErrorType.OTHER, "empty licenseKey")
                } else {
                    // Unlike the generation requests, 402 has no special case here; every non-2xx
                    // status becomes OTHER with the code.
                    AiResult.Error(AiErrorType.OTHER, "credits HTTP ${resp.code}")
                }
            }
        } catch (e: IOException) {
            AiResult.Error(AiErrorType.NETWORK, e.toString().take(160))
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the generic Exception catch so it keeps propagating.
            throw e
        } catch (e: Exception) {
            AiResult.Error(AiErrorType.OTHER, e.toString().take(160))
        }
    }
}
