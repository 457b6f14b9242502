package app.chat

import android.app.Application
import android.content.pm.ResolveInfo
import android.content.ClipData
import android.content.ClipboardManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast
import app.settings.AppearanceSettings
import app.assistant.CreditsStore
import app.assistant.LicenseManager2
import app.assistant.ReportSender
import app.assistant.RoutineStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import androidx.lifecycle.viewModelScope
import app.assistant.AiChatClient
import app.assistant.AiResult
import app.assistant.AttachedFile
import app.assistant.MessageStore
import app.assistant.RemoteConfigInit
import app.assistant.SuccessResult
import app.assistant2.LastMediaStore
import app.assistant2.RecordingState
import app.assistant2.ScreenRecordUtils
import app.assistant4.CommandParser
import app.assistant4.Failure
import app.assistant4.Idle
import app.assistant4.MediaKind
import app.assistant4.NeedsPermission
import app.assistant4.RunRoutine
import app.assistant4.Security
import app.assistant4.SecurityAction
import app.assistant4.SetName
import app.assistant4.Unknown
import app.model.MemoryType
import app.parsing.NormalizedInput
import app.routines.RoutineLookup
import app.syntaxcheck.cleanSpokenText
import app.syntaxcheck.normalizeArabicForMatching
import com.elraro.assistant.service.VoiceAccessibilityService
import app.contacts.AppLauncher
import app.contacts.PendingChoice
import app.contacts.LabeledValue
import app.history.HistoryItem
import app.model.CodeBlock
import app.model.MemoryItem
import app.voice.SpeechCallback
import com.elraro.assistant.service.ScreenRecordService as RecordServiceControl
import app.text.TextNormalizer
import com.elraro.assistant.service.WakeWordService
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.assistant4.LaunchApp as OpenAppCommand
import app.assistant4.Memory as MemoryCommand
import app.assistant4.TypeText as TranslateCommand

/*
 * Steps that AssistantViewModel calls and that have no body anywhere in the tree (the other steps
 * are joined to the decompiled bodies in this package: the *Job.kt files, CompressImageTask,
 * ReadUriSuspend, SmsAppsFinder, SaveEntrySuspend, SearchSuspend, ShareTargetTask, ChunkCollector,
 * DeferredUpdate, AttachmentSendTask). Each says why it is here.
 */

/** Kotlin's default-argument entry to MessageStore's addMessage; the Java class holds only its addMessage$default form. */
fun MessageStore.addMessage(
    text: String,
    isUser: Boolean = false,
    code: List<CodeBlock> = emptyList(),
    imagePath: String? = null,
    videoUrl: String? = null,
    audioUrl: String? = null,
    extra: String? = null,
): HistoryItem = MessageStore.`addMessage$default`(this, text, isUser, code, imagePath, videoUrl, audioUrl, extra, 0)

/** AiChatClient has no streaming call (the backend answers whole): the reply goes to [onChunk] once, as one chunk. */
suspend fun AiChatClient.chat(text: String, language: Language, onChunk: (String) -> Unit): AiResult {
    val result = ask(text, language)
    if (result is SuccessResult) onChunk(result.text)
    return result
}

/** The streamed text so far, through the decompiled chunk lambda (ChunkCollector) with an empty buffer. */
fun AssistantViewModel.showStreamingReply(text: String, isCodeRequest: Boolean) {
    ChunkCollector(Ref.ObjectRef<String>().apply { element = "" }, isCodeRequest, this).invoke(text)
}

/** No body in the tree (AttachmentSendTask calls it): the file goes to the chat backend as one attachment. */
suspend fun readImageRequest(
    imageBytes: ByteArray,
    aiClient: AiChatClient,
    prompt: String,
    strings: Language,
    imageMimeType: String,
    imageName: String,
): AiResult = aiClient.sendChat(prompt, strings, listOf(Triple(imageMimeType, imageName, Base64.encodeToString(imageBytes, Base64.NO_WRAP))))

