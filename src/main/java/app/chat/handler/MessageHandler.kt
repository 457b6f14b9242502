package app.chat.handler

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import appstate.AppChoiceState
import assistant.Assistant
import control.Screen
import facts.MemoryKind
import intents.ActionIntent
import intents.AppIntent
import intents.ClarifyResult
import intents.Command
import intents.CommandMatcher
import intents.FailureResult
import intents.GeneralQuery
import app.capture.MainScreenCommand
import intents.MediaKind
import intents.ProtectionIntent
import intents.ReplyResult
import app.capture.RunRoutine
import app.capture.Security
import kotlinx.coroutines.flow.update
import launcher.AppChoice
import app.launch.AppLauncher
import launcher.Similarity
import memory.CommandStopWords
import recording.LastMedia
import recording.RecordingState
import recording.RecordingStatus
import textmatch.StringMatch
import util.ContextUtils

/** One inbound transcript: resolves the turn into exactly one assistant reply. */
internal class MessageHandler(
    private val viewModel: ChatViewModel,
    private val text: String,
    private val fromVoice: Boolean
) {

    /** Runs the routing chain until one intent claims the turn, then stops. */
    suspend fun handle() {
        val vm = viewModel
        vm.uiState.update {
            it.copy(
                processingState = ProcessingState.PROCESSING,
                errorMessage = ""
            )
        }
        val lang = Language.fromText(text)

        // Store statements worth remembering as a fact or a preference.
        vm.intentResolver.extractMemory(text)?.let { explicit ->
            vm.memoryStore.remember(explicit.text, if (explicit.isPreference) MemoryKind.PREFERENCE else MemoryKind.FACT, null)
            vm.refreshMemory()
        }

        // Outside wake-word mode, matching stop phrases go straight to the recording handler.
        if (!vm.wakeWordEnabled.value && CommandStopWords.isStopCommand(text)) {
            vm.handleRecordingCommand(text, lang, fromVoice)
            return
        }

        val application = vm.application()

        // ---- Confirm or cancel deleting the last screenshot/recording ----
        vm.lastMediaState?.let { last ->
            vm.lastMediaState = null
            val fresh = System.currentTimeMillis() - last.second <= 30000L
            if (fresh) {
                val norm = StringMatch.fold(StringMatch.normalize(text))
                when {
                    norm in vm.fillerWords -> {
                        val kind = last.first
                        val ok = try {
                            if (kind == MediaKind.RECORDING) {
                                val recording = LastMedia.findRecording(application)
                                if (recording != null) {
                                    RecordingState.lastRecording.value = null
                                    RecordingState.deleteRecording(application, recording)
                                } else {
                                    false
                                }
                            } else {
                                val uri = LastMedia.uriFor(application, kind)?.takeIf { it.length > 0 }
                                uri != null && application.contentResolver.delete(Uri.parse(uri), null, null) > 0
                            }
                        } catch (e: Exception) {
                            false
                        }
                        if (ok) {
                            val editor = application.applicationContext
                                .getSharedPreferences("last_media", Context.MODE_PRIVATE).edit()
                            if (kind == MediaKind.SCREENSHOT) {
                                editor.remove("shot_uri").remove("shot_time")
                            } else {
                                editor.remove("rec_uri").remove("rec_path").remove("rec_name")
                                    .remove("rec_gallery").remove("rec_time")
                            }
                            editor.apply()
                        }
                        val reply = if (ok) lang.pick("تم الحذف.", "Deleted.")
                        else lang.pick("تعذّر الحذف.", "I couldn't delete it.")
                        vm.postReply(reply, lang, fromVoice = fromVoice)
                        return
                    }
                    norm in vm.commandStopWords -> {
                        vm.postReply(
                            lang.pick(
                                "حسناً، لم أحذف شيئاً.",
                                "Okay, I didn't delete anything."
                            ),
                            lang,
                            fromVoice = fromVoice
                        )
                        return
                    }
                }
            }
        }

        // ---- Answer to a pending app choice: by ordinal word or by name similarity ----
        val pending = AppChoiceState.pending
        val choiceReply: ReplyResult?
        if (pending == null) {
            choiceReply = null
        } else {
            AppChoiceState.pending = null
            val chosen = if (System.currentTimeMillis() - pending.time <= 60000L) {
                val words = StringMatch.fold(StringMatch.normalize(text)).split(' ')
                    .filter { it.length > 0 }
                    .map { it.removePrefix("") }
                if (words.isNotEmpty() && words.size <= 6) {
                    val candidates = pending.payload
                    val index = when {
                        words.any { it in setOf("", "", "", "1", "", "") } -> 0
                        words.any { it in setOf("", "", "", "2", "", "") } -> 1
                        words.any { it in setOf("", "", "", "3", "", "") } -> 2
                        words.any { it in setOf("", "", "") } -> candidates.size - 1
                        else -> null
                    }
                    if (index != null) {
                        candidates.getOrNull(index)
                    } else {
                        val ranked = candidates.map { candidate ->
                            val nameWords = StringMatch.fold(candidate.label).split(' ')
                                .filter { it.length >= 2 }
                            var best = 0.0
                            for (word in words) {
                                val simplified = Similarity.simplify(word)
                                if (simplified.length >= 2) {
                                    for (nameWord in nameWords) {
                                        val score = Similarity.score(simplified, Similarity.simplify(nameWord))
                                        if (score > best) {
                                            best = score
                                        }
                                    }
                                }
                            }
                            Pair(candidate, best)
                        }.sortedByDescending { it.second }
                        val top = ranked.firstOrNull()
                        if (top != null) {
                            val runnerUp = ranked.getOrNull(1)?.second ?: 0.0
                            // Accept only a clear winner.
                            if (top.second >= 0.7 && top.second - runnerUp >= 0.1) top.first else null
                        } else {
                            null
                        }
                    }
                } else {
                    null
                }
            } else {
                null
            }
            if (chosen == null) {
                choiceReply = null
            } else {
                val alias = pending.alias
                if (alias.length > 0) {
                    application.applicationContext.getSharedPreferences("app_choices", Context.MODE_PRIVATE)
                        .edit()
                        .putString(alias, chosen.packageName + "/" + chosen.activityName)
                        .apply()
                }
                val launchIntent = Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(ComponentName(chosen.packageName, chosen.activityName))
                ContextUtils.startActivitySafely(application, launchIntent)
                AppChoiceState.lastLaunch = AppChoice(pending.alias, pending.name, chosen.packageName, System.currentTimeMillis())
                choiceReply = ReplyResult(
                    lang.pick(
                        "" + chosen.label + "، وسأتذكر أنك تقصده عندما تقول «" + pending.name + "",
                        "Opening " + chosen.label + ". I'll remember that you mean it when you say \"" + pending.name + "\"."
                    )
                )
            }
        }
        if (choiceReply != null) {
            vm.postReply(vm.resultText(choiceReply), lang, fromVoice = fromVoice)
            return
        }

        // ---- Correction right after opening an app ----
        val launch = AppChoiceState.lastLaunch
        val correctionReply: ReplyResult? =
            if (launch != null && System.currentTimeMillis() - launch.time <= 120000L) {
                val normalized = StringMatch.normalize(text)
                val folded = StringMatch.fold(normalized)
                val match = AppLauncher.correctionRegex.find(folded) ?: AppLauncher.correctionRegexAlt.find(folded)
                if (match == null) {
                    null
                } else {
                    val group = match.groups[1]
                    if (group != null) {
                        val correction = normalized.substring(group.range)
                        val correctedApp = AppLauncher.findMatchingApps(
                            application,
                            correction.trim(),
                            AppLauncher.getLauncherApps(application)
                        ).firstOrNull()
                        if (correctedApp != null && correctedApp.activityInfo.packageName != launch.payload) {
                            val pkg = correctedApp.activityInfo.packageName
                            val act = correctedApp.activityInfo.name
                            // Remember the correction for future commands using the original phrase.
                            if (launch.alias.length > 0) {
                                application.applicationContext.getSharedPreferences("app_choices", Context.MODE_PRIVATE)
                                    .edit()
                                    .putString(launch.alias, "$pkg/$act")
                                    .apply()
                            }
                            val openReply = AppLauncher.launchApp(application, correctedApp, launch.alias, launch.name, lang).text
                            val learned = lang.pick(
                                " وسأفتحه من الآن عندما تقول «" + launch.name + "",
                                " From now on I'll open it when you say \"" + launch.name + "\"."
                            )
                            ReplyResult(openReply + learned)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
            } else {
                null
            }
        if (correctionReply != null) {
            vm.postReply(vm.resultText(correctionReply), lang, fromVoice = fromVoice)
            return
        }

        // ---- Last-media commands ----
        val mediaCommand = CommandMatcher.firstMatch(text)
        if (mediaCommand != null && vm.handleLastMedia(mediaCommand, lang, fromVoice)) {
            return
        }

        // ---- Two-phrase app commands ----
        val normalized = StringMatch.normalize(text)
        val folded = StringMatch.fold(normalized)
        var phrasePair: Pair<String, String>? = null
        for (regex in listOf(CommandMatcher.phrasePairRegex, CommandMatcher.reversedPhrasePairRegex)) {
            val match = regex.find(folded) ?: continue
            val groups = match.groups
            val first = groups[1]?.let { normalized.substring(it.range).trim() } ?: ""
            val second = groups[2]?.let { normalized.substring(it.range).trim() } ?: ""
            if (first.length > 0 && second.length > 0) {
                phrasePair = Pair(first, second)
                break
            }
        }
        if (phrasePair != null) {
            vm.postReply(
                vm.resultText(AppLauncher.learnAppPhrase(vm.application(), phrasePair.first, phrasePair.second, lang)),
                lang,
                fromVoice = fromVoice
            )
            return
        }

        CommandMatcher.parseCommand(text)?.let { command ->
            vm.handleParsedCommand(command, text, lang, fromVoice)
            return
        }

        // ---- Screen recording commands (pause / resume / stop / start) -------------
        // Questions are never treated as recording commands.
        val _norm = Assistant.normalizeArabicText(text)
        if (!_norm.startsWith("") && !_norm.startsWith("how")
            && !_norm.startsWith("") && !_norm.startsWith("what")
            && !_norm.endsWith("?") && !_norm.endsWith("")
        ) {
            val app = vm.application()
            val _active = RecordingState.state.value != RecordingStatus.IDLE
            val _hasScreen = _norm.contains("") || _norm.contains("") || _norm.contains("screen")
            val _hasRec = _norm.contains("") || _norm.contains("recording") || _norm.contains("record")
            val _hasRecordWord = _norm.contains("") || _norm.contains("") || _norm.contains("record")
            val _stopWords = listOf("", "", "", "", "", "", "")
            val _hasStop = _stopWords.any { _norm.contains(it) }
            val _hasPause = _norm.contains("") || _norm.contains("pause")
            val _resumeWords = listOf("", "", "", "", "", "")
            val _hasResume = _resumeWords.any { _norm.contains(it) }

            when {
                _active && _hasRec && _hasPause -> {
                    Screen.sendAction(app, "com.elraro.assistant.action.RECORD_PAUSE_RESUME")
                    vm.postReply(lang.pick("تم إيقاف التسجيل مؤقتاً.", "Recording paused."), lang, fromVoice = fromVoice)
                    return
                }
                _active && _hasRec && _hasResume -> {
                    Screen.sendAction(app, "com.elraro.assistant.action.RECORD_PAUSE_RESUME")
                    vm.postReply(lang.pick("تابعت التسجيل.", "Recording resumed."), lang, fromVoice = fromVoice)
                    return
                }
                _hasRec && _hasStop && (_hasScreen || _active) -> {
                    if (!_active) {
                        vm.postReply(
                            lang.pick(
                                "لا يوجد تسجيل جارٍ حالياً.",
                                "No recording is running right now."
                            ),
                            lang,
                            fromVoice = fromVoice
                        )
                    } else {
                        Screen.stopAndSave(app)
                        vm.postReply(
                            lang.pick(
                                "أوقفت التسجيل وجارٍ حفظه.",
                                "Stopped the recording and saving it."
                            ),
                            lang,
                            fromVoice = fromVoice
                        )
                    }
                    return
                }
                !_hasScreen || !_hasRecordWord || _hasStop -> { /* not a screen-recording command → continue routing */ }
                else -> {
                    if (_active) {
                        vm.postReply(
                            lang.pick(
                                "التسجيل يعمل بالفعل.",
                                "A recording is already running."
                            ),
                            lang,
                            fromVoice = fromVoice
                        )
                    } else {
                        // Not running yet: ask for the screen recording permission.
                        RecordingState.requestPermission(app)
                        vm.postReply(
                            lang.pick(
                                "سأطلب إذن تسجيل الشاشة. اضغط «ابدأ الآن» وسيبدأ التسجيل بعد 3 ثوانٍ.",
                                "I'll ask for screen recording permission. Tap Start now and recording begins after 3 seconds."
                            ),
                            lang,
                            fromVoice = fromVoice
                        )
                    }
                    return
                }
            }
        }

        val intent = vm.intentResolver.resolve(text)
        if (vm.wakeWordEnabled.value && intent is GeneralQuery) {
            vm.answerInWakeWordMode(intent, text, lang, fromVoice)
            return
        }
        when (intent) {
            is GeneralQuery -> {
                // Image requests go to image generation; code requests never do.
                val lower = text.lowercase()
                val cleaned = Regex("").replace(lower, "")
                val simplified = cleaned
                    .replace('\u0623', '\u0627')
                    .replace('\u0625', '\u0627')
                    .replace('\u0622', '\u0627')
                    .replace('\u0629', '\u0647')
                    .replace('\u0649', '\u064a')
                    .trim()
                val withoutName = Regex("^(?:\u064a\u0627\\s+)?(?:\u0632\u064a\u0641\u0648\u0631\u064a\u0643\u0633|\u0632\u064a\u0641\u0648\u0631\u0643\u0633|\u0632\u064a\u0641\u0648\u0631\u06a9\u0633|elraro)[\\s,\u060c:]*")
                    .replace(simplified, "")
                val request = Regex("^(?:\u0645\u0646 \u0641\u0636\u0644\u0643|\u0644\u0648 \u0633\u0645\u062d\u062a|\u0645\u0645\u0643\u0646|\u0631\u062c\u0627\u0621|please|can you|could you|i want you to)\\s+")
                    .replace(withoutName, "")
                val wantsImage = request.length != 0
                    && !Regex("(html|css|javascript|kotlin|python|script|json|setup|code|\u0643\u0648\u062f|\u0627\u0643\u0648\u0627\u062f|\u0628\u0631\u0645\u062c\u0647|\u0633\u0643\u0631\u0628\u062a|\u0633\u0643\u0631\u064a\u0628\u062a)")
                        .containsMatchIn(request)
                    && (Regex("^(?:\u0627\u0631\u0633\u0645|\u0627\u0631\u0633\u0645\u064a|\u0627\u0631\u0633\u0645\u0644\u064a|\u0627\u0631\u0633\u0645\u0647\u0627|draw|sketch|paint)(?:\\s|\$)")
                        .containsMatchIn(request)
                        || Regex("^(?:\u0648\u0644\u062f|\u0627\u0646\u0634\u064a|\u0627\u0646\u0634\u0626|\u0627\u0635\u0646\u0639|\u0627\u0639\u0645\u0644|\u0633\u0648\u064a|\u0627\u0646\u062a\u062c|\u062a\u0648\u0644\u064a\u062f|\u0631\u0633\u0645|\u0635\u0645\u0645|\u0627\u0639\u0637\u0646\u064a|\u0627\u0639\u0637\u064a\u0646\u064a|\u0627\u0631\u064a\u062f|\u0627\u0628\u063a\u064a|\u0627\u0628\u064a|\u0639\u0627\u064a\u0632|\u0639\u0627\u064a\u0632\u0647|\u0639\u0627\u0648\u0632|\u0647\u0627\u062a|\u0647\u0627\u062a\u0644\u064a|\u062c\u064a\u0628|\u0627\u0639\u0631\u0636|\u0627\u0638\u0647\u0631|generate|create|make|design|produce|give me|show me|get me|i want|i need)(?:\\s+(?:\u0644\u064a|\u0644\u0646\u0627|me|us|a|an|the|some|new|\u062c\u062f\u064a\u062f\u0647|\u062c\u0645\u064a\u0644\u0647|\u062d\u0644\u0648\u0647|\u0631\u0627\u0626\u0639\u0647|\u0648\u0627\u0642\u0639\u064a\u0647|\u0627\u062d\u062a\u0631\u0627\u0641\u064a\u0647))*\\s+(?:\u0635\u0648\u0631\u0647|\u0635\u0648\u0631|\u0644\u0648\u062d\u0647|\u0631\u0633\u0645\u0647|\u0631\u0633\u0645\u0627\u062a|\u0634\u0639\u0627\u0631|\u0644\u0648\u062c\u0648|\u0627\u064a\u0642\u0648\u0646\u0647|\u0628\u0648\u0633\u062a\u0631|\u062a\u0635\u0645\u064a\u0645|\u062e\u0644\u0641\u064a\u0647|image|images|picture|pictures|photo|photos|drawing|illustration|logo|painting|poster|wallpaper|icon)(?:\\s|\$)")
                            .containsMatchIn(request)
                        || (Regex("^(?:(?:\u0635\u0648\u0631\u0647|\u0635\u0648\u0631|\u0644\u0648\u062d\u0647|\u0631\u0633\u0645\u0647|\u0631\u0633\u0645\u0627\u062a|\u0634\u0639\u0627\u0631|\u0644\u0648\u062c\u0648|\u0627\u064a\u0642\u0648\u0646\u0647|\u0628\u0648\u0633\u062a\u0631|\u062a\u0635\u0645\u064a\u0645|\u062e\u0644\u0641\u064a\u0647|image|images|picture|pictures|photo|photos|drawing|illustration|logo|painting|poster|wallpaper|icon))\\s+\\S")
                            .containsMatchIn(request)
                            && Regex("^(?:\u0635\u0648\u0631\u0647|\u0635\u0648\u0631|image|picture|photo|drawing|logo)")
                                .containsMatchIn(request)))
                if (wantsImage) {
                    vm.generateImage(text, lang, fromVoice)
                    return
                }
                if (!vm.tryHandleLocally(text, lang, fromVoice, null)) {
                    vm.handleRecordingCommand(text, lang, fromVoice)
                }
                return
            }
            is Command -> {
                val name = intent.name
                vm.userProfile.setName(name)
                vm.preferences.setUserName(name)
                val fact = vm.uiState.value.language.pick("", "Name") + ": " + name
                vm.memoryStore.remember(fact, MemoryKind.FACT, "name")
                vm.refreshMemory()
                vm.postReply(
                    lang.pick(
                        "شكراً لتعريفك بنفسك يا " + name + "، سعيد جداً بمعرفتك!",
                        "Thank you for introducing yourself, " + name + ". I'm very happy to meet you!"
                    ),
                    lang,
                    fromVoice = fromVoice
                )
                return
            }
            is RunRoutine -> {
                vm.runRoutine(intent.name, lang, fromVoice)
                return
            }
            // Typing or tapping inside other apps is not available; refuse explicitly.
            is MainScreenCommand, is Security -> {
                vm.postReply(
                    lang.pick(
                        "الكتابة والنقر داخل تطبيقات أخرى غير متاحة في هذا الإصدار.",
                        "Typing or tapping inside other apps isn't available in this version."
                    ),
                    lang,
                    fromVoice = fromVoice
                )
                return
            }
            is ActionIntent -> {
                vm.handleAction(intent, lang, fromVoice)
                return
            }
            is ProtectionIntent -> {
                when (intent.mode.ordinal) {
                    0, 1 -> vm.postReply(
                        lang.pick(
                            "الحماية في الخلفية غير متاحة في هذا الإصدار. يمكنك طلب «فحص التطبيقات».",
                            "Background protection isn't available in this version. You can ask me to scan apps."
                        ),
                        lang,
                        fromVoice = fromVoice
                    )
                    2 -> vm.scanApps(lang, fromVoice)
                }
                return
            }
            // Everything else goes to the step executor below.
            else -> { /* fall through */ }
        }

        val result = vm.executor.executeStep(intent, lang)
        // A failed app intent, or one that left an app choice pending, gets a second try.
        if (intent is AppIntent && (result is FailureResult || AppChoiceState.pending != null)) {
            if (vm.tryHandleLocally(text, lang, fromVoice, intent)) {
                return
            }
        }
        when (result) {
            is ReplyResult -> vm.postReply(result.text, lang, fromVoice = fromVoice)
            is FailureResult -> vm.postReply(result.text, lang, fromVoice = fromVoice)
            is ClarifyResult -> {
                vm.pendingText = text
                vm.pendingFromVoice = fromVoice
                vm.uiState.update { it.copy(pendingQuestion = result.question) }
                vm.postReply(result.reply, lang, fromVoice = fromVoice)
            }
        }
    }
}
