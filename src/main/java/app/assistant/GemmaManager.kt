package app.assistant

import android.app.Application
import android.content.Context
import android.os.Environment
import android.util.Log
import com.google.mediapipe.tasks.genai.llminference.LlmInference
import com.google.mediapipe.tasks.genai.llminference.LlmInferenceSession
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * مدير نموذج Gemma المحلي (يعمل دون إنترنت بعد وضع ملف النموذج).
 *
 * يبحث عن ملفات .task (عدا ملفات "web") في مجلد "voice assistant 2" بجذر التخزين الخارجي،
 * ثم عن الملف gemma-2b-it-cpu-int4.bin في المسارات المعروفة.
 *
 * يعمل المحرك على CPU.
 */
object GemmaManager {

    val stateFlow = MutableStateFlow<GemmaState>(GemmaState.Idle)
    val state: StateFlow<GemmaState> = stateFlow.asStateFlow()

    val mutex = Mutex()

    @Volatile private var engine: LlmInference? = null

    /** اسم ملف النموذج الافتراضي عند وضعه يدوياً (إن وُجد في أي مسار مدعوم). */
    const val MODEL_NAME = "gemma-2b-it-cpu-int4.bin"

    // أصغر حجم يُقبل لملف النموذج (100MB)
    private const val MIN_MODEL_BYTES = 100L * 1024 * 1024

    /**
     * المسار الافتراضي لملف النموذج: مجلد "voice assistant 2" في جذر التخزين الخارجي.
     */
    fun defaultModelFile(): File {
        val extRoot = Environment.getExternalStorageDirectory()
        return File(File(extRoot, "voice assistant 2"), MODEL_NAME)
    }

    /** يرجع أول ملف نموذج صالح للاستخدام على المسارات المدعومة، أو null. */
    fun findUsableModel(context: Application): File? {
        // Uses the same order as findModelFiles, so the largest non-web .task file in the default
        // folder wins. Unlike initialize, it does not skip files whose earlier load was
        // interrupted.
        return findModelFiles(context).firstOrNull { f ->
            try {
                // الملف صالح للاستخدام إذا وُجد، كان قابلاً للقراءة، وبلغ الحد الأدنى للحجم
                if (!f.isFile || !f.canRead()) return@firstOrNull false
                // 100 MB is 104,857,600 bytes; anything smaller is treated as not usable.
                f.length() >= MIN_MODEL_BYTES
            } catch (e: SecurityException) {
                false
            }
        }
    }

    /**
     * يضع أولاً أي ملف .task غير "web" في مجلد النموذج الافتراضي، ثم الأسماء المعروفة،
     * ويحذف المسارات المكررة.
     */
    private fun findModelFiles(context: Context): List<File> {
        val ctx = context.applicationContext
        val candidates = mutableListOf<File>()

        // مسح ديناميكي: أي ملف .task غير "web" في مجلد الافتراضي (بأي اسم)
        val dynamic = defaultModelFile().parentFile?.let { dir ->
            try {
                // listFiles returns null when the folder is missing or unreadable, which leaves no
                // dynamic candidates.
                dir.listFiles()
                    ?.filter { it.isFile && it.name.endsWith(".task", ignoreCase = true) && !it.name.contains("web", ignoreCase = true) }
                    ?.sortedByDescending { it.length() }
            } catch (e: Exception) {
                null
            }
        }
        if (dynamic != null) candidates.addAll(dynamic)

        // الأسماء المعروفة كاحتياط إضافي
        candidates.add(defaultModelFile())
        // App-private storage, which needs no storage permission.
        candidates.add(File(File(ctx.applicationContext.filesDir, "models"), MODEL_NAME))

        // getExternalFilesDir returns null when shared storage is not available.
        val appFiles = ctx.getExternalFilesDir(null)
        if (appFiles != null) {
            candidates.add(File(File(appFiles, "models"), MODEL_NAME))
            candidates.add(File(appFiles, MODEL_NAME))
        }

        val extRoot = Environment.getExternalStorageDirectory()
        // This is the same path as defaultModelFile(), so the dedupe below drops it.
        candidates.add(File(File(extRoot, "voice assistant 2"), MODEL_NAME))
        candidates.add(File(File(extRoot, Environment.DIRECTORY_DOWNLOADS), MODEL_NAME))

        val seen = mutableSetOf<String>()
        return candidates.filter { file ->
            val path = file.absolutePath
            // seen.add returns false for a path already kept, so the first occurrence keeps its
            // priority.
            if (seen.add(path)) true else false
        }
    }

