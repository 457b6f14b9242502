package app.ai

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import app.importer.ImportListener
import com.google.mediapipe.tasks.genai.llminference.LlmInference
import com.google.mediapipe.tasks.genai.llminference.LlmInferenceSession
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Holds a single [LlmInference] instance for the on-device Gemma model.
 *
 * The model is a sideloaded weight file found by [findModelFiles]. [initialize] returns at once
 * when a model is already loaded; [release] frees it.
 */
object GemmaManager {

    @Volatile
    private var inference: LlmInference? = null

    /** The file the current model was loaded from. */
    @Volatile
    private var modelFile: File? = null

    val status = MutableStateFlow<GemmaState>(GemmaState.UNINITIALIZED)

    val statusFlow = status.asStateFlow()

    /**
     * Keeps two imports from writing the same file at once, and an import from releasing the engine
     * while a reply is generated on it.
     */
    private val lock = Mutex()

    fun initialize(context: Context): Boolean {
        // Returns early only when an engine exists and the status is READY; any other state goes
        // through the full search and load again.
        if (inference != null && status.value == GemmaState.READY) return true
        val candidates = findModelFiles(context)
        val usable = candidates
            .filter {
                try {
                    // A file counts only if it is a readable regular file of at least 100 MB. A
                    // SecurityException on access marks it unusable instead of aborting the
                    // search.
                    it.isFile && it.canRead() && it.length() >= MIN_MODEL_BYTES
                } catch (e: SecurityException) {
                    false
                }
            }
        // Sets MISSING only when no candidate passes the checks, which is different from a file
        // that is found but fails to load.
        if (usable.isEmpty()) {
            status.value = GemmaState.MISSING
            return false
        }

        val prefs = context.getSharedPreferences("gemma_local", Context.MODE_PRIVATE)
        var triedAny = false
        for (candidate in usable) {
            // A load record younger than an hour means the app died while loading this file.
            val poisonKey = "loading_${candidate.name}_${candidate.length()}"
            // A value of 0 means no record. The key includes the file length, so replacing the
            // file with one of a different size clears the skip.
            val poisonedAt = prefs.getLong(poisonKey, 0L)
            if (poisonedAt != 0L && System.currentTimeMillis() - poisonedAt < POISON_RESET_MS) {
                Log.w(TAG, "Skipping ${candidate.name}: the app was killed while loading it last time")
                continue
            }
            // commit() writes synchronously, so the record is on disk before the native load
            // starts. A process kill during that load then leaves it behind.
            prefs.edit().putLong(poisonKey, System.currentTimeMillis()).commit()

            status.value = GemmaState.LOADING
            val ok = try {
                // Frees any earlier engine first, so two models are never held in memory at once.
                release()
                // Files of 800 MB or more get 1024 max tokens and smaller files get 512. The
                // prompt limits in generateReply follow the same threshold.
                inference = LlmInference.createFromOptions(
                    context,
                    LlmInference.LlmInferenceOptions.builder()
                        .setModelPath(candidate.absolutePath)
                        .setMaxTokens(if (candidate.length() >= LARGE_MODEL_BYTES) 1024 else 512)
                        .setMaxTopK(40)
                        .setPreferredBackend(LlmInference.Backend.CPU)
                        .build()
                )
                status.value = GemmaState.READY
                true
            } catch (e: Throwable) {
                Log.e(TAG, "Gemma init failed", e)
                // After a failure no half-built engine stays referenced, and the loop moves on to
                // the next candidate.
                inference = null
                status.value = GemmaState.ERROR(
                    "[${candidate.name}] ${e.message ?: e.javaClass.simpleName}"
                )
                false
            }
            // The load returned, so the record is cleared whatever the result.
            prefs.edit().remove(poisonKey).commit()
            if (ok) {
                modelFile = candidate
                return true
            }
            // Set only after a real load attempt. If every usable file was skipped by its record,
            // this stays false.
            triedAny = true
        }
        // This message is only for the all-skipped case. When loads were tried and failed, the
        // status keeps the last ERROR from the catch.
        if (!triedAny) {
            status.value = GemmaState.ERROR(
                "تم تجاهل ملف النموذج لأن التطبيق أُغلق أثناء تحميله في المرة السابقة (الذاكرة لا تكفي على الأغلب). " +
                    "احذف الملف أو استعمل نموذجاً أصغر، أو حاول بعد ساعة."
            )
        }
        return false
    }

