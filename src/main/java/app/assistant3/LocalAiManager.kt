/*
 * Manages an on-device Gemma model: it downloads the model file into the app's files directory,
 * treats the file as present only above a size threshold, and lazily builds one shared
 * LlmInference engine that answers prompts. init must run first because every method uses the
 * stored context. Engine creation and downloading both lock on this object, so they never overlap,
 * and the engine is cached after its first successful creation.
 */
package app.assistant3

import android.content.Context
import com.google.mediapipe.tasks.genai.llminference.LlmInference
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object LocalAiManager {
    /**
     * Written only inside the lock in generateResponse and never cleared, so every later call
     * reuses the first engine.
     */
    @Volatile private var llmInference: LlmInference? = null
    /**
     * Reading this before init throws; isModelDownloaded checks first so the error names the
     * missing call.
     */
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context
    }

    fun isModelDownloaded(): Boolean {
        check(this::context.isInitialized) { "LocalAiManager.init(context) was not called" }
        val file = File(context.filesDir, "gemma2-2b-it-int8-web.task.bin")
        // Anything not larger than 100 MB (e.g. a saved error page) counts as not downloaded,
        // so a bad file is replaced on the next attempt.
        return file.exists() && file.length() > 100_000_000L
    }

    fun generateResponse(prompt: String): String {
        // Gemma instruction format
        val fullPrompt = "<start_of_turn>user\n$prompt<end_of_turn>\n<start_of_turn>model\n"
        // The lock lets concurrent first callers create only one engine. Generation at the end
        // runs outside the lock.
        val engine = synchronized(this) {
            llmInference ?: run {
                // An engine is never built from a missing or undersized file.
                if (!isModelDownloaded()) throw IllegalStateException("Model file is missing.")
                val options = LlmInference.LlmInferenceOptions.builder()
                    .setModelPath(File(context.filesDir, "gemma2-2b-it-int8-web.task.bin").absolutePath)
                    .setMaxTokens(1024)
                    .build()
                LlmInference.createFromOptions(context, options).also { llmInference = it }
            }
        }
        // Every call can block for as long as the generation takes.
        return engine.generateResponse(fullPrompt)
    }

    @Throws(IOException::class)
    fun downloadModel() {
        synchronized(this) {
            // Returning here releases the lock, and a file that is already complete is not fetched
            // again.
            if (isModelDownloaded()) return
            val file = File(context.filesDir, "gemma2-2b-it-int8-web.task.bin")
            // Bytes go to this side file, so the final name only appears once the whole body has
            // been written.
            val part = File(file.parentFile, "gemma2-2b-it-int8-web.task.bin.part")

            var connection: HttpURLConnection? = null
            try {
                // The system property "assistant.backend" can replace the default host; the model
                // path is always appended.
                var url = URL((System.getProperty("assistant.backend") ?: "https://huggingface.co") + "/litert-community/Gemma2-2B-IT/resolve/main/gemma2-2b-it-int8-web.task.bin")
                // Follow redirects manually, at most 8 times
                var redirects = 0
                while (true) {
                    connection = (url.openConnection() as HttpURLConnection).apply {
                        connectTimeout = 30000
                        readTimeout = 60000
                        instanceFollowRedirects = false
                    }
                    val code = connection.responseCode
                    // A 3xx with a Location header is followed, with relative locations resolved
                    // against the current URL. After 8 redirects a further 3xx fails the check
                    // below and throws.
                    if (code in 300..399 && redirects < 8) {
                        val loc = connection.getHeaderField("Location")
                        if (loc != null) {
                            url = URL(url, loc)
                            connection.disconnect()
                            redirects++
                            continue
                        }
                    } else if (code != HttpURLConnection.HTTP_OK) {
                        throw RuntimeException("Model download failed: HTTP $code")
                    }
                    break
                }

                // The length is -1 when the server sends none; the percentage step is then
                // skipped.
                val total = connection.contentLengthLong
                connection.inputStream.use { input ->
                    FileOutputStream(part).use { output ->
                        val buffer = ByteArray(256 * 1024)
                        var downloaded = 0L
                        var lastPercent = -1
                        var read: Int
                        while (input.read(buffer).also { read = it } >= 0) {
                            output.write(buffer, 0, read)
                            downloaded += read
                            if (total > 0) {
                                // Multiplying before dividing keeps the whole-number result exact:
                                // 50,000,000 of 200,000,000 bytes gives 25.
                                val percent = ((downloaded * 100) / total).toInt()
                                if (percent != lastPercent) {
                                    // Percentage is tracked but not reported
                                    lastPercent = percent
                                }
                            }
                        }
                    }
                }

                // Only mark as complete once the full file is safely on disk
                if (file.exists()) file.delete()
                // renameTo signals failure by returning false rather than throwing.
                if (!part.renameTo(file)) {
                    throw RuntimeException("Could not move model into place")
                }
            } catch (e: Throwable) {
                // Throwable is caught so the side file is removed on any failure, including a
                // failed rename; the error is then rethrown unchanged.
                part.delete() // discard a partial/corrupt download
                throw e
            } finally {
                // Only the last connection is closed here; each redirected one was closed before
                // the next was opened.
                connection?.disconnect()
            }
        }
    }
}
