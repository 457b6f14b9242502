/*
 * Turns events collected from a flow into chat activity. The constructor's kind decides how every
 * event is read: a video-ready notice, a plain string, shared content, a music-ready notice, a
 * list for the UI state, or a screen-capture result. All branches work through the same
 * ChatViewModel and read its uiState language to pick the Arabic or English wording. Each branch
 * casts the event to one type, so an instance must only collect events of that type. The
 * screen-capture branch shares LastMediaStore.cachedFlag with other code and clears it on use.
 */
package app.chat.handler

import app.ai.AppSettings
import app.ai.ChatInit
import app.ai.ChatRole
import app.voice.Attachment
import app.voice.Content
import app.voice.EmptyContent
import app.voice.LastMediaStore
import app.voice.MusicReadyEvent
import app.voice.ScreenRecordResult
import app.voice.TextContent
import app.voice.VideoReadyEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * kind is fixed at construction: 0 video, 1 String, 2 Content, 3 music, 4 list, and any other
 * value means ScreenRecordResult.
 */
class MediaMessageHandler(
    private val viewModel: ChatViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Every branch ends in return, so one event drives exactly one branch and nothing runs after
     * the when.
     */
    override suspend fun emit(event: Any?) {
        when (kind) {
    0 -> {
        // The cast throws ClassCastException on any other type and also on null, because the
        // target type is non-null.
        val msg = event as VideoReadyEvent
            ChatInit.ensureReady()
            val chat = viewModel.chat
                // لا تُضاف الرسالة إن كانت موجودة مسبقًا في المحادثة.
                val dup = chat.messages.value.any { it.videoId == msg.id }
                if (!dup) {
                    val ar = viewModel.uiState.value.language
                    // For the title Trip the suffix is a newline followed by Trip in double
                    // quotes. A blank or whitespace-only title adds nothing.
                    val suffix = if (msg.title.isBlank()) "" else "\n\"${msg.title}\""
                    val text = ar.pick(
                        "🎬 الفيديو جاهز!",
                        "🎬 Your video is ready!"
                    ) + suffix
                    // Tagging the message with videoId is what lets the duplicate check find it
                    // when the same id arrives again.
                    chat.postMessage(text, false, videoId = msg.id)
                }
            return
        }
        1 -> {
        val msg = event as String
            // The raw string is first shown in the chat and then submitted as input with the flag
            // true. The same text goes to both calls.
            viewModel.isReady(60000L)
            viewModel.chat.addMessage(msg)
            viewModel.submitText(msg, true)
            return
        }
        2 -> {
        val msg = event as Content
            viewModel.isReady(60000L)
            when (msg) {
                is TextContent -> {
                    val source = msg.source
                    // This is a prefix match, so a source that carries extra text after the marker
                    // is still treated as a scan.
                    if (source != null && source.startsWith("ELRARO_GRADIOMETER_SCAN")) {
                        val ar = viewModel.uiState.value.language
                        // Trimming makes a whitespace-only payload count as empty, which gives the
                        // no-data reply instead of an analysis.
                        val samples = msg.prompt.trim()
                        if (samples.isEmpty()) {
                            val msgNoData = ar.pick("لم تصلني بيانات من الجراديومتر.", "No data arrived from the gradiometer.")
                            viewModel.postReply(msgNoData, ar, manual = false)
                        } else {
                            // A non-empty scan starts a fresh conversation. These resets run
                            // before the scan message is added, so clearing mutableMessages cannot
                            // wipe that message.
                            viewModel.cancelOngoing()
                            viewModel.resetSession()
                            viewModel.chat.mutableMessages.value = emptyList()
                            viewModel.lastContext = null
                            viewModel.turnCount = 0
                            // العرض يُختصر إلى أول 10 أسطر؛ الحمولة الكاملة تُسلَّم للنموذج بجانب التعليمات أدناه.
                            val lines = samples.lines()
                            // With 25 lines, the first 10 are shown, then a line reading … (25
                            // lines). With 10 or fewer lines everything is shown and no count is
                            // added.
                            val shown = lines.take(10).joinToString("\n") +
                                if (lines.size > 10) "\n… (${lines.size} ${ar.pick("سطر", "lines")})" else ""
                            viewModel.chat.addMessage(
                                "📡 " + ar.pick("تحليل ذكي لمسح الجراديومتر", "Smart analysis of the gradiometer scan") +
                                    "\n" + shown,
                            )
                            // The prompt embeds the whole trimmed samples string, not the
                            // shortened display text.
                            val prompt = ar.pick(
                                "أنت خبير في المسح المغناطيسي (Magnetometry / Gradiometry). " +
                                "فيما يلي بيانات مسح من جهاز جراديومتر مغناطيسي (كل سطر نقطة: الإحداثيات ثم القيمة المقاسة). " +
                                "حلّلها واشرحها بالعربية البسيطة بهذا الترتيب:\n" +
                                "1) ملخص عام: عدد النقاط، أصغر وأكبر قيمة، المتوسط.\n" +
                                "2) الشواذ المغناطيسية: أين تقع (الإحداثيات) وما شدتها وهل هي موجبة أم سالبة.\n" +
                                "3) تفسيرات محتملة بحذر (جسم معدني، حجارة، حفرة، تربة...) دون الجزم.\n" +
                                "4) جودة البيانات: ضجيج، قفزات مفاجئة، فجوات في المسح.\n" +
                                "5) اقتراحات لمسح إضافي أو تحسين المسح.\n" +
                                "لا تخترع قيماً غير موجودة في البيانات.\n\n" +
                                "البيانات:\n" + samples,
                                "You are an expert in magnetic surveying (magnetometry / gradiometry). Below is a " +
                                "scan from a magnetic gradiometer (each line is a point: coordinates, then the " +
                                "measured value). Analyze and explain it in simple terms, in this order:\n" +
                                "1) Overview: number of points, minimum and maximum value, mean.\n" +
                                "2) Magnetic anomalies: where they are (coordinates), how strong, positive or negative.\n" +
                                "3) Possible interpretations, stated cautiously (metal object, stones, pit, soil...), without claiming certainty.\n" +
                                "4) Data quality: noise, sudden jumps, gaps in the survey.\n" +
                                "5) Suggestions for extra or better surveying.\n" +
                                "Do not invent values that are not in the data.\n\n" +
                                "Data:\n" + samples,
                            )
                            // A scan reply uses the UI language. Shared plain text instead takes
                            // its language from its own content.
                            viewModel.handleInput(prompt, ar, false, null)
                        }
                    } else {
                        // اللغة تُكتشف من النص المُشارَك قبل إضافة المصدر إليه.
                        val language = AppLanguage.languageFor(msg.prompt)
                        var text = msg.prompt
                        // A non-null source sits on its own line above the prompt, and this
                        // combined text is what is both shown and sent.
                        if (msg.source != null) text = "${msg.source}\n$text"
                        // النص المعروض يُقتطع عند 1500 حرف؛ النموذج يتلقى النص كاملًا.
                        val shown = if (text.length > 1500) {
                            text.take(1500) + "…"
                        } else text
                        viewModel.turnCount = 0
                        viewModel.chat.addMessage("📤 $shown")
                        val promptText = text
                        // Only GENERAL mode wraps the shared text in an answer-or-summarize
                        // instruction. Every other mode passes the text unchanged.
                        val guarded = if (AppSettings.modeState.value == ChatRole.GENERAL)
                            language.pick(
                                "شاركني المستخدم النص التالي. إن كان سؤالاً أو طلباً فأجب عنه، وإن كان محتوى (مقالاً أو رسالة أو كوداً...) فلخّصه واشرح أهم ما فيه باختصار:\n\n${promptText}",
                                "The user shared the text below. If it is a question or request, answer it; if it is content (an article, message, code...), briefly summarize it and explain what matters:\n\n${promptText}",
                            )
                        else promptText
                        viewModel.handleInput(guarded, language, false, null)
                    }
                }
                is Attachment -> {
                    // A missing caption is sent as an empty string.
                    viewModel.sendMessage(bitmap = msg.bitmap, caption = msg.caption ?: "")
                }
                EmptyContent -> {
                    val ar = viewModel.uiState.value.language
                    // The reply for unreadable content goes out with manual = false, the same as
                    // the no-data reply.
                    viewModel.postReply(ar.pick("تعذّرت قراءة المحتوى المشارك.", "Couldn't read the shared item."), ar, manual = false)
                }
            }
            return
        }
        3 -> {
        val msg = event as MusicReadyEvent
            ChatInit.ensureReady()
            val chat = viewModel.chat
                // لا تُضاف الرسالة إن كانت موجودة مسبقًا في المحادثة.
                val dup = chat.messages.value.any { it.musicId == msg.id }
                if (!dup) {
                    val ar = viewModel.uiState.value.language
                    val suffix = if (msg.title.isBlank()) "" else "\n\"${msg.title}\""
                    val text = ar.pick(
                        "🎵 المقطع الموسيقي جاهز!",
                        "🎵 Your music is ready!"
                    ) + suffix
                    chat.postMessage(text, false, musicId = msg.id)
                }
            return
        }
        4 -> {
            @Suppress("UNCHECKED_CAST")
            val items = event as List<Nothing>
            // update applies the copy through a compare-and-set loop on the state flow, so
            // concurrent updates are retried rather than lost.
            viewModel.uiState.update { it.copy(items) }
            return
        }
        else -> {
            val result = event as ScreenRecordResult
            // العلم يُستهلك مرة واحدة؛ بدونه لا يُرسَل أي رد.
            val created = LastMediaStore.cachedFlag
            // With no cached flag the result is dropped and no reply is posted.
            if (created == null) return
            // The flag is cleared before the reply is built, so a second result with no new flag
            // posts nothing.
            LastMediaStore.cachedFlag = null
            val language = viewModel.uiState.value.language
            // This when is used as a value with no else, so adding a new ScreenRecordResult value
            // will not compile until it gets a case here.
            val text = when (result) {
                ScreenRecordResult.SAVED -> language.pick(
                    ar = "تم حفظ لقطة الشاشة في المعرض. " +
                            "قل «أرني آخر لقطة» لعرضها أو «شارك آخر لقطة».",
                    en = "The screenshot is saved in your gallery. " +
                            "Say \"show my last screenshot\" to open it or " +
                            "\"share my last screenshot\".",
                )
                ScreenRecordResult.WRITE_FAILED -> language.pick(
                    ar = "تعذّر حفظ لقطة الشاشة.",
                    en = "I couldn't save the screenshot.",
                )
                ScreenRecordResult.RECORDING_SAVED -> language.pick(
                    ar = "تم حفظ تسجيل الشاشة في المعرض. " +
                            "قل «شارك آخر تسجيل» لمشاركته أو «احذف آخر تسجيل».",
                    en = "The screen recording is saved in your gallery. " +
                            "Say \"share my last recording\" to send it or " +
                            "\"delete my last recording\".",
                )
                ScreenRecordResult.FAILED -> language.pick(
                    ar = "لم يُحفظ تسجيل الشاشة.",
                    en = "The screen recording was not saved.",
                )
            }
            // The consumed flag is forwarded as manual. It tells postReply how the capture was
            // started, whatever that flag's meaning is elsewhere.
            viewModel.postReply(text = text, language = language, manual = created)
            return
        }
        }
    }
}