    /**
     * Order matters because initialize takes the first file that loads. It tries .task files from
     * the public folder largest first (names containing "web" left out), then the fixed paths.
     */
    fun findModelFiles(context: Context): ArrayList<File> {
        val ctx = context.applicationContext
        val dynamic = try {
            defaultModelFile().parentFile?.listFiles()
                ?.filter {
                    it.isFile && it.name.endsWith(".task", ignoreCase = true) &&
                        !it.name.contains("web", ignoreCase = true)
                }
                ?.sortedByDescending { it.length() } // largest files first
        } catch (e: Exception) {
            // A listing failure falls back to the fixed paths alone.
            null
        }

        val candidates = ArrayList<File>().apply {
            if (dynamic != null) addAll(dynamic)
            add(defaultModelFile())
            // Internal-storage fallback.
            add(File(File(ctx.applicationContext.filesDir, MODEL_DIR), MODEL_FILE_NAME))
            ctx.getExternalFilesDir(null)?.let { dir ->
                add(File(File(dir, MODEL_DIR), MODEL_FILE_NAME))
                add(File(dir, MODEL_FILE_NAME))
            }
            @Suppress("DEPRECATION")
            val publicRoot = Environment.getExternalStorageDirectory()
            add(File(File(publicRoot, PUBLIC_MODEL_DIR), MODEL_FILE_NAME))
            add(File(File(publicRoot, "Download"), MODEL_FILE_NAME))
        }
        val seen = HashSet<String>()
        // Keeps the first occurrence of each absolute path, so deduplication does not change the
        // priority order.
        return candidates.filterTo(ArrayList()) { seen.add(it.absolutePath) }
    }

    suspend fun importFile(context: Context, uri: Uri, listener: ImportListener): Result<File> {
        val ctx = context.applicationContext
        return withContext(Dispatchers.IO) {
            // Holding the mutex for the whole copy keeps two imports from writing the same
            // .importing file together.
            lock.withLock {
                runCatching {
                    // Unload the model before copying a large file.
                    release()
                    System.gc()

                    try {
                        val target = defaultModelFile()
                        target.parentFile?.mkdirs()
                        // Copy into a sibling file first and move it into place only once the
                        // whole stream is written.
                        val pending = File(target.parentFile, target.name + ".importing")
                        try {
                            ctx.contentResolver.openInputStream(uri).use { input ->
                                if (input == null) throw IOException("تعذر فتح الملف المختار")
                                pending.outputStream().use { output ->
                                    val copied = input.copyTo(output, bufferSize = 64 * 1024)
                                    // Checked after the full copy. The throw closes the output,
                                    // and the catch below removes the partial file.
                                    if (copied < MIN_MODEL_BYTES) {
                                        throw IOException("الملف المختار صغير جداً ($copied بايت)")
                                    }
                                }
                            }
                            // renameTo reports failure by returning false rather than throwing, so
                            // it is checked here. The existing target stays until the rename
                            // succeeds.
                            if (!pending.renameTo(target)) {
                                throw IOException("تعذر تثبيت الملف — تأكد من توفر مساحة كافية على التخزين الداخلي")
                            }
                            target
                        } catch (e: Exception) {
                            // This also catches a SecurityException, which is rethrown and then
                            // wrapped by the outer catch as an IOException.
                            pending.delete() // never leave half a file behind
                            throw e
                        }
                    } catch (e: SecurityException) {
                        throw IOException("تعذر قراءة الملف المختار: ${e.message}", e)
                    }
                }
            }
        }
    }

    /** Releases the inference engine. Safe to call multiple times. */
    fun release() {
        val old = inference
        // The field is cleared before close, so other callers already see no engine while the old
        // one is shutting down.
        inference = null
        if (old != null) {
            try {
                old.close()
            } catch (e: Throwable) {
                Log.w(TAG, "Gemma close failed", e)
            }
        }
        // Only READY drops back. MISSING, ERROR and LOADING are kept so the caller still sees why
        // no model is active.
        if (status.value == GemmaState.READY) {
            status.value = GemmaState.UNINITIALIZED
        }
    }

    /** Files smaller than this (100 MB) are not taken for a model. */
    private const val MIN_MODEL_BYTES = 100L * 1024 * 1024

    /**
     * How long a model stays "poisoned" after the app dies while loading it. After an hour the
     * model is tried again.
     */
    private const val POISON_RESET_MS = 60L * 60L * 1000L

    /**
     * Size from which a model is treated as "large" (800 MB). Smaller models get maxTokens=512
     * and prompts of at most 600 characters.
     */
    private const val LARGE_MODEL_BYTES = 800L * 1024 * 1024

    /** Default model file name. */
    private const val MODEL_FILE_NAME = "gemma-2b-it-cpu-int4.bin"
    private const val MODEL_DIR = "models"
    private const val PUBLIC_MODEL_DIR = "voice assistant 2"

    /** Log tag. */
    private const val TAG = "GemmaManager"

    private fun defaultModelFile(): File {
        @Suppress("DEPRECATION")
        return File(File(Environment.getExternalStorageDirectory(), PUBLIC_MODEL_DIR), MODEL_FILE_NAME)
    }

