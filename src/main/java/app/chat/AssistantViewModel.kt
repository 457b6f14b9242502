package app.chat

import app.assistant.ui.SpeechEventHandler
import app.speech.SpeechDetector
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
import android.os.Environment
import android.speech.SpeechRecognizer
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.assistant.AiChatClient
import app.chat.Language as LanguageConfig
import app.assistant.CommandInterpreter
import app.assistant.AiErrorType
import app.assistant.AttachedFile
import com.elraro.assistant.billing.BillingManager
import app.assistant.RequestPatterns as CodeRequestDetector
import app.model.CodeBlock as CodeSnippet
import app.assistant.GemmaState.Error as GemmaFailure
import app.assistant.GemmaManager
import app.assistant.loadContext
import app.assistant.ErrorResult2
import app.assistant.BytesResult
import app.assistant.ImageEditRequest
import app.assistant.ImageGenerateRequest
import app.assistant.MemoryStore
import app.assistant.RemoteConfigInit
import app.assistant4.Failure
import app.assistant4.NeedsPermission
import app.assistant4.Success
import kotlinx.coroutines.CoroutineScope
import app.assistant.PendingMedia
import app.assistant.RemoteConfigHolder
import app.assistant.SearchHit as ResolvedCommand
import app.assistant.SuccessResult
import app.assistant.ErrorResult
import app.assistant.Routine
import app.assistant.RoutineStep
import app.assistant.RoutineStore
import app.assistant.ProviderSettings as SearchPolicy
import app.assistant.LanguageConfig as Translator
import app.assistant.WorkingFile
import app.assistant2.LastMediaStore
import app.assistant2.RecordingState
import app.assistant2.ScreenAnalysisEvents
import app.assistant2.ScreenRecordUtils
import app.assistant4.Alarm as AlarmCommand
import app.assistant4.Call as CallCommand
import app.assistant4.CommandParser as CommandHeuristics
import app.assistant4.IntentParser
import app.assistant4.LaunchResult
import app.assistant4.MediaCommand
import app.assistant4.MediaKind
import app.assistant4.MediaVerb
import app.assistant4.MemoryAction
import app.assistant4.Memory as MemoryCommand
import app.assistant4.Sms as MessageCommand
import app.assistant4.LaunchApp as OpenAppCommand
import app.assistant4.Reminder as ReminderCommand
import app.assistant4.ScreenAction
import app.assistant4.Hardware as ToggleCommand
import app.assistant4.TypeText as TranslateCommand
import app.assistant4.WebSearch as WebSearchCommand
import app.capture.ScreenCaptureLauncher
import app.command.AssistantCommand as Command
import app.contacts.LabeledValue as AppCandidate
import app.contacts.AppLauncher
import app.localmodels.LocalModelManager as LocalLlm
import app.history.HistoryItem as ChatMessage
import app.model.MemoryItem
import app.model.MemoryType
import com.elraro.assistant.service.ScreenRecordService as RecordServiceControl
import app.util2.SupportUtils as RoutineScheduler
import app.shared.MultiRoleHolder
import app.assistant.SessionHit
import app.text.TextNormalizer
import app.chat.HardwareTrigger as LocalModelManager
import app.voice.SpeechInputController
import app.voice.TextToSpeechManager
import app.assistant.ui.setWakeWordEnabled as saveWakeWordEnabled
import app.assistant.ui.startWakeWordIfPermitted
import com.elraro.assistant.VoiceAssistantApp
import com.elraro.assistant.service.SecurityMonitorService
import com.elraro.assistant.service.VoiceAccessibilityService
import com.elraro.assistant.service.WakeWordService
import java.io.File
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CodingErrorAction
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray

/**
 * View model behind the assistant screen: speech input and output, AI replies,
 * device commands, routines, screen capture and the instant translator.
 */
class AssistantViewModel(application: Application) : AndroidViewModel(application) {

    /** Command waiting for a permission result. */
    var pendingCommand: String? = null
    /**
     * The decompiled microphone toggle (app/assistant/ui/SpeechSessionAction kind 0) sets and reads these as fields: its
     * listening flag is handsFree, its retry counter, listen job and state flow are these, its ttsController and
     * speechController are tts and speech, its currentLanguage is translatorSource (the language the translator listens
     * for first). Java's getters and setters for them stay as the built callers use them.
     */
    @JvmField @Volatile var listening = false
    var handsFree: Boolean get() = listening; set(value) { listening = value }
    @Volatile var wakeWordActive = false
    @JvmField
    var retryCount = 0
    @JvmField
    @Volatile var listenJob: Job? = null
    /**
     * The request that answers the last question (a typed one hands over to runCommand's); a new or cleared chat
     * cancels it, so its answer lands nowhere.
     */
    @JvmField
    @Volatile var replyJob: Job? = null
    /** The running routine (each of its steps is a reply job of its own); a new or cleared chat cancels it too. */
    @JvmField
    @Volatile var routineJob: Job? = null
    fun getUiState(): MutableStateFlow<ChatUiState> = uiState
    @Volatile var routineRunning = false
    var pendingDeletion: Pair<MediaKind, Long>? = null   // { kind, at } awaiting yes/no
    var videoPromptShown = false
    var musicPromptShown = false
    var searchJob: Job? = null
    @JvmField
    var conversationId: Long? = null

    val conversation = (application as VoiceAssistantApp).conversationRepository
    val speech = SpeechInputController(application)
    val tts = TextToSpeechManager(application)
    @JvmField val speechController = speech
    @JvmField val ttsController = tts
    val localModelManager = LocalModelManager(application) { onHardwareTrigger() }
    val intentParser = IntentParser()
    val settingsStore = SettingsStore().apply { context = application.applicationContext }
    val memory = MemoryStore(application)
    @JvmField
    val aiClient = AiChatClient(memory)
    val historyStore = MultiRoleHolder(application)
    val userPrefs = RemoteConfigHolder(application)

    val sessionsFlow = MutableStateFlow(historyStore.loadSessions())
    val sessions = sessionsFlow.asStateFlow()
    val searchQueryFlow = MutableStateFlow("")
    val searchQueryState = searchQueryFlow.asStateFlow()
    val searchResultsFlow = MutableStateFlow<List<SessionHit>>(emptyList())
    val searchResultsState = searchResultsFlow.asStateFlow()
    val searchInProgressFlow = MutableStateFlow(false)
    val searchInProgressState = searchInProgressFlow.asStateFlow()
    val securityState = SecurityMonitorService.runningFlow
    val wakeWordState = WakeWordService.wakeWordEnabled

    init {
        startWakeWordIfPermitted(application)
    }

    @JvmField
    val uiState: MutableStateFlow<ChatUiState> = run {
        val savedLanguage = application.getSharedPreferences("va_proactive", 0).getString("lang", null)
        val language = LanguageConfig.values().firstOrNull { it.name == savedLanguage }
            ?: LanguageConfig.fallback()
        MutableStateFlow(
            chatUiState(
                messages = emptyList(),
                status = AssistantMessage.IDLE,
                partialText = "",
                language = language,
                error = null,
                permissionRequest = null,
                handsFree = true,
                workingFileName = null,
                memories = memory.getGeneralEntries(),
                projects = memory.getProjectEntries(),
                showPaywall = false,
            )
        )
    }
    val uiStateView = uiState.asStateFlow()

    /** Asks the screen to step aside so the accessibility service can type into another app. */
    val minimizeEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val minimizeRequests = minimizeEvents.asSharedFlow()
    /** The events the screen collects (app.assistant.ui.showDialog, with DelegateAction): the minimize requests. */
    val eventsView = minimizeRequests
    val screenResults = ScreenAnalysisEvents.flow

    init {
        viewModelScope.launch { collectScreenResults() }
    }

    val captureEvents = LastMediaStore.flow

    init {
        viewModelScope.launch { ObserveSettingsCoroutine(this@AssistantViewModel).run() }
    }

    // The other inputs DeferredUpdate answers (no launch for them in this file; their collectors are in
    // this package): ready videos (0), commands posted by the screen (1), shared content (2), ready music (3).
    init {
        viewModelScope.launch { ObserveStateCoroutine(this@AssistantViewModel).run() }
        viewModelScope.launch { runDelayedFirst(this@AssistantViewModel) }
        viewModelScope.launch { runDelayedSecond(this@AssistantViewModel) }
        viewModelScope.launch { ObserveProgressCoroutine(this@AssistantViewModel).run() }
    }

    var lastInputWasVoice = true

    init {
        viewModelScope.launch { watchBillingState() }
        tts.completionCallback = SpeechEventHandler(this, 2)
        viewModelScope.launch { watchSpeechLevel() }
        speech.errorListener = speechEvents()
        speech.resultListener = SpeechEventHandler(this, 3)

        if (conversation.messages.value.isEmpty()) {
            conversation.addMessage(
                uiState.value.language.pick(
                    "",
                    "Hi! Tap the mic and speak. Try: \"call Ahmed\", \"turn on Wi-Fi\" or just ask me anything."
                )
            )
        }
        viewModelScope.launch { LaunchStatusCoroutine(this@AssistantViewModel).run() }

        // Take the user's name from memory if it has not been stored yet.
        if (userPrefs.prefs.getString("user_name", null).isNullOrBlank()) {
            val nameMessage = memory.getGeneralEntries().firstOrNull { it.meta["key"] == "name" }
            if (nameMessage != null) {
                val nameOnly = nameMessage.text.substringAfter(':').trim()
                if (nameOnly.isNotEmpty()) userPrefs.setUserName(nameOnly)
            }
        }
        val savedName = userPrefs.prefs.getString("user_name", null)
        if (!savedName.isNullOrBlank()) aiClient.setUserName(savedName)
    }

    val maxAttachmentChars = 300000
    val maxAttachmentBytes = 4000000

    @JvmField
    val routineStore = RoutineStore(application)
    val routinesFlow: MutableStateFlow<List<Routine>> = MutableStateFlow(
        try {
            val json = routineStore.prefs.getString("routines_json", "[]") ?: "[]"
            val array = JSONArray(json)
            val routines = ArrayList<Routine>()
            for (index in 0 until array.length()) {
                val item = array.optJSONObject(index) ?: continue
                val name = item.optString("name").trim()
                val stepsJson = item.optJSONArray("steps") ?: continue
                val steps = ArrayList<RoutineStep>()
                for (stepIndex in 0 until stepsJson.length()) {
                    val step = stepsJson.optJSONObject(stepIndex)
                    if (step != null) {
                        val command = step.optString("command").trim()
                        val time = if (step.has("time") && !step.isNull("time")) {
                            step.optString("time").trim().ifEmpty { null }
                        } else {
                            null
                        }
                        if (command.isNotEmpty()) steps.add(RoutineStep(command, time))
                    } else {
                        val command = stepsJson.optString(stepIndex).trim()
                        if (command.isNotEmpty()) steps.add(RoutineStep(command, null))
                    }
                }
                if (name.isNotEmpty() && steps.isNotEmpty()) routines.add(Routine(name, steps))
            }
            routines
        } catch (e: Exception) {
            emptyList()
        }
    )
    val routinesView = routinesFlow.asStateFlow()

