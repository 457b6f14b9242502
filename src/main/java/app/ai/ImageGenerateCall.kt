/*
 * Generates an image from a text prompt by posting JSON to the image endpoint and mapping the
 * reply to a GenerateOutcome: decoded bytes, an ErrorCode per HTTP status, or NETWORK/OTHER for
 * exceptions other than cancellation. The key sent depends on whether payments are enabled in
 * remote config.
 */
package app.ai

import android.util.Base64
import java.io.IOException
import java.util.concurrent.CancellationException

import org.json.JSONObject

/**
 * One-shot call to the image endpoint (`/api/ai/image`),
 * parsing the `{ "image": "<base64>" }` reply into raw image bytes.
 */
internal suspend fun imageGenerateCall(prompt: String, client: AiService): GenerateOutcome {
  val image = AppSettings.getString("image_model").ifBlank { "agents" }
  val licensed = RemoteConfigManager.paymentEnabledFlow.value
  // Example: payments off sends "FREE_MODE" regardless of stored keys; payments on with a blank
  // points key sends "POINTS_MODE".
  val key = if (!licensed) "FREE_MODE" else LicenseStore.pointsKey().ifBlank { "POINTS_MODE" }
  if (key.isEmpty()) return ErrorResult(ErrorCode.NOT_CONFIGURED, "")

  val body =
    JSONObject()
      .put("licenseKey", key)
      .put("deviceId", ChatInit.deviceId)
      .put("prompt", prompt)
      .put("imageModel", image)
  if (image == "recraft") body.put("model", "recraft-v4.1-flash-v2")

  return try {
    val request = A.f_2(7).apply {
      M(ServerConfig.baseUrl + "/api/ai/image")
      B(
        "POST",
        x5.E_2.i(body.toString(), g3.d_2.y("application/json; charset=utf-8")),
      )
    }.h()
    AiService.awaitResponse(Z6.i_2(client.httpClient, request)).use { response ->
      val raw = response.t?.k().orEmpty()
      if (response.d()) {
        val b64 = JSONObject(raw).optString("image", "")
        if (b64.isEmpty()) ErrorResult(ErrorCode.EMPTY, "")
        else ImageResult(Base64.decode(b64, Base64.DEFAULT))
      } else {
        when (response.f) {
          401, 403 -> ErrorResult(ErrorCode.BAD_KEY, "")
          402 -> ErrorResult(ErrorCode.INSUFFICIENT_CREDITS, "")
          503 -> ErrorResult(ErrorCode.NOT_CONFIGURED, "")
          else -> {
            val detail =
              try {
                // Prefers the JSON "message" field, then "error"; a non-JSON body leaves detail
                // empty instead of throwing.
                JSONObject(raw).let { it.optString("message", it.optString("error", "")) }
              } catch (e: Exception) {
                ""
              }
            // trim drops the trailing space when detail is empty, giving e.g. "HTTP 500"; the
            // whole text is capped at 220 characters.
            ErrorResult(ErrorCode.OTHER, "HTTP ${response.f} $detail".trim().take(220))
          }
        }
      }
    }
  } catch (e: CancellationException) {
    throw e
  } catch (e: IOException) {
    ErrorResult(ErrorCode.NETWORK, e.toString().take(160))
  } catch (e: Exception) {
    ErrorResult(ErrorCode.OTHER, e.toString().take(160))
  }
}
