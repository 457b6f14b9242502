/*
 * Starts a reference-based video generation by uploading the prompt and an optional image and
 * audio file as one multipart form. execute derives the generate-video-ref endpoint, adds the text
 * fields and then any file parts, and posts through the client's upload client. It turns the HTTP
 * status or any exception into an AiResult. Success only confirms that the upload was accepted and
 * generation began.
 */
package app.assistant

import app.chat.Language
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

class GenerateVideoRefRequest(
    private val prompt: String,
    private val licenseKey: String,
    private val deviceId: String,
    private val imageFile: File?,
    private val audioFile: File?,
    private val client: AiChatClient,
    private val strings: Language,
) {
    /** Post-style: success only means it was STARTED. */
    suspend fun execute(): AiResult {
        val base = System.getProperty("assistant.backend")?.let { "$it/api/generate-video" } ?: "https://backend.example/api/generate-video"
        val url = if (base.contains("generate-video"))
            base.replace("generate-video", "generate-video-ref") else
            base.substringBeforeLast('/') + "/generate-video-ref"
        return try {
            // The multipart form type lets text fields and file parts travel in one request, and
            // the model name is fixed here rather than taken from the caller.
            val mb = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("prompt", prompt)
                .addFormDataPart(
                    "licenseKey",
                    if (licenseKey.isBlank()) "POINTS_MODE" else licenseKey
                )
                .addFormDataPart("deviceId", deviceId)
                .addFormDataPart("model", "gemini-omni-1.2-flash")
            // Each file part is added only when its file is non-null, so zero, one or two parts
            // may be sent. The part's media type comes from LicenseManager2.getMimeType and is
            // null when that string does not parse.
            imageFile?.let {
                mb.addFormDataPart(
                    "image", it.name,
                    it.asRequestBody(
                        LicenseManager2.getMimeType(it).toMediaTypeOrNull()
                    )
                )
            }
            audioFile?.let {
                mb.addFormDataPart(
                    "audio", it.name,
                    it.asRequestBody(
                        LicenseManager2.getMimeType(it).toMediaTypeOrNull()
                    )
                )
            }
            // The body is built only after both optional parts have been added, so it includes
            // them.
            val req = Request.Builder().url(url).method("POST", mb.build())
                .build()
            client.uploadClient.newCall(req).await().use { resp ->
                when {
                    resp.isSuccessful -> AiResult.Success(
                        strings.pick(
                            "تم رفع الملفات وبدأ التوليد...",
                            "Files uploaded, generation started..."
                        ),
                        null,
                        emptyList()
                    )
                    // 402 maps to INSUFFICIENT_CREDITS, and other failures name the status; for
                    // example, 500 gives "video-ref server HTTP 500".
                    resp.code == 402 -> AiResult.Error(AiErrorType.INSUFFICIENT_CREDITS, "")
                    else -> AiResult.Error(
                        AiErrorType.OTHER, "video-ref server HTTP ${resp.code}"
                    )
                }
            }
        } catch (e: IOException) {
            // Any IOException from the call is reported as NETWORK, with its text cut to at most
            // 160 characters.
            AiResult.Error(AiErrorType.NETWORK, e.toString().take(160))
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being caught as a generic
            // Exception.
            throw e
        } catch (e: Exception) {
            AiResult.Error(AiErrorType.OTHER, e.toString().take(160))
        }
    }
}