    /** Pause between two routine commands. */
    val routineStepDelayMs = 1200L

    init {
        viewModelScope.launch { watchWakeWord() }
        viewModelScope.launch { watchProactiveEvents() }
    }

    val voiceTranslatorPrefs: SharedPreferences = application.getSharedPreferences(PREFS_TRANSLATOR, 0)
    val translatorEnabledFlow = MutableStateFlow(voiceTranslatorPrefs.getBoolean(PREF_TRANSLATOR_ENABLED, false))
    val translatorEnabledState = translatorEnabledFlow.asStateFlow()
    @JvmField
    var translatorSource = LanguageConfig.ARABIC

    val confirmWords = setOf(
        "", "", "",
        "", "", "", "",
        "", "", "", "", "", "",
        "", "", "", ""
    )
    val cancelWords = setOf(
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
        language: LanguageConfig,
        code: List<CodeSnippet> = emptyList(),
        imagePath: String? = null,
        speak: Boolean,
        extra: String? = null,
    ) {
        val repo = conversation
        val last = repo.messages.value.lastOrNull()
        if (last != null && last.isThinking && imagePath == null) {
            repo.updateLastMessage(text, extra, code)
        } else {
            if (last != null && last.isThinking) {
                repo.messages.update { list ->
                    if (list.lastOrNull()?.isThinking == true) list.dropLast(1) else list
                }
            }
            repo.addMessage(text, false, code, imagePath, extra = extra)
        }
        hapticTick()
        val spoke = speak && tts.speak(text, language.locale)
        uiState.update {
            it.copy(status = if (spoke) AssistantMessage.SPEAKING else AssistantMessage.IDLE, partialText = "")
        }
        if (speak && !spoke) continueListening()
    }

    fun resultMessage(result: LaunchResult): String = when (result) {
        is Success -> result.message
        is Failure -> result.message
        else -> (result as NeedsPermission).message
    }

    fun durationText(ms: Long, language: LanguageConfig): String {
        val seconds = ms / 1000
        if (seconds >= 60L) {
            val perMinute = 60L
            if (seconds % perMinute == 0L) {
                val minutes = seconds / perMinute
                return language.pick("$minutes" + "", if (minutes == 1L) "1 minute" else "$minutes minutes")
            }
        }
        return language.pick("$seconds" + "", "$seconds seconds")
    }

    suspend fun editImage(prompt: String, language: LanguageConfig, mimeType: String, bytes: ByteArray) {
        if (!ensureBillingReady(language)) return
        conversation.addCompletedMessage(
            language.pick(
                "\u062c\u0627\u0631\u064a \u062a\u0639\u062f\u064a\u0644 \u0627\u0644\u0635\u0648\u0631\u0629...",
                "Editing the image..."
            )
        )
        val prepared = withContext(Dispatchers.Default, CompressImageTask(this@AssistantViewModel, bytes, mimeType, null) as suspend CoroutineScope.() -> Pair<String, ByteArray>)
        val success = when (val result = ImageEditRequest(prompt, prepared.first, prepared.second, aiClient).send()) {
            is ErrorResult2 -> {
                showAiError(result.kind, result.detail, language, false)
                return
            }
            else -> result as BytesResult
        }
        val path = withContext(Dispatchers.IO, ProcessBytesTask(this@AssistantViewModel, success, null) as suspend CoroutineScope.() -> String?)
        if (path == null) {
            reply(errorMessage(AiErrorType.OTHER, language), language, speak = false)
            return
        }
        reply(
            language.pick(
                "\u062a\u0645 \u062a\u0639\u062f\u064a\u0644 \u0627\u0644\u0635\u0648\u0631\u0629.",
                "Here is the edited image."
            ),
            language, imagePath = path, speak = false
        )
    }

    suspend fun generateImage(prompt: String, language: LanguageConfig, speak: Boolean) {
        if (!ensureBillingReady(language)) return
        conversation.addCompletedMessage(
            language.pick(
                "\u062c\u0627\u0631\u064a \u0631\u0633\u0645 \u0627\u0644\u0635\u0648\u0631\u0629...",
                "Drawing the image..."
            )
        )
        val success = when (val result = ImageGenerateRequest(aiClient, prompt).send()) {
            is ErrorResult2 -> {
                if (result.kind == AiErrorType.NOT_CONFIGURED || result.kind == AiErrorType.BAD_KEY) {
                    handsFree = false
                }
                showAiError(result.kind, result.detail, language, speak)
                return
            }
            else -> result as BytesResult
        }
        val path = withContext(Dispatchers.IO, LoadBlobSuspend(this@AssistantViewModel, success, null) as suspend CoroutineScope.() -> String?)
        if (path == null) {
            reply(errorMessage(AiErrorType.OTHER, language), language, speak = speak)
            return
        }
        reply(
            language.pick(
                "\u062a\u0641\u0636\u0644\u060c \u0647\u0630\u0647 \u0647\u064a \u0627\u0644\u0635\u0648\u0631\u0629.",
                "Here is your image."
            ),
            language, imagePath = path, speak = speak
        )
    }

    suspend fun handleMemoryCommand(command: MemoryCommand, language: LanguageConfig, speak: Boolean) {
        when (command.action) {
            MemoryAction.LIST -> {
                val store = memory
                val facts = store.getGeneralEntries().take(15)
                val projects = store.getProjectEntries().take(3)
                val text: String
                if (facts.isEmpty() && projects.isEmpty()) {
                    text = language.pick(
                        "\u0644\u0627 \u0623\u062a\u0630\u0643\u0631 \u0634\u064a\u0626\u0627\u064b \u0639\u0646\u0643 \u0628\u0639\u062f. \u062c\u0631\u0651\u0628 \u0623\u0646 \u062a\u0642\u0648\u0644: \u062a\u0630\u0643\u0631 \u0623\u0646\u0646\u064a \u0623\u062d\u0628 \u0627\u0644\u0642\u0647\u0648\u0629.",
                        "I don't remember anything about you yet. Try: remember that I like coffee."
                    )
                } else {
                    val builder = StringBuilder()
                    if (facts.isNotEmpty()) {
                        builder.append(
                            language.pick(
                                "\u0647\u0630\u0627 \u0645\u0627 \u0623\u062a\u0630\u0643\u0631\u0647 \u0639\u0646\u0643:",
                                "Here is what I remember about you:"
                            )
                        )
                        for (item in facts) {
                            builder.append('\n')
                            builder.append(item.text)
                        }
                    }
                    if (projects.isNotEmpty()) {
                        if (builder.length > 0) builder.append("\n\n")
                        builder.append(
                            language.pick(
                                "\u0622\u062e\u0631 \u0645\u0634\u0627\u0631\u064a\u0639\u0643:",
                                "Your recent projects:"
                            )
                        )
                        for (item in projects) {
                            builder.append('\n')
                            builder.append(projectLabel(item))
                        }
                    }
                    text = builder.toString()
                }
                reply(text, language, speak = speak)
            }
            MemoryAction.ADD -> {
                val saved = memory.addOrUpdate(command.argument ?: "", MemoryType.FACT, null)
                refreshMemories()
                reply(
                    if (saved != null) {
                        language.pick(
                            "\u062a\u0645\u0627\u0645\u060c \u0633\u0623\u062a\u0630\u0643\u0631 \u0630\u0644\u0643.",
                            "Got it, I'll remember that."
                        )
                    } else {
                        language.pick(
                            "\u0644\u0645 \u0623\u0641\u0647\u0645 \u0645\u0627 \u0627\u0644\u0630\u064a \u0623\u062a\u0630\u0643\u0631\u0647.",
                            "I didn't catch what to remember."
                        )
                    },
                    language, speak = speak
                )
            }
            MemoryAction.FORGET -> {
                val store = memory
                val query = command.argument ?: ""
                // Pick the stored item that shares the most keywords with the request.
                val match: MemoryItem? = synchronized(store.lock) {
                    val normalized = TextNormalizer.normalize(query)
                    val words = MemoryStore.whitespaceRegex.split(normalized).map { word ->
                        if (word.startsWith("") && word.length > 4) word.substring(2) else word
                    }
                    val keywords = words.filter { it.length >= 2 && !MemoryStore.stopWords.contains(it) }
                    if (keywords.isEmpty()) {
                        null
                    } else {
                        var best: MemoryItem? = null
                        var bestScore = 0
                        for (item in store.entries.sortedByDescending { it.updatedAt }) {
                            val fileName = item.meta["fileName"] ?: ""
                            val haystack = TextNormalizer.normalize(item.text + " " + fileName)
                            val score = keywords.count { haystack.contains(it) }
                            if (score > bestScore) {
                                best = item
                                bestScore = score
                            }
                        }
                        best
                    }
                }
                val removed = if (match != null) memory.removeById(match.id) else null
                if (removed != null) forgetNameIfNeeded(removed)
                refreshMemories()
                reply(
                    if (removed != null) {
                        language.pick(
                            "\u062d\u0633\u0646\u0627\u064b\u060c \u0646\u0633\u064a\u062a: " + memoryTitle(removed),
                            "Okay, I forgot: " + memoryTitle(removed)
                        )
                    } else {
                        language.pick(
                            "\u0644\u0645 \u0623\u062c\u062f \u0634\u064a\u0626\u0627\u064b \u0645\u0637\u0627\u0628\u0642\u0627\u064b \u0641\u064a \u0630\u0627\u0643\u0631\u062a\u064a.",
                            "I couldn't find anything matching in my memory."
                        )
                    },
                    language, speak = speak
                )
            }
            MemoryAction.RETURN_TO_PROJECT -> openLastProject(language, speak)
        }
    }