/** No body in the tree (AttachmentSender calls it): the media files go as attachments, the inlined text files before the prompt. */
suspend fun callWithService(
    aiClient: AiChatClient,
    background: String,
    imageFiles: List<AttachedFile>,
    strings: Language,
    foreground: String,
): AiResult = aiClient.sendChat(
    background, strings,
    imageFiles.map { Triple(it.mimeType, it.name, Base64.encodeToString(it.bytes, Base64.NO_WRAP)) },
    true, foreground,
)

/** The chat screen's report action (ItemActionsContent binds it): POST /api/report through ReportSender, off the main thread. */
fun AssistantViewModel.reportMessage(id: Long, reason: String, details: String) {
    viewModelScope.launch(Dispatchers.IO, block = ReportSender(LicenseManager2.getActiveBackendCode(), CreditsStore.deviceId, id, reason, details, aiClient, null) as suspend CoroutineScope.() -> Unit)
}

/** The Appearance sheet's "Light haptics": a tiny vibration when the user sends and when a reply arrives. */
fun AssistantViewModel.hapticTick() {
    if (AppearanceSettings.lightHaptics.value) {
        getApplication<Application>().getSystemService(Vibrator::class.java)?.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}

/** The chat screen's copy action (ItemActionsContent binds it); its body stands inlined in ActionHandler case 6. */
fun AssistantViewModel.copyTextForManualPaste(text: String) {
    val app = getApplication<Application>()
    app.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("Orvanta Assistant", text))
    Toast.makeText(app, "\u0646\u064f\u0633\u062e \u0627\u0644\u0646\u0635. \u0627\u0644\u0635\u0642\u0647 \u0628\u0646\u0641\u0633\u0643 \u0641\u064a \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0627\u0644\u0645\u0637\u0644\u0648\u0628.", Toast.LENGTH_LONG).show()
}

/**
 * Opening a saved chat from the drawer, null for a new one. The view model has no such member
 * (its openConversation is the share-as-PDF job, the B copy's shareChat); the load step is
 * GetByIdSuspend's body.
 */
fun AssistantViewModel.loadConversation(id: Long?) {
    // The open chat stays as it is: read again, it would lack what its save (started, not awaited) had not yet written.
    if (id != null && id == conversationId) return
    viewModelScope.launch {
        if (conversation.messages.value.any { it.isUser }) saveConversation()
        stopAll()
        val loaded = if (id == null) emptyList() else withContext(Dispatchers.IO, GetByIdSuspend(this@loadConversation, id, null) as suspend CoroutineScope.() -> List<HistoryItem>)
        conversation.messages.value = loaded
        goOnFrom(loaded)
        // New messages take ids after the loaded ones (saved in an earlier run, whose ids the counter may not have reached).
        loaded.maxOfOrNull { it.id }?.let { top -> conversation.idCounter.accumulateAndGet(top + 1, ::maxOf) }
        conversationId = id
        retryCount = 0
    }
}

/**
 * A chat taken up again (opened from the drawer, or kept while the activity ended) goes on from its last turns;
 * as in the open chat, a turn the AI did not answer (an error text, or a reply of the device's own, which carries
 * neither the AI's spoken text nor its code) is left out.
 */
fun AssistantViewModel.goOnFrom(messages: List<HistoryItem>) =
    messages.zipWithNext().filter { (q, a) -> q.isUser && !a.isUser }
        .filter { (_, a) -> a.richText != null || a.code.isNotEmpty() }
        .forEach { (q, a) -> aiClient.addToHistory(q.text, a.text) }

/** No body in the tree: a hardware trigger (button or headset) starts a hands-free turn unless one is running. */
fun AssistantViewModel.onHardwareTrigger() {
    viewModelScope.launch {
        val status = uiState.value.status
        if (status == AssistantMessage.IDLE || status == AssistantMessage.ERROR) {
            handsFree = true
            retryCount = 0
            startListening()
        }
    }
}

