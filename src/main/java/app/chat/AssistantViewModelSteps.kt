package app.chat

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64
import androidx.lifecycle.viewModelScope
import app.assistant.AiChatClient
import app.assistant.AiErrorType
import app.assistant.AiResult
import app.assistant.AttachedFile
import app.assistant.BytesResult
import app.assistant.CreditsStore
import app.assistant.ErrorResult
import app.assistant.GenerateMusicRequest
import app.assistant.GenerateVideoRefRequest
import app.assistant.GenerateVideoRequest
import app.assistant.LicenseManager2
import app.assistant.MessageStore
import app.assistant.SavedSession
import app.assistant.SearchHit
import app.assistant.SuccessResult
import app.assistant.VideoEditRequest
import app.assistant.WorkingFile
import app.assistant2.CaptureEvents
import app.assistant2.LastMediaStore
import app.assistant2.RecordingState
import app.assistant2.ScreenAnalysisEvents
import app.assistant2.ScreenRecordUtils
import app.assistant2.ScreenSaveResult
import app.assistant4.MediaCommand
import app.assistant4.MediaKind
import app.assistant4.MemoryCommand
import app.assistant4.OpenAppCommand
import app.assistant4.TranslateCommand
import app.command.Command
import app.contacts.AppLauncher
import app.history.HistoryItem
import app.model.CodeBlock
import app.record.RecordServiceControl
import app.text.TextNormalizer
import com.elraro.assistant.billing.BillingManager
import com.elraro.assistant.service.WakeWordService
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/*
 * Steps of AssistantViewModel that its file calls but does not define: the speech and TTS
 * callbacks, the collectors started in init, command routing (handleCommand, handleMessage), media
 * generation, chat history and the helpers around them. They run on the view model as its own
 * members do.
 */

// ---- The conversation (MessageStore) as the view model uses it ----

@Suppress("UNCHECKED_CAST")
val MessageStore.mutableMessages: MutableStateFlow<List<HistoryItem>>
    get() = messages as MutableStateFlow<List<HistoryItem>>

/** Appends one message and returns it. */
fun MessageStore.addMessage(
    text: String,
    isUser: Boolean = false,
    code: List<CodeBlock> = emptyList(),
    imagePath: String? = null,
    extra: String? = null,
): HistoryItem {
    val item = HistoryItem(idCounter.getAndIncrement(), text, isUser, code = code, imagePath = imagePath, richText = extra)
    mutableMessages.update { it + item }
    return item
}

fun MessageStore.addUserMessage(text: String): HistoryItem = addMessage(text, true)

/** Shows the assistant's "thinking" line; the reply replaces it through [completeThinking]. */
fun MessageStore.showThinking(text: String) {
    val item = HistoryItem(idCounter.getAndIncrement(), text, false, pending = true)
    mutableMessages.update { list -> (if (list.lastOrNull()?.pending == true) list.dropLast(1) else list) + item }
}

/** Replaces the thinking line with the reply, or appends the reply when none is shown. */
fun MessageStore.completeThinking(text: String, extra: String? = null, code: List<CodeBlock> = emptyList()) {
    mutableMessages.update { list ->
        val last = list.lastOrNull()
        if (last != null && last.pending) {
            list.dropLast(1) + last.copy(text = text, richText = extra, code = code, pending = false)
        } else {
            list + HistoryItem(idCounter.getAndIncrement(), text, false, code = code, richText = extra)
        }
    }
}

// ---- The AI command resolver's answer (CommandInterpreter returns it as a SearchHit) ----

/** The resolved action ("open_app", "web_search", "record_start", ..., or "chat"). */
val SearchHit.action: String get() = title ?: ""

/** "screenshot" or "recording" for the last-media actions. */
val SearchHit.mediaKind: String get() = subtitle ?: ""

val SearchHit.confidence: Double get() = score

/** A chat call that reports the reply text to [onChunk] before it returns (the backend answers whole). */
suspend fun AiChatClient.chat(text: String, language: Language, onChunk: (String) -> Unit): AiResult {
    val result = ask(text, language)
    if (result is SuccessResult) onChunk(result.text)
    return result
}

// ---- Callbacks and collectors started in init ----

/** A hardware trigger (button or headset) starts a hands-free turn unless one is running. */
fun AssistantViewModel.onHardwareTrigger() {
    viewModelScope.launch {
        val status = uiState.value.status
        if (status == AssistantMessage.IDLE || status == AssistantMessage.ERROR) {
            handsFree = true
            startListening()
        }
    }
}