    /**
     * Applies the same checks as initialize but loads nothing. Returns null when no file
     * qualifies.
     */
    fun findUsableModel(context: Application): File? {
        return findModelFiles(context).firstNotNullOfOrNull { candidate ->
            candidate.takeIf {
                try {
                    it.isFile && it.canRead() && it.length() >= MIN_MODEL_BYTES
                } catch (e: SecurityException) {
                    false
                }
            }
        }
    }

    /** Removes the turn markers that models sometimes leave inside the response itself. */
    private fun stripTurnTokens(raw: String): String {
        return raw
            .replace("<end_of_turn>", "")
            .replace("<start_of_turn>", "")
            .replace("<eos>", "")
            .replace("<bos>", "")
            .replace("<|im_end|>", "")
            .replace("<|im_start|>", "")
            .replace("<|eot_id|>", "")
            .replace("<|endoftext|>", "")
            .trim()
    }

    suspend fun generateReply(
        prompt: String,
        systemPrompt: String?,
        temperature: Float
    ): Result<String> {
        // A blank prompt fails here before any model work.
        if (prompt.isBlank()) {
            return Result.failure(IllegalArgumentException("النص فارغ."))
        }

        // The chat template depends on the model family, judged from the file name:
        //  • Qwen : ChatML (<|im_start|> / <|im_end|>)
        //  • Llama: <|start_header_id|> / <|eot_id|>
        //  • anything else: Gemma's <start_of_turn> / <end_of_turn>

        val modelName = (modelFile?.name ?: "").lowercase(Locale.ROOT)
        val promptText = prompt.trim()
        // With no loaded file this is false and the small limit applies. For example, a
        // 2000-character prompt is cut to its first 600 characters.
        val isLargeModel = modelFile?.let { it.length() >= LARGE_MODEL_BYTES } == true
        val promptLimit = if (isLargeModel) 1500 else 600
        val safePromptText = if (promptText.length > promptLimit) promptText.take(promptLimit) else promptText
        val systemText = systemPrompt?.trim().orEmpty()

        // Qwen is checked before Llama, so a name containing both gets ChatML. An empty name,
        // meaning no model loaded, falls through to the Gemma format.
        val formattedPrompt = when {
            modelName.contains("qwen") -> {
                // ChatML: system → user → assistant
                buildString {
                    if (systemText.isNotEmpty())
                        append("<|im_start|>system\n$systemText<|im_end|>\n")
                    append("<|im_start|>user\n$safePromptText<|im_end|>\n")
                    append("<|im_start|>assistant\n")
                }
            }
            modelName.contains("llama") -> {
                // Llama format: <|start_header_id|> / <|eot_id|>
                buildString {
                    if (systemText.isNotEmpty())
                        append("<|start_header_id|>system<|end_header_id|>\n\n")
                            .append(systemText)
                            .append("<|eot_id|>")
                    append("<|start_header_id|>user<|end_header_id|>\n\n")
                        .append(safePromptText)
                        .append("<|eot_id|>")
                    append("<|start_header_id|>assistant<|end_header_id|>\n\n")
                }
            }
            else -> {
                // Gemma format: <start_of_turn> / <end_of_turn>
                // The system text goes in at the start of the user turn.
                buildString {
                    append("<start_of_turn>user\n")
                    if (systemText.isNotEmpty()) append(systemText).append("\n\n")
                    append(safePromptText)
                    append("<end_of_turn>\n")
                    append("<start_of_turn>model\n")
                }
            }
        }

        return withContext(Dispatchers.IO) {
            lock.withLock { generateWithTemperature(formattedPrompt, temperature) }
        }
    }

    /** Runs one prompt in a fresh session that is closed right after the response. */
    private fun generateWithTemperature(prompt: String, temperature: Float): Result<String> {
        // The field is read once into a local, so a concurrent release cannot null it between the
        // check and its use.
        val inference = inference ?: return Result.failure(
            IllegalStateException("نموذج Gemma غير جاهز. استدعِ initialize() أولاً.")
        )

        return try {
            val session = LlmInferenceSession.createFromOptions(
                inference,
                LlmInferenceSession.LlmInferenceSessionOptions.builder()
                    .setTopK(40)
                    .setTemperature(temperature.coerceIn(0.1f, 1.5f))
                    .setRandomSeed((System.nanoTime() and 0x7fff_ffffL).toInt())
                    .build()
            )

            // use closes the session even when generation throws.
            val rawResponse = session.use {
                it.addQueryChunk(prompt)
                it.generateResponse()
            }

            val cleaned = stripTurnTokens(rawResponse)

            // A response made only of turn markers or whitespace counts as a failure.
            if (cleaned.isEmpty()) {
                Result.failure(IllegalStateException("أعاد النموذج رداً فارغاً."))
            } else {
                Result.success(cleaned)
            }

        } catch (throwable: Throwable) {
            Log.e(TAG, "Gemma generation failed", throwable)
            Result.failure(throwable)
        }
    }
}