/** No A body; the B copy's init answers each screen result with reply(text, language, speak = the capture flag). */
suspend fun AssistantViewModel.collectScreenResults() {
    screenResults.collect { text ->
        reply(text, uiState.value.language, speak = LastMediaStore.cachedFlag ?: lastInputWasVoice)
    }
}

/** No A body; as the B copy's init: the paywall closes when payments are switched off. */
suspend fun AssistantViewModel.watchBillingState() {
    RemoteConfigInit.paymentEnabledState.collect { enabled ->
        if (enabled == false) uiState.update { if (it.showPaywall) it.copy(showPaywall = false) else it }
    }
}

/** No body in the tree: the speech controller reports no input level, so there is nothing to follow. */
suspend fun AssistantViewModel.watchSpeechLevel() {
}

/**
 * The recognizer's events for the view model (SpeechInputController reports them to one
 * SpeechCallback): partial text while the user speaks, the final text, and errors (a missing
 * microphone permission asks for it; anything else counts as not heard).
 */
fun AssistantViewModel.speechEvents(): SpeechCallback = object : SpeechCallback {
    override fun onPartialResult(str: String) = onPartialSpeech(str)
    override fun onResult(str: String) = onFinalSpeech(listOf(str))
    override fun onError(i: Int) {
        if (i == android.speech.SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) requestMicPermission()
        else handleNoSpeech(uiState.value.language)
    }
    override fun onReady() {}
    override fun onSpeechEnd() {}
}

/** No body in the tree: the recognizer's partial text is shown while the user speaks. */
fun AssistantViewModel.onPartialSpeech(text: String) {
    uiState.update { it.copy(partialText = text) }
}

/** No A body (the B copy sends the recognized text as a message): the best candidate runs as a spoken command. */
fun AssistantViewModel.onFinalSpeech(candidates: List<String>) {
    val text = candidates.firstOrNull { it.isNotBlank() }?.trim()
    val language = uiState.value.language
    if (text == null) {
        handleNoSpeech(language)
        return
    }
    retryCount = 0
    lastInputWasVoice = true
    uiState.update { it.copy(partialText = "") }
    conversation.addTransientMessage(text)
    if (translatorEnabledFlow.value) {
        // The translator answers in the other language, then listens for that one next.
        val spoken = Language.fromText(text)
        translatorSource = if (spoken == Language.ARABIC) Language.ENGLISH else Language.ARABIC
        replyJob = viewModelScope.launch { translate(Unknown.INSTANCE, text, spoken, true) }
        return
    }
    runCommand(text, true)
}

/** No A body; as the B copy's init: the wake-word service running ends hands-free listening here. */
suspend fun AssistantViewModel.watchWakeWord() {
    WakeWordService.wakeWordEnabled.collect { enabled ->
        wakeWordActive = enabled
        if (enabled) {
            handsFree = false
            listenJob?.cancel()
        }
    }
}

/** No body in the tree (the B copy collects its screen monitor with an empty body). */
suspend fun AssistantViewModel.watchProactiveEvents() {
}

/**
 * No A body (the B copy's MessageHandler routes the same kinds on the B classes): a statement worth remembering
 * is stored first; then a pending delete confirmation, images, and the parsed command: memory, the user's name,
 * routines, protection, typing (translated, through the accessibility service) and send, app launches (the AI
 * resolver retries a name no app matched), the device commands through the executor ([SettingsStore]; a missing
 * permission is asked for and the command runs again once it is granted), and anything else to the AI.
 */