/** Replies with each screen-analysis result. */
suspend fun AssistantViewModel.collectScreenResults() {
    screenResults.collect { text ->
        val language = uiState.value.language
        val speak = LastMediaStore.cachedFlag ?: lastInputWasVoice
        reply(text, language, speak = speak)
    }
}

/** Tells the user where a screenshot or recording went. */
suspend fun AssistantViewModel.collectCaptureEvents() {
    captureEvents.collect { result ->
        // Each flag serves one result; without one nothing is posted.
        val speak = LastMediaStore.cachedFlag ?: return@collect
        LastMediaStore.cachedFlag = null
        val language = uiState.value.language
        val text = when (result) {
            ScreenSaveResult.SCREENSHOT_SAVED -> language.pick(
                "تم حفظ لقطة الشاشة في المعرض. قل «أرني آخر لقطة» لعرضها أو «شارك آخر لقطة».",
                "The screenshot is saved in your gallery. Say \"show my last screenshot\" to open it or \"share my last screenshot\"."
            )
            ScreenSaveResult.SCREENSHOT_FAILED -> language.pick("تعذّر حفظ لقطة الشاشة.", "I couldn't save the screenshot.")
            ScreenSaveResult.RECORDING_SAVED -> language.pick(
                "تم حفظ تسجيل الشاشة في المعرض. قل «شارك آخر تسجيل» لمشاركته أو «احذف آخر تسجيل».",
                "The screen recording is saved in your gallery. Say \"share my last recording\" to send it or \"delete my last recording\"."
            )
            ScreenSaveResult.CANCELLED -> language.pick("لم يُحفظ تسجيل الشاشة.", "The screen recording was not saved.")
        }
        reply(text, language, speak = speak)
    }
}

/** The paywall only shows while billing is enabled. */
suspend fun AssistantViewModel.watchBillingState() {
    BillingManager.billingEnabled.collect { enabled ->
        if (!enabled) uiState.update { if (it.showPaywall) it.copy(showPaywall = false) else it }
    }
}

/** The speech controller reports no input level, so there is nothing to follow here. */
suspend fun AssistantViewModel.watchSpeechLevel() {
}

/** The voice finished a reply: back to idle, and listen again in hands-free mode. */
fun AssistantViewModel.onSpeechDone(@Suppress("UNUSED_PARAMETER") utterance: Any?) {
    uiState.update { if (it.status == AssistantMessage.SPEAKING) it.copy(status = AssistantMessage.IDLE) else it }
    continueListening()
}

fun AssistantViewModel.onPartialSpeech(text: String) {
    uiState.update { it.copy(partialText = text) }
}

/** The recognizer's candidates, best first. */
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
    conversation.addUserMessage(text)
    if (translatorEnabledFlow.value) {
        // The translator answers in the other language, then listens for that one next.
        val spoken = Language.fromText(text)
        translatorSource = if (spoken == Language.ARABIC) Language.ENGLISH else Language.ARABIC
        viewModelScope.launch { translate(SpokenText, text, spoken, true) }
        return
    }
    runCommand(text, true)
}

/** Stands for speech that is to be translated, not typed into a field. */
private object SpokenText : Command()

/** Keeps the screen's message list in step with the conversation. */
suspend fun AssistantViewModel.watchConversation() {
    conversation.mutableMessages.collect { list -> uiState.update { it.copy(messages = list) } }
}

/** A spoken line from the intent parser is shown and spoken. */
fun AssistantViewModel.onIntentEvent(message: String) {
    val language = uiState.value.language
    reply(message, language, speak = lastInputWasVoice)
}

/** Follows the wake-word switch so the screen's hands-free state matches it. */
suspend fun AssistantViewModel.watchWakeWord() {
    WakeWordService.wakeWordEnabled.collect { enabled ->
        wakeWordActive = enabled
    }
}

/** Proactive check-ins are posted by the app's scheduler; the view model has none of its own. */
suspend fun AssistantViewModel.watchProactiveEvents() {
}

// ---- Commands ----

/** Routes one typed or spoken line: pending confirmations, routines, images, device commands, then the AI. */
suspend fun AssistantViewModel.handleCommand(text: String, voice: Boolean) {
    val language = Language.fromText(text)
    lastInputWasVoice = voice
    val app = getApplication<Application>()
    val normalized = TextNormalizer.normalize(TextNormalizer.clean(text))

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

    val routine = routinesFlow.value.firstOrNull { TextNormalizer.normalize(it.name) == normalized }
    if (routine != null) {
        runRoutine(routine.name, language, voice)
        return
    }

    if (isImageRequest(text)) {
        generateImage(text, language, voice)
        return
    }

    val command = intentParser.parse(text)
    when (command) {
        is MemoryCommand -> {
            handleMemoryCommand(command, language, voice)
            return
        }
        is TranslateCommand -> {
            translate(command, text, language, voice)
            return
        }
        is OpenAppCommand -> {
            val result = AppLauncher.launch(app, command, language)
            if (result is app.assistant4.LaunchResult.NotFound && resolveWithAi(text, language, voice, command)) return
            reply(resultMessage(result), language, speak = voice)
            return
        }
        else -> if (isDeviceCommand(text)) {
            reply(resultMessage(settingsStore.perform(command, language)), language, speak = voice)
            return
        }
    }
    if (resolveWithAi(text, language, voice, null)) return
    processInput(text, language, voice, null)
}

