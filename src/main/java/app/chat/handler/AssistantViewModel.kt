package app.chat.handler

import android.app.ActivityManager
import android.app.Application
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.launch.AppCandidate
import apps.AppOpener
import apps.AppChoice
import base.Command
import capture.CaptureEvents
import capture.CaptureStore
import capture.RecordingEvents
import capture.RecordingState
import capture.ScreenMonitor
import capture.ScreenRecorder
import com.elraro.assistant.ScreenshotActivity
import com.elraro.assistant.VoiceAssistantApp
import com.elraro.assistant.service.ScreenRecordService
import com.elraro.assistant.service.WakeWordService
import command.ActionDone
import command.ActionExecutor
import command.ActionFailed
import command.ActionPrompt
import app.capture.ActionResult
import command.AlarmCommand
import command.CallCommand
import command.CommandParser
import command.CommandResolver
import command.MediaAction
import app.capture.MediaCommand
import command.MediaKind
import command.MediaPlaybackCommand
import command.MemoryCommand
import command.MessageCommand
import command.OpenAppCommand
import command.ScreenAction
import command.SettingCommand
import command.TranslateCommand
import command.WebSearchCommand
import core.AiClient
import core.AiCommand
import core.AiCommandResolver
import core.AiError
import core.AiFailure
import core.AiReply
import core.AppScanner
import core.Attachment
import core.ChatSummary
import core.CodeRequestDetector
import core.ConversationRepository
import core.DocumentWriter
import core.GemmaRuntime
import core.ImageFailed
import core.ImageReady
import core.MemoryStore
import core.ModelLoadFailed
import core.OpenFile
import core.PaymentsConfig
import core.PendingMedia
import app.ai.Routine
import core.RoutinePrefs
import app.ai.RoutineStep
import core.Translator
import core.UserPrefs
import core.WebSearchMode
import history.ChatHistoryStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import local.LocalLlm
import model.ChatMessage
import model.MemoryItem
import model.MemoryType
import org.json.JSONArray
import picker.AppPicker
import schedule.RoutineScheduler
import speech.AudioRouter
import speech.SpeechInput
import speech.SpeechOutput
import text.TextNormalizer
import java.io.File
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CodingErrorAction
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * Central brain of the assistant: it wires Speech-to-Text, the AI, Text-to-Speech and the
 * device action layer together and exposes a single [UiState] to the UI.
 *
 * Voice-to-action flow: mic button -> STT -> intent resolution (system control / app launch)
 * or AI conversation -> spoken reply.
 */
class AssistantViewModel(application: Application) : AndroidViewModel(application) {

    var pendingCommand: String? = null

    @Volatile
    var continuousListening = false

    @Volatile
    var isRunning = false

    var retryCount = 0

    @Volatile
    var listenJob: Job? = null

    @Volatile
    var routineRunning = false

    var pendingDelete: Pair<MediaKind, Long>? = null

    var videoConfirmed = false

    var musicConfirmed = false

    var searchJob: Job? = null

    var currentChatId: Long? = null

    val conversation: ConversationRepository = (application as VoiceAssistantApp).conversationRepository

    val speechRecognizer = SpeechInput(application)

    val tts = SpeechOutput(application)

    val audioRouter = AudioRouter(application) { setupRequest ->
        _uiState.update { it.copy(pendingPermission = setupRequest) }
    }

    val intentResolver = CommandResolver()

    val appLauncher = ActionExecutor().apply { this.context = application.applicationContext }

    val memoryStore = MemoryStore(application)

    val aiClient = AiClient(memoryStore)

    val storage = ChatHistoryStore(application)

    val userPrefs = UserPrefs(application)

    val _historyState = MutableStateFlow<List<ChatSummary>>(storage.list())
    val history: StateFlow<List<ChatSummary>> = _historyState.asStateFlow()

    val _searchQueryState = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQueryState.asStateFlow()

    val _searchResultsState = MutableStateFlow<List<ChatSummary>>(emptyList())
    val searchResults: StateFlow<List<ChatSummary>> = _searchResultsState.asStateFlow()

    val _searchActiveState = MutableStateFlow(false)
    val searchActive: StateFlow<Boolean> = _searchActiveState.asStateFlow()

    val screenMonitorState = ScreenMonitor.state

    val wakeWordRunning = WakeWordService.running

    init {
        WakeWordService.restoreState(application)
    }