suspend fun AssistantViewModel.handleCommand(text: String, voice: Boolean) {
    val language = Language.fromText(text)
    lastInputWasVoice = voice
    val app = getApplication<Application>()
    val normalized = TextNormalizer.normalize(TextNormalizer.clean(text))

    intentParser.parseStatement(text)?.let { fact ->
        memory.addOrUpdate(fact.text, MemoryType.FACT, null)
        refreshMemories()
    }

    // A delete of the last screenshot or recording waits for yes or no for 30 seconds.
    val deletion = pendingDeletion
    if (deletion != null) {
        pendingDeletion = null
        if (System.currentTimeMillis() - deletion.second <= 30000L) {
            if (normalized in confirmWords) {
                val deleted = deleteLastMedia(app, deletion.first)
                reply(
                    if (deleted) language.pick("تم الحذف.", "Deleted.") else language.pick("تعذّر الحذف.", "I couldn't delete it."),
                    language, speak = voice
                )
                return
            }
            if (normalized in cancelWords) {
                reply(language.pick("حسناً، لن أحذفه.", "Okay, I won't delete it."), language, speak = voice)
                return
            }
        }
    }

    // An answer to the launcher's question between apps of one name (within 60 seconds, and no command of its own, as
    // the B copy's MessageHandler): its number or a word the question names, or the app's name (the label with the
    // most of its words said, then the fewest unsaid), opens that app and keeps it for the name ("app_choices").
    val choice = AppLauncher.pendingChoice
    if (choice != null) {
        AppLauncher.pendingChoice = null
        val words = normalized.split(" ")
        val apps = AppLauncher.queryLaunchableApps(app)
        @Suppress("UNCHECKED_CAST")
        val options = (choice.data as List<LabeledValue>).mapNotNull { option ->
            apps.firstOrNull { it.activityInfo.packageName == option.value }?.let { option.label to it }
        }
        val position = listOf(setOf("1", "first", "الاول"), setOf("2", "second", "الثاني"), setOf("3")).indexOfFirst { it.any(words::contains) }
        val scores = options.map { (label) -> TextNormalizer.normalize(label).split(" ").let { it.count(words::contains) * 100 - it.size } }
        val best = scores.maxOrNull() ?: 0
        val chosen = if (System.currentTimeMillis() - choice.time > 60000L || intentParser.parseCommand(text) != Unknown.INSTANCE) null
            else options.getOrNull(position)?.second ?: options.getOrNull(scores.indexOf(best))?.second?.takeIf { best > 0 && scores.count { it == best } == 1 }
        if (chosen != null) {
            reply(keepAndOpen(choice, chosen, language), language, speak = voice)
            return
        }
    }

    // A correction soon after an app was opened for a name ("no, I meant X", «لا قصدي X»: AppLauncher's intent phrases,
    // as the B copy's MessageHandler): the app X names opens and is kept for the name said first ("app_choices").
    val launched = AppLauncher.lastLaunch
    if (launched != null && System.currentTimeMillis() - launched.time <= 120000L) {
        val meant = (AppLauncher.arabicIntentPattern.matchEntire(normalized) ?: AppLauncher.englishIntentPattern.matchEntire(normalized))?.groupValues?.get(1)
        val corrected = meant?.let { AppLauncher.findMatchingApps(app, it.trim(), AppLauncher.queryLaunchableApps(app)).firstOrNull() as ResolveInfo? }
        if (corrected != null && corrected.activityInfo.packageName != launched.data) {
            reply(keepAndOpen(launched, corrected, language) + language.pick(" وسأفتحه من الآن عندما تقول «${launched.spokenName}».", " From now on I'll open it when you say \"${launched.spokenName}\"."), language, speak = voice)
            return
        }
    }

    if (isImageRequest(text)) {
        generateImage(text, language, voice)
        return
    }

    // The parser runs a saved routine named by the whole text, or by its name after a "run routine" prefix
    // (RoutineStore.commandPattern), before any built-in pattern; a prefix that says "routine" names one even when
    // none is saved under that name (runRoutine then says so).
    if (intentParser.contactLookup == null) {
        intentParser.contactLookup = RoutineLookup { said ->
            val named = RoutineStore.commandPattern.replace(said, "")
            routinesFlow.value.firstOrNull { normalizeArabicForMatching(cleanSpokenText(it.name)).let { name -> name == said || name == named } }?.name
                ?: named.takeIf { it.isNotBlank() && ' ' in said.removeSuffix(it).trim() }
        }
    }
    when (val command = intentParser.parseCommand(text)) {
        is MemoryCommand -> handleMemoryCommand(command, language, voice)
        is SetName -> {
            userPrefs.setUserName(command.name)
            aiClient.setUserName(command.name)
            // Labelled with the word that asks to forget it («انس اسمي», "forget my name"): forgetting matches the words
            memory.addOrUpdate(language.pick("اسمي: ", "Name: ") + command.name, MemoryType.FACT, "name")
            refreshMemories()
            reply(
                language.pick(
                    "شكراً لتعريفك بنفسك يا " + command.name + "، سعيد جداً بمعرفتك!",
                    "Thank you for introducing yourself, " + command.name + ". I'm very happy to meet you!"
                ),
                language, speak = voice
            )
        }
        is RunRoutine -> runRoutine(command.name, language, voice)
        is Security -> when (command.action) {
            SecurityAction.SCAN_APPS -> scanApps(language, voice)
            else -> {
                val on = command.action == SecurityAction.ENABLE
                val done = setSecurityMonitoring(on)
                reply(
                    when {
                        !done -> language.pick("تعذّر تشغيل الحماية.", "Couldn't turn protection on.")
                        on -> language.pick("شغّلت الحماية: سأنبهك إلى الروابط المشبوهة التي تنسخها.", "Protection is on: I'll warn you about suspicious links you copy.")
                        else -> language.pick("أوقفت الحماية.", "Protection is off.")
                    },
                    language, speak = voice
                )
            }
        }
        is TranslateCommand -> translate(command, text, language, voice)
        Idle.INSTANCE -> {
            val service = VoiceAccessibilityService.instance
            reply(
                when {
                    service == null -> language.pick(
                        "فعّل خدمة إمكانية الوصول للمساعد من الإعدادات لأضغط «إرسال».",
                        "Turn on the assistant's accessibility service in Settings so I can press send."
                    )
                    service.performSmartClick(language.pick("إرسال", "Send")) || service.performSmartClick("Send") ->
                        language.pick("تم الإرسال.", "Sent.")
                    else -> language.pick("لم أجد زر الإرسال على الشاشة.", "I couldn't find a send button on the screen.")
                },
                language, speak = voice
            )
        }
        is OpenAppCommand -> {
            // An older choice is dropped, as the B copy's next message consumes it.
            AppLauncher.pendingChoice = null
            // "open X and search for Y" (CommandParser.openAndSearchRegex): the search goes inside the one app the name finds
            // (a name no app or several apps match goes on as below).
            NormalizedInput(cleanSpokenText(text)).captures(CommandParser.openAndSearchRegex)?.let { (name, query) ->
                if (AppLauncher.findMatchingApps(app, name, AppLauncher.queryLaunchableApps(app)).size == 1)
                    return reply(resultMessage(AppLauncher.searchInApp(app, name, query, language)), language, speak = voice)
            }
            val result = AppLauncher.launchApp(app, command, language)
            // As the B copy: a name no app matched, or one that matched several, goes to the AI resolver first.
            if ((result is Failure || AppLauncher.pendingChoice != null) && resolveWithAi(text, language, voice, command)) return
            reply(resultMessage(result), language, speak = voice)
        }
        Unknown.INSTANCE -> {
            if (resolveWithAi(text, language, voice, null)) return
            processInput(text, language, voice, null)
        }
        else -> {
            val result = settingsStore.perform(command, language)
            if (result is NeedsPermission) {
                // The screen asks for the permission; onPermissionResult runs the command again once it is granted.
                pendingCommand = text
                uiState.update { it.copy(permissionRequest = result.permission) }
            }
            reply(resultMessage(result), language, speak = voice)
        }
    }
}