private fun deleteLastMedia(app: Application, kind: MediaKind): Boolean = try {
    if (kind == MediaKind.RECORDING) {
        val recording = LastMediaStore.lastRecording(app)
        recording != null && ScreenRecordUtils.deleteRecording(app, recording)
    } else {
        val uri = LastMediaStore.getLastMediaUri(app, kind)
        uri != null && uri.isNotEmpty() && app.contentResolver.delete(Uri.parse(uri), null, null) > 0
    }
} catch (e: Exception) {
    false
}

/**
 * A typed message, with or without an attached file. Images go to the AI with the question (or
 * are edited when the question asks for it); text and code files become the working file.
 */
suspend fun AssistantViewModel.handleMessage(attachment: AttachedFile?, question: String, language: Language) {
    if (attachment == null) {
        conversation.addUserMessage(question)
        handleCommand(question, false)
        return
    }
    lastInputWasVoice = false
    if (attachment.mimeType.startsWith("image/")) {
        val preview = withContext(Dispatchers.IO) { saveImage(attachment.bytes) }
        conversation.addMessage(("\uD83D\uDCCE " + attachment.name + "\n" + question).trim(), true, imagePath = preview)
        if (question.isNotEmpty() && isImageRequest(question)) {
            editImage(question, language, attachment.mimeType, attachment.bytes)
            return
        }
        if (!ensureBillingReady(language)) return
        val prepared = withContext(Dispatchers.Default) { prepareImage(attachment.bytes, attachment.mimeType) }
        val prompt = question.ifEmpty { language.pick("صف هذه الصورة.", "Describe this image.") }
        conversation.showThinking("")
        uiState.update { it.copy(status = AssistantMessage.PROCESSING, partialText = "") }
        val image = Triple(attachment.name, prepared.first, Base64.encodeToString(prepared.second, Base64.NO_WRAP))
        when (val result = aiClient.sendChat(prompt, language, listOf(image))) {
            is SuccessResult -> {
                conversation.completeThinking(result.text, result.display, result.code)
                uiState.update { it.copy(status = AssistantMessage.IDLE) }
            }
            is ErrorResult -> {
                conversation.completeThinking(errorMessage(result.kind, language))
                uiState.update { it.copy(status = AssistantMessage.IDLE) }
                if (result.kind == AiErrorType.INSUFFICIENT_CREDITS) showPaywall()
            }
        }
        return
    }
    val text = decodeUtf8(attachment.bytes)
    if (text == null) {
        reply(
            language.pick(
                "نوع الملف «" + attachment.name + "» غير مدعوم (الصور والملفات النصية والأكواد فقط).",
                "The file \"" + attachment.name + "\" is not supported (images, text and code files only)."
            ),
            language, speak = false
        )
        return
    }
    if (text.length > maxAttachmentChars || attachment.bytes.size > maxAttachmentBytes) {
        reply(language.pick("الملف كبير جداً.", "The file is too large."), language, speak = false)
        return
    }
    val file = WorkingFile(attachment.name, attachment.uri ?: "", text)
    aiClient.codeFile = file
    uiState.update { it.copy(workingFileName = file.name) }
    if (attachment.uri != null) memory.recordFile(attachment.name, attachment.uri, null)
    refreshMemories()
    conversation.addUserMessage(("\uD83D\uDCCE " + attachment.name + "\n" + question).trim())
    val prompt = question.ifEmpty {
        language.pick("اشرح هذا الملف باختصار.", "Briefly explain this file.")
    }
    processInput(prompt, language, false, null)
}

/** The reply as it arrives, in place of the thinking line. */
fun AssistantViewModel.showStreamingReply(text: String, isCodeRequest: Boolean) {
    // A code reply is shown once complete, so half a code block never shows.
    if (isCodeRequest) return
    conversation.mutableMessages.update { list ->
        val last = list.lastOrNull()
        if (last != null && last.pending) list.dropLast(1) + last.copy(text = text) else list
    }
}

