package app.ai

import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Uploads a video and prompt as multipart form data to the edit-video
 * endpoint, which is derived from the generate-video URL. A successful
 * upload is reported as editing having started, worded via [strings].
 */
internal suspend fun videoEditCall(
  prompt: String,
  licenseKey: String,
  deviceId: String,
  video: File,
  strings: Language,
  client: AiService,
): EditOutcome {
  // Swap "generate-video" for "edit-video", or append it when the URL has no such segment.
  val generateUrl = "https://media-server.example/api/generate-video"
  val endpoint =
    if (generateUrl.contains("generate-video")) generateUrl.replace("generate-video", "edit-video")
    else generateUrl.trimEnd('/') + "/edit-video"

  return try {
    val form = B0.p_2().apply {
      c0(V6.p_2.j)
      h("prompt", prompt)
      // A blank license key is sent as "POINTS_MODE", never as an empty field.
      h("licenseKey", licenseKey.ifBlank { "POINTS_MODE" })
      h("deviceId", deviceId)
      // The model is fixed here and does not follow the image_model setting.
      h("model", "gemini-omni-1.2-flash")
    }
    @Suppress("UNCHECKED_CAST")
    val parts = form.f as java.util.ArrayList<Any?>
    parts.add(t4.u_2.u("video", video.name, V6.t_2(g3.d_2.y(FileTypes.mimeTypeOf(video)), video)))
    if (parts.isEmpty()) throw IllegalStateException("Multipart body must have at least one part.")
    val body = V6.p_2(form.b as i7.i_2, form.d as V6.n_2, W6.b_2.x(parts))

    val request = A.f_2(7).apply {
      M(endpoint)
      B("POST", body)
    }.h()
    AiService.awaitResponse(Z6.i_2(client.httpClient, request)).use { response ->
      if (response.d()) {
        // Success only means the upload was accepted, so the outcome is EditStarted with no
        // progress yet.
        EditStarted(
          strings.text(
            "تم رفع الفيديو وبدأ التعديل...",
            "Video uploaded, editing started...",
          ),
          progress = null,
          emptyList(),
        )
      } else {
        // Only 402 gets its own code. Every other failure is OTHER carrying the numeric code, and
        // the body is never read.
        when (response.f) {
          402 -> EditResult(ErrorCode.INSUFFICIENT_CREDITS, "")
          else -> EditResult(ErrorCode.OTHER, "edit server HTTP ${response.f}")
        }
      }
    }
  } catch (e: CancellationException) {
    // Cancellation is rethrown rather than turned into an EditResult.
    throw e
  } catch (e: IOException) {
    EditResult(ErrorCode.NETWORK, e.toString().take(160))
  } catch (e: Exception) {
    EditResult(ErrorCode.OTHER, e.toString().take(160))
  }
}