/** Keeps [chosen] for the name [choice] was made for ("app_choices") and opens it: the launcher's reply. */
private fun AssistantViewModel.keepAndOpen(choice: PendingChoice, chosen: ResolveInfo, language: Language): String {
    val app = getApplication<Application>()
    app.getSharedPreferences("app_choices", 0).edit()
        .putString(choice.key, chosen.activityInfo.packageName + "/" + chosen.activityInfo.name).apply()
    return resultMessage(AppLauncher.launchResolvedApp(app, chosen, choice.key, choice.spokenName, language))
}

private fun deleteLastMedia(app: Application, kind: MediaKind): Boolean = try {
    if (kind == MediaKind.RECORDING) {
        val recording = LastMediaStore.loadLastMedia(app)
        recording != null && ScreenRecordUtils.deleteRecording(app, recording)
    } else {
        val uri = LastMediaStore.getLastMediaUri(app, kind)
        uri != null && uri.isNotEmpty() && app.contentResolver.delete(Uri.parse(uri), null, null) > 0
    }
} catch (e: Exception) {
    false
}

/** No body in the tree: stops the recording after [ms] if it is still running. */
suspend fun AssistantViewModel.autoStopRecording(ms: Long, context: Context) {
    delay(ms)
    if (ScreenRecordUtils.recordingStateFlow.value != RecordingState.IDLE) {
        RecordServiceControl.stop(context)
    }
}