// ---- Media ----

/** Large images are scaled to about 1536 px on the longest side and sent as JPEG; (mime type, bytes). */
fun AssistantViewModel.prepareImage(bytes: ByteArray, mimeType: String): Pair<String, ByteArray> = try {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
    val longest = maxOf(bounds.outWidth, bounds.outHeight)
    if (longest > 0 && (longest > 1536 || bytes.size > 3000000)) {
        var sample = 1
        while (longest / (sample * 2) >= 1536) sample *= 2
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options().apply { inSampleSize = sample })
        if (bitmap == null) {
            Pair(mimeType, bytes)
        } else {
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            bitmap.recycle()
            Pair("image/jpeg", out.toByteArray())
        }
    } else {
        Pair(mimeType, bytes)
    }
} catch (e: Exception) {
    Pair(mimeType, bytes)
}

fun AssistantViewModel.saveEditedImage(result: BytesResult): String? = saveImage(result.data)

fun AssistantViewModel.saveGeneratedImage(result: BytesResult): String? = saveImage(result.data)

/** Stops the recording after [ms] if it is still running. */
suspend fun AssistantViewModel.autoStopRecording(ms: Long, context: Context) {
    delay(ms)
    if (ScreenRecordUtils.recordingStateFlow.value != RecordingState.IDLE) {
        RecordServiceControl.stop(context)
    }
}

private fun AssistantViewModel.deviceId(): String =
    CreditsStore.deviceId.ifBlank {
        Settings.Secure.getString(getApplication<Application>().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

/** Shows a media job's answer, or its error (insufficient credits opens the paywall). */
private fun AssistantViewModel.finishMediaJob(result: AiResult, language: Language) {
    when (result) {
        is SuccessResult -> {
            reply(result.text, language, speak = false)
            CreditsStore.resetCredits()
        }
        is ErrorResult -> showAiError(result.kind, result.detail, language, false)
    }
}

suspend fun AssistantViewModel.generateMusic(prompt: String, language: Language) {
    conversation.addTransientMessage("\uD83C\uDFB5 $prompt")
    uiState.update { it.copy(status = AssistantMessage.PROCESSING, partialText = "") }
    val licenseKey = LicenseManager2.getActiveBackendCode()
    val result = withContext(Dispatchers.IO) { GenerateMusicRequest(prompt, licenseKey, deviceId(), aiClient, language).execute() }
    finishMediaJob(result, language)
}

suspend fun AssistantViewModel.generateVideo(prompt: String, language: Language) {
    conversation.addTransientMessage("\uD83C\uDFAC $prompt")
    uiState.update { it.copy(status = AssistantMessage.PROCESSING, partialText = "") }
    val licenseKey = LicenseManager2.getActiveBackendCode()
    val result = withContext(Dispatchers.IO) { GenerateVideoRequest(prompt, licenseKey, deviceId(), aiClient, language).execute() }
    finishMediaJob(result, language)
}

suspend fun AssistantViewModel.generateVideoFromReference(prompt: String, image: File?, audio: File?, language: Language) {
    conversation.addTransientMessage("\uD83C\uDFAC $prompt")
    uiState.update { it.copy(status = AssistantMessage.PROCESSING, partialText = "") }
    val licenseKey = LicenseManager2.getActiveBackendCode()
    val result = withContext(Dispatchers.IO) {
        GenerateVideoRefRequest(prompt, licenseKey, deviceId(), image, audio, aiClient, language).execute()
    }
    finishMediaJob(result, language)
}

suspend fun AssistantViewModel.editVideo(prompt: String, video: File, language: Language) {
    conversation.addTransientMessage("\u2702\uFE0F $prompt")
    uiState.update { it.copy(status = AssistantMessage.PROCESSING, partialText = "") }
    val licenseKey = LicenseManager2.getActiveBackendCode()
    val result = withContext(Dispatchers.IO) { VideoEditRequest(prompt, licenseKey, deviceId(), video, aiClient, language).send() }
    finishMediaJob(result, language)
}

// ---- Files, apps and history ----

/** Reads a remembered project's file back; null when it is gone or unreadable. */
fun AssistantViewModel.loadProjectFile(title: String, fileUri: String): WorkingFile? = try {
    val app = getApplication<Application>()
    val text = app.contentResolver.openInputStream(Uri.parse(fileUri))?.use { it.readBytes() }?.let { decodeUtf8(it) }
    if (text == null) null else WorkingFile(title, fileUri, text)
} catch (e: Exception) {
    null
}

/**
 * Labels of user-installed apps (other than this one) that ask for the internet together with an
 * SMS or call-log permission.
 */
fun AssistantViewModel.findSuspiciousApps(): List<String> {
    val app = getApplication<Application>()
    val pm = app.packageManager
    val watched = setOf(
        "android.permission.READ_SMS", "android.permission.RECEIVE_SMS",
        "android.permission.SEND_SMS", "android.permission.READ_CALL_LOG"
    )
    val packages = try {
        if (Build.VERSION.SDK_INT >= 33) {
            pm.getInstalledPackages(PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS.toLong()))
        } else {
            @Suppress("DEPRECATION")
            pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)
        }
    } catch (e: Exception) {
        return emptyList()
    }
    val found = ArrayList<String>()
    for (info in packages) {
        val appInfo = info.applicationInfo ?: continue
        if (appInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0 || info.packageName == app.packageName) continue
        val perms = info.requestedPermissions?.toSet() ?: continue
        if ("android.permission.INTERNET" in perms && perms.any { it in watched }) {
            found.add(pm.getApplicationLabel(appInfo).toString())
        }
    }
    return found
}

