/*
 * Uploads a video file with an edit prompt as a multipart form to the backend's edit-video
 * endpoint and reports only whether the upload was accepted. On success the result carries a
 * status text from messages.pick, and 402 is the only status given its own error type.
 */
package app.assistant

import app.http.HttpRequestBuilder
import app.chat.Language
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException

class VideoEditRequest(
    private val prompt: String,
    private val licenseKey: String,
    private val deviceId: String,
    private val videoFile: File,
    private val client: AiChatClient,
    private val messages: Language
) {
    suspend fun send(): AiResult {
            // The base is the assistant.backend system property plus "/api/generate-video", or a
            // built-in default; each "generate-video" in it becomes "edit-video", so a property
            // value B yields B/api/edit-video.
            try {
                // the edit endpoint is derived from the generate endpoint
                val editUrl = (System.getProperty("assistant.backend")?.let { "$it/api/generate-video" } ?: "https://voice-assistant.example/api/generate-video").let { base ->
                        if (base.contains("generate-video")) base.replace("generate-video", "edit-video")
                        else base.substringBeforeLast('/') + "/edit-video"
                    }
                // A blank license key is sent as POINTS_MODE and the model is fixed; the video
                // part streams the file under its own name with the MIME type from VideoFiles.
                val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("prompt", prompt)
                    .addFormDataPart("licenseKey", licenseKey.ifBlank { "POINTS_MODE" })
                    .addFormDataPart("deviceId", deviceId)
                    .addFormDataPart("model", "gemini-omni-1.2-flash")
                    .addFormDataPart(
                        "video", videoFile.name,
                            videoFile.asRequestBody(VideoFiles.mimeType(videoFile).toMediaType())
                        )
                    .build()
                val req = HttpRequestBuilder(4).url(editUrl).method("POST", body).build()
                // Only the status is checked and use closes the response; the body is never read.
                return client.uploadClient.newCall(req).awaitCall().use { resp ->
                    if (resp.isSuccessful) SuccessResult(messages.pick("\u062a\u0645 \u0631\u0641\u0639 \u0627\u0644\u0641\u064a\u062f\u064a\u0648 \u0648\u0628\u062f\u0623 \u0627\u0644\u062a\u0639\u062f\u064a\u0644...", "Video uploaded, editing started..."), null, emptyList())
                    else when (resp.code) {
                        402 -> ErrorResult(AiErrorType.INSUFFICIENT_CREDITS, "")
                        else -> ErrorResult(AiErrorType.OTHER, "edit server HTTP " + resp.code)
                    }
                }
            } catch (c: CancellationException) {
                // Rethrowing cancellation first keeps a cancelled coroutine from being reported as
                // an error result.
                throw c
            } catch (e: IOException) {
                return ErrorResult(AiErrorType.NETWORK, e.toString().take(160))
            } catch (e: Exception) {
                return ErrorResult(AiErrorType.OTHER, e.toString().take(160))
            }
    }
}
