package com.elraro.assistant.localmodels

import android.app.DownloadManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.chat.Language
import app.localmodels.LocalModelManager
import app.localmodels.LocalModelsResolver
import app.localmodels.ModelInfo
import app.localmodels.ModelLoadCoroutine
import app.localmodels.ModelScreenLayout
import app.localmodels.ScreenAction
import app.localmodels.pollDownloadProgress
import app.theme.Theme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import okhttp3.OkHttpClient
import okhttp3.Request
import text.AppDirection
import text.LocalizedText
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * The local AI models screen (the tools menu's "Local models"): in the app theme, ScreenAction kind 0 shows [Content].
 * The frame holds the screen's states, starts the catalogue load on opening (ModelLoadCoroutine) and follows a started
 * download (pollDownloadProgress); the screen itself is the decompiled pieces': ModelScreenLayout (the scaffold with
 * the top bar, ScreenAction kind 4) and its body ModelsPanelContent kind 0 (the intro card, the search field, the
 * refresh and close-chat buttons, the download's progress line, the error text, the catalogue list of ModelListContent
 * and, for the model chosen with "Run locally", the local chat's question field, send button and answer). The texts
 * follow the saved app language (LocalizedText), as the other tool screens do.
 */
class LocalModelsActivity : ComponentActivity() {

    /** The HTTP client of the catalogue and size requests. */
    @JvmField
    val httpClient: Lazy<OkHttpClient> = lazy { OkHttpClient() }

    /** The folder downloaded models go to (Documents/ElraroModels, as LocalModelManager scans). */
    @JvmField
    val modelsDir: Lazy<File> = lazy { LocalModelsResolver(1, this).invoke() as File }

    /** [modelsDir] under the name the download request reads it by. */
    @JvmField
    val preferencesHolder: Lazy<File> = modelsDir

    /** Android's download service. */
    @JvmField
    val modelDirectory: Lazy<DownloadManager> = lazy { LocalModelsResolver(0, this).invoke() as DownloadManager }

    /** [modelDirectory]'s service, as the progress poller reads it. */
    val downloadManager: DownloadManager get() = modelDirectory.value

    /** Known download sizes by model key (ModelInfo.key), so a card shows its size again without asking. */
    @JvmField
    val userFeedbackLauncher: MutableMap<String, Long> = ConcurrentHashMap()

    /** [userFeedbackLauncher] under the name the size lookup writes it by. */
    val activeDownloads: MutableMap<String, Long> get() = userFeedbackLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        language = LocalizedText.current(this)
        setContent {
            Theme.appTheme(false) {
                val body = remember { ScreenAction(this, 0, 0.toByte()) }
                AppDirection(language) { body.invoke(currentComposer, 0) }
            }
        }
    }

    /** The catalogue's .litertlm files (FetchHuggingFaceModels). */
    suspend fun fetchHuggingFaceModels(): List<ModelInfo> = coroutineScope {
        @Suppress("UNCHECKED_CAST")
        val fetch = app.localmodels.FetchHuggingFaceModels(this@LocalModelsActivity, null) as suspend CoroutineScope.() -> List<ModelInfo>
        fetch(this)
    }

    /** Asks the model in [modelFile] the question [prompt] (LocalModelManager); throws when it cannot answer. */
    suspend fun downloadModel(modelFile: File, prompt: String): String =
        LocalModelManager.generate(modelFile, "", prompt).getOrThrow()

    @Composable
    fun Content() {
        val models = remember { mutableStateOf<List<ModelInfo>?>(null) }
        val error = remember { mutableStateOf<String?>(null) }
        val loading = remember { mutableStateOf(true) }
        // The search, the download being followed and the local chat's model, question and answer stay when the
        // activity is made again (a screen turn).
        val query = rememberSaveable { mutableStateOf("") }
        // Raised after a download or a delete, so the cards look at their files again.
        val changes = remember { mutableStateOf(0) }
        val downloadId = rememberSaveable { mutableStateOf<Long?>(null) }
        val progress = remember { mutableStateOf(0) }
        val chatFile = rememberSaveable { mutableStateOf<File?>(null) }
        val answer = rememberSaveable { mutableStateOf("") }
        val activePath = remember { mutableStateOf(LocalModelManager.getActiveModel(this)?.absolutePath) }
        val question = rememberSaveable { mutableStateOf("") }
        val running = remember { mutableStateOf(false) }
        val layout = remember {
            ModelScreenLayout(this, query, loading, error, models, chatFile, answer, downloadId, progress, changes, activePath, question, running)
        }
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(Unit, block = ModelLoadCoroutine(this, loading, models, error, null) as suspend CoroutineScope.() -> Unit)
        LaunchedEffect(downloadId.value) {
            // A new download drops the failure told of the last one
            if (downloadId.value != null) error.value = null
            pollDownloadProgress(this@LocalModelsActivity, downloadId, progress, changes, activePath, error)
        }
        layout.invoke(currentComposer, 0)
    }

    /** A catalogue entry, as the catalogue load names it. */
    typealias CommunityModel = ModelInfo

    companion object {
        /** The class's Compose stability flags (0: stable), read by the content lambdas. */
        const val initialValue = 0

        /** The language the screen's texts are shown in: the saved app language, set when the screen opens. */
        @JvmStatic
        var language: Language = Language.systemDefault()

        /** [arabic] or [english], as [language] asks. */
        @JvmStatic
        fun pickByLanguage(arabic: String, english: String): String = language.pick(arabic, english)

        /** [pickByLanguage] under the name other pieces call it by. */
        @JvmStatic
        fun localize(arabic: String, english: String): String = pickByLanguage(arabic, english)

        /** [pickByLanguage] under the name the models panel (ModelsPanelContent) calls it by. */
        @JvmStatic
        fun localized(arabic: String, english: String): String = pickByLanguage(arabic, english)

        /**
         * The size of [model]'s file on the catalogue host (HEAD of the file's download address, as the download
         * request names it); -1 when the host does not say. The host is the catalogue's, or the `assistant.backend`
         * setting's when it is given.
         */
        @JvmStatic
        fun fetchRemoteFileSize(activity: LocalModelsActivity, model: ModelInfo): Long {
            val url = (System.getProperty("assistant.backend") ?: "https://huggingface.co") + "/" + model.repo +
                "/resolve/main/" + Uri.encode(model.file, "/") + "?download=true"
            val request = Request.Builder().url(url).head().header("User-Agent", "Sampleapp-LocalModelLibrary/1.0").build()
            activity.httpClient.value.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return -1L
                return response.header("Content-Length")?.toLongOrNull() ?: -1L
            }
        }
    }
}

/** [LocalModelsActivity.pickByLanguage] as the Kotlin pieces call it, on the activity. */
fun LocalModelsActivity.pickByLanguage(arabic: String, english: String): String =
    LocalModelsActivity.pickByLanguage(arabic, english)
