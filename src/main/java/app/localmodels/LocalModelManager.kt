package app.localmodels

import app.assistant.GemmaManager
import app.network.TaskRunnable
import app.network.SortComparator

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper

import com.google.ai.edge.litertlm.Backend
import com.google.ai.edge.litertlm.Engine
import com.google.ai.edge.litertlm.EngineConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import java.io.File

object LocalModelManager {
    /**
     * 2 × 60 × 1000 = 120,000 ms.
     */
    const val IDLE_UNLOAD_MS = 2 * 60 * 1000L // evict after 2 min idle
    const val MODELS_SUBDIR = "ElraroModels"
    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes; smaller files are ignored.
     */
    private const val MIN_MODEL_BYTES = 50L * 1024 * 1024
    private const val PREFS_NAME = "elraro_local_models"
    private const val KEY_ACTIVE_MODEL = "active_model"

    /**
     * In the shown code these are read and written only under mutex (via InferenceCoroutine and
     * unload).
     */
    private var engine: Engine? = null
    private var activeModelPath: String? = null
    val mutex = Mutex()

    // One engine, loaded lazily on the CPU backend and released after an idle period.
    val mainHandler = Handler(Looper.getMainLooper())
    val unloadRunnable = TaskRunnable(1)

    fun loadEngine(modelFile: File): Engine {
        val now = modelFile.absolutePath
        val current = engine
        // Reused only for the same absolute path; any other file closes the current engine first.
        if (current != null && activeModelPath == now) return current
        // Reloading or switching models
        closeEngine()

        val config = EngineConfig(now, Backend.CPU())
        val newEngine = Engine(config)
        newEngine.initialize()
        // Assigned only after initialize succeeds. If it throws, engine stays null from the
        // earlier close.
        engine = newEngine
        activeModelPath = now

        return newEngine
    }

    // Collects .litertlm files of at least 50 MiB from the models folder and the Gemma model's folder,
    // then returns the saved choice or the first one found; an empty saved path means no model.
    fun resolveActiveModel(context: Context): File? {
        val modelsDir = File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), MODELS_SUBDIR)
        modelsDir.mkdirs()
        // If the Gemma model location can't be resolved, only the models folder is scanned.
        val gemmaDir =
                try {
                    GemmaManager.defaultModelFile().parentFile
                } catch (t: Throwable) {
                    null
                }
        val models =
                listOfNotNull(modelsDir, gemmaDir).flatMap { dir ->
                    dir.listFiles()
                            ?.filter { file ->
                                file.isFile && file.length() >= MIN_MODEL_BYTES &&
                                        file.name.endsWith(".litertlm", ignoreCase = true)
                            }
                            ?.sortedWith(SortComparator(2))
                            ?: emptyList()
                }
        val active = context.applicationContext.getSharedPreferences(PREFS_NAME, 0)
                .getString(KEY_ACTIVE_MODEL, null)
        // "" is written by setActiveModel(null) and means "no model". A missing key (null) falls
        // through to the first file found.
        if (active == "") {
            return null
        }
        // A saved path that is no longer among the found files falls back to the first one.
        return models.firstOrNull { it.absolutePath == active } ?: models.firstOrNull()
    }

    fun closeEngine() {
        try {
            engine?.close()
        } catch (t: Throwable) {
            // a failed close still drops the engine
        }
        engine = null
        activeModelPath = null
    }

    @JvmStatic
    fun setActiveModel(context: Context, file: File?) {
        val editor = context.applicationContext.getSharedPreferences(PREFS_NAME, 0).edit()
        // A null file is stored as "", which resolveActiveModel treats as no model.
        editor.putString(KEY_ACTIVE_MODEL, file?.absolutePath ?: "").apply()
    }

    suspend fun generate(modelFile: File, systemPrompt: String, prompt: String): Result<String> =
            withContext(Dispatchers.IO) {
                InferenceCoroutine(modelFile, prompt, systemPrompt)()
            }

    /** This object, under the name the local models card reads it by. */
    @JvmField
    val instance: LocalModelManager = this

    /** The model the chat answers offline with: the saved choice among the models found, else the first found. */
    @JvmStatic
    fun getActiveModel(context: Context): File? = resolveActiveModel(context)

    /** Closes the loaded engine (waiting for a running answer) before its model file goes. */
    suspend fun releaseEngine() = unload()

    suspend fun unload() {
        // The pending timer is cancelled first. The lock then waits for any running inference
        // before closing.
        mainHandler.removeCallbacks(unloadRunnable)
        mutex.withLock {
            closeEngine()
        }
    }
}