    suspend fun translate(command: Command, text: String, language: LanguageConfig, speak: Boolean) {
        // A translate command types the result into the focused field; anything else is answered in chat.
        val typeIntoField = command is TranslateCommand
        val source = (command as? TranslateCommand)?.prompt ?: text
        val target = if (typeIntoField) Translator.AUTO_LANGUAGE_OPTION.value as String else "auto"
        val replyLanguage = if (!typeIntoField) {
            val detected = LanguageConfig.fromText(source)
            if (detected == LanguageConfig.ARABIC) LanguageConfig.ENGLISH else LanguageConfig.ARABIC
        } else {
            language
        }
        val cacheKey = "$target|$source"
        val cached = Translator.BYTE_CACHE.get(cacheKey) as String?
        if (cached != null) {
            if (!typeIntoField) {
                reply(cached, replyLanguage, speak = speak)
                return
            }
            reply(
                language.pick(
                    "\u0627\u0644\u062a\u0631\u062c\u0645\u0629 (\u0645\u0646 \u0627\u0644\u0630\u0627\u0643\u0631\u0629): " + cached,
                    "Translation (cached): " + cached
                ),
                language, speak = speak
            )
            return
        }
        if (!ensureBillingReady(language)) return
        uiState.update { it.copy(status = AssistantMessage.PROCESSING, partialText = "") }
        val prompt: String
        if (target == "auto") {
            prompt = "You are a professional translator. Detect the source language automatically. If the input is Arabic, translate it into natural English. If the input is not Arabic, translate it into clear Modern Standard Arabic. Return ONLY the translation, without explanations, labels, quotes, or notes.\n\nText:\n" + source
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
            prompt = "You are a professional translator. Translate the text into " + targetName +
                ". Preserve meaning, tone, names, numbers, and formatting. Return ONLY the translation, without explanations, labels, quotes, or notes.\n\nText:\n" +
                source
        }
        val success = when (val result = aiClient.complete(prompt, language)) {
            is ErrorResult -> {
                showAiError(result.kind, result.detail, language, speak)
                return
            }
            is SuccessResult -> result
        }
        val translated = success.text.trim().trim('"', '\u201c', '\u201d', '\u00ab', '\u00bb').trim()
        Translator.BYTE_CACHE.put(cacheKey, translated)
        if (!typeIntoField) {
            reply(translated, replyLanguage, speak = speak)
            return
        }
        conversation.addMessage("" + translated)
        if (VoiceAccessibilityService.instance != null) {
            minimizeEvents.tryEmit(Unit)
            delay(700L)
        }
        val service = VoiceAccessibilityService.instance
        reply(
            if (service != null && service.performTypeText(translated)) {
                language.pick(
                    "\u0643\u062a\u0628\u062a \u0627\u0644\u062a\u0631\u062c\u0645\u0629. \u0642\u0644 \u00ab\u0623\u0631\u0633\u0644\u00bb \u0644\u0644\u0625\u0631\u0633\u0627\u0644.",
                    "Typed the translation. Say send to send."
                )
            } else {
                language.pick(
                    "\u0644\u0645 \u0623\u062c\u062f \u062d\u0642\u0644 \u0643\u062a\u0627\u0628\u0629 \u0639\u0644\u0649 \u0627\u0644\u0634\u0627\u0634\u0629.",
                    "Couldn't find a text field."
                )
            },
            language, speak = speak
        )
    }

    fun isImageRequest(text: String): Boolean {
        val lower = text.lowercase(Locale.ROOT)
        val stripped = Pattern.compile("").matcher(lower).replaceAll("")
        val normalized = stripped
            .replace('\u0623', '\u0627')
            .replace('\u0625', '\u0627')
            .replace('\u0622', '\u0627')
            .replace('\u0629', '\u0647')
            .replace('\u0649', '\u064a')
            .trim()
        // Drop the assistant's name and polite openers before matching.
        val withoutName = Pattern.compile(
            "^(?:\u064a\u0627\\s+)?(?:\u0646\u0648\u0641\u064a\u0643\u0633\u0627|\u0646\u0648\u0641\u0643\u0633\u0627|\u0646\u0648\u0641\u064a\u06a9\u0633\u0627|nuvexa)[\\s,\u060c:]*"
        ).matcher(normalized).replaceAll("")
        val request = Pattern.compile(
            "^(?:\u0645\u0646 \u0641\u0636\u0644\u0643|\u0644\u0648 \u0633\u0645\u062d\u062a|\u0645\u0645\u0643\u0646|\u0631\u062c\u0627\u0621|please|can you|could you|i want you to)\\s+"
        ).matcher(withoutName).replaceAll("")
        if (request.length == 0) return false
        val codeWords = Pattern.compile(
            "(html|css|javascript|kotlin|python|script|json|setup|code|\u0643\u0648\u062f|\u0627\u0643\u0648\u0627\u062f|\u0628\u0631\u0645\u062c\u0647|\u0633\u0643\u0631\u0628\u062a|\u0633\u0643\u0631\u064a\u0628\u062a)"
        )
        if (codeWords.matcher(request).find()) return false
        val drawVerb = Pattern.compile(
            "^(?:\u0627\u0631\u0633\u0645|\u0627\u0631\u0633\u0645\u064a|\u0627\u0631\u0633\u0645\u0644\u064a|\u0627\u0631\u0633\u0645\u0647\u0627|draw|sketch|paint)(?:\\s|$)"
        )
        if (drawVerb.matcher(request).find()) return true
        val createImage = Pattern.compile(
            "^(?:\u0648\u0644\u062f|\u0627\u0646\u0634\u064a|\u0627\u0646\u0634\u0626|\u0627\u0635\u0646\u0639|\u0627\u0639\u0645\u0644|\u0633\u0648\u064a|\u0627\u0646\u062a\u062c|\u062a\u0648\u0644\u064a\u062f|\u0631\u0633\u0645|\u0635\u0645\u0645|\u0627\u0639\u0637\u0646\u064a|\u0627\u0639\u0637\u064a\u0646\u064a|\u0627\u0631\u064a\u062f|\u0627\u0628\u063a\u064a|\u0627\u0628\u064a|\u0639\u0627\u064a\u0632|\u0639\u0627\u064a\u0632\u0647|\u0639\u0627\u0648\u0632|\u0647\u0627\u062a|\u0647\u0627\u062a\u0644\u064a|\u062c\u064a\u0628|\u0627\u0639\u0631\u0636|\u0627\u0638\u0647\u0631|generate|create|make|design|produce|give me|show me|get me|i want|i need)(?:\\s+(?:\u0644\u064a|\u0644\u0646\u0627|me|us|a|an|the|some|new|\u062c\u062f\u064a\u062f\u0647|\u062c\u0645\u064a\u0644\u0647|\u062d\u0644\u0648\u0647|\u0631\u0627\u0626\u0639\u0647|\u0648\u0627\u0642\u0639\u064a\u0647|\u0627\u062d\u062a\u0631\u0627\u0641\u064a\u0647))*\\s+(?:\u0635\u0648\u0631\u0647|\u0635\u0648\u0631|\u0644\u0648\u062d\u0647|\u0631\u0633\u0645\u0647|\u0631\u0633\u0645\u0627\u062a|\u0634\u0639\u0627\u0631|\u0644\u0648\u062c\u0648|\u0627\u064a\u0642\u0648\u0646\u0647|\u0628\u0648\u0633\u062a\u0631|\u062a\u0635\u0645\u064a\u0645|\u062e\u0644\u0641\u064a\u0647|image|images|picture|pictures|photo|photos|drawing|illustration|logo|painting|poster|wallpaper|icon)(?:\\s|$)"
        )
        if (createImage.matcher(request).find()) return true
        val nounFirst = Pattern.compile(
            "^(?:(?:\u0635\u0648\u0631\u0647|\u0635\u0648\u0631|\u0644\u0648\u062d\u0647|\u0631\u0633\u0645\u0647|\u0631\u0633\u0645\u0627\u062a|\u0634\u0639\u0627\u0631|\u0644\u0648\u062c\u0648|\u0627\u064a\u0642\u0648\u0646\u0647|\u0628\u0648\u0633\u062a\u0631|\u062a\u0635\u0645\u064a\u0645|\u062e\u0644\u0641\u064a\u0647|image|images|picture|pictures|photo|photos|drawing|illustration|logo|painting|poster|wallpaper|icon))\\s+\\S"
        )
        if (!nounFirst.matcher(request).find()) return false
        val imageNoun = Pattern.compile(
            "^(?:\u0635\u0648\u0631\u0647|\u0635\u0648\u0631|image|picture|photo|drawing|logo)"
        )
        return imageNoun.matcher(request).find()
    }