    /** يحمّل أول ملف نموذج صالح من المسارات المدعومة، ويرجع true عند النجاح. */
    fun initialize(context: Context): Boolean {
        // Only a Ready engine short-circuits. After Error or Unavailable, every call rescans and
        // reloads.
        if (engine != null && stateFlow.value == GemmaState.Ready) return true

        // Files that fail these checks are dropped before any load marker is written for them.
        val models = findModelFiles(context)

            .filter { file ->
                try {
                    file.isFile && file.canRead() && file.length() >= MIN_MODEL_BYTES
                } catch (e: SecurityException) {
                    false
                }
            }

        // Unavailable means no file passed the checks. Error means a load failed or every file was
        // skipped.
        if (models.isEmpty()) {
            stateFlow.value = GemmaState.Unavailable
            return false
        }

        // المفتاح الفريد: اسم+حجم أي ملف تم تعليم محاولة تحميله. لو بقي هذا المفتاح بعد
        // التنفيذ دل ذلك على أن العملية قُتلت (أغلق النظام التطبيق أثناء تحميل النموذج).
        // نتخطى الملف الذي بقي مفتاحه منذ أقل من ساعة.
        val gemmaPrefs = context.getSharedPreferences("gemma_local", Context.MODE_PRIVATE)
        // This is 3,600,000 ms. A marker written 30 minutes ago skips the file; one written 61
        // minutes ago lets it load again.
        val TTL_MS = 60 * 60 * 1000L  // ساعة — بعدها لا يُعتدّ بالمحاولة السابقة

        var processed = false
        for (candidate in models) {
            // Name plus size, so a replacement file with a different size gets a fresh key.
            val pendingKey = "loading_${candidate.name}_${candidate.length()}"

            // لو يوجد مفتاح — هو يعني العملية قُتلت سابقًا
            val startedAt = gemmaPrefs.getLong(pendingKey, 0L)
            if (startedAt != 0L && System.currentTimeMillis() - startedAt < TTL_MS) {
                Log.w("GemmaManager", "Skipping ${candidate.name}: the app was killed while loading it last time")
                continue
            }

            // سجّل أننا نحاول التحميل *الآن* — لو قُتل التطبيق أثناءها لن نكررها
            gemmaPrefs.edit().putLong(pendingKey, System.currentTimeMillis()).commit()

            // Set only for a file that is actually about to be loaded.
            stateFlow.value = GemmaState.Loading

            val loadedOk = try {
                // Cleared before close, so a generate call starting now fails as not ready instead
                // of using an engine that is being closed.
                val previous = engine
                engine = null
                if (previous != null) {
                    try {
                        previous.close()
                    } catch (e: Throwable) {
                        Log.w("GemmaManager", "Gemma close failed", e)
                    }
                }

                // إن كانت الحالة Ready نعيدها إلى Idle بعد إغلاق المحرك السابق
                if (stateFlow.value == GemmaState.Ready) {
                    stateFlow.value = GemmaState.Idle
                }

                // 1024 token للملفات من 800MB فأكثر، و512 لما دونها
                val maxTokens = if (candidate.length() < 800L * 1024 * 1024) 512 else 1024
                // This synchronous load is the step the pending marker brackets.
                engine = LlmInference.createFromOptions(
                    context,
                    LlmInference.LlmInferenceOptions.builder()
                        .setModelPath(candidate.absolutePath)
                        .setMaxTokens(maxTokens)
                        .setMaxTopK(40)
                        .setPreferredBackend(LlmInference.Backend.CPU)
                        .build()
                )
                stateFlow.value = GemmaState.Ready
                true
            } catch (e: Throwable) {
                Log.e("GemmaManager", "Gemma init failed", e)
                engine = null
                val reason = e.message ?: e.javaClass.simpleName
                // Prefixed with the file name. A later candidate overwrites this state, so only
                // the last failure stays visible.
                stateFlow.value = GemmaState.Error("[${candidate.name}] $reason")
                false
            } finally {
                // نزيل المفتاح بعد انتهاء المحاولة، نجحت أم فشلت؛
                // إن قُتلت العملية قبل ذلك يبقى المفتاح ويدل على ذلك في التشغيل التالي
                gemmaPrefs.edit().remove(pendingKey).commit()
            }

            if (loadedOk) {
                // Recorded only on success; chat() reads it for the prompt format and the input
                // limit.
                modelFile = candidate
                return true
            }
            // Any attempted load counts, so the skip message below appears only when every file
            // was skipped.
            processed = true
        }

        // تُخطّيت كل الملفات لأن التطبيق أُغلق أثناء تحميلها سابقاً:
        // أخبر المستخدم برسالة مفيدة
        if (!processed) {
            stateFlow.value = GemmaState.Error(
                "تم تجاهل ملف النموذج لأن التطبيق أُغلق أثناء تحميله في المرة السابقة (الذاكرة لا تكفي على الأغلب). " +
                        "احذف الملف أو استعمل نموذجاً أصغر، أو حاول بعد ساعة."
            )
        }
        return false
    }

    @Volatile var modelFile: File? = null