/** No A body; as the B copy's resumeListening, which launches startListening directly. */
suspend fun AssistantViewModel.listenAgain() {
    startListening()
}

/** No A body (the B copy hands this to its DocumentWriter): the HTML document goes to Downloads; its Uri, or null. */
fun AssistantViewModel.saveDocument(fileName: String, result: SuccessResult): Uri? {
    val app = getApplication<Application>()
    val bytes = result.text.toByteArray(Charsets.UTF_8)
    return try {
        if (Build.VERSION.SDK_INT >= 29) {
            val values = android.content.ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "$fileName.html")
                put(MediaStore.MediaColumns.MIME_TYPE, "text/html")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }
            val uri = app.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return null
            app.contentResolver.openOutputStream(uri)?.use { it.write(bytes) } ?: return null
            uri
        } else {
            // Before API 29 the shared Downloads folder needs WRITE_EXTERNAL_STORAGE; the app's own one does not.
            val dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: app.filesDir
            dir.mkdirs()
            val file = File(dir, "$fileName.html")
            file.writeBytes(bytes)
            Uri.fromFile(file)
        }
    } catch (e: Exception) {
        null
    }
}

// scaffold: members the decompiled assistant screen (AssistantScreen, its ActionFunction and BoundActionReference) calls.
/** Runs the attachment batch [sender] (ActionFunction's sendTypedMulti hands it over once the checks pass). */
fun AssistantViewModel.sendAttachments(sender: AttachmentSender) {
    replyJob = viewModelScope.launch { sender.send() }
}

/** Closes the working file: the AI client no longer sends it along, and its chip goes. */
fun AssistantViewModel.clearWorkingFile() {
    aiClient.codeFile = null
    uiState.update { it.copy(workingFileName = null) }
}

/** No body in the tree: the paywall's dismiss, the counterpart of showPaywall (the sheet closes, the flag goes down). */
fun AssistantViewModel.dismissPaywall() {
    uiState.update { if (it.showPaywall) it.copy(showPaywall = false) else it }
}

/**
 * No body in the tree: the memory sheet's delete (Checkpoint case 0's rows), as the "forget" command does it: the entry
 * leaves the store, a forgotten name is cleared, and the lists are read again.
 */
fun AssistantViewModel.deleteMemory(item: MemoryItem) {
    val removed = memory.removeById(item.id)
    if (removed != null) forgetNameIfNeeded(removed)
    refreshMemories()
}
