package com.elraro.assistant.localmodels

import android.app.DownloadManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.Language
import app.localmodels.ActionCallback
import app.localmodels.ActionRunner
import app.localmodels.ButtonContent
import app.localmodels.ModelLoadCoroutine
import app.localmodels.LocalModelManager
import app.localmodels.LocalModelsResolver
import app.localmodels.ModelInfo
import app.localmodels.ModelListContent
import app.localmodels.ModelScreenContent
import app.localmodels.ScreenAction
import app.localmodels.ValueSetter
import app.localmodels.pollDownloadProgress
import app.theme.Theme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * The local AI models screen (the tools menu's "Local models"): in the app theme, ScreenAction kind 0 shows [Content].
 * The frame holds the screen's states and places the decompiled pieces: the top bar (ScreenAction kind 4), the card that
 * says what local models are (ModelScreenContent kind 1), the search field (ScreenAction kind 1, ValueSetter), the
 * refresh button (ActionRunner kind 0, ButtonContent kind 1), the catalogue list (ModelListContent: one card a model,
 * ModelCardContent, with its download, delete, run and offline-reply buttons), and for the model chosen with "Run
 * locally" a question box whose send button (ActionCallback kind 0, ButtonContent kind 0) asks it through
 * RunModelAction. The catalogue loads on opening (ModelLoadCoroutine); a started download is followed by
 * pollDownloadProgress. The column itself (progress line, error text, chat section) is ModelsPanelContent kind 0's,
 * which stays in ModelsPanelContentCases. The texts follow the device's language.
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
        setContent {
            Theme.appTheme(false) {
                val body = remember { ScreenAction(this, 0, 0.toByte()) }
                body.invoke(currentComposer, 0)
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
        val topBar = remember { ScreenAction(this, 4, 0.toByte()) }
        val intro = remember { ModelScreenContent(this, 1) }
        val questionLabel = remember { ScreenAction(this, 5, 0.toByte()) }
        val searchLabel = remember { ScreenAction(this, 1, 0.toByte()) }
        val models = remember { mutableStateOf<List<ModelInfo>?>(null) }
        val error = remember { mutableStateOf<String?>(null) }
        val loading = remember { mutableStateOf(true) }
        val query = remember { mutableStateOf("") }
        // Raised after a download or a delete, so the cards look at their files again.
        val changes = remember { mutableStateOf(0) }
        val downloadId = remember { mutableStateOf<Long?>(null) }
        val progress = remember { mutableStateOf(0) }
        val chatFile = remember { mutableStateOf<File?>(null) }
        val answer = remember { mutableStateOf("") }
        val activePath = remember { mutableStateOf(LocalModelManager.getActiveModel(this)?.absolutePath) }
        val question = remember { mutableStateOf("") }
        val running = remember { mutableStateOf(false) }
        val list = remember { ModelListContent(models, query, this, changes, downloadId, chatFile, answer, activePath) }
        val search = remember { ValueSetter(query, 0) }
        val refresh = remember { ActionRunner(this, loading, error, models, 0) }
        val refreshLabel = remember { ButtonContent(this, loading, 1) }
        val sendLabel = remember { ButtonContent(this, running, 0) }
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(Unit, block = ModelLoadCoroutine(this, loading, models, error, null) as suspend CoroutineScope.() -> Unit)
        LaunchedEffect(downloadId.value) {
            pollDownloadProgress(this@LocalModelsActivity, downloadId, progress, changes, activePath, error)
        }
        Scaffold(topBar = { topBar.invoke(currentComposer, 0) }) { padding ->
            Column(Modifier.padding(padding).padding(16.dp).fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Card(Modifier.fillMaxWidth()) {
                    intro.invoke(this, currentComposer, 0)
                }
                OutlinedTextField(query.value, { search(it) }, Modifier.fillMaxWidth(), label = { searchLabel.invoke(currentComposer, 0) }, singleLine = true)
                Button(onClick = { refresh.invoke() }, enabled = !loading.value) { refreshLabel.invoke(this, currentComposer, 0) }
                if (downloadId.value != null) {
                    LinearProgressIndicator({ progress.value / 100f }, Modifier.fillMaxWidth())
                    Text(localize("التنزيل: ${progress.value}%", "Downloading: ${progress.value}%"))
                }
                error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                chatFile.value?.let { file ->
                    Text(localize("محادثة محلية: " + file.name, "Local chat: " + file.name), style = MaterialTheme.typography.titleMedium)
                    OutlinedTextField(question.value, { question.value = it }, Modifier.fillMaxWidth(), label = { questionLabel.invoke(currentComposer, 0) })
                    val ask = remember(file) { ActionCallback(this@LocalModelsActivity, question, running, answer, file, 0) }
                    Button(
                        onClick = { ask.invoke() },
                        enabled = !running.value && question.value.isNotBlank(),
                    ) { sendLabel.invoke(this, currentComposer, 0) }
                    Text(answer.value)
                }
                if (models.value != null) {
                    LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(10.dp)) { list.invoke(this) }
                }
            }
        }
    }

    /** A catalogue entry, as the catalogue load names it. */
    typealias CommunityModel = ModelInfo

    companion object {
        /** The class's Compose stability flags (0: stable), read by the content lambdas. */
        const val initialValue = 0

        /** [arabic] or [english], as the device's language asks. */
        @JvmStatic
        fun pickByLanguage(arabic: String, english: String): String = Language.systemDefault().pick(arabic, english)

        /** [pickByLanguage] under the name other pieces call it by. */
        @JvmStatic
        fun localize(arabic: String, english: String): String = pickByLanguage(arabic, english)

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