    val _uiState = MutableStateFlow(
        run {
            // Seed language from the saved preference, else from the device
            val savedLang = application.getSharedPreferences("va_proactive", 0).getString("lang", null)
            val language = AppLanguage.values().firstOrNull { it.name == savedLang } ?: AppLanguage.systemDefault()
            UiState(
                emptyList(), AssistantState.IDLE, "", language, null, null, true, null,
                memoryStore.memories(), memoryStore.projects(), false
            )
        }
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    val events: SharedFlow<String> = MutableSharedFlow<String>(extraBufferCapacity = 1).asSharedFlow()

    val captureEvents = CaptureEvents.events

    init {
        viewModelScope.launch {
            captureEvents.collect { message ->
                reply(message, _uiState.value.language, speak = CaptureStore.speakResult)
            }
        }
    }

    val recordingEvents = RecordingEvents.events

    init {
        viewModelScope.launch {
            recordingEvents.collect { message ->
                reply(message, _uiState.value.language, speak = CaptureStore.speakResult)
            }
        }
    }

    var lastSpoken = true

    init {
        viewModelScope.launch {
            conversation.messages.collect { list -> _uiState.update { it.copy(messages = list) } }
        }
        tts.onDone = {
            _uiState.update { it.copy(state = AssistantState.IDLE) }
            resumeListening()
        }
        viewModelScope.launch {
            conversation.messages.collect { saveCurrentChat() }
        }
        speechRecognizer.onError = { handleSpeechError(_uiState.value.language) }
        speechRecognizer.onResult = { text ->
            conversation.addUser(text)
            processCommand(text, true)
        }

        // A fresh chat starts with a short greeting.
        if (conversation.messages.value.isEmpty()) {
            conversation.addAssistant(
                _uiState.value.language.pick(
                    "",
                    "Hi! Tap the mic and speak. Try: \"call Ahmed\", \"turn on Wi-Fi\" or just ask me anything."
                )
            )
        }
        viewModelScope.launch {
            PaymentsConfig.paywallEnabled.collect { enabled ->
                if (!enabled) _uiState.update { it.copy(showPaywall = false) }
            }
        }

        // Recover the user name from memory when it was never stored
        val stored = userPrefs.prefs.getString("user_name", null)
        if (stored.isNullOrBlank()) {
            memoryStore.memories().firstOrNull { m -> m.meta["key"] == "name" }?.let { m ->
                val value = m.text.substringAfter(':').trim()
                if (value.isNotEmpty()) userPrefs.setUserName(value)
            }
        }
        userPrefs.prefs.getString("user_name", null)?.let { if (!it.isBlank()) aiClient.setUserName(it) }
    }

    val contextCharLimit = 300000

    val cacheCharLimit = 4000000

    val routinePrefs = RoutinePrefs(application)

    // Load existing routines from storage
    val _routinesState = MutableStateFlow(
        run {
            var routines: List<Routine> = emptyList()
            try {
                val json = routinePrefs.prefs.getString("routines_json", "[]") ?: "[]"
                val array = JSONArray(json)
                val loaded = ArrayList<Routine>()
                for (i in 0 until array.length()) {
                    val obj = array.optJSONObject(i) ?: continue
                    val name = obj.optString("name").trim()
                    val stepsArray = obj.optJSONArray("steps") ?: continue

                    val stepsList = ArrayList<RoutineStep>()
                    for (j in 0 until stepsArray.length()) {
                        val stepObj = stepsArray.optJSONObject(j)
                        if (stepObj != null) {
                            val cmd = stepObj.optString("command").trim()
                            val time = if (stepObj.has("time") && !stepObj.isNull("time")) {
                                stepObj.optString("time").trim().ifEmpty { null }
                            } else null
                            if (cmd.isNotEmpty()) stepsList.add(RoutineStep(cmd, time))
                        } else {
                            val cmd = stepsArray.optString(j).trim()
                            if (cmd.isNotEmpty()) stepsList.add(RoutineStep(cmd, null))
                        }
                    }
                    if (name.isNotEmpty() && stepsList.isNotEmpty()) {
                        loaded.add(Routine(name, stepsList))
                    }
                }
                routines = loaded
            } catch (_: Exception) { }
            routines
        }
    )
    val routines: StateFlow<List<Routine>> = _routinesState.asStateFlow()

    val routineStepDelayMillis = 1200L

    init {
        intentResolver.onProactive = { message -> reply(message, _uiState.value.language, speak = false) }
        viewModelScope.launch {
            wakeWordRunning.collect { running ->
                if (running) {
                    continuousListening = false
                    listenJob?.cancel()
                }
            }
        }
        viewModelScope.launch {
            screenMonitorState.collect { }
        }
    }

    val translatorPrefs: SharedPreferences = application.getSharedPreferences("voice_translator", 0)

    val _translatorEnabledState = MutableStateFlow(translatorPrefs.getBoolean("enabled", false))
    val translatorEnabled: StateFlow<Boolean> = _translatorEnabledState.asStateFlow()

    var speechLanguage: AppLanguage = AppLanguage.ARABIC

    val yesWords: Set<String> = setOf(
        "", "", "",
        "", "", "", "",
        "", "", "", "", "", "",
        "", "", "", ""
    )

    val noWords: Set<String> = setOf(
        "", "", "",
        "", "", "", "", "", ""
    )

    fun projectLabel(item: MemoryItem): String {
        val title = memoryTitle(item)
        val text = item.text
        if (!text.isBlank() && text != title) {
            return title + "" + text
        }
        return title
    }

    fun reply(
        text: String,
        language: AppLanguage,
        codeBlocks: List<String> = emptyList(),
        imagePath: String? = null,
        speak: Boolean,
        route: String? = null
    ) {
        val repository = conversation
        val last = repository.messages.value.lastOrNull()
        if (last != null && last.isPending && imagePath == null) {
            repository.replaceLast(text, route, codeBlocks)
        } else {
            if (last != null && last.isPending) {
                // Drop the pending placeholder before adding the reply.
                repository.messageState.update { list ->
                    if (list.lastOrNull()?.isPending == true) list.dropLast(1) else list
                }
            }
            repository.add(text, false, codeBlocks, imagePath, route = route)
        }
        val spoken = speak && tts.speak(text, language.locale)
        _uiState.update {
            it.copy(state = if (spoken) AssistantState.SPEAKING else AssistantState.IDLE, partialTranscript = "")
        }
        if (speak && !spoken) {
            resumeListening()
        }
    }

    fun resultMessage(result: ActionResult): String = when (result) {
        is ActionDone -> result.message
        is ActionFailed -> result.message
        is ActionPrompt -> result.message
    }

    fun durationText(millis: Long, language: AppLanguage): String {
        val seconds = millis / 1000
        if (seconds >= 60L && seconds % 60 == 0L) {
            val minutes = seconds / 60
            return language.pick("$minutes", if (minutes == 1L) "1 minute" else "$minutes minutes")
        }
        return language.pick("$seconds", "$seconds seconds")
    }

    private suspend fun editImage(prompt: String, language: AppLanguage, mimeType: String, bytes: ByteArray) {
        if (!checkPaymentsReady(language)) return
        conversation.setPending(
            language.pick(
                "\u062c\u0627\u0631\u064a \u062a\u0639\u062f\u064a\u0644 \u0627\u0644\u0635\u0648\u0631\u0629...",
                "Editing the image..."
            )
        )
        val (imageType, imageBytes) = withContext(Dispatchers.Default) { Pair(mimeType, bytes) }
        val result = aiClient.editImage(prompt, imageType, imageBytes)
        when (result) {
            is ImageFailed -> {
                reportAiError(result.error, result.detail, language, false)
                return
            }
            is ImageReady -> { }
        }
        val path = withContext(Dispatchers.IO) { saveImage(result.bytes) }
        if (path == null) {
            reply(errorMessage(AiError.OTHER, language), language, speak = false)
            return
        }
        reply(
            language.pick("\u062a\u0645 \u062a\u0639\u062f\u064a\u0644 \u0627\u0644\u0635\u0648\u0631\u0629.", "Here is the edited image."),
            language, imagePath = path, speak = false
        )
    }

    private suspend fun generateImage(prompt: String, language: AppLanguage, speak: Boolean) {
        if (!checkPaymentsReady(language)) return
        conversation.setPending(
            language.pick(
                "\u062c\u0627\u0631\u064a \u0631\u0633\u0645 \u0627\u0644\u0635\u0648\u0631\u0629...",
                "Drawing the image..."
            )
        )
        val result = aiClient.generateImage(prompt)
        when (result) {
            is ImageFailed -> {
                if (result.error == AiError.NOT_CONFIGURED || result.error == AiError.BAD_KEY) {
                    continuousListening = false
                }
                reportAiError(result.error, result.detail, language, speak)
                return
            }
            is ImageReady -> { }
        }
        val path = withContext(Dispatchers.IO) { saveImage(result.bytes) }
        if (path == null) {
            reply(errorMessage(AiError.OTHER, language), language, speak = speak)
            return
        }
        reply(
            language.pick("\u062a\u0641\u0636\u0644\u060c \u0647\u0630\u0647 \u0647\u064a \u0627\u0644\u0635\u0648\u0631\u0629.", "Here is your image."),
            language, imagePath = path, speak = speak
        )
    }

    private suspend fun handleMemoryCommand(command: MemoryCommand, language: AppLanguage, speak: Boolean) {
        when (command.action.ordinal) {
            0 -> {
                val facts = memoryStore.memories().take(15)
                val projects = memoryStore.projects().take(3)
                val text = if (facts.isEmpty() && projects.isEmpty()) {
                    language.pick(
                        "\u0644\u0627 \u0623\u062a\u0630\u0643\u0631 \u0634\u064a\u0626\u0627\u064b \u0639\u0646\u0643 \u0628\u0639\u062f. \u062c\u0631\u0651\u0628 \u0623\u0646 \u062a\u0642\u0648\u0644: \u062a\u0630\u0643\u0631 \u0623\u0646\u0646\u064a \u0623\u062d\u0628 \u0627\u0644\u0642\u0647\u0648\u0629.",
                        "I don't remember anything about you yet. Try: remember that I like coffee."
                    )
                } else {
                    val builder = StringBuilder()
                    if (facts.isNotEmpty()) {
                        builder.append(language.pick("\u0647\u0630\u0627 \u0645\u0627 \u0623\u062a\u0630\u0643\u0631\u0647 \u0639\u0646\u0643:", "Here is what I remember about you:"))
                        for (item in facts) {
                            builder.append('\n')
                            builder.append(item.text)
                        }
                    }
                    if (projects.isNotEmpty()) {
                        if (builder.length > 0) builder.append("\n\n")
                        builder.append(language.pick("\u0622\u062e\u0631 \u0645\u0634\u0627\u0631\u064a\u0639\u0643:", "Your recent projects:"))
                        for (item in projects) {
                            builder.append('\n')
                            builder.append(projectLabel(item))
                        }
                    }
                    builder.toString()
                }
                reply(text, language, speak = speak)
            }
            1 -> {
                val item = memoryStore.add(command.text ?: "", MemoryType.FACT, null)
                refreshMemories()
                reply(
                    if (item != null) language.pick("\u062a\u0645\u0627\u0645\u060c \u0633\u0623\u062a\u0630\u0643\u0631 \u0630\u0644\u0643.", "Got it, I'll remember that.")
                    else language.pick("\u0644\u0645 \u0623\u0641\u0647\u0645 \u0645\u0627 \u0627\u0644\u0630\u064a \u0623\u062a\u0630\u0643\u0631\u0647.", "I didn't catch what to remember."),
                    language, speak = speak
                )
            }
            2 -> {
                val store = memoryStore
                val query = command.text ?: ""
                var best: MemoryItem? = null
                // Pick the memory that shares the most keywords with the query
                synchronized(store.lock) {
                    val words = MemoryStore.WORD_SPLITTER.split(TextNormalizer.normalize(query)).map { word ->
                        if (word.startsWith("") && word.length > 4) word.substring(2) else word
                    }
                    val keywords = words.filter { it.length >= 2 && !MemoryStore.STOP_WORDS.contains(it) }
                    if (keywords.isNotEmpty()) {
                        var bestScore = 0
                        for (item in store.items.sortedWith(compareByDescending<MemoryItem> { it.id })) {
                            val fileName = item.meta["fileName"] ?: ""
                            val haystack = TextNormalizer.normalize(item.text + " " + fileName)
                            val score = keywords.count { haystack.contains(it) }
                            if (score > bestScore) {
                                best = item
                                bestScore = score
                            }
                        }
                    }
                }
                val removed = best?.let { memoryStore.delete(it.id) }
                if (removed != null) {
                    forgetUserNameIfNeeded(removed)
                }
                refreshMemories()
                reply(
                    if (removed != null) language.pick(
                        "\u062d\u0633\u0646\u0627\u064b\u060c \u0646\u0633\u064a\u062a: " + memoryTitle(removed),
                        "Okay, I forgot: " + memoryTitle(removed)
                    ) else language.pick(
                        "\u0644\u0645 \u0623\u062c\u062f \u0634\u064a\u0626\u0627\u064b \u0645\u0637\u0627\u0628\u0642\u0627\u064b \u0641\u064a \u0630\u0627\u0643\u0631\u062a\u064a.",
                        "I couldn't find anything matching in my memory."
                    ),
                    language, speak = speak
                )
            }
            3 -> openLastProject(language, speak)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private suspend fun translate(command: Command, text: String, language: AppLanguage, speak: Boolean) {
        val isTarget = command is TranslateCommand
        val source = (command as? TranslateCommand)?.text ?: text
        val target = if (isTarget) Translator.targetLanguage.value else "auto"
        val replyLanguage = if (!isTarget) {
            if (AppLanguage.detect(source) == AppLanguage.ARABIC) AppLanguage.ENGLISH else AppLanguage.ARABIC
        } else {
            language
        }
        val cached = Translator.cache["$target|$source"]
        if (cached != null) {
            if (!isTarget) {
                reply(cached, replyLanguage, speak = speak)
                return
            }
            reply(
                language.pick("\u0627\u0644\u062a\u0631\u062c\u0645\u0629 (\u0645\u0646 \u0627\u0644\u0630\u0627\u0643\u0631\u0629): " + cached, "Translation (cached): " + cached),
                language, speak = speak
            )
            return
        }
        if (!checkPaymentsReady(language)) return
        _uiState.update { it.copy(state = AssistantState.PROCESSING, partialTranscript = "") }
        val prompt = if (target == "auto") {
            "You are a professional translator. Detect the source language automatically. If the input is Arabic, translate it into natural English. If the input is not Arabic, translate it into clear Modern Standard Arabic. Return ONLY the translation, without explanations, labels, quotes, or notes.\n\nText:\n" + source
        } else {
            val targetName = when (target) {
                "ar-SA" -> "Arabic (Modern Standard Arabic)"
                "de-DE" -> "German"
                "en-US" -> "English"
                "es-ES" -> "Spanish"
                "fr-FR" -> "French"
                "tr-TR" -> "Turkish"
                else -> "Arabic"
            }
            "You are a professional translator. Translate the text into " + targetName +
                ". Preserve meaning, tone, names, numbers, and formatting. Return ONLY the translation, without explanations, labels, quotes, or notes.\n\nText:\n" + source
        }
        val result = aiClient.chat(prompt, language)
        when (result) {
            is AiFailure -> {
                reportAiError(result.error, result.detail, language, speak)
                return
            }
            is AiReply -> { }
        }
        val translation = result.text.trim().trim('"', '\u201c', '\u201d', '\u00ab', '\u00bb').trim()
        Translator.cache["$target|$source"] = translation
        if (!isTarget) {
            reply(translation, replyLanguage, speak = speak)
            return
        }
        conversation.addAssistant("" + translation)
        reply(
            language.pick("\u0644\u0645 \u0623\u062c\u062f \u062d\u0642\u0644 \u0643\u062a\u0627\u0628\u0629 \u0639\u0644\u0649 \u0627\u0644\u0634\u0627\u0634\u0629.", "Couldn't find a text field."),
            language, speak = speak
        )
    }

    private suspend fun runRoutine(name: String, language: AppLanguage, speak: Boolean) {
        val routine = _routinesState.value.firstOrNull { it.name == name }
        if (routine == null) {
            reply(
                language.pick(
                    "\u0644\u0645 \u0623\u062c\u062f \u0627\u0644\u0633\u064a\u0646\u0627\u0631\u064a\u0648 \u00ab" + name + "",
                    "I couldn't find the routine \"" + name + "\"."
                ),
                language, speak = speak
            )
            return
        }
        if (routineRunning) {
            reply(
                language.pick("\u0647\u0646\u0627\u0643 \u0633\u064a\u0646\u0627\u0631\u064a\u0648 \u0642\u064a\u062f \u0627\u0644\u062a\u0646\u0641\u064a\u0630.", "A routine is already running."),
                language, speak = speak
            )
            return
        }
        routineRunning = true
        try {
            reply(
                language.pick(
                    "\u0628\u062f\u0623\u062a \u0627\u0644\u0633\u064a\u0646\u0627\u0631\u064a\u0648 \u00ab" + routine.name + "" + routine.steps.size + "",
                    "Starting the routine \"" + routine.name + "\" (" + routine.steps.size + " commands)."
                ),
                language, speak = speak
            )
            waitUntilIdle(60000L)
            for (step in routine.steps) {
                val time = step.time
                if (time != null) {
                    val scheduled = RoutineScheduler.schedule(getApplication(), step.command, time)
                    reply(
                        if (scheduled) language.pick(
                            "\u062a\u0645\u062a \u062c\u062f\u0648\u0644\u0629 \u0627\u0644\u0623\u0645\u0631 \u00ab" + step.command + "\u00bb \u0627\u0644\u0633\u0627\u0639\u0629 " + time + ".",
                            "Scheduled \"" + step.command + "" + time + "."
                        ) else language.pick(
                            "\u062a\u0639\u0630\u0651\u0631\u062a \u062c\u062f\u0648\u0644\u0629 \u0627\u0644\u0623\u0645\u0631 \u00ab" + step.command + "\u00bb (\u0627\u0644\u0648\u0642\u062a " + time + " \u063a\u064a\u0631 \u0635\u0627\u0644\u062d).",
                            "Couldn't schedule \"" + step.command + "\" (invalid time " + time + ")."
                        ),
                        language, speak = speak
                    )
                    waitUntilIdle(60000L)
                    delay(300L)
                } else {
                    conversation.addUser(step.command)
                    processCommand(step.command, speak)
                    delay(300L)
                    waitUntilIdle(60000L)
                    delay(routineStepDelayMillis)
                }
            }
            reply(
                language.pick(
                    "\u0627\u0646\u062a\u0647\u0649 \u0627\u0644\u0633\u064a\u0646\u0627\u0631\u064a\u0648 \u00ab" + routine.name + "",
                    "The routine \"" + routine.name + "\" is done."
                ),
                language, speak = speak
            )
        } finally {
            routineRunning = false
        }
    }

    private fun saveImage(bytes: ByteArray): String? {
        return try {
            val dir = File(getApplication<Application>().filesDir, "images")
            dir.mkdirs()
            val file = File(dir, "img_" + System.currentTimeMillis() + ".png")
            file.writeBytes(bytes)
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun tryAiCommand(text: String, language: AppLanguage, speak: Boolean, appCommand: OpenAppCommand?): Boolean {
        val application = getApplication<Application>()
        if (!application.applicationContext.getSharedPreferences("ai_command_resolver", 0).getBoolean("enabled", true) ||
            !isOnline() || !PaymentsConfig.ready.value
        ) {
            return false
        }
        if (appCommand == null) {
            // Only short imperative phrases are sent to the resolver
            val trimmed = text.trim()
            if (trimmed.length == 0 || trimmed.length > 100 || trimmed.endsWith("?") || trimmed.endsWith("")) {
                return false
            }
            val words = TextNormalizer.normalize(TextNormalizer.stripPunctuation(trimmed))
                .split(' ').filter { it.length > 0 }
            if (words.isEmpty() || words.size > 10 || CommandParser.FILLER_WORDS.contains(words[0])) {
                return false
            }
            val stems = words.map { CommandParser.stem(it) }
            if (CommandParser.containsAny(stems, CommandParser.QUESTION_WORDS) ||
                !CommandParser.containsAny(stems, CommandParser.ACTION_VERBS) && !CommandParser.containsAny(stems, CommandParser.TARGET_WORDS)
            ) {
                return false
            }
        }
        if (appCommand == null && CodeRequestDetector.isCodeRequest(text, false)) {
            return false
        }
        if (appCommand == null) {
            val blocked = setOf(
                "", "",
                "", "",
                "", "", "", "", "",
                ""
            )
            val words = TextNormalizer.normalize(TextNormalizer.stripPunctuation(text)).split(" ")
            if (words.any { blocked.contains(it) }) {
                return false
            }
        }
        val knownApps: List<String> = if (appCommand != null) {
            val pending: AppChoice? = AppPicker.pending
            @Suppress("UNCHECKED_CAST")
            pending?.let { (it.payload as ArrayList<AppCandidate>).map { candidate -> candidate.name } } ?: emptyList()
        } else {
            emptyList()
        }
        val confidence = if (speak) speechRecognizer.lastConfidence else -1.0f
        val command = withTimeoutOrNull(8000L) {
            AiCommandResolver.resolve(application, text, appCommand, knownApps, confidence)
        } ?: return false
        val threshold = if (knownApps.isNotEmpty()) 0.75 else 0.6
        if (command.action == "chat" || command.confidence < threshold) {
            return false
        }
        return executeAiCommand(command, text, language, speak, appCommand?.rawQuery)
    }

    fun errorMessage(error: AiError, language: AppLanguage): String = when (error.ordinal) {
        0 -> language.pick(
            "\u062a\u0639\u0630\u0651\u0631 \u0627\u0644\u0648\u0635\u0648\u0644 \u0625\u0644\u0649 \u062e\u0627\u062f\u0645 \u0627\u0644\u0630\u0643\u0627\u0621 \u0627\u0644\u0627\u0635\u0637\u0646\u0627\u0639\u064a. \u062a\u0623\u0643\u0651\u062f \u0645\u0646 \u0625\u0639\u062f\u0627\u062f VIDEO_SERVER_URL (\u0631\u0627\u0628\u0637 \u062e\u0627\u062f\u0645 Render) \u0639\u0646\u062f \u0628\u0646\u0627\u0621 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u062b\u0645 \u062d\u0627\u0648\u0644 \u0645\u062c\u062f\u062f\u0627\u064b.",
            "I couldn't reach the AI server. Make sure VIDEO_SERVER_URL (your Render server URL) is set when building the app, then try again."
        )
        1 -> language.pick(
            "\u0645\u0641\u062a\u0627\u062d \u0627\u0644\u0630\u0643\u0627\u0621 \u0627\u0644\u0627\u0635\u0637\u0646\u0627\u0639\u064a \u063a\u064a\u0631 \u0635\u0627\u0644\u062d.",
            "The AI key is not valid."
        )
        2 -> language.pick(
            "\u062a\u062c\u0627\u0648\u0632\u062a \u062d\u062f \u0627\u0644\u0637\u0644\u0628\u0627\u062a\u060c \u062d\u0627\u0648\u0644 \u0628\u0639\u062f \u0642\u0644\u064a\u0644.",
            "Too many requests, please try again shortly."
        )
        3 -> language.pick(
            "\u062a\u0639\u0630\u0651\u0631 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a.",
            "I couldn't reach the internet."
        )
        4 -> language.pick(
            "\u0644\u0645 \u0623\u0633\u062a\u0637\u0639 \u0627\u0644\u0625\u062c\u0627\u0628\u0629 \u0639\u0644\u0649 \u0630\u0644\u0643.",
            "I couldn't come up with an answer."
        )
        5 -> language.pick(
            "\u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0630\u0643\u0627\u0621 \u0627\u0644\u0627\u0635\u0637\u0646\u0627\u0639\u064a.",
            "Something went wrong while contacting the AI."
        )
        6 -> language.pick(
            "\u0631\u0635\u064a\u062f\u0643 \u0645\u0646 \u0627\u0644\u0646\u0642\u0627\u0637 \u063a\u064a\u0631 \u0643\u0627\u0641\u064d. \u064a\u0631\u062c\u0649 \u0634\u062d\u0646 \u0627\u0644\u0631\u0635\u064a\u062f.",
            "Insufficient credits. Please top up."
        )
        else -> throw NoWhenBranchMatchedException()
    }

    fun decodeUtf8(bytes: ByteArray): String? {
        return try {
            val decoder = Charsets.UTF_8.newDecoder()
            val action = CodingErrorAction.REPORT
            val decoded = decoder.onMalformedInput(action).onUnmappableCharacter(action)
                .decode(ByteBuffer.wrap(bytes)).toString()
            decoded.removePrefix("")
        } catch (e: CharacterCodingException) {
            null
        }
    }

    private fun isDeviceCommand(text: String): Boolean {
        if (CommandParser.parseSettings(text) == null && CommandParser.parseSiteSettings(text) == null) {
            val command = intentResolver.resolve(text)
            if (command !is OpenAppCommand && command !is CallCommand && command !is SettingCommand &&
                command !is MessageCommand && command !is AlarmCommand && command !is MediaPlaybackCommand
            ) {
                return false
            }
        }
        return true
    }

    fun memoryTitle(item: MemoryItem): String {
        if (item.type == MemoryType.PROJECT) {
            item.meta["fileName"]?.let { return it }
        }
        return item.text
    }

    fun allowAudioSetup(allow: Boolean) {
        val cmd = pendingCommand
        pendingCommand = null
        val spoken = lastSpoken
        lastSpoken = true
        _uiState.update { it.copy(pendingPermission = null) }
        val language = cmd?.let { AppLanguage.detect(it) } ?: _uiState.value.language
        if (allow && cmd != null) {
            processCommand(cmd, spoken)
            return
        }
        reply(
            language.pick(
                "\u0644\u0627 \u0623\u0633\u062a\u0637\u064a\u0639 \u062a\u0646\u0641\u064a\u0630 \u0627\u0644\u0623\u0645\u0631 \u0628\u062f\u0648\u0646 \u0647\u0630\u0627 \u0627\u0644\u0625\u0630\u0646.",
                "I can't do that without the permission."
            ),
            language, speak = spoken
        )
    }

    fun handleSpeechError(language: AppLanguage) {
        val state = _uiState.value
        if (continuousListening && state.autoListen && ++retryCount < 3) {
            _uiState.update { it.copy(state = AssistantState.IDLE, partialTranscript = "") }
            resumeListening()
            return
        }
        continuousListening = false
        retryCount = 0
        setError(
            language.pick(
                "\u0644\u0645 \u0623\u0633\u0645\u0639\u0643 \u062c\u064a\u062f\u0627\u064b\u060c \u062d\u0627\u0648\u0644 \u0645\u0631\u0629 \u0623\u062e\u0631\u0649.",
                "I didn't catch that, please try again."
            )
        )
    }

    fun showPaywall() {
        if (PaymentsConfig.paywallEnabled.value) {
            _uiState.update { it.copy(showPaywall = true) }
        }
    }

    fun handleScreenCommand(action: ScreenAction, text: String, language: AppLanguage, speak: Boolean) {
        val application = getApplication<Application>()
        val recording = ScreenRecorder.state.value
        val idle = recording == RecordingState.IDLE
        when (action) {
            ScreenAction.SCREENSHOT -> {
                CaptureStore.speakResult = speak
                ScreenshotActivity.start(application, false)
                reply(
                    language.pick(
                        "\u062d\u0633\u0646\u0627\u064b\u060c \u0627\u0636\u063a\u0637 \u00ab\u0627\u0628\u062f\u0623 \u0627\u0644\u0622\u0646\u00bb \u0641\u064a \u0646\u0627\u0641\u0630\u0629 \u0627\u0644\u0646\u0638\u0627\u0645 \u0648\u0623\u0644\u062a\u0642\u0637 \u0627\u0644\u0634\u0627\u0634\u0629 \u0641\u0648\u0631\u0627\u064b \u0648\u0623\u062d\u0641\u0638\u0647\u0627 \u0641\u064a \u0627\u0644\u0645\u0639\u0631\u0636.",
                        "Okay, tap Start now in the system dialog and I'll capture the screen and save it to your gallery."
                    ),
                    language, speak = speak
                )
            }
            ScreenAction.ANALYZE_SCREEN -> {
                ScreenshotActivity.start(application, true)
                reply(
                    language.pick(
                        "\u062d\u0633\u0646\u0627\u064b\u060c \u0627\u0636\u063a\u0637 \u00ab\u0627\u0628\u062f\u0623 \u0627\u0644\u0622\u0646\u00bb \u0648\u0633\u0623\u0642\u0631\u0623 \u0645\u0627 \u0639\u0644\u0649 \u0634\u0627\u0634\u062a\u0643 \u0648\u0623\u0634\u0631\u062d\u0647 \u0644\u0643.",
                        "Okay, tap Start now and I'll read what's on your screen and explain it."
                    ),
                    language, speak = speak
                )
            }
            ScreenAction.RECORD_START -> {
                if (!idle) {
                    reply(
                        language.pick("\u0627\u0644\u062a\u0633\u062c\u064a\u0644 \u064a\u0639\u0645\u0644 \u0628\u0627\u0644\u0641\u0639\u0644.", "A recording is already running."),
                        language, speak = speak
                    )
                    return
                }
                // Microphone option: null when the user said nothing about sound
                val words = TextNormalizer.normalize(TextNormalizer.stripPunctuation(text))
                    .split(' ').filter { it.length > 0 }
                val stems = words.map { CommandParser.stem(it) }
                val withMic: Boolean? = if (!CommandParser.containsAny(stems, CommandParser.MIC_WORDS)) {
                    null
                } else {
                    val negated = words.zipWithNext().any { (first, second) -> first == "" && second == "" }
                    !CommandParser.containsAny(stems, CommandParser.MUTE_WORDS) && !negated
                }
                if (withMic != null) {
                    ScreenRecorder.setMicEnabled(application, withMic)
                }
                val normalized = TextNormalizer.normalize(TextNormalizer.stripPunctuation(text))
                val duration: Long? = run parse@{
                    if (CommandParser.UNTIL_STOPPED.containsMatchIn(normalized)) return@parse null
                    val match = CommandParser.DURATION.find(normalized) ?: return@parse null
                    val number = match.groupValues[1]
                    val word = match.groupValues[2]
                    val unit = match.groupValues[3]
                    val amount = when {
                        number.length > 0 -> number.toDouble()
                        word.length > 0 -> CommandParser.NUMBER_WORDS[word] ?: return@parse null
                        else -> if (unit != "" && unit != "") 1.0 else 2.0
                    }
                    val unitMillis = if (!unit.startsWith("") && !unit.startsWith("") && !unit.startsWith("sec")) {
                        if (!unit.startsWith("") && !unit.startsWith("min")) 3600000L else 60000L
                    } else {
                        1000L
                    }
                    val millis = (amount * unitMillis).toLong()
                    if (millis in 5000L..3600000L) millis else null
                }
                CaptureStore.speakResult = speak
                ScreenRecorder.start(application)
                if (duration != null) {
                    val app = getApplication<Application>()
                    viewModelScope.launch {
                        delay(duration)
                        ScreenRecordService.stop(app)
                    }
                }
                val builder = StringBuilder()
                if (duration != null) {
                    builder.append(
                        language.pick(
                            " \u0648\u0633\u0623\u0648\u0642\u0641\u0647 \u062a\u0644\u0642\u0627\u0626\u064a\u0627\u064b \u0628\u0639\u062f " + durationText(duration, language) + ".",
                            " I'll stop it automatically after " + durationText(duration, language) + "."
                        )
                    )
                }
                if (withMic == true) {
                    builder.append(language.pick(" \u0645\u0639 \u0635\u0648\u062a \u0627\u0644\u0645\u064a\u0643\u0631\u0648\u0641\u0648\u0646.", " With microphone sound."))
                }
                if (withMic == false) {
                    builder.append(language.pick(" \u0628\u062f\u0648\u0646 \u0635\u0648\u062a.", " Without sound."))
                }
                reply(
                    language.pick(
                        "\u062d\u0633\u0646\u0627\u064b\u060c \u0627\u0636\u063a\u0637 \u00ab\u0627\u0628\u062f\u0623 \u0627\u0644\u0622\u0646\u00bb \u0641\u064a \u0646\u0627\u0641\u0630\u0629 \u0627\u0644\u0646\u0638\u0627\u0645 \u0648\u0633\u064a\u0628\u062f\u0623 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u0634\u0627\u0634\u0629 \u0628\u0639\u062f 3 \u062b\u0648\u0627\u0646\u064d.",
                        "Okay, tap Start now in the system dialog and the screen recording starts after 3 seconds."
                    ) + builder.toString(),
                    language, speak = speak
                )
            }
            ScreenAction.RECORD_STOP -> {
                if (idle) {
                    reply(
                        language.pick("\u0644\u0627 \u064a\u0648\u062c\u062f \u062a\u0633\u062c\u064a\u0644 \u062c\u0627\u0631\u064d \u062d\u0627\u0644\u064a\u0627\u064b.", "No recording is running right now."),
                        language, speak = speak
                    )
                    return
                }
                ScreenRecordService.stop(application)
                reply(
                    language.pick("\u0623\u0648\u0642\u0641\u062a \u0627\u0644\u062a\u0633\u062c\u064a\u0644 \u0648\u062c\u0627\u0631\u064d \u062d\u0641\u0638\u0647.", "Stopped the recording and saving it."),
                    language, speak = speak
                )
            }
            ScreenAction.RECORD_PAUSE -> {
                when (recording) {
                    RecordingState.RECORDING -> {
                        ScreenRecordService.sendAction(application, "com.elraro.assistant.action.RECORD_PAUSE_RESUME")
                        reply(language.pick("\u0623\u0648\u0642\u0641\u062a \u0627\u0644\u062a\u0633\u062c\u064a\u0644 \u0645\u0624\u0642\u062a\u0627\u064b.", "Recording paused."), language, speak = speak)
                    }
                    RecordingState.PAUSED -> reply(
                        language.pick("\u0627\u0644\u062a\u0633\u062c\u064a\u0644 \u0645\u062a\u0648\u0642\u0641 \u0645\u0624\u0642\u062a\u0627\u064b \u0628\u0627\u0644\u0641\u0639\u0644.", "The recording is already paused."),
                        language, speak = speak
                    )
                    else -> reply(
                        language.pick("\u0644\u0627 \u064a\u0648\u062c\u062f \u062a\u0633\u062c\u064a\u0644 \u062c\u0627\u0631\u064d \u062d\u0627\u0644\u064a\u0627\u064b.", "No recording is running right now."),
                        language, speak = speak
                    )
                }
            }
            ScreenAction.RECORD_RESUME -> {
                when (recording) {
                    RecordingState.PAUSED -> {
                        ScreenRecordService.sendAction(application, "com.elraro.assistant.action.RECORD_PAUSE_RESUME")
                        reply(language.pick("\u062a\u0627\u0628\u0639\u062a \u0627\u0644\u062a\u0633\u062c\u064a\u0644.", "Recording resumed."), language, speak = speak)
                    }
                    RecordingState.RECORDING -> reply(
                        language.pick("\u0627\u0644\u062a\u0633\u062c\u064a\u0644 \u064a\u0639\u0645\u0644 \u0628\u0627\u0644\u0641\u0639\u0644.", "The recording is already running."),
                        language, speak = speak
                    )
                    else -> reply(
                        language.pick("\u0644\u0627 \u064a\u0648\u062c\u062f \u062a\u0633\u062c\u064a\u0644 \u0645\u062a\u0648\u0642\u0641 \u0645\u0624\u0642\u062a\u0627\u064b.", "There is no paused recording."),
                        language, speak = speak
                    )
                }
            }
        }
    }

    fun handleLastMedia(command: MediaCommand, language: AppLanguage, speak: Boolean): Boolean {
        val application = getApplication<Application>()
        var kind = command.kind
        if (kind == null) {
            // Fall back to whichever capture was made in the last five minutes
            val prefs = application.applicationContext.getSharedPreferences("last_media", 0)
            val now = System.currentTimeMillis()
            val shotTime = if (prefs.contains("shot_uri")) prefs.getLong("shot_time", 0L) else 0L
            val recTime = if (prefs.contains("rec_uri")) prefs.getLong("rec_time", 0L) else 0L
            val latest = Math.max(shotTime, recTime)
            kind = if (latest != 0L && now - latest <= 300000L) {
                if (shotTime >= recTime) MediaKind.SCREENSHOT else MediaKind.RECORDING
            } else {
                null
            }
            if (kind == null) return false
        }
        val label = if (kind == MediaKind.SCREENSHOT) {
            language.pick("\u0622\u062e\u0631 \u0644\u0642\u0637\u0629 \u0634\u0627\u0634\u0629", "your last screenshot")
        } else {
            language.pick("\u0622\u062e\u0631 \u062a\u0633\u062c\u064a\u0644 \u0644\u0644\u0634\u0627\u0634\u0629", "your last screen recording")
        }
        val uri = CaptureStore.lastUri(application, kind)
        if (uri == null) {
            reply(
                if (kind == MediaKind.SCREENSHOT) language.pick(
                    "\u0644\u0627 \u062a\u0648\u062c\u062f \u0644\u0642\u0637\u0629 \u0634\u0627\u0634\u0629 \u0645\u062d\u0641\u0648\u0638\u0629 \u0628\u0639\u062f.",
                    "There is no saved screenshot yet."
                ) else language.pick(
                    "\u0644\u0627 \u064a\u0648\u062c\u062f \u062a\u0633\u062c\u064a\u0644 \u0634\u0627\u0634\u0629 \u0645\u062d\u0641\u0648\u0638 \u0628\u0639\u062f.",
                    "There is no saved screen recording yet."
                ),
                language, speak = speak
            )
            return true
        }
        if (uri.length == 0) {
            reply(
                language.pick(
                    "\u0644\u0642\u0637\u0629 \u0627\u0644\u0634\u0627\u0634\u0629 \u0645\u062d\u0641\u0648\u0638\u0629 \u0641\u064a \u0645\u062c\u0644\u062f \u0627\u0644\u062a\u0637\u0628\u064a\u0642\u060c \u0648\u0644\u0627 \u064a\u0645\u0643\u0646\u0646\u064a \u0641\u062a\u062d\u0647\u0627 \u0623\u0648 \u0645\u0634\u0627\u0631\u0643\u062a\u0647\u0627 \u0635\u0648\u062a\u064a\u0627\u064b \u0639\u0644\u0649 \u0647\u0630\u0627 \u0627\u0644\u0625\u0635\u062f\u0627\u0631 \u0645\u0646 \u0623\u0646\u062f\u0631\u0648\u064a\u062f.",
                    "The screenshot is saved in the app folder; on this Android version I can't open or share it by voice."
                ),
                language, speak = speak
            )
            return true
        }
        when (command.action) {
            MediaAction.DELETE -> {
                pendingDelete = Pair(kind, System.currentTimeMillis())
                reply(
                    language.pick(
                        "\u0647\u0644 \u0623\u062d\u0630\u0641 " + label + "",
                        "Delete " + label + " permanently? Say yes to confirm or no to cancel."
                    ),
                    language, speak = speak
                )
                return true
            }
            MediaAction.SHARE -> {
                val chooserTitle = language.pick("\u0645\u0634\u0627\u0631\u0643\u0629 \u0639\u0628\u0631", "Share via")
                val shared = try {
                    if (kind == MediaKind.RECORDING) {
                        val file = CaptureStore.lastRecording(application)
                        if (file == null) false else {
                            application.startActivity(ScreenRecorder.shareIntent(file, chooserTitle))
                            true
                        }
                    } else {
                        val image = CaptureStore.lastUri(application, kind)?.takeIf { it.length > 0 }
                        if (image == null) false else {
                            val imageUri = Uri.parse(image)
                            val intent = Intent("android.intent.action.SEND").setType("image/jpeg")
                                .putExtra("android.intent.extra.STREAM", imageUri).addFlags(1)
                            intent.clipData = ClipData.newRawUri("", imageUri)
                            application.startActivity(Intent.createChooser(intent, chooserTitle).addFlags(268435457))
                            true
                        }
                    }
                } catch (e: Exception) {
                    false
                }
                val message = if (shared) {
                    language.pick(
                        "\u0627\u062e\u062a\u0631 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0627\u0644\u0630\u064a \u062a\u0631\u064a\u062f \u0627\u0644\u0645\u0634\u0627\u0631\u0643\u0629 \u0639\u0628\u0631\u0647.",
                        "Choose the app to share with."
                    )
                } else {
                    language.pick(
                        "\u062a\u0639\u0630\u0651\u0631\u062a \u0627\u0644\u0645\u0634\u0627\u0631\u0643\u0629\u060c \u0631\u0628\u0645\u0627 \u062d\u064f\u0630\u0641 \u0627\u0644\u0645\u0644\u0641.",
                        "I couldn't share it; it may have been deleted."
                    )
                }
                reply(message, language, speak = speak)
            }
            MediaAction.SHOW -> {
                val opened = try {
                    if (kind == MediaKind.RECORDING) {
                        val file = CaptureStore.lastRecording(application)
                        if (file == null) false else {
                            application.startActivity(ScreenRecorder.viewIntent(file))
                            true
                        }
                    } else {
                        val image = CaptureStore.lastUri(application, kind)?.takeIf { it.length > 0 }
                        if (image == null) false else {
                            application.startActivity(
                                Intent("android.intent.action.VIEW")
                                    .setDataAndType(Uri.parse(image), "image/jpeg").addFlags(268435457)
                            )
                            true
                        }
                    }
                } catch (e: Exception) {
                    false
                }
                val message = if (opened) {
                    language.pick("" + label + ".", "Opening " + label + ".")
                } else {
                    language.pick(
                        "\u062a\u0639\u0630\u0651\u0631 \u0641\u062a\u062d \u0627\u0644\u0645\u0644\u0641\u060c \u0631\u0628\u0645\u0627 \u062d\u064f\u0630\u0641.",
                        "I couldn't open it; it may have been deleted."
                    )
                }
                reply(message, language, speak = speak)
            }
        }
        return true
    }

    fun processCommand(text: String, speak: Boolean) {
        viewModelScope.launch {
            val language = AppLanguage.detect(text)
            val command = intentResolver.resolve(text)
            if (command is MemoryCommand) {
                handleMemoryCommand(command, language, speak)
                return@launch
            }
            if (!tryAiCommand(text, language, speak, command as? OpenAppCommand)) {
                askAi(text, language, speak)
            }
        }
    }

    fun refreshMemories() {
        _uiState.update { cur ->
            cur.copy(
                memories = memoryStore.memories(),
                projects = memoryStore.projects()
            )
        }
    }

    fun reportAiError(error: AiError, detail: String, language: AppLanguage, speak: Boolean) {
        reply(errorMessage(error, language), language, speak = speak)
        if (!detail.isBlank()) {
            conversation.addAssistant("[" + detail + "]")
        }
        if (error == AiError.INSUFFICIENT_CREDITS) {
            showPaywall()
        }
    }

    fun resetSession() {
        continuousListening = false
        listenJob?.cancel()
        tts.stop()
        speechRecognizer.cancel()
        synchronized(aiClient.historyLock) {
            aiClient.history.clear()
        }
        aiClient.openFile = null
        _uiState.update {
            it.copy(state = AssistantState.IDLE, partialTranscript = "", error = null, openFileName = null)
        }
    }

    suspend fun openLastProject(language: AppLanguage, speak: Boolean) {
        val projects = memoryStore.projects().take(3)
        if (projects.isEmpty()) {
            reply(
                language.pick(
                    "\u0644\u0627 \u062a\u0648\u062c\u062f \u0645\u0634\u0627\u0631\u064a\u0639 \u0645\u062d\u0641\u0648\u0638\u0629 \u0628\u0639\u062f. \u0623\u0631\u0641\u0642 \u0645\u0644\u0641 \u0643\u0648\u062f \u0648\u0633\u0623\u062a\u0630\u0643\u0631\u0647.",
                    "No saved projects yet. Attach a code file and I'll remember it."
                ),
                language, speak = speak
            )
            return
        }
        val latest = projects.first()
        val title = memoryTitle(latest)
        val fileUri = latest.meta["fileUri"]
        val file: OpenFile? = if (fileUri == null) {
            null
        } else {
            withContext(Dispatchers.IO) {
                try {
                    val bytes = getApplication<Application>().contentResolver
                        .openInputStream(Uri.parse(fileUri))?.use { it.readBytes() }
                    bytes?.let { decodeUtf8(it) }?.let { OpenFile(title, it) }
                } catch (e: Exception) {
                    null
                }
            }
        }
        val builder = StringBuilder()
        if (file != null) {
            aiClient.openFile = file
            _uiState.update { it.copy(openFileName = file.name) }
            val store = memoryStore
            val id = latest.id
            synchronized(store.lock) {
                val item = store.items.firstOrNull { it.id == id && it.type == MemoryType.PROJECT }
                if (item != null) {
                    store.touch(item, System.currentTimeMillis(), null)
                }
            }
            refreshMemories()
            builder.append(
                language.pick(
                    "\u0641\u062a\u062d\u062a \u0645\u0634\u0631\u0648\u0639\u0643 \u0627\u0644\u0633\u0627\u0628\u0642: " + title,
                    "Opened your previous project: " + title
                )
            )
        } else {
            builder.append(
                language.pick(
                    "\u0645\u0634\u0631\u0648\u0639\u0643 \u0627\u0644\u0633\u0627\u0628\u0642 \u0647\u0648 " + title +
                        "\u060c \u0644\u0643\u0646 \u062a\u0639\u0630\u0651\u0631 \u0641\u062a\u062d \u0627\u0644\u0645\u0644\u0641. \u0623\u0631\u0641\u0642\u0647 \u0645\u0631\u0629 \u0623\u062e\u0631\u0649.",
                    "Your previous project is " + title + ", but I couldn't open the file. Please attach it again."
                )
            )
        }
        builder.append("\n\n")
        builder.append(language.pick("\u0622\u062e\u0631 \u0645\u0634\u0627\u0631\u064a\u0639\u0643:", "Your recent projects:"))
        for (item in projects) {
            builder.append('\n')
            builder.append(projectLabel(item))
        }
        reply(builder.toString(), language, speak = speak)
    }

    suspend fun executeAiCommand(
        command: AiCommand,
        text: String,
        language: AppLanguage,
        speak: Boolean,
        appQuery: String?
    ): Boolean {
        val application = getApplication<Application>()
        if (command.action.startsWith("record_") || command.action == "screenshot" || command.action == "read_screen") {
            // Screen actions need an explicit keyword and high confidence
            val normalized = TextNormalizer.normalize(TextNormalizer.stripPunctuation(text))
            val keywords = listOf(
                "", "",
                "", "",
                "", "",
                "", "", "", "", "",
                "", ""
            )
            if (keywords.none { normalized.contains(it) } || command.confidence < 0.85) {
                return false
            }
        }
        when (command.action) {
            "record_pause" -> handleScreenCommand(ScreenAction.RECORD_PAUSE, text, language, speak)
            "record_start" -> handleScreenCommand(ScreenAction.RECORD_START, text, language, speak)
            "record_resume" -> handleScreenCommand(ScreenAction.RECORD_RESUME, text, language, speak)
            "read_screen" -> handleScreenCommand(ScreenAction.ANALYZE_SCREEN, text, language, speak)
            "screenshot" -> handleScreenCommand(ScreenAction.SCREENSHOT, text, language, speak)
            "record_stop" -> handleScreenCommand(ScreenAction.RECORD_STOP, text, language, speak)
            "show_last", "share_last", "delete_last" -> {
                val action = when (command.action) {
                    "show_last" -> MediaAction.SHOW
                    "share_last" -> MediaAction.SHARE
                    else -> MediaAction.DELETE
                }
                val kind = when (command.target) {
                    "screenshot" -> MediaKind.SCREENSHOT
                    "recording" -> MediaKind.RECORDING
                    else -> null
                }
                return handleLastMedia(MediaCommand(action, kind), language, speak)
            }
            "open_app_search" -> {
                if (command.appName.isBlank() || command.query.isBlank()) return false
                AppPicker.pending = null
                reply(
                    resultMessage(AppOpener.searchInApp(application, command.appName, command.query, language)),
                    language, speak = speak
                )
            }
            "open_app" -> {
                if (command.appName.isBlank()) return false
                val previous = AppPicker.pending
                AppPicker.pending = null
                val result = AppOpener.open(application, OpenAppCommand(command.appName), language)
                if (result is ActionFailed) {
                    AppPicker.pending = previous
                    return false
                }
                // Remember a confident choice for the spoken app name
                if (appQuery != null && command.confidence >= 0.8 && AppPicker.pending == null) {
                    val last = AppPicker.last
                    if (last != null) {
                        val info = AppOpener.launchableApps(application)
                            .firstOrNull { it.activityInfo.packageName == last.payload as String }
                        if (info != null) {
                            val key = TextNormalizer.normalize(TextNormalizer.stripPunctuation(appQuery)).removePrefix("")
                            val packageName = last.payload as String
                            val activityName = info.activityInfo.name
                            if (key.length > 0) {
                                application.applicationContext
                                    .getSharedPreferences("app_choices", 0).edit()
                                    .putString(key, packageName + "/" + activityName).apply()
                            }
                        }
                    }
                }
                reply(resultMessage(result), language, speak = speak)
            }
            "web_search" -> {
                if (command.query.isBlank()) return false
                if (WebSearchMode.isAiSearch()) return false
                val result = appLauncher.execute(WebSearchCommand(command.query), language)
                reply(resultMessage(result), language, speak = speak)
            }
            else -> return false
        }
        return true
    }

    suspend fun scanApps(language: AppLanguage, speak: Boolean) {
        val suspicious: List<String> = withContext(Dispatchers.IO) {
            AppScanner.findSuspicious(getApplication())
        }
        val message = if (suspicious.isEmpty()) {
            language.pick(
                "\u062a\u0645 \u0641\u062d\u0635 \u0627\u0644\u062a\u0637\u0628\u064a\u0642\u0627\u062a. \u0644\u0645 \u064a\u062a\u0645 \u0627\u0643\u062a\u0634\u0627\u0641 \u0623\u064a \u062a\u0637\u0628\u064a\u0642 \u0645\u0634\u0628\u0648\u0647.",
                "Apps scanned. No suspicious apps were found."
            )
        } else {
            val names = suspicious.take(3).joinToString(language.pick("", ", "))
            language.pick(
                "\u062a\u0645 \u0641\u062d\u0635 \u0627\u0644\u062a\u0637\u0628\u064a\u0642\u0627\u062a. \u062a\u0645 \u0627\u0643\u062a\u0634\u0627\u0641 " +
                    suspicious.size + " \u062a\u0637\u0628\u064a\u0642 \u0645\u0634\u0628\u0648\u0647: " + names,
                "Apps scanned. Found " + suspicious.size + " suspicious app(s): " + names
            )
        }
        reply(message, language, speak = speak)
    }

    fun saveCurrentChat() {
        val messages = conversation.messages.value
        if (messages.none { it.isUser }) return
        val title = chatTitle(messages)
        val id = currentChatId ?: synchronized(storage) {
            // Use a timestamp id that no stored chat has yet
            val array = storage.readAll()
            var candidate = System.currentTimeMillis()
            while ((0 until array.length()).any { array.optJSONObject(it)?.optLong("") == candidate }) {
                candidate += 1L
            }
            candidate
        }
        currentChatId = id
        viewModelScope.launch(Dispatchers.IO) {
            storage.save(id, title, messages)
            _historyState.value = storage.list()
        }
    }

    fun resumeListening() {
        if (continuousListening && _uiState.value.autoListen) {
            listenJob?.cancel()
            listenJob = viewModelScope.launch { startListening() }
        }
    }

    fun setSearchQuery(query: String) {
        _searchQueryState.value = query
        searchJob?.cancel()
        if (query.isBlank()) {
            _searchResultsState.value = emptyList()
            _searchActiveState.value = false
            return
        }
        searchJob = viewModelScope.launch {
            _searchActiveState.value = true
            _searchResultsState.value = withContext(Dispatchers.IO) { storage.search(query) }
            _searchActiveState.value = false
        }
    }

    fun sendMessage(attachment: Attachment?, text: String) {
        if (_uiState.value.state == AssistantState.PROCESSING) return
        val trimmed = text.trim()
        if (trimmed.length == 0 && attachment == null) return
        val language = if (trimmed.length == 0) _uiState.value.language else AppLanguage.detect(trimmed)
        if (attachment != null && attachment.bytes.size > 15728640) {
            reply(
                language.pick(
                    "\u0627\u0644\u0645\u0644\u0641 \u0643\u0628\u064a\u0631 \u062c\u062f\u0627\u064b (\u0627\u0644\u062d\u062f \u0627\u0644\u0623\u0642\u0635\u0649 15 \u0645\u064a\u063a\u0627\u0628\u0627\u064a\u062a).",
                    "The file is too large (15 MB max)."
                ),
                language, speak = false
            )
            return
        }
        if (trimmed.startsWith("__GENERATE_MUSIC__:")) {
            if (!musicConfirmed) {
                musicConfirmed = true
                showPaywall()
                return
            }
            val prompt = trimmed.removePrefix("__GENERATE_MUSIC__:").trim()
            if (prompt.length != 0) {
                val promptLanguage = AppLanguage.detect(prompt)
                retryCount = 0
                viewModelScope.launch {
                    conversation.addUser(prompt)
                    aiClient.generateMusic(prompt, promptLanguage)
                }
            }
        } else if (trimmed.startsWith("__GENERATE_VIDEO_REF__:")) {
            if (!videoConfirmed) {
                videoConfirmed = true
                showPaywall()
                return
            }
            val prompt = trimmed.removePrefix("__GENERATE_VIDEO_REF__:").trim()
            val referenceImage = PendingMedia.referenceImage
            PendingMedia.referenceImage = null
            val referenceVideo = PendingMedia.referenceVideo
            PendingMedia.referenceVideo = null
            if (prompt.length != 0 && (referenceImage != null || referenceVideo != null)) {
                val promptLanguage = AppLanguage.detect(prompt)
                retryCount = 0
                viewModelScope.launch {
                    conversation.addUser(prompt)
                    aiClient.generateVideo(prompt, referenceImage, referenceVideo, promptLanguage)
                }
            }
        } else if (trimmed.startsWith("__EDIT_VIDEO__:")) {
            if (!videoConfirmed) {
                videoConfirmed = true
                showPaywall()
                return
            }
            val prompt = trimmed.removePrefix("__EDIT_VIDEO__:").trim()
            val video = PendingMedia.editVideo
            PendingMedia.editVideo = null
            if (video != null && prompt.length != 0) {
                val promptLanguage = AppLanguage.detect(prompt)
                retryCount = 0
                viewModelScope.launch {
                    conversation.addUser(prompt)
                    aiClient.editVideo(prompt, video, promptLanguage)
                }
            }
        } else {
            if (!trimmed.startsWith("__GENERATE_VIDEO__:")) {
                retryCount = 0
                viewModelScope.launch {
                    conversation.addUser(trimmed)
                    if (attachment != null) {
                        editImage(trimmed, language, attachment.mimeType, attachment.bytes)
                    } else {
                        askAi(trimmed, language, false)
                    }
                }
                return
            }
            if (!videoConfirmed) {
                videoConfirmed = true
                showPaywall()
                return
            }
            val prompt = trimmed.removePrefix("__GENERATE_VIDEO__:").trim()
            if (prompt.length != 0) {
                val promptLanguage = AppLanguage.detect(prompt)
                retryCount = 0
                viewModelScope.launch {
                    conversation.addUser(prompt)
                    aiClient.generateVideo(prompt, null, null, promptLanguage)
                }
            }
        }
    }

    fun chatTitle(list: List<ChatMessage>): String {
        val candidate = list.firstOrNull { it.isUser && !it.text.isBlank() }
            ?: list.firstOrNull { !it.text.isBlank() }
        val firstLine = candidate?.text?.lineSequence()?.firstOrNull { !it.isBlank() }?.trim()
        val title = firstLine ?: ""
        if (title.length == 0) {
            return _uiState.value.language.pick("\u0645\u062d\u0627\u062f\u062b\u0629 \u062c\u062f\u064a\u062f\u0629", "New chat")
        }
        if (title.length > 40) {
            return title.take(40) + ""
        }
        return title
    }

    fun setError(message: String) {
        _uiState.update {
            it.copy(state = AssistantState.ERROR, partialTranscript = "", error = message)
        }
    }

    fun setAutoListen(enabled: Boolean) {
        _uiState.update { it.copy(autoListen = enabled) }
        if (!enabled) {
            continuousListening = false
            listenJob?.cancel()
        }
    }

    fun setLanguage(lang: AppLanguage) {
        _uiState.update { it.copy(language = lang) }
        // Persist for proactive prompt selection
        getApplication<Application>().getSharedPreferences("va_proactive", 0)
            .edit().putString("lang", lang.name).apply()
    }

    fun setTranslatorEnabled(enabled: Boolean) {
        if (_translatorEnabledState.value == enabled) return

        _translatorEnabledState.value = enabled
        translatorPrefs.edit().putBoolean("enabled", enabled).apply()

        val language = _uiState.value.language
        reply(
            if (enabled) {
                language.pick("\u062a\u0645 \u062a\u0641\u0639\u064a\u0644 \u0627\u0644\u0645\u062a\u0631\u062c\u0645 \u0627\u0644\u0641\u0648\u0631\u064a.", "Instant translator is on.")
            } else {
                language.pick("\u062a\u0645 \u0625\u064a\u0642\u0627\u0641 \u0627\u0644\u0645\u062a\u0631\u062c\u0645.", "Translator is off.")
            },
            language, speak = false
        )
    }

    fun startConversation() {
        continuousListening = true
        retryCount = 0
        val state = _uiState.value.state
        if (state != AssistantState.IDLE && state != AssistantState.ERROR) return
        startListening()
    }

    fun startListening() {
        listenJob?.cancel()
        val language = _uiState.value.language
        if (!speechRecognizer.isAvailable()) {
            continuousListening = false
            setError(
                language.pick(
                    "\u062e\u062f\u0645\u0629 \u0627\u0644\u062a\u0639\u0631\u0641 \u0639\u0644\u0649 \u0627\u0644\u0635\u0648\u062a \u063a\u064a\u0631 \u0645\u062a\u0648\u0641\u0631\u0629 \u0639\u0644\u0649 \u0647\u0630\u0627 \u0627\u0644\u062c\u0647\u0627\u0632.",
                    "Speech recognition isn't available on this device."
                )
            )
            return
        }
        tts.stop()
        _uiState.update { it.copy(state = AssistantState.LISTENING, partialTranscript = "", error = null) }

        if (_translatorEnabledState.value) {
            val source = speechLanguage
            val targetLang = if (source == AppLanguage.ARABIC) AppLanguage.ENGLISH else AppLanguage.ARABIC
            speechRecognizer.start(source.tag, targetLang.tag)
            return
        }
        speechRecognizer.start(language.tag, null)
    }

    fun toggleMic() {
        when (_uiState.value.state) {
            AssistantState.LISTENING -> speechRecognizer.recognizer?.stopListening()
            AssistantState.PROCESSING -> { }
            AssistantState.SPEAKING -> {
                continuousListening = false
                listenJob?.cancel()
                tts.stop()
                _uiState.update { it.copy(state = AssistantState.IDLE) }
            }
            else -> {
                continuousListening = true
                retryCount = 0
                speechLanguage = _uiState.value.language
                startListening()
            }
        }
    }

    fun setWakeWordEnabled(enabled: Boolean) {
        val context: Context = getApplication<Application>()
        if (!enabled) {
            WakeWordService.setEnabled(context, false)
            context.stopService(Intent(context, WakeWordService::class.java))
            return
        }
        if (!WakeWordService.hasMicPermission(context)) {
            onMicPermissionDenied()
            return
        }
        try {
            context.startForegroundService(Intent(context, WakeWordService::class.java))
            WakeWordService.setEnabled(context, true)
        } catch (e: Exception) {
            WakeWordService.setEnabled(context, false)
            setError(
                _uiState.value.language.pick(
                    "\u062a\u0639\u0630\u0651\u0631 \u062a\u0634\u063a\u064a\u0644 \u0627\u0644\u0627\u0633\u062a\u062f\u0639\u0627\u0621 \u0627\u0644\u0635\u0648\u062a\u064a.",
                    "Couldn't turn the wake word on."
                )
            )
        }
    }

    override fun onCleared() {
        continuousListening = false
        listenJob?.cancel()
        audioRouter.release()
        speechRecognizer.destroy()
        val output = tts
        output.audioFocus.abandon()
        output.speaking = false
        output.engine?.stop()
        output.engine?.shutdown()
        output.engine = null
        output.ready = false
    }

    suspend fun waitUntilIdle(timeoutMillis: Long) {
        val start = System.currentTimeMillis()
        while (System.currentTimeMillis() - start < timeoutMillis) {
            val state = _uiState.value.state
            if (state != AssistantState.PROCESSING && state != AssistantState.SPEAKING) {
                break
            }
            delay(200L)
        }
    }

    suspend fun askAi(text: String, language: AppLanguage, speak: Boolean, status: String? = null) {
        if (!isOnline()) {
            askLocalModel(text, language, speak)
            return
        }
        if (!checkPaymentsReady(language)) return
        val pendingText = if (status == null) {
            val lower = text.lowercase(Locale.ROOT)
            val editPattern = Pattern.compile("(\u0639\u062f\u0644|\u0639\u062f\u0651\u0644|\u063a\u064a\u0631|\u063a\u064a\u0651\u0631|\u0628\u062f\u0644|\u0628\u062f\u0651\u0644|\u0623\u0636\u0641|\u0627\u0636\u0641|\u0627\u062d\u0630\u0641|\u0627\u0645\u0633\u062d|\u0623\u0632\u0644|\u0627\u0632\u0644|\u0635\u062d\u062d|\u0635\u062d\u0651\u062d|\u0623\u0635\u0644\u062d|\u0627\u0635\u0644\u062d|\u062d\u0633\u0646|\u062d\u0633\u0651\u0646|edit|modify|change|add|remove|delete|fix|update|refactor|rename|replace)")
            if (aiClient.openFile != null && editPattern.matcher(lower).find()) {
                language.pick("\u062c\u0627\u0631\u064a \u062a\u0639\u062f\u064a\u0644 \u0627\u0644\u0645\u0644\u0641...", "Editing the file...")
            } else {
                val writePattern = Pattern.compile("(\u0627\u0643\u062a\u0628|\u0623\u0646\u0634\u0626|\u0627\u0646\u0634\u0626|\u0627\u0639\u0645\u0644|\u0627\u0628\u0646|\u0628\u0631\u0645\u062c|write|create|build|generate|make).{0,40}(\u0643\u0648\u062f|\u0623\u0643\u0648\u0627\u062f|\u0627\u0643\u0648\u0627\u062f|html|css|javascript|python|kotlin|java|\u0633\u0643\u0631\u0628\u062a|\u0633\u0643\u0631\u064a\u0628\u062a|script|\u0635\u0641\u062d\u0629|\u0645\u0648\u0642\u0639|\u062a\u0637\u0628\u064a\u0642|code|function|\u062f\u0627\u0644\u0629|\u0628\u0631\u0646\u0627\u0645\u062c)")
                if (writePattern.matcher(lower).find()) {
                    language.pick("\u062c\u0627\u0631\u064a \u0643\u062a\u0627\u0628\u0629 \u0627\u0644\u0643\u0648\u062f...", "Writing the code...")
                } else {
                    ""
                }
            }
        } else {
            status
        }
        conversation.setPending(pendingText)
        _uiState.update { it.copy(state = AssistantState.PROCESSING, partialTranscript = "") }
        var streamed = ""
        val isCode = CodeRequestDetector.isCodeRequest(text, aiClient.openFile != null)
        val result = aiClient.ask(text, language) { chunk ->
            streamed += chunk
            if (!isCode) conversation.setPending(streamed)
        }
        when (result) {
            is AiReply -> {
                conversation.replaceLast(result.text, result.route, result.codeBlocks)
                if (speak && !result.text.isBlank()) {
                    val spoken = tts.speak(result.text, language.locale)
                    _uiState.update { it.copy(state = if (spoken) AssistantState.SPEAKING else AssistantState.IDLE) }
                    if (!spoken) {
                        resumeListening()
                        return
                    }
                } else {
                    _uiState.update { it.copy(state = AssistantState.IDLE) }
                    if (speak) {
                        resumeListening()
                        return
                    }
                }
            }
            is AiFailure -> {
                val message = errorMessage(result.error, language)
                val detail = if (!result.detail.isBlank()) "\n\n[" + result.detail + "]" else ""
                conversation.completePending(message + detail)
                if (speak) {
                    val spoken = tts.speak(message, language.locale)
                    _uiState.update { it.copy(state = if (spoken) AssistantState.SPEAKING else AssistantState.IDLE) }
                    if (!spoken) {
                        resumeListening()
                    }
                } else {
                    _uiState.update { it.copy(state = AssistantState.IDLE) }
                }
                if (result.error == AiError.NOT_CONFIGURED || result.error == AiError.BAD_KEY) {
                    continuousListening = false
                    return
                }
            }
        }
    }

    suspend fun askLocalModel(text: String, language: AppLanguage, speak: Boolean) {
        val application = getApplication<Application>()
        conversation.setPending(
            language.pick(
                "\u062c\u0627\u0631\u064a \u0627\u0644\u062a\u0641\u0643\u064a\u0631 \u0645\u062d\u0644\u064a\u0627\u064b...",
                "Thinking locally..."
            )
        )
        _uiState.update { it.copy(state = AssistantState.PROCESSING, partialTranscript = "") }
        var fromModel = false
        val systemPrompt = language.pick(
            "\u0623\u062c\u0628 \u0639\u0646 \u0627\u0644\u0633\u0624\u0627\u0644 \u0627\u0644\u062a\u0627\u0644\u064a \u0645\u0628\u0627\u0634\u0631\u0629 \u0648\u0628\u062f\u0642\u0629 \u0648\u0628\u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u0627\u0644\u0628\u0633\u064a\u0637\u0629 \u0641\u064a \u062c\u0645\u0644\u062a\u064a\u0646 \u0623\u0648 \u062b\u0644\u0627\u062b. \u0644\u0627 \u062a\u0643\u0631\u0631 \u0627\u0644\u0633\u0624\u0627\u0644 \u0648\u0644\u0627 \u062a\u0639\u0631\u0651\u0641 \u0628\u0646\u0641\u0633\u0643. \u0625\u0630\u0627 \u0644\u0645 \u062a\u0643\u0646 \u0645\u062a\u0623\u0643\u062f\u0627\u064b \u0641\u0642\u0644 \u0625\u0646\u0643 \u0644\u0627 \u062a\u0639\u0631\u0641.",
            "Answer the following question directly and accurately, briefly, in the same language as the question. Do not repeat the question or introduce yourself. If you are not sure, say you do not know."
        )
        val answer: String = run answer@{
            val modelFile = LocalLlm.findModel(application)
            if (modelFile != null) {
                val prompt = language.pick("\u0627\u0644\u0633\u0624\u0627\u0644: ", "Question: ") + text
                val localReply = LocalLlm.generate(modelFile, prompt, systemPrompt).getOrNull()
                    ?.takeUnless { it.isBlank() }
                if (localReply != null) {
                    fromModel = true
                    return@answer localReply
                }
            }
            if (GemmaRuntime.modelFile(application) == null) {
                return@answer language.pick(
                    "\u0644\u0627 \u064a\u0648\u062c\u062f \u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a\u060c \u0648\u0644\u0645 \u0623\u062c\u062f \u0646\u0645\u0648\u0630\u062c \u0627\u0644\u0630\u0643\u0627\u0621 \u0627\u0644\u0627\u0635\u0637\u0646\u0627\u0639\u064a \u0627\u0644\u0645\u062d\u0644\u064a. \u0627\u0633\u062a\u0648\u0631\u062f\u0647 \u0645\u0646 \u0627\u0644\u0625\u0639\u062f\u0627\u062f\u0627\u062a \u2190 \u00ab\u0627\u0633\u062a\u064a\u0631\u0627\u062f \u0646\u0645\u0648\u0630\u062c \u0645\u062d\u0644\u064a\u00bb (gemma3-1b-it-int4.task \u0623\u0648 gemma-2b-it-cpu-int4.bin).",
                    "No internet connection and the local AI model was not found. Import it from Settings > Import local model (gemma3-1b-it-int4.task or gemma-2b-it-cpu-int4.bin)."
                )
            }
            val loaded = GemmaRuntime.ensureLoaded(application.applicationContext)
            if (!loaded) {
                // Report why the model failed, with device details
                val failure = (GemmaRuntime.status.value as? ModelLoadFailed)?.message ?: ""
                val base = language.pick(
                    "\u062a\u0639\u0630\u0651\u0631 \u062a\u062d\u0645\u064a\u0644 \u0646\u0645\u0648\u0630\u062c Gemma \u0627\u0644\u0645\u062d\u0644\u064a.",
                    "Could not load the local Gemma model."
                )
                val detail = if (!failure.isBlank()) "\n\n[" + failure.take(900) + "]" else ""
                val file = GemmaRuntime.modelFile(application)
                val memoryInfo = ActivityManager.MemoryInfo()
                application.getSystemService(ActivityManager::class.java)?.getMemoryInfo(memoryInfo)
                val path = file?.absolutePath ?: "?"
                val sizeMb = (file?.length() ?: 0L) / 1048576L
                val info = "\nfile=" + path + "\nsize=" + sizeMb + "" +
                    Build.SUPPORTED_ABIS.joinToString(",") + " freeRam=" + memoryInfo.availMem / 1048576L +
                    "MB android=" + Build.VERSION.SDK_INT
                return@answer base + detail + info + language.pick(
                    "\n\n\u0625\u0646 \u0627\u0633\u062a\u0645\u0631 \u0627\u0644\u062e\u0637\u0623 \u0641\u0627\u0644\u0623\u0631\u062c\u062d \u0623\u0646 \u0635\u064a\u063a\u0629 \u0627\u0644\u0645\u0644\u0641 \u0644\u0627 \u062a\u0646\u0627\u0633\u0628 \u0647\u0630\u0647 \u0627\u0644\u0646\u0633\u062e\u0629 \u0645\u0646 \u0627\u0644\u0645\u0643\u062a\u0628\u0629\u061b \u062c\u0631\u0651\u0628 \u0627\u0644\u0645\u0644\u0641 gemma3-1b-it-int4.task.",
                    "\n\nIf this persists the file format probably does not match this library version; try gemma3-1b-it-int4.task."
                )
            }
            val prompt = language.pick("\u0627\u0644\u0633\u0624\u0627\u0644: ", "Question: ") + text
            val result = GemmaRuntime.generate(prompt, systemPrompt, 0.4f)
            val error = result.exceptionOrNull()
            if (error == null) {
                fromModel = true
                result.getOrThrow()
            } else {
                val message = error.message
                language.pick(
                    "\u062a\u0639\u0630\u0651\u0631 \u062a\u0648\u0644\u064a\u062f \u0627\u0644\u0631\u062f \u0645\u062d\u0644\u064a\u0627\u064b.",
                    "Could not generate a local reply."
                ) + "\n\n[" + (message ?: error.javaClass.simpleName).take(160) + "]"
            }
        }
        conversation.completePending(answer)
        if (fromModel && speak && !answer.isBlank()) {
            val spoken = tts.speak(answer, language.locale)
            _uiState.update { it.copy(state = if (spoken) AssistantState.SPEAKING else AssistantState.IDLE) }
            if (!spoken) {
                resumeListening()
            }
        } else {
            _uiState.update { it.copy(state = AssistantState.IDLE) }
            if (speak) {
                resumeListening()
            }
        }
    }

    fun cancel() {
        continuousListening = false
        retryCount = 0
        listenJob?.cancel()
        tts.stop()
        speechRecognizer.cancel()
        _uiState.update { it.copy(state = AssistantState.IDLE, partialTranscript = "") }
    }

    fun checkPaymentsReady(lang: AppLanguage): Boolean {
        if (!PaymentsConfig.ready.value) {
            reply(
                lang.pick(
                    "\u062c\u0627\u0631\u064d \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u0625\u0639\u062f\u0627\u062f\u0627\u062a \u0627\u0644\u062f\u0641\u0639... \u062d\u0627\u0648\u0644 \u0628\u0639\u062f \u0644\u062d\u0638\u0627\u062a.",
                    "Checking payment settings... please try again shortly."
                ),
                lang, speak = false
            )
            return false
        }
        return true
    }

    fun shareChat(chatId: Long?) {
        val application = getApplication<Application>()
        val language = _uiState.value.language
        val isCurrent = if (chatId != null) {
            val current = currentChatId
            current != null && chatId == current
        } else {
            true
        }
        val messages = conversation.messages.value
        val title = _historyState.value.firstOrNull { chatId != null && it.id == chatId }?.title
        viewModelScope.launch {
            val chatMessages = if (isCurrent) messages else withContext(Dispatchers.IO) { storage.messages(chatId) }
            val subject = title ?: chatTitle(chatMessages)
            val body = chatMessages.joinToString("\n\n") { it.text }
            val share = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body)
            application.startActivity(
                Intent.createChooser(share, language.pick(subject, subject)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    suspend fun exportDocument(text: String): Uri? {
        val state = _uiState
        val language = state.value.language
        if (!checkPaymentsReady(language)) return null
        state.update { it.copy(state = AssistantState.PROCESSING) }
        try {
            val result = aiClient.writeDocument(text, language)
            if (result is AiReply) {
                val fileName = "Nexa_Doc_" + SimpleDateFormat("", Locale.US).format(Date())
                return withContext(Dispatchers.IO) {
                    DocumentWriter.save(getApplication(), fileName, result.text)
                }
            }
            return null
        } finally {
            state.update { if (it.state == AssistantState.PROCESSING) it.copy(state = AssistantState.IDLE) else it }
        }
    }

    fun isOnline(): Boolean {
        var online = true
        try {
            val cm = getApplication<Application>().getSystemService(ConnectivityManager::class.java) ?: return true
            val network = cm.activeNetwork ?: return false
            val capabilities = cm.getNetworkCapabilities(network) ?: return false
            online = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } catch (_: Exception) { }
        return online
    }

    fun forgetUserNameIfNeeded(mem: MemoryItem) {
        if (mem.meta["key"] == "name") {
            userPrefs.setUserName(null)
            aiClient.setUserName("")
        }
    }

    fun onMicPermissionDenied() {
        continuousListening = false
        setError(
            _uiState.value.language.pick(
                "\u0623\u062d\u062a\u0627\u062c \u0625\u0630\u0646 \u0627\u0644\u0645\u064a\u0643\u0631\u0648\u0641\u0648\u0646 \u0644\u0643\u064a \u0623\u0633\u0645\u0639\u0643.",
                "I need the microphone permission to hear you."
            )
        )
    }
}