/**
 * Saves the chat as chat_sessions/<id>.json and puts it first in the "index" of the chat_history
 * preferences, keeping its pinned flag.
 */
suspend fun AssistantViewModel.storeConversation(title: String, messages: List<HistoryItem>, id: Long) {
    val store = historyStore
    synchronized(store) {
        store.writeFileAtomically(store.sessionFile(id), LicenseManager2.chatsToJson(messages).toString())
        val entries = store.loadSessionIndex()
        var pinned = false
        for (i in 0 until entries.length()) {
            val entry = entries.optJSONObject(i)
            if (entry != null && entry.optLong("id") == id) {
                pinned = entry.optBoolean("pinned", false)
                break
            }
        }
        val next = JSONArray()
        next.put(JSONObject().put("id", id).put("title", title).put("timestamp", System.currentTimeMillis()).put("pinned", pinned))
        for (i in 0 until entries.length()) {
            val entry = entries.optJSONObject(i)
            if (entry != null && entry.optLong("id") != id) next.put(entry)
        }
        getApplication<Application>().getSharedPreferences("chat_history", 0).edit()
            .putString("index", next.toString()).apply()
    }
    sessionsFlow.value = store.loadSessions()
}

/** Listens again once the voice is done, after a short pause. */
suspend fun AssistantViewModel.listenAgain() {
    waitUntilIdle(60000L)
    delay(400L)
    if (handsFree && uiState.value.handsFree) startListening()
}

/** Finds saved chats whose title or messages contain the query. */
suspend fun AssistantViewModel.searchTo(query: String) {
    searchInProgressFlow.value = true
    delay(250L)
    val needle = query.trim().lowercase()
    val hits = withContext(Dispatchers.IO) {
        val found = ArrayList<SearchHit>()
        for (session in historyStore.loadSessions()) {
            val title = session.title
            val match = historyStore.loadMessages(session.id).filterIsInstance<HistoryItem>()
                .firstOrNull { it.text.lowercase().contains(needle) }
            if (title.lowercase().contains(needle) || match != null) {
                found.add(SearchHit(title, session.id.toString(), query, match?.text?.take(120), 1.0))
            }
        }
        found
    }
    searchResultsFlow.value = hits
    searchInProgressFlow.value = false
}

/** Saves the open chat if it is not the one asked for, then shows [id] (or a new chat when null). */
suspend fun AssistantViewModel.switchConversation(
    language: Language,
    app: Application,
    id: Long?,
    title: String?,
    messages: List<HistoryItem>,
    isCurrent: Boolean,
) {
    if (isCurrent && id != null) return
    if (messages.any { it.isUser }) saveConversation()
    stopAll()
    val loaded = if (id == null) emptyList() else withContext(Dispatchers.IO) {
        historyStore.loadMessages(id).filterIsInstance<HistoryItem>()
    }
    conversation.mutableMessages.value = loaded
    conversationId = id
    retryCount = 0
    if (id == null) {
        conversation.addMessage(language.pick("محادثة جديدة", "New chat"))
    } else if (loaded.isEmpty()) {
        reply(language.pick("تعذّر فتح المحادثة «" + (title ?: "") + "».", "Couldn't open the chat \"" + (title ?: "") + "\"."), language, speak = false)
    }
}

/** Writes the generated HTML document to Downloads; its Uri, or null when it could not be saved. */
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
            @Suppress("DEPRECATION")
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            dir.mkdirs()
            val file = File(dir, "$fileName.html")
            file.writeBytes(bytes)
            Uri.fromFile(file)
        }
    } catch (e: Exception) {
        null
    }
}
