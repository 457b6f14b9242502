/*
 * Routes values collected from a flow into the assistant's conversation, and the constructor's
 * kind number decides how each value is read. Kind 0 posts a ready-video message and kind 3 a
 * ready-music message. Kind 1 runs a text command, kind 2 handles shared content, kind 4 replaces
 * the message list in uiState, and any other kind reports a screen-save result. Every branch reads
 * and writes through the one AssistantViewModel it was built with, mostly through its conversation
 * repository, uiState, reply and processInput. Each branch casts the value to its own type, so a
 * collector must be built with the kind that fits its flow, or the cast throws ClassCastException.
 */
package app.chat

import app.assistant.CreditsStore
import app.assistant.PromptMode
import app.assistant.SettingsState
import app.assistant2.Attachment
import app.assistant2.Empty
import app.assistant2.LastMediaStore
import app.assistant2.MessageContent
import app.assistant2.UrlPromptEvent2 as MusicReadyEvent
import app.assistant2.ScreenSaveResult
import app.assistant2.Text
import app.assistant2.UrlPromptEvent as VideoReadyEvent
import app.history.HistoryItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update

/**
 * The kind is fixed at construction, so a flow of a different event type needs its own instance.
 */
internal class DeferredUpdate(
    private val viewModel: AssistantViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Collection is sequential, so while a branch suspends (for example in waitUntilIdle) the next
     * value is held back until this call returns.
     */
    override suspend fun emit(value: Any?) {
        val vm = viewModel
        when (kind) {
            0 -> {
                val event = value as VideoReadyEvent
                // Credits are reset before the duplicate check, so even a repeated event for a URL
                // already in the chat resets them.
                CreditsStore.resetCredits()
                val repo = vm.conversation
                // If any message already carries this URL, the event was posted before, and
                // returning here keeps one message per video; the same url emitted twice adds only
                // one message.
                val alreadyPosted =
                    repo.messagesFlow.value.any { it.videoUrl == event.url }
                if (alreadyPosted) return
                val lang = vm.uiState.value.language
                // A blank prompt adds nothing, while a prompt such as a cat appends a newline and
                // "a cat" in quotes after the ready text.
                val promptLine =
                    if (event.prompt.isNotBlank()) "\n\"${event.prompt}\"" else ""
                val message =
                    lang.pick("🎬 الفيديو جاهز!", "🎬 Your video is ready!") + promptLine
                repo.addMessage(text = message, isUser = false, videoUrl = event.url)
            }

            1 -> handleText(value as String)
            2 -> handleShare(value as MessageContent)

            3 -> {
                val event = value as MusicReadyEvent
                // Same order as kind 0, but duplicates are matched on audioUrl and the new message
                // carries audioUrl instead of videoUrl.
                CreditsStore.resetCredits()
                val repo = vm.conversation
                val alreadyPosted =
                    repo.messagesFlow.value.any { it.audioUrl == event.url }
                if (alreadyPosted) return
                val lang = vm.uiState.value.language
                val promptLine =
                    if (event.prompt.isNotBlank()) "\n\"${event.prompt}\"" else ""
                val message =
                    lang.pick("🎵 المقطع الموسيقي جاهز!", "🎵 Your music is ready!") + promptLine
                repo.addMessage(text = message, isUser = false, audioUrl = event.url)
            }

            4 -> {
                val messages = value as List<HistoryItem>
                // The incoming list replaces uiState.messages as a whole; it is not merged with
                // what is there.
                vm.uiState.update { it.copy(messages = messages) }
            }

            else -> handleScreenSave(value as ScreenSaveResult)
        }
    }

    private suspend fun handleShare(content: MessageContent) {
        val vm = viewModel
        // Shared content first waits on waitUntilIdle with a 60000 ms argument before anything
        // touches the conversation.
        vm.waitUntilIdle(60000L)
        when (content) {
            is Text -> {
                val subject = content.subject
                val text = content.text
                val repo = vm.conversation

                // Scans shared by the gradiometer are analysed in a fresh conversation.
                if (subject != null && subject.contains("ELRARO_GRADIOMETER_SCAN", false)) {
                    val lang = vm.uiState.value.language
                    val data = text.trim()
                    // A matching subject with only whitespace in the text gets a notice, and the
                    // current conversation stays as it is, because the reset steps below are never
                    // reached.
                    if (data.isEmpty()) {
                        vm.reply(
                            lang.pick(
                                "لم تصلني بيانات من الجراديومتر.",
                                "No data arrived from the gradiometer."
                            ), lang, speak = false
                        )
                        return
                    }
                    // saveConversation runs before the list is emptied and conversationId is
                    // nulled, so it still sees the old conversation; retryCount then restarts at 0
                    // for the new one.
                    vm.saveConversation()
                    vm.stopAll()
                    repo.messages.value = emptyList()
                    vm.conversationId = null
                    vm.retryCount = 0
                    val lines = data.lines()
                    // Only the first 10 lines are shown, so a 25-line scan shows 10 lines and then
                    // a line with … and the count 25 in the chosen wording.
                    val preview = lines.take(10).joinToString("\n")
                    val truncation =
                        if (lines.size > 10) {
                            "\n… (${lines.size} ${lang.pick("سطر", "lines")})"
                        } else ""
                    repo.addTransientMessage(
                        "📡 " + lang.pick(
                            "تحليل ذكي لمسح الجراديومتر",
                            "Smart analysis of the gradiometer scan"
                        ) + "\n" + preview + truncation
                    )
                    val basePrompt = lang.pick(
                        "أنت خبير في المسح المغناطيسي (Magnetometry / Gradiometry). فيما يلي بيانات مسح من جهاز جراديومتر مغناطيسي (كل سطر نقطة: الإحداثيات ثم القيمة المقاسة). حلّلها واشرحها بالعربية البسيطة بهذا الترتيب:\n" +
                                "1) ملخص عام: عدد النقاط، أصغر وأكبر قيمة، المتوسط.\n" +
                                "2) الشواذ المغناطيسية: أين تقع (الإحداثيات) وما شدتها وهل هي موجبة أم سالبة.\n" +
                                "3) تفسيرات محتملة بحذر (جسم معدني، حجارة، حفرة، تربة...) دون الجزم.\n" +
                                "4) جودة البيانات: ضجيج، قفزات مفاجئة، فجوات في المسح.\n" +
                                "5) اقتراحات لمسح إضافي أو تحسين المسح.\n" +
                                "لا تخترع قيماً غير موجودة في البيانات.",
                        "You are an expert in magnetic surveying (magnetometry / gradiometry). Below is a scan from a magnetic gradiometer (each line is a point: coordinates, then the measured value). Analyze and explain it in simple terms, in this order:\n" +
                                "1) Overview: number of points, minimum and maximum value, mean.\n" +
                                "2) Magnetic anomalies: where they are (coordinates), how strong, positive or negative.\n" +
                                "3) Possible interpretations, stated cautiously (metal object, stones, pit, soil...), without claiming certainty.\n" +
                                "4) Data quality: noise, sudden jumps, gaps in the survey.\n" +
                                "5) Suggestions for extra or better surveying.\n" +
                                "Do not invent values that are not in the data."
                    )
                    // The prompt carries the full trimmed data, not the 10-line preview shown to
                    // the user.
                    val prompt = basePrompt + "\n\n" + lang.pick("البيانات:", "Data:") + "\n" + data
                    // processInput runs in a job launched on viewModelScope and stored in
                    // replyJob, so handleShare returns without waiting for the analysis.
                    vm.replyJob = vm.viewModelScope.launch { vm.processInput(prompt, lang, speak = false, null) }
                    return
                }

                // The reply language is detected from the text body alone, not from the subject or
                // the uiState language.
                val detected = Language.fromText(text)
                val shared =
                    if (subject != null) "$subject\n$text" else text
                // Only the displayed copy is cut: 2000 characters become the first 1500 plus …,
                // while shareText below uses the full shared string.
                val formatted =
                    if (shared.length > 1500) shared.take(1500) + "…" else shared
                vm.retryCount = 0
                repo.addTransientMessage("📤 $formatted")
                val shareText =
                    if (SettingsState.modeState.value == PromptMode.GENERAL) {
                        detected.pick(
                            "شاركني المستخدم النص التالي. إن كان سؤالاً أو طلباً فأجب عنه، وإن كان محتوى (مقالاً أو رسالة أو كوداً...) فلخّصه واشرح أهم ما فيه باختصار:\n\n",
                            "The user shared the text below. If it is a question or request, answer it; if it is content (an article, message, code...), briefly summarize it and explain what matters:\n\n"
                        ) + shared
                    } else shared
                vm.replyJob = vm.viewModelScope.launch { vm.processInput(shareText, detected, speak = false, null) }
            }

            is Attachment -> vm.sendMessage(content.data, content.caption ?: "")
            is Empty -> {
                // An Empty share gets a notice in the current uiState language, with speak set to
                // false.
                val lang = vm.uiState.value.language
                vm.reply(
                    lang.pick(
                        "تعذّرت قراءة المحتوى المشارك.",
                        "Couldn't read the shared item."
                    ), lang, speak = false
                )
            }
        }
    }

    private suspend fun handleText(prompt: String) {
        val vm = viewModel
        // Uses the same wait as handleShare, then shows the prompt as a transient message before
        // runCommand receives it with true.
        vm.waitUntilIdle(60000L)
        vm.conversation.addTransientMessage(prompt)
        vm.runCommand(prompt, true)
    }

    private suspend fun handleScreenSave(result: ScreenSaveResult) {
        val vm = viewModel
        // A null cachedFlag ends the handler with no reply. Otherwise the flag is cleared at once,
        // so a later result that arrives without a new flag is ignored.
        val isVideo = LastMediaStore.cachedFlag ?: return
        LastMediaStore.cachedFlag = null
        val lang = vm.uiState.value.language
        val reply = when (result) {
            ScreenSaveResult.SCREENSHOT_SAVED -> lang.pick(
                "تم حفظ لقطة الشاشة في المعرض. قل «أرني آخر لقطة» لعرضها أو «شارك آخر لقطة».",
                "The screenshot is saved in your gallery. Say \"show my last screenshot\" to open it or \"share my last screenshot\"."
            )

            ScreenSaveResult.SCREENSHOT_FAILED -> lang.pick(
                "تعذّر حفظ لقطة الشاشة.",
                "I couldn't save the screenshot."
            )

            ScreenSaveResult.RECORDING_SAVED -> lang.pick(
                "تم حفظ تسجيل الشاشة في المعرض. قل «شارك آخر تسجيل» لمشاركته أو «احذف آخر تسجيل».",
                "The screen recording is saved in your gallery. Say \"share my last recording\" to send it or \"delete my last recording\"."
            )

            ScreenSaveResult.CANCELLED -> lang.pick(
                "لم يُحفظ تسجيل الشاشة.",
                "The screen recording was not saved."
            )
        }
        // The cached flag is passed as speak, so it alone decides whether this reply is spoken.
        vm.reply(reply, lang, speak = isVideo)
    }
}