    suspend fun runRoutine(name: String, language: LanguageConfig, speak: Boolean) {
        val routine = routinesFlow.value.firstOrNull { it.name == name }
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
                language.pick(
                    "\u0647\u0646\u0627\u0643 \u0633\u064a\u0646\u0627\u0631\u064a\u0648 \u0642\u064a\u062f \u0627\u0644\u062a\u0646\u0641\u064a\u0630.",
                    "A routine is already running."
                ),
                language, speak = speak
            )
            return
        }
        routineRunning = true
        routineJob = currentCoroutineContext()[Job]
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
                    val scheduled = RoutineScheduler.scheduleRoutineAlarm(getApplication<Application>(), step.command, time)
                    reply(
                        if (scheduled) {
                            language.pick(
                                "\u062a\u0645\u062a \u062c\u062f\u0648\u0644\u0629 \u0627\u0644\u0623\u0645\u0631 \u00ab" + step.command + "\u00bb \u0627\u0644\u0633\u0627\u0639\u0629 " + time + ".",
                                "Scheduled \"" + step.command + "" + time + "."
                            )
                        } else {
                            language.pick(
                                "\u062a\u0639\u0630\u0651\u0631\u062a \u062c\u062f\u0648\u0644\u0629 \u0627\u0644\u0623\u0645\u0631 \u00ab" + step.command + "\u00bb (\u0627\u0644\u0648\u0642\u062a " + time + " \u063a\u064a\u0631 \u0635\u0627\u0644\u062d).",
                                "Couldn't schedule \"" + step.command + "\" (invalid time " + time + ")."
                            )
                        },
                        language, speak = speak
                    )
                    waitUntilIdle(60000L)
                    delay(300L)
                } else {
                    conversation.addTransientMessage(step.command)
                    runCommand(step.command, speak)
                    delay(300L)
                    waitUntilIdle(60000L)
                    delay(routineStepDelayMs)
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

    fun saveImage(bytes: ByteArray): String? {
        return try {
            val dir = File(getApplication<Application>().filesDir, "images")
            dir.mkdirs()
            val out = File(dir, "img_" + System.currentTimeMillis() + ".png")
            out.writeBytes(bytes)
            out.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    /** Lets the AI resolver map a short spoken command to a device action. */
    suspend fun resolveWithAi(
        text: String,
        language: LanguageConfig,
        speak: Boolean,
        openApp: OpenAppCommand?,
    ): Boolean {
        val app = getApplication<Application>()
        if (!app.applicationContext.getSharedPreferences("ai_command_resolver", 0).getBoolean("enabled", true) ||
            !isOnline() || !BillingManager.ready.value
        ) {
            return false
        }
        if (openApp == null) {
            val trimmed = text.trim()
            if (trimmed.length == 0 || trimmed.length > 100 || trimmed.endsWith("?") || trimmed.endsWith("")) {
                return false
            }
            val words = TextNormalizer.normalize(TextNormalizer.clean(trimmed))
                .split(' ')
                .filter { it.length > 0 }
            if (words.isEmpty() || words.size > 10 || CommandHeuristics.stopWords.contains(words[0])) {
                return false
            }
            val stems = ArrayList(words.map { CommandHeuristics.expandWordVariants(it) })
            if (CommandHeuristics.containsAny(stems, CommandHeuristics.unitWords) ||
                !CommandHeuristics.containsAny(stems, CommandHeuristics.ordinalWords) &&
                !CommandHeuristics.containsAny(stems, CommandHeuristics.targetWords)
            ) {
                return false
            }
        }
        if (openApp == null && CodeRequestDetector.isCodeRequest(text, false)) {
            return false
        }
        if (openApp == null) {
            val blocked = setOf(
                "", "",
                "", "",
                "", "", "", "", "",
                ""
            )
            val words = TextNormalizer.normalize(TextNormalizer.clean(text)).split(" ")
            if (words.any { blocked.contains(it) }) return false
        }
        val candidates: List<String> = if (openApp != null) {
            val pending = AppLauncher.pendingChoice
            val labels = if (pending != null) {
                @Suppress("UNCHECKED_CAST")
                (pending.data as List<AppCandidate>).map { it.label }
            } else {
                null
            }
            labels ?: emptyList()
        } else {
            emptyList()
        }
        val confidence = if (speak) speech.confidence else -1.0f
        val resolved = withTimeoutOrNull(8000L) {
            BuildRequestCoroutine(this@AssistantViewModel, app, text, openApp, candidates, confidence).run()
        } ?: return false
        val threshold = if (candidates.isNotEmpty()) 0.75 else 0.6
        if (resolved.title == "chat" || resolved.score < threshold) {
            return false
        }
        return runResolved(resolved, text, language, speak, openApp?.appName)
    }

    fun errorMessage(kind: AiErrorType, language: LanguageConfig): String = when (kind) {
        AiErrorType.NOT_CONFIGURED -> language.pick(
            "\u062a\u0639\u0630\u0651\u0631 \u0627\u0644\u0648\u0635\u0648\u0644 \u0625\u0644\u0649 \u062e\u0627\u062f\u0645 \u0627\u0644\u0630\u0643\u0627\u0621 \u0627\u0644\u0627\u0635\u0637\u0646\u0627\u0639\u064a. \u062a\u0623\u0643\u0651\u062f \u0645\u0646 \u0625\u0639\u062f\u0627\u062f VIDEO_SERVER_URL (\u0631\u0627\u0628\u0637 \u062e\u0627\u062f\u0645 Render) \u0639\u0646\u062f \u0628\u0646\u0627\u0621 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u062b\u0645 \u062d\u0627\u0648\u0644 \u0645\u062c\u062f\u062f\u0627\u064b.",
            "I couldn't reach the AI server. Make sure VIDEO_SERVER_URL (your Render server URL) is set when building the app, then try again."
        )
        AiErrorType.BAD_KEY -> language.pick(
            "\u0645\u0641\u062a\u0627\u062d \u0627\u0644\u0630\u0643\u0627\u0621 \u0627\u0644\u0627\u0635\u0637\u0646\u0627\u0639\u064a \u063a\u064a\u0631 \u0635\u0627\u0644\u062d.",
            "The AI key is not valid."
        )
        AiErrorType.RATE_LIMIT -> language.pick(
            "\u062a\u062c\u0627\u0648\u0632\u062a \u062d\u062f \u0627\u0644\u0637\u0644\u0628\u0627\u062a\u060c \u062d\u0627\u0648\u0644 \u0628\u0639\u062f \u0642\u0644\u064a\u0644.",
            "Too many requests, please try again shortly."
        )
        AiErrorType.NETWORK -> language.pick(
            "\u062a\u0639\u0630\u0651\u0631 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a.",
            "I couldn't reach the internet."
        )
        AiErrorType.EMPTY -> language.pick(
            "\u0644\u0645 \u0623\u0633\u062a\u0637\u0639 \u0627\u0644\u0625\u062c\u0627\u0628\u0629 \u0639\u0644\u0649 \u0630\u0644\u0643.",
            "I couldn't come up with an answer."
        )
        AiErrorType.OTHER -> language.pick(
            "\u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0630\u0643\u0627\u0621 \u0627\u0644\u0627\u0635\u0637\u0646\u0627\u0639\u064a.",
            "Something went wrong while contacting the AI."
        )
        AiErrorType.INSUFFICIENT_CREDITS -> language.pick(
            "\u0631\u0635\u064a\u062f\u0643 \u0645\u0646 \u0627\u0644\u0646\u0642\u0627\u0637 \u063a\u064a\u0631 \u0643\u0627\u0641\u064d. \u064a\u0631\u062c\u0649 \u0634\u062d\u0646 \u0627\u0644\u0631\u0635\u064a\u062f.",
            "Insufficient credits. Please top up."
        )
    }

    /** Strict UTF-8 decoding; null when the bytes are not valid text. */
    fun decodeUtf8(bytes: ByteArray): String? {
        return try {
            val decoder = Charsets.UTF_8.newDecoder()
            val action = CodingErrorAction.REPORT
            val text = decoder.onMalformedInput(action).onUnmappableCharacter(action)
                .decode(ByteBuffer.wrap(bytes)).toString()
            text.removePrefix("")
        } catch (e: CharacterCodingException) {
            null
        }
    }

    fun isDeviceCommand(text: String): Boolean {
        if (CommandHeuristics.parseScreenAction(text) == null && CommandHeuristics.parseRecordingAction(text) == null) {
            val command = intentParser.parseCommand(text)
            if (command !is OpenAppCommand && command !is CallCommand && command !is ToggleCommand &&
                command !is ReminderCommand && command !is AlarmCommand && command !is MessageCommand
            ) {
                return false
            }
        }
        return true
    }

    fun memoryTitle(item: MemoryItem): String {
        if (item.type == MemoryType.PROJECT) {
            val fileName = item.meta["fileName"]
            if (fileName != null) return fileName
        }
        return item.text
    }

    fun requestMicPermission() {
        handsFree = false
        showError(
            uiState.value.language.pick(
                "\u0623\u062d\u062a\u0627\u062c \u0625\u0630\u0646 \u0627\u0644\u0645\u064a\u0643\u0631\u0648\u0641\u0648\u0646 \u0644\u0643\u064a \u0623\u0633\u0645\u0639\u0643.",
                "I need the microphone permission to hear you."
            )
        )
    }

    fun onPermissionResult(granted: Boolean) {
        val command = pendingCommand
        pendingCommand = null
        val voice = lastInputWasVoice
        lastInputWasVoice = true
        uiState.update { it.copy(permissionRequest = null) }
        val language = if (command != null) {
            LanguageConfig.fromText(command) ?: uiState.value.language
        } else {
            uiState.value.language
        }
        if (granted && command != null) {
            runCommand(command, voice)
            return
        }
        reply(
            language.pick(
                "\u0644\u0627 \u0623\u0633\u062a\u0637\u064a\u0639 \u062a\u0646\u0641\u064a\u0630 \u0627\u0644\u0623\u0645\u0631 \u0628\u062f\u0648\u0646 \u0647\u0630\u0627 \u0627\u0644\u0625\u0630\u0646.",
                "I can't do that without the permission."
            ),
            language, speak = voice
        )
    }

    fun handleNoSpeech(language: LanguageConfig) {
        val state = uiState.value
        if (handsFree && state.handsFree && ++retryCount < MAX_RETRIES) {
            uiState.update { it.copy(status = AssistantMessage.IDLE, partialText = "") }
            continueListening()
            return
        }
        handsFree = false
        retryCount = 0
        showError(
            language.pick(
                "\u0644\u0645 \u0623\u0633\u0645\u0639\u0643 \u062c\u064a\u062f\u0627\u064b\u060c \u062d\u0627\u0648\u0644 \u0645\u0631\u0629 \u0623\u062e\u0631\u0649.",
                "I didn't catch that, please try again."
            )
        )
    }

    fun showPaywall() {
        if (RemoteConfigInit.paymentEnabledState.value as Boolean) {
            uiState.update { it.copy(showPaywall = true) }
        }
    }

    fun handleScreenAction(action: ScreenAction, text: String, language: LanguageConfig, speak: Boolean) {
        val app = getApplication<Application>()
        val state = ScreenRecordUtils.recordingStateFlow.value
        val idle = state == RecordingState.IDLE
        when (action) {
            ScreenAction.SCREENSHOT -> {
                LastMediaStore.cachedFlag = speak
                ScreenCaptureLauncher.launch(app, false)
                reply(
                    language.pick(
                        "\u062d\u0633\u0646\u0627\u064b\u060c \u0627\u0636\u063a\u0637 \u00ab\u0627\u0628\u062f\u0623 \u0627\u0644\u0622\u0646\u00bb \u0641\u064a \u0646\u0627\u0641\u0630\u0629 \u0627\u0644\u0646\u0638\u0627\u0645 \u0648\u0623\u0644\u062a\u0642\u0637 \u0627\u0644\u0634\u0627\u0634\u0629 \u0641\u0648\u0631\u0627\u064b \u0648\u0623\u062d\u0641\u0638\u0647\u0627 \u0641\u064a \u0627\u0644\u0645\u0639\u0631\u0636.",
                        "Okay, tap Start now in the system dialog and I'll capture the screen and save it to your gallery."
                    ),
                    language, speak = speak
                )
            }
            ScreenAction.ANALYZE_SCREEN -> {
                ScreenCaptureLauncher.launch(app, true)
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
                        language.pick(
                            "\u0627\u0644\u062a\u0633\u062c\u064a\u0644 \u064a\u0639\u0645\u0644 \u0628\u0627\u0644\u0641\u0639\u0644.",
                            "A recording is already running."
                        ),
                        language, speak = speak
                    )
                    return
                }
                val words = TextNormalizer.normalize(TextNormalizer.clean(text))
                    .split(' ')
                    .filter { it.length > 0 }
                val stems = ArrayList(words.map { CommandHeuristics.expandWordVariants(it) })
                // null: nothing said about sound; true/false: with or without the microphone.
                val withMic: Boolean? = if (!CommandHeuristics.containsAny(stems, CommandHeuristics.muteWords)) {
                    null
                } else {
                    val negated = words.zipWithNext().any { it.first == "" && it.second == "" }
                    !CommandHeuristics.containsAny(stems, CommandHeuristics.silenceWords) && !negated
                }
                if (withMic != null) {
                    ScreenRecordUtils.saveMicSetting(app, withMic)
                }
                val cleaned = TextNormalizer.normalize(TextNormalizer.clean(text))
                val autoStopMs: Long? = if (CommandHeuristics.emptyRegex.containsMatchIn(cleaned)) {
                    null
                } else {
                    val match = CommandHeuristics.durationRegex.find(cleaned)
                    if (match == null) {
                        null
                    } else {
                        val number = match.groupValues[1]
                        val word = match.groupValues[2]
                        val unit = match.groupValues[3]
                        val amount: Double? = when {
                            number.length > 0 -> number.toDouble()
                            word.length > 0 -> (CommandHeuristics.numberMap as Map<String, Double>)[word]
                            else -> if (unit != "" && unit != "") 1.0 else 2.0
                        }
                        if (amount == null) {
                            null
                        } else {
                            val unitMs = if (!unit.startsWith("") && !unit.startsWith("") && !unit.startsWith("sec")) {
                                if (!unit.startsWith("") && !unit.startsWith("min")) 3600000L else 60000L
                            } else {
                                1000L
                            }
                            val ms = (amount * unitMs).toLong()
                            if (5000L <= ms && ms < 3600001L) ms else null
                        }
                    }
                }
                LastMediaStore.cachedFlag = speak
                ScreenRecordUtils.launchRecordActivity(app)
                if (autoStopMs != null) {
                    val context = getApplication<Application>()
                    viewModelScope.launch { autoStopRecording(autoStopMs, context) }
                }
                val suffix = StringBuilder()
                if (autoStopMs != null) {
                    val arabic = " \u0648\u0633\u0623\u0648\u0642\u0641\u0647 \u062a\u0644\u0642\u0627\u0626\u064a\u0627\u064b \u0628\u0639\u062f " +
                        durationText(autoStopMs, language) + "."
                    suffix.append(
                        language.pick(
                            arabic,
                            " I'll stop it automatically after " + durationText(autoStopMs, language) + "."
                        )
                    )
                }
                if (withMic == true) {
                    suffix.append(
                        language.pick(
                            " \u0645\u0639 \u0635\u0648\u062a \u0627\u0644\u0645\u064a\u0643\u0631\u0648\u0641\u0648\u0646.",
                            " With microphone sound."
                        )
                    )
                }
                if (withMic == false) {
                    suffix.append(language.pick(" \u0628\u062f\u0648\u0646 \u0635\u0648\u062a.", " Without sound."))
                }
                reply(
                    language.pick(
                        "\u062d\u0633\u0646\u0627\u064b\u060c \u0627\u0636\u063a\u0637 \u00ab\u0627\u0628\u062f\u0623 \u0627\u0644\u0622\u0646\u00bb \u0641\u064a \u0646\u0627\u0641\u0630\u0629 \u0627\u0644\u0646\u0638\u0627\u0645 \u0648\u0633\u064a\u0628\u062f\u0623 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u0634\u0627\u0634\u0629 \u0628\u0639\u062f 3 \u062b\u0648\u0627\u0646\u064d.",
                        "Okay, tap Start now in the system dialog and the screen recording starts after 3 seconds."
                    ) + suffix.toString(),
                    language, speak = speak
                )
            }
            ScreenAction.RECORD_STOP -> {
                if (idle) {
                    reply(
                        language.pick(
                            "\u0644\u0627 \u064a\u0648\u062c\u062f \u062a\u0633\u062c\u064a\u0644 \u062c\u0627\u0631\u064d \u062d\u0627\u0644\u064a\u0627\u064b.",
                            "No recording is running right now."
                        ),
                        language, speak = speak
                    )
                    return
                }
                RecordServiceControl.stop(app)
                reply(
                    language.pick(
                        "\u0623\u0648\u0642\u0641\u062a \u0627\u0644\u062a\u0633\u062c\u064a\u0644 \u0648\u062c\u0627\u0631\u064d \u062d\u0641\u0638\u0647.",
                        "Stopped the recording and saving it."
                    ),
                    language, speak = speak
                )
            }
            ScreenAction.RECORD_PAUSE -> {
                if (state == RecordingState.RECORDING) {
                    RecordServiceControl.sendAction(app, "com.elraro.assistant.action.RECORD_PAUSE_RESUME")
                    reply(
                        language.pick(
                            "\u0623\u0648\u0642\u0641\u062a \u0627\u0644\u062a\u0633\u062c\u064a\u0644 \u0645\u0624\u0642\u062a\u0627\u064b.",
                            "Recording paused."
                        ),
                        language, speak = speak
                    )
                    return
                }
                if (state == RecordingState.PAUSED) {
                    reply(
                        language.pick(
                            "\u0627\u0644\u062a\u0633\u062c\u064a\u0644 \u0645\u062a\u0648\u0642\u0641 \u0645\u0624\u0642\u062a\u0627\u064b \u0628\u0627\u0644\u0641\u0639\u0644.",
                            "The recording is already paused."
                        ),
                        language, speak = speak
                    )
                    return
                }
                reply(
                    language.pick(
                        "\u0644\u0627 \u064a\u0648\u062c\u062f \u062a\u0633\u062c\u064a\u0644 \u062c\u0627\u0631\u064d \u062d\u0627\u0644\u064a\u0627\u064b.",
                        "No recording is running right now."
                    ),
                    language, speak = speak
                )
            }
            ScreenAction.RECORD_RESUME -> {
                if (state == RecordingState.PAUSED) {
                    RecordServiceControl.sendAction(app, "com.elraro.assistant.action.RECORD_PAUSE_RESUME")
                    reply(
                        language.pick(
                            "\u062a\u0627\u0628\u0639\u062a \u0627\u0644\u062a\u0633\u062c\u064a\u0644.",
                            "Recording resumed."
                        ),
                        language, speak = speak
                    )
                    return
                }
                if (state == RecordingState.RECORDING) {
                    reply(
                        language.pick(
                            "\u0627\u0644\u062a\u0633\u062c\u064a\u0644 \u064a\u0639\u0645\u0644 \u0628\u0627\u0644\u0641\u0639\u0644.",
                            "The recording is already running."
                        ),
                        language, speak = speak
                    )
                    return
                }
                reply(
                    language.pick(
                        "\u0644\u0627 \u064a\u0648\u062c\u062f \u062a\u0633\u062c\u064a\u0644 \u0645\u062a\u0648\u0642\u0641 \u0645\u0624\u0642\u062a\u0627\u064b.",
                        "There is no paused recording."
                    ),
                    language, speak = speak
                )
            }
        }
    }

    /** Shows, shares or deletes the last screenshot or recording; false when there is none to guess from. */
    fun handleLastMedia(command: MediaCommand, language: LanguageConfig, speak: Boolean): Boolean {
        val app = getApplication<Application>()
        var kind = command.kind
        if (kind == null) {
            // Nothing named: use whichever was captured in the last five minutes.
            val prefs = app.applicationContext.getSharedPreferences("last_media", 0)
            val now = System.currentTimeMillis()
            val shotTime = if (prefs.contains("shot_uri")) prefs.getLong("shot_time", 0L) else 0L
            val recTime = if (prefs.contains("rec_uri")) prefs.getLong("rec_time", 0L) else 0L
            val latest = maxOf(shotTime, recTime)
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
        val uri = LastMediaStore.getLastMediaUri(app, kind)
        if (uri == null) {
            reply(
                if (kind == MediaKind.SCREENSHOT) {
                    language.pick(
                        "\u0644\u0627 \u062a\u0648\u062c\u062f \u0644\u0642\u0637\u0629 \u0634\u0627\u0634\u0629 \u0645\u062d\u0641\u0648\u0638\u0629 \u0628\u0639\u062f.",
                        "There is no saved screenshot yet."
                    )
                } else {
                    language.pick(
                        "\u0644\u0627 \u064a\u0648\u062c\u062f \u062a\u0633\u062c\u064a\u0644 \u0634\u0627\u0634\u0629 \u0645\u062d\u0641\u0648\u0638 \u0628\u0639\u062f.",
                        "There is no saved screen recording yet."
                    )
                },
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
        when (command.verb) {
            MediaVerb.SHOW -> {
                val opened = try {
                    if (kind == MediaKind.RECORDING) {
                        val file = LastMediaStore.loadLastMedia(app)
                        if (file == null) {
                            false
                        } else {
                            app.startActivity(ScreenRecordUtils.createViewIntent(file))
                            true
                        }
                    } else {
                        val target = LastMediaStore.getLastMediaUri(app, kind)?.takeIf { it.length > 0 }
                        if (target == null) {
                            false
                        } else {
                            app.startActivity(
                                Intent("android.intent.action.VIEW")
                                    .setDataAndType(Uri.parse(target), "image/jpeg")
                                    .addFlags(268435457)
                            )
                            true
                        }
                    }
                } catch (e: Exception) {
                    false
                }
                reply(
                    if (opened) {
                        language.pick("" + label + ".", "Opening " + label + ".")
                    } else {
                        language.pick(
                            "\u062a\u0639\u0630\u0651\u0631 \u0641\u062a\u062d \u0627\u0644\u0645\u0644\u0641\u060c \u0631\u0628\u0645\u0627 \u062d\u064f\u0630\u0641.",
                            "I couldn't open it; it may have been deleted."
                        )
                    },
                    language, speak = speak
                )
            }
            MediaVerb.SHARE -> {
                val title = language.pick("\u0645\u0634\u0627\u0631\u0643\u0629 \u0639\u0628\u0631", "Share via")
                val shared = try {
                    if (kind == MediaKind.RECORDING) {
                        val file = LastMediaStore.loadLastMedia(app)
                        if (file == null) {
                            false
                        } else {
                            app.startActivity(ScreenRecordUtils.createShareIntent(file, title))
                            true
                        }
                    } else {
                        val target = LastMediaStore.getLastMediaUri(app, kind)?.takeIf { it.length > 0 }
                        if (target == null) {
                            false
                        } else {
                            val imageUri = Uri.parse(target)
                            val intent = Intent("android.intent.action.SEND").setType("image/jpeg")
                                .putExtra("android.intent.extra.STREAM", imageUri).addFlags(1)
                            intent.clipData = ClipData.newRawUri("", imageUri)
                            app.startActivity(Intent.createChooser(intent, title).addFlags(268435457))
                            true
                        }
                    }
                } catch (e: Exception) {
                    false
                }
                reply(
                    if (shared) {
                        language.pick(
                            "\u0627\u062e\u062a\u0631 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0627\u0644\u0630\u064a \u062a\u0631\u064a\u062f \u0627\u0644\u0645\u0634\u0627\u0631\u0643\u0629 \u0639\u0628\u0631\u0647.",
                            "Choose the app to share with."
                        )
                    } else {
                        language.pick(
                            "\u062a\u0639\u0630\u0651\u0631\u062a \u0627\u0644\u0645\u0634\u0627\u0631\u0643\u0629\u060c \u0631\u0628\u0645\u0627 \u062d\u064f\u0630\u0641 \u0627\u0644\u0645\u0644\u0641.",
                            "I couldn't share it; it may have been deleted."
                        )
                    },
                    language, speak = speak
                )
            }
            MediaVerb.DELETE -> {
                pendingDeletion = Pair(kind, System.currentTimeMillis())
                reply(
                    language.pick(
                        "\u0647\u0644 \u0623\u062d\u0630\u0641 " + label + "",
                        "Delete " + label + " permanently? Say yes to confirm or no to cancel."
                    ),
                    language, speak = speak
                )
            }
        }
        return true
    }

    fun runCommand(text: String, voice: Boolean) {
        replyJob = viewModelScope.launch { handleCommand(text, voice) }
    }

    fun refreshMemories() {
        uiState.update {
            val store = memory
            it.copy(memories = store.getGeneralEntries(), projects = store.getProjectEntries())
        }
    }

    fun showAiError(kind: AiErrorType, detail: String, language: LanguageConfig, speak: Boolean) {
        reply(errorMessage(kind, language), language, speak = speak)
        if (!detail.isBlank()) {
            conversation.addMessage("[" + detail + "]")
        }
        if (kind == AiErrorType.INSUFFICIENT_CREDITS) {
            showPaywall()
        }
    }

    fun stopAll() {
        handsFree = false
        listenJob?.cancel()
        replyJob?.cancel()
        routineJob?.cancel()
        tts.stopSpeaking()
        speech.cancelListening()
        val client = aiClient
        synchronized(client.historyLock) {
            client.history.clear()
        }
        aiClient.codeFile = null
        uiState.update {
            it.copy(status = AssistantMessage.IDLE, partialText = "", error = null, workingFileName = null)
        }
    }

    suspend fun openLastProject(language: LanguageConfig, speak: Boolean) {
        val projects = memory.getProjectEntries().take(3)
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
        val file: WorkingFile? = if (fileUri == null) {
            null
        } else {
            withContext(Dispatchers.IO, ReadUriSuspend(this@AssistantViewModel, title, fileUri, null) as suspend CoroutineScope.() -> WorkingFile?)
        }
        val builder = StringBuilder()
        if (file != null) {
            aiClient.codeFile = file
            uiState.update { it.copy(workingFileName = file.name) }
            val store = memory
            val id = latest.id
            synchronized(store.lock) {
                val item = store.entries.firstOrNull { it.id == id && it.type == MemoryType.PROJECT }
                if (item != null) {
                    store.touchEntry(item, System.currentTimeMillis(), null)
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

    suspend fun runResolved(
        resolved: ResolvedCommand,
        text: String,
        language: LanguageConfig,
        speak: Boolean,
        spokenName: String?,
    ): Boolean {
        val app = getApplication<Application>()
        // Screen capture is only run when the words clearly ask for it.
        if (resolved.title.startsWith("record_") || resolved.title == "screenshot" || resolved.title == "read_screen") {
            val normalized = TextNormalizer.normalize(TextNormalizer.clean(text))
            val keywords = listOf(
                "", "",
                "", "",
                "", "",
                "", "", "", "", "",
                "", ""
            )
            if (keywords.none { normalized.contains(it) }) return false
            if (resolved.score < 0.85) return false
        }
        when (resolved.title) {
            "record_pause" -> handleScreenAction(ScreenAction.RECORD_PAUSE, text, language, speak)
            "record_start" -> handleScreenAction(ScreenAction.RECORD_START, text, language, speak)
            "show_last", "share_last", "delete_last" -> {
                val verb = if (resolved.title == "show_last") {
                    MediaVerb.SHOW
                } else if (resolved.title == "share_last") {
                    MediaVerb.SHARE
                } else {
                    MediaVerb.DELETE
                }
                val kind = if (resolved.subtitle == "screenshot") {
                    MediaKind.SCREENSHOT
                } else if (resolved.subtitle == "recording") {
                    MediaKind.RECORDING
                } else {
                    null
                }
                return handleLastMedia(MediaCommand(verb, kind), language, speak)
            }
            "open_app_search" -> {
                if (resolved.app.isBlank() || resolved.query.isBlank()) return false
                AppLauncher.pendingChoice = null
                reply(
                    resultMessage(AppLauncher.searchInApp(app, resolved.app, resolved.query, language)),
                    language, speak = speak
                )
            }
            "record_resume" -> handleScreenAction(ScreenAction.RECORD_RESUME, text, language, speak)
            "read_screen" -> handleScreenAction(ScreenAction.ANALYZE_SCREEN, text, language, speak)
            "open_app" -> {
                if (resolved.app.isBlank()) return false
                val previous = AppLauncher.pendingChoice
                AppLauncher.pendingChoice = null
                val result = AppLauncher.launchApp(app, OpenAppCommand(resolved.app), language)
                if (result is Failure) {
                    AppLauncher.pendingChoice = previous
                    return false
                }
                // Remember which app a confidently resolved spoken name opened.
                if (spokenName != null && resolved.score >= 0.8 && AppLauncher.pendingChoice == null) {
                    val launched = AppLauncher.lastLaunch
                    if (launched != null) {
                        val info = AppLauncher.queryLaunchableApps(app)
                            .firstOrNull { it.activityInfo.packageName == launched.data as String }
                        if (info != null) {
                            val key = TextNormalizer.normalize(TextNormalizer.clean(spokenName)).removePrefix("")
                            val packageName = launched.data as String
                            val activityName = info.activityInfo.name
                            if (key.length > 0) {
                                app.applicationContext.getSharedPreferences("app_choices", 0).edit()
                                    .putString(key, packageName + "/" + activityName).apply()
                            }
                        }
                    }
                }
                reply(resultMessage(result), language, speak = speak)
            }
            "screenshot" -> handleScreenAction(ScreenAction.SCREENSHOT, text, language, speak)
            "web_search" -> {
                if (resolved.query.isBlank()) return false
                if (SearchPolicy.isWebSearchEnabled()) return false
                val result = settingsStore.perform(WebSearchCommand(resolved.query), language)
                reply(resultMessage(result), language, speak = speak)
            }
            "record_stop" -> handleScreenAction(ScreenAction.RECORD_STOP, text, language, speak)
            else -> return false
        }
        return true
    }

    suspend fun scanApps(language: LanguageConfig, speak: Boolean) {
        val suspicious = withContext(Dispatchers.IO, SmsAppsFinder(this@AssistantViewModel, null) as suspend CoroutineScope.() -> List<String>)
        val message: String
        if (suspicious.isEmpty()) {
            message = language.pick(
                "\u062a\u0645 \u0641\u062d\u0635 \u0627\u0644\u062a\u0637\u0628\u064a\u0642\u0627\u062a. \u0644\u0645 \u064a\u062a\u0645 \u0627\u0643\u062a\u0634\u0627\u0641 \u0623\u064a \u062a\u0637\u0628\u064a\u0642 \u0645\u0634\u0628\u0648\u0647.",
                "Apps scanned. No suspicious apps were found."
            )
        } else {
            val names = suspicious.take(3).joinToString(language.pick("", ", "))
            message = language.pick(
                "\u062a\u0645 \u0641\u062d\u0635 \u0627\u0644\u062a\u0637\u0628\u064a\u0642\u0627\u062a. \u062a\u0645 \u0627\u0643\u062a\u0634\u0627\u0641 " +
                    suspicious.size + " \u062a\u0637\u0628\u064a\u0642 \u0645\u0634\u0628\u0648\u0647: " + names,
                "Apps scanned. Found " + suspicious.size + " suspicious app(s): " + names
            )
        }
        reply(message, language, speak = speak)
    }

    /** Saves the current chat to history once the user has said something. */
    fun saveConversation() {
        val latest = conversation.messages.value
        if (!latest.any { it.isUser }) return
        val title = titleFor(latest)
        val id = conversationId ?: synchronized(historyStore) {
            // Pick a timestamp id that no saved session uses yet.
            val saved = historyStore.loadSessionIndex()
            var candidate = System.currentTimeMillis()
            retry@ while (true) {
                for (index in 0 until saved.length()) {
                    val entry = saved.optJSONObject(index)
                    if (entry != null && entry.optLong("") == candidate) {
                        candidate += 1L
                        continue@retry
                    }
                }
                break
            }
            candidate
        }
        conversationId = id
        viewModelScope.launch(Dispatchers.IO, block = SaveEntrySuspend(this@AssistantViewModel, title, latest, id, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The user spoke over the answer: it stops and the app listens (unless the answer's end already did). */
    @JvmField val bargeInDetector = SpeechDetector(application) {
        tts.stopSpeaking()
        if (uiState.value.status != AssistantMessage.LISTENING) startListening()
    }

    /** The answer was spoken to its end (SpeechEventHandler kind 2). */
    fun onSpeechEnded() = continueListening()

    fun continueListening() {
        if (handsFree && uiState.value.handsFree) {
            // Cancel any previous wait so two waiters never listen at once.
            listenJob?.cancel()
            listenJob = viewModelScope.launch { listenAgain() }
        }
    }

    fun search(query: String) {
        searchQueryFlow.value = query
        searchJob?.cancel()
        if (query.isBlank()) {
            searchResultsFlow.value = emptyList()
            searchInProgressFlow.value = false
            return
        }
        searchJob = viewModelScope.launch { runListRefresh(query) }
    }

    fun sendMessage(attachment: AttachedFile?, text: String) {
        if (uiState.value.status == AssistantMessage.PROCESSING) return
        val question = text.trim()
        if (question.length == 0 && attachment == null) return
        hapticTick()
        val language = if (question.length == 0) uiState.value.language else LanguageConfig.fromText(question)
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
        // The paywall is shown once before the first music or video request.
        if (question.startsWith("__GENERATE_MUSIC__:")) {
            if (!musicPromptShown) {
                musicPromptShown = true
                showPaywall()
                return
            }
            val prompt = question.removePrefix("__GENERATE_MUSIC__:").trim()
            if (prompt.length != 0) {
                val promptLanguage = LanguageConfig.fromText(prompt)
                retryCount = 0
                replyJob = viewModelScope.launch { runAudioProcess(prompt, promptLanguage) }
                return
            }
        } else if (question.startsWith("__GENERATE_VIDEO_REF__:")) {
            if (!videoPromptShown) {
                videoPromptShown = true
                showPaywall()
                return
            }
            val prompt = question.removePrefix("__GENERATE_VIDEO_REF__:").trim()
            val referenceImage = PendingMedia.referenceImage
            PendingMedia.referenceImage = null
            val referenceVideo = PendingMedia.referenceVideo
            PendingMedia.referenceVideo = null
            if (prompt.length != 0 && (referenceImage != null || referenceVideo != null)) {
                val promptLanguage = LanguageConfig.fromText(prompt)
                retryCount = 0
                replyJob = viewModelScope.launch {
                    runMediaComposite(prompt, referenceImage, referenceVideo, promptLanguage)
                }
                return
            }
        } else if (question.startsWith("__EDIT_VIDEO__:")) {
            if (!videoPromptShown) {
                videoPromptShown = true
                showPaywall()
                return
            }
            val prompt = question.removePrefix("__EDIT_VIDEO__:").trim()
            val video = PendingMedia.videoToEdit
            PendingMedia.videoToEdit = null
            if (video != null && prompt.length != 0) {
                val promptLanguage = LanguageConfig.fromText(prompt)
                retryCount = 0
                replyJob = viewModelScope.launch { runFileCut(prompt, video, promptLanguage) }
                return
            }
        } else {
            if (!question.startsWith("__GENERATE_VIDEO__:")) {
                retryCount = 0
                viewModelScope.launch { replyJob = coroutineContext[Job]; sendAttachment(attachment, this@AssistantViewModel, question, language) }
                return
            }
            if (!videoPromptShown) {
                videoPromptShown = true
                showPaywall()
                return
            }
            val prompt = question.removePrefix("__GENERATE_VIDEO__:").trim()
            if (prompt.length != 0) {
                val promptLanguage = LanguageConfig.fromText(prompt)
                retryCount = 0
                replyJob = viewModelScope.launch { runVideoProcess(prompt, promptLanguage) }
                return
            }
        }
    }

    /** Chat title: first non-blank line of the first user message, at most 40 characters. */
    fun titleFor(list: List<ChatMessage>): String {
        val source = list.firstOrNull { it.isUser && !it.text.isBlank() }
            ?: list.firstOrNull { !it.text.isBlank() }
        var title: String? = null
        val text = source?.text
        if (text != null) {
            val line = text.lineSequence().firstOrNull { !it.isBlank() }
            if (line != null) title = line.trim()
        }
        val base = title ?: ""
        if (base.length == 0) {
            return uiState.value.language.pick("\u0645\u062d\u0627\u062f\u062b\u0629 \u062c\u062f\u064a\u062f\u0629", "New chat")
        }
        if (base.length > 40) {
            return base.take(40) + ""
        }
        return base
    }

    fun showError(message: String) {
        uiState.update { it.copy(status = AssistantMessage.ERROR, partialText = "", error = message) }
    }

    fun setLanguage(language: LanguageConfig) {
        uiState.update { it.copy(language = language) }
        getApplication<Application>().getSharedPreferences("va_proactive", 0)
            .edit().putString("lang", language.name).apply()
    }

    fun setSecurityMonitoring(enabled: Boolean): Boolean {
        return try {
            val ctx: Context = getApplication<Application>()
            if (enabled) {
                ctx.startForegroundService(Intent(ctx, SecurityMonitorService::class.java))
            } else {
                ctx.stopService(Intent(ctx, SecurityMonitorService::class.java))
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /** Push-to-talk translator mode toggle. */
    fun setTranslatorEnabled(value: Boolean) {
        if (translatorEnabledFlow.value == value) return
        translatorEnabledFlow.value = value
        voiceTranslatorPrefs.edit().putBoolean(PREF_TRANSLATOR_ENABLED, value).apply()
        val language = uiState.value.language
        reply(
            if (value) {
                language.pick(
                    "\u062a\u0645 \u062a\u0641\u0639\u064a\u0644 \u0627\u0644\u0645\u062a\u0631\u062c\u0645 \u0627\u0644\u0641\u0648\u0631\u064a.",
                    "Instant translator is on."
                )
            } else {
                language.pick(
                    "\u062a\u0645 \u0625\u064a\u0642\u0627\u0641 \u0627\u0644\u0645\u062a\u0631\u062c\u0645.",
                    "Translator is off."
                )
            },
            language, speak = false
        )
    }

    fun startListening() {
        listenJob?.cancel()
        val language = uiState.value.language
        val appContext = speech.context
        if (!SpeechRecognizer.isRecognitionAvailable(appContext) &&
            (Build.VERSION.SDK_INT < 33 || !SpeechRecognizer.isOnDeviceRecognitionAvailable(appContext))
        ) {
            handsFree = false
            showError(
                language.pick(
                    "\u062e\u062f\u0645\u0629 \u0627\u0644\u062a\u0639\u0631\u0641 \u0639\u0644\u0649 \u0627\u0644\u0635\u0648\u062a \u063a\u064a\u0631 \u0645\u062a\u0648\u0641\u0631\u0629 \u0639\u0644\u0649 \u0647\u0630\u0627 \u0627\u0644\u062c\u0647\u0627\u0632.",
                    "Speech recognition isn't available on this device."
                )
            )
            return
        }
        tts.stopSpeaking()
        uiState.update { it.copy(status = AssistantMessage.LISTENING, partialText = "", error = null) }
        if (translatorEnabledFlow.value) {
            // The translator listens for both of its languages.
            val source = translatorSource
            val other = if (source == LanguageConfig.ARABIC) LanguageConfig.ENGLISH else LanguageConfig.ARABIC
            speech.restartListening(source.code, other.code)
            return
        }
        speech.restartListening(language.code, null)
    }

    fun setWakeWordEnabled(enabled: Boolean) {
        val context: Context = getApplication<Application>()
        if (!enabled) {
            saveWakeWordEnabled(context, false)
            context.stopService(Intent(context, WakeWordService::class.java))
            return
        }
        if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == 0) {
            try {
                context.startForegroundService(Intent(context, WakeWordService::class.java))
                saveWakeWordEnabled(context, true)
                return
            } catch (e: Exception) {
                saveWakeWordEnabled(context, false)
                showError(
                    uiState.value.language.pick(
                        "\u062a\u0639\u0630\u0651\u0631 \u062a\u0634\u063a\u064a\u0644 \u0627\u0644\u0627\u0633\u062a\u062f\u0639\u0627\u0621 \u0627\u0644\u0635\u0648\u062a\u064a.",
                        "Couldn't turn the wake word on."
                    )
                )
                return
            }
        }
        requestMicPermission()
    }

    /** Waits while the assistant is processing or speaking, for at most [timeoutMs]. */
    suspend fun waitUntilIdle(timeoutMs: Long) {
        val start = System.currentTimeMillis()
        while (System.currentTimeMillis() - start < timeoutMs) {
            val status = uiState.value.status
            if (status != AssistantMessage.PROCESSING && status != AssistantMessage.SPEAKING) {
                return
            }
            delay(200L)
        }
    }

    override fun onCleared() {
        handsFree = false
        listenJob?.cancel()
        bargeInDetector.stop()
        localModelManager.release()
        speech.destroyRecognizer()
        tts.shutdown()
    }

    suspend fun processInput(text: String, language: LanguageConfig, speak: Boolean, thinkingOverride: String?) {
        if (!isOnline()) {
            answerLocally(text, language, speak)
            return
        }
        if (!ensureBillingReady(language)) return

        val thinkingText = thinkingOverride ?: run {
            val lower = text.lowercase(Locale.ROOT)
            val codeEdit = Pattern.compile(
                "(\u0639\u062f\u0644|\u0639\u062f\u0651\u0644|\u063a\u064a\u0631|\u063a\u064a\u0651\u0631|\u0628\u062f\u0644|\u0628\u062f\u0651\u0644|\u0623\u0636\u0641|\u0627\u0636\u0641|\u0627\u062d\u0630\u0641|\u0627\u0645\u0633\u062d|\u0623\u0632\u0644|\u0627\u0632\u0644|\u0635\u062d\u062d|\u0635\u062d\u0651\u062d|\u0623\u0635\u0644\u062d|\u0627\u0635\u0644\u062d|\u062d\u0633\u0646|\u062d\u0633\u0651\u0646|edit|modify|change|add|remove|delete|fix|update|refactor|rename|replace)"
            )
            if (aiClient.codeFile != null && codeEdit.matcher(lower).find()) {
                language.pick(
                    "\u062c\u0627\u0631\u064a \u062a\u0639\u062f\u064a\u0644 \u0627\u0644\u0645\u0644\u0641...",
                    "Editing the file..."
                )
            } else {
                val writeCode = Pattern.compile(
                    "(\u0627\u0643\u062a\u0628|\u0623\u0646\u0634\u0626|\u0627\u0646\u0634\u0626|\u0627\u0639\u0645\u0644|\u0627\u0628\u0646|\u0628\u0631\u0645\u062c|write|create|build|generate|make).{0,40}(\u0643\u0648\u062f|\u0623\u0643\u0648\u0627\u062f|\u0627\u0643\u0648\u0627\u062f|html|css|javascript|python|kotlin|java|\u0633\u0643\u0631\u0628\u062a|\u0633\u0643\u0631\u064a\u0628\u062a|script|\u0635\u0641\u062d\u0629|\u0645\u0648\u0642\u0639|\u062a\u0637\u0628\u064a\u0642|code|function|\u062f\u0627\u0644\u0629|\u0628\u0631\u0646\u0627\u0645\u062c)"
                )
                if (writeCode.matcher(lower).find()) {
                    language.pick(
                        "\u062c\u0627\u0631\u064a \u0643\u062a\u0627\u0628\u0629 \u0627\u0644\u0643\u0648\u062f...",
                        "Writing the code..."
                    )
                } else {
                    ""
                }
            }
        }
        conversation.addCompletedMessage(thinkingText)
        uiState.update { it.copy(status = AssistantMessage.PROCESSING, partialText = "") }

        var streamed = ""
        val isCodeRequest = CodeRequestDetector.isCodeRequest(text, aiClient.codeFile != null)
        val resultTxt = aiClient.chat(text, language) { chunk ->
            streamed += chunk
            showStreamingReply(streamed, isCodeRequest)
        }
        when (resultTxt) {
            is SuccessResult -> {
                conversation.updateLastMessage(resultTxt.text, resultTxt.display, resultTxt.code)
                hapticTick()
                if (speak && !resultTxt.text.isBlank()) {
                    val spoke = tts.speak(resultTxt.text, language.locale)
                    uiState.update {
                        it.copy(status = if (spoke) AssistantMessage.SPEAKING else AssistantMessage.IDLE)
                    }
                    if (!spoke) {
                        continueListening()
                        return
                    }
                } else {
                    uiState.update { it.copy(status = AssistantMessage.IDLE) }
                    if (speak) {
                        continueListening()
                        return
                    }
                }
            }
            is ErrorResult -> {
                val msg = errorMessage(resultTxt.kind, language)
                val detail = if (!resultTxt.detail.isBlank()) "\n\n[" + resultTxt.detail + "]" else ""
                conversation.updateLastMessage(msg + detail, null, emptyList())
                hapticTick()
                if (speak) {
                    val spoke = tts.speak(msg, language.locale)
                    uiState.update {
                        it.copy(status = if (spoke) AssistantMessage.SPEAKING else AssistantMessage.IDLE)
                    }
                    if (!spoke) continueListening()
                } else {
                    uiState.update { it.copy(status = AssistantMessage.IDLE) }
                }
                if (resultTxt.kind == AiErrorType.NOT_CONFIGURED || resultTxt.kind == AiErrorType.BAD_KEY) {
                    handsFree = false
                    return
                }
            }
        }
    }

    /** No internet: answers with the on-device model, or explains why it cannot. */
    suspend fun answerLocally(question: String, language: LanguageConfig, speak: Boolean) {
        val repo = conversation
        val state = uiState
        val app = getApplication<Application>()
        repo.addCompletedMessage(
            language.pick(
                "\u062c\u0627\u0631\u064a \u0627\u0644\u062a\u0641\u0643\u064a\u0631 \u0645\u062d\u0644\u064a\u0627\u064b...",
                "Thinking locally..."
            )
        )
        state.update { it.copy(status = AssistantMessage.PROCESSING, partialText = "") }
        var answered = false
        val systemPrompt = language.pick(
            "\u0623\u062c\u0628 \u0639\u0646 \u0627\u0644\u0633\u0624\u0627\u0644 \u0627\u0644\u062a\u0627\u0644\u064a \u0645\u0628\u0627\u0634\u0631\u0629 \u0648\u0628\u062f\u0642\u0629 \u0648\u0628\u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u0627\u0644\u0628\u0633\u064a\u0637\u0629 \u0641\u064a \u062c\u0645\u0644\u062a\u064a\u0646 \u0623\u0648 \u062b\u0644\u0627\u062b. \u0644\u0627 \u062a\u0643\u0631\u0631 \u0627\u0644\u0633\u0624\u0627\u0644 \u0648\u0644\u0627 \u062a\u0639\u0631\u0651\u0641 \u0628\u0646\u0641\u0633\u0643. \u0625\u0630\u0627 \u0644\u0645 \u062a\u0643\u0646 \u0645\u062a\u0623\u0643\u062f\u0627\u064b \u0641\u0642\u0644 \u0625\u0646\u0643 \u0644\u0627 \u062a\u0639\u0631\u0641.",
            "Answer the following question directly and accurately, briefly, in the same language as the question. Do not repeat the question or introduce yourself. If you are not sure, say you do not know."
        )
        val modelFile = LocalLlm.resolveActiveModel(app)
        var localAnswer: String? = null
        if (modelFile != null) {
            val prompt = language.pick("\u0627\u0644\u0633\u0624\u0627\u0644: ", "Question: ") + question
            localAnswer = LocalLlm.generate(modelFile, prompt, systemPrompt).getOrNull()
            if (localAnswer == null || localAnswer.isBlank()) {
                localAnswer = null
            }
        }
        if (localAnswer != null) {
            answered = true
        }
        val answer: String
        if (localAnswer != null) {
            answer = localAnswer
        } else if (GemmaManager.findUsableModel(app) == null) {
            val folder = GemmaManager.defaultModelFile().parentFile.absolutePath
            val needsFileAccess = if (Build.VERSION.SDK_INT >= 30) {
                !Environment.isExternalStorageManager()
            } else {
                ContextCompat.checkSelfPermission(app, "android.permission.READ_EXTERNAL_STORAGE") != 0
            }
            answer = language.pick(
                "\u0644\u0627 \u064a\u0648\u062c\u062f \u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a\u060c \u0648\u0644\u0645 \u0623\u062c\u062f \u0645\u0644\u0641 \u0627\u0644\u0630\u0643\u0627\u0621 \u0627\u0644\u0627\u0635\u0637\u0646\u0627\u0639\u064a \u0627\u0644\u0645\u062d\u0644\u064a. \u0636\u0639 \u0627\u0644\u0645\u0644\u0641 gemma3-1b-it-int4.task (\u0623\u0648 gemma-2b-it-cpu-int4.bin) \u062f\u0627\u062e\u0644 \u0645\u062c\u0644\u062f \u00abvoice assistant 2\u00bb \u0641\u064a \u0630\u0627\u0643\u0631\u0629 \u0627\u0644\u0647\u0627\u062a\u0641:\n" + folder,
                "No internet connection and the local AI file was not found. Put gemma3-1b-it-int4.task (or gemma-2b-it-cpu-int4.bin) inside the \"voice assistant 2\" folder on the phone storage:\n" + folder
            ) + if (needsFileAccess) {
                language.pick(
                    "\n\n\u0648\u062a\u0623\u0643\u062f \u0645\u0646 \u0627\u0644\u0633\u0645\u0627\u062d \u0644\u0644\u062a\u0637\u0628\u064a\u0642 \u0628\u0627\u0644\u0648\u0635\u0648\u0644 \u0625\u0644\u0649 \u0627\u0644\u0645\u0644\u0641\u0627\u062a: \u0625\u0639\u062f\u0627\u062f\u0627\u062a \u0627\u0644\u0647\u0627\u062a\u0641 \u2190 \u0627\u0644\u062a\u0637\u0628\u064a\u0642\u0627\u062a \u2190 Nuvexa \u2190 \u0627\u0644\u0623\u0630\u0648\u0646\u0627\u062a \u2190 \u0627\u0644\u0645\u0644\u0641\u0627\u062a \u0648\u0627\u0644\u0648\u0633\u0627\u0626\u0637 (\u0627\u0644\u0633\u0645\u0627\u062d \u0628\u0625\u062f\u0627\u0631\u0629 \u0643\u0644 \u0627\u0644\u0645\u0644\u0641\u0627\u062a).",
                    "\n\nAlso allow file access for the app: phone Settings > Apps > Nuvexa > Permissions > Files and media (allow managing all files)."
                )
            } else {
                ""
            }
        } else if (!loadContext(app.applicationContext)) {
            // Loading failed: show what is known about the file and the device.
            val gemmaState = GemmaManager.state.value
            val details = (gemmaState as? GemmaFailure)?.details ?: ""
            val header = language.pick(
                "\u062a\u0639\u0630\u0651\u0631 \u062a\u062d\u0645\u064a\u0644 \u0646\u0645\u0648\u0630\u062c Gemma \u0627\u0644\u0645\u062d\u0644\u064a.",
                "Could not load the local Gemma model."
            )
            val detailText = if (!details.isBlank()) "\n\n[" + details.take(900) + "]" else ""
            val file = GemmaManager.findUsableModel(app)
            val memoryInfo = ActivityManager.MemoryInfo()
            app.getSystemService(ActivityManager::class.java)?.getMemoryInfo(memoryInfo)
            val path = file?.absolutePath ?: "?"
            val sizeMb = (file?.length() ?: 0L) / 1048576L
            val deviceInfo = "\nfile=" + path + "\nsize=" + sizeMb + "" +
                Build.SUPPORTED_ABIS.joinToString(",") + " freeRam=" + memoryInfo.availMem / 1048576L +
                "MB android=" + Build.VERSION.SDK_INT
            answer = header + detailText + deviceInfo + language.pick(
                "\n\n\u0625\u0646 \u0627\u0633\u062a\u0645\u0631 \u0627\u0644\u062e\u0637\u0623 \u0641\u0627\u0644\u0623\u0631\u062c\u062d \u0623\u0646 \u0635\u064a\u063a\u0629 \u0627\u0644\u0645\u0644\u0641 \u0644\u0627 \u062a\u0646\u0627\u0633\u0628 \u0647\u0630\u0647 \u0627\u0644\u0646\u0633\u062e\u0629 \u0645\u0646 \u0627\u0644\u0645\u0643\u062a\u0628\u0629\u061b \u062c\u0631\u0651\u0628 \u0627\u0644\u0645\u0644\u0641 gemma3-1b-it-int4.task.",
                "\n\nIf this persists the file format probably does not match this library version; try gemma3-1b-it-int4.task."
            )
        } else {
            val prompt = language.pick("\u0627\u0644\u0633\u0624\u0627\u0644: ", "Question: ") + question
            val result = GemmaManager.chat(prompt, systemPrompt, 0.4f)
            val error = result.exceptionOrNull()
            if (error == null) {
                answer = result.getOrThrow()
                answered = true
            } else {
                val message = error.message
                answer = language.pick(
                    "\u062a\u0639\u0630\u0651\u0631 \u062a\u0648\u0644\u064a\u062f \u0627\u0644\u0631\u062f \u0645\u062d\u0644\u064a\u0627\u064b.",
                    "Could not generate a local reply."
                ) + "\n\n[" + (message ?: error.javaClass.simpleName).take(160) + "]"
            }
        }
        repo.updateLastMessage(answer, null, emptyList())
        hapticTick()
        if (answered && speak && !answer.isBlank()) {
            val spoke = tts.speak(answer, language.locale)
            state.update { it.copy(status = if (spoke) AssistantMessage.SPEAKING else AssistantMessage.IDLE) }
            if (!spoke) continueListening()
        } else {
            state.update { it.copy(status = AssistantMessage.IDLE) }
            if (speak) continueListening()
        }
    }

    fun ensureBillingReady(language: LanguageConfig): Boolean {
        if (!BillingManager.ready.value) {
            reply(
                language.pick(
                    "\u062c\u0627\u0631\u064d \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u0625\u0639\u062f\u0627\u062f\u0627\u062a \u0627\u0644\u062f\u0641\u0639... \u062d\u0627\u0648\u0644 \u0628\u0639\u062f \u0644\u062d\u0638\u0627\u062a.",
                    "Checking payment settings... please try again shortly."
                ),
                language, speak = false
            )
            return false
        }
        return true
    }

    fun openConversation(id: Long?) {
        val app = getApplication<Application>()
        val language = uiState.value.language
        val isCurrent = if (id != null) id == conversationId else true
        val messages = conversation.messages.value
        val title = sessionsFlow.value.firstOrNull { id != null && it.id == id }?.title
        viewModelScope.launch { ExportChatCoroutine(language, this@AssistantViewModel, app, id, title, messages, isCurrent).run() }
    }

    suspend fun exportDocument(text: String): Uri? {
        val state = uiState
        val language = state.value.language
        if (!ensureBillingReady(language)) return null
        state.update { it.copy(status = AssistantMessage.PROCESSING) }
        try {
            val result = aiClient.createDocument(text, language)
            if (result is SuccessResult) {
                val fileName = "Nuvexa_Doc_" + SimpleDateFormat("", Locale.US).format(Date())
                return withContext(Dispatchers.IO) { saveDocument(fileName, result) }
            }
            return null
        } finally {
            state.update { if (it.status == AssistantMessage.PROCESSING) it.copy(status = AssistantMessage.IDLE) else it }
        }
    }

    fun isOnline(): Boolean {
        var online = true
        try {
            val cm = getApplication<Application>().getSystemService(ConnectivityManager::class.java)
                ?: return true
            val network = cm.activeNetwork ?: return false
            val caps = cm.getNetworkCapabilities(network) ?: return false
            online = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } catch (e: Exception) {
        }
        return online
    }

    fun forgetNameIfNeeded(item: MemoryItem) {
        if (item.meta["key"] == "name") {
            userPrefs.setUserName(null)
            aiClient.setUserName("")
        }
    }

    companion object {
        /** Whether the assistant acts on [text] itself (a device, screen or recording command): the recognizer's choice among alternatives. */
        @JvmStatic
        fun canHandle(viewModel: AssistantViewModel, text: String): Boolean = viewModel.isDeviceCommand(text)

        /** Hands-free: silent listening retries before giving up. */
        private const val MAX_RETRIES = 3

        private const val PREFS_TRANSLATOR = "voice_translator"
        private const val PREF_TRANSLATOR_ENABLED = "enabled"
    }
}