    /**
     * يرسل prompt إلى Gemma مرة واحدة ويرجع الرد كاملاً.
     *
     * @param temperature 0.1 = دقيق، 0.9 = إبداعي
     */
    fun generate(prompt: String, temperature: Float): Result<String> {
        val currentEngine = engine
            ?: return Result.failure(IllegalStateException("نموذج Gemma غير جاهز. استدعِ initialize() أولاً."))

        return try {
            // A new session per call, so no conversation history carries between calls. Masking
            // the nano time to 31 bits keeps the seed a non-negative Int.
            val session = LlmInferenceSession.createFromOptions(
                currentEngine,
                LlmInferenceSession.LlmInferenceSessionOptions.builder()
                    .setTopK(40)
                    .setTemperature(temperature.coerceIn(0.1f, 1.5f))
                    .setRandomSeed((System.nanoTime() and Int.MAX_VALUE.toLong()).toInt())
                    .build()
            )

            // use closes the session even when generation throws.
            session.use {
                it.addQueryChunk(prompt)
                // ندفع الـ prompt كاملاً ثم generateResponse يرجع الرد كاملاً
                val response = it.generateResponse()
                // Output that is empty after stripping is a failure, so callers never get an empty
                // success.
                stripTemplateTokens(response).let { raw ->
                    if (raw.isEmpty()) Result.failure(IllegalStateException("أعاد النموذج رداً فارغاً."))
                    else Result.success(raw)
                }
            }
        } catch (e: Throwable) {
            Log.e("GemmaManager", "Gemma generation failed", e)
            Result.failure(e)
        }
    }

    /** يزيل رموز قوالب النماذج التي قد تتسرب في الرد. */
    private val TEMPLATE_TOKENS = listOf(
        "<end_of_turn>", "<start_of_turn>", "<eos>", "<bos>",  // Gemma
        "<|im_end|>", "<|im_start|>",                           // ChatML (Qwen)
        "<|eot_id|>",                                           // Llama 3
        "<|endoftext|>"                                         // GPT-generic
    )
    /**
     * Removes every occurrence of each token, then trims; "Hi<end_of_turn>\n" becomes "Hi".
     */
    private fun stripTemplateTokens(s: String): String = TEMPLATE_TOKENS.fold(s) { acc, tok -> acc.replace(tok, "") }.trim()

    /**
     * يُرسل رسالة المستخدم للنموذج مع سياق اختياري ويرجع الرد.
     */
    suspend fun chat(userMessage: String, systemContext: String? = null, temperature: Float = 0.4f): Result<String> {
        // Rejected before any engine check, so blank input fails even with no model loaded.
        if (userMessage.isBlank()) return Result.failure(IllegalArgumentException("النص فارغ."))

        // ملف نموذج بحجم 800MB فأكثر يقبل حتى 1500 حرف، والأصغر 600 فقط
        val maxChars = if (modelFile?.length()?.let { it >= 800L * 1024 * 1024 } == true) 1500 else 600
        val raw = userMessage.trim()
        // Keeps the end of long input: 2,000 characters with a 600 limit keep the last 600. The
        // limit is 600 whenever modelFile is null.
        val safeLength = if (raw.length > maxChars) raw.takeLast(maxChars) else raw

        val ctx = systemContext?.trim().orEmpty()
        // تنسيق رموز التحكم حسب عائلة النموذج المُحمّل (Qwen أو Llama أو Gemma)
        val family = modelFile?.name.orEmpty().lowercase()
        // Checked in order, so a name containing both qwen and llama gets the Qwen format. Any
        // other name, or none, gets the Gemma format.
        val prompt = when {
            family.contains("qwen") -> buildString {
                if (ctx.isNotEmpty()) {
                    append("<|im_start|>system\n")
                    append(ctx)
                    append("<|im_end|>\n")
                }
                append("<|im_start|>user\n")
                append(safeLength)
                append("<|im_end|>\n<|im_start|>assistant\n")
            }
            family.contains("llama") -> buildString {
                if (ctx.isNotEmpty()) {
                    append("<|start_header_id|>system<|end_header_id|>\n\n")
                    append(ctx)
                    append("<|eot_id|>")
                }
                append("<|start_header_id|>user<|end_header_id|>\n\n")
                append(safeLength)
                append("<|eot_id|><|start_header_id|>assistant<|end_header_id|>\n\n")
            }
            else -> {
                // This Gemma format has no system turn, so the context is prepended to the user
                // text.
                val userTurn = if (ctx.isNotEmpty()) "$ctx\n\n$safeLength" else safeLength
                "<start_of_turn>user\n$userTurn<end_of_turn>\n<start_of_turn>model\n"
            }
        }
        // generate blocks until the full reply is ready, so it runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            promptModel(prompt, temperature)
        }
    }
}
