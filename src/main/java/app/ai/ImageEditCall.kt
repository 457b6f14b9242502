/*
 * Posts a photo and text instruction as JSON to the image-edit endpoint and maps the reply to a
 * GenerateOutcome: decoded bytes, an ErrorCode per HTTP status, or NETWORK/OTHER for thrown
 * exceptions.
 */
package app.ai

import android.util.Base64
import java.io.IOException
import java.util.concurrent.CancellationException

import org.json.JSONObject

/**
 * Edits a photo from a text instruction at `POST /api/ai/image-edit`,
 * sending the photo as base64 alongside the prompt.
 */
internal suspend fun imageEditCall(
  prompt: String,
  mime: String,
  bytes: ByteArray,
  client: AiService,
): GenerateOutcome {
  val key = LicenseStore.licenseKey()
  // Without a key no request is built; the caller gets NOT_CONFIGURED with an empty message.
  if (key.isEmpty()) return ErrorResult(ErrorCode.NOT_CONFIGURED, "")

  val body = JSONObject()
    .put("licenseKey", key)
    .put("deviceId", ChatInit.deviceId)
    .put("prompt", prompt)
    .put("mime", mime)
    .put("image", Base64.encodeToString(bytes, Base64.NO_WRAP))
  // A blank setting falls back to "agents"; only "recraft" adds an explicit model field.
  val image = AppSettings.getString("image_model").ifBlank { "agents" }
  if (image == "recraft") body.put("model", "recraft-v4.1-flash-v2")

  return try {
    val request = A.f_2(7).apply {
      M("${ServerConfig.baseUrl}/api/ai/image-edit")
      B(
        "POST",
        x5.E_2.i(body.toString(), g3.d_2.y("application/json; charset=utf-8")),
      )
    }.h()
    AiService.awaitResponse(Z6.i_2(client.httpClient, request)).use { response ->
      val raw = response.t?.k().orEmpty()
      if (response.d()) {
        // A missing field gives "" and so EMPTY; a non-JSON body makes JSONObject throw, which
        // ends in the generic OTHER catch.
        val b64 = JSONObject(raw).optString("image", "")
        if (b64.isEmpty()) ErrorResult(ErrorCode.EMPTY, "")
        else ImageResult(Base64.decode(b64, Base64.DEFAULT))
      } else {
        when (response.f) {
          401, 403 -> ErrorResult(ErrorCode.BAD_KEY, "")
          402 -> ErrorResult(ErrorCode.INSUFFICIENT_CREDITS, "")
          503 -> ErrorResult(ErrorCode.NOT_CONFIGURED, "")
          404 -> ErrorResult(ErrorCode.OTHER, "image-edit endpoint is missing on the server (HTTP 404)")
          else -> ErrorResult(ErrorCode.OTHER, "HTTP ${response.f} ${raw.take(120)}")
        }
      }
    }
  } catch (e: CancellationException) {
    // Rethrown because it subclasses IllegalStateException and would otherwise be caught below and
    // reported as an OTHER result.
    throw e
  } catch (e: IOException) {
    ErrorResult(ErrorCode.NETWORK, e.toString().take(160))
  } catch (e: Exception) {
    ErrorResult(ErrorCode.OTHER, e.toString().take(160))
  }
}
