/*
 * Sends chat turns to the backend's /api/ai/chat endpoint and turns the JSON reply into text to
 * display, text to speak and code blocks. sendChat builds each request from three parts: a
 * snapshot of the short history, a system prompt that buildSystemPrompt assembles from the user
 * name, assistant mode, long-term memory and any open code file, and the order from providerOrder.
 * After a reply, sendChat updates a moving latency average for the provider that answered. It then
 * splits the text with parseReply, lets updateCodeFile replace the open file's content and records
 * the turn in history. createDocument reuses sendChat with the code file detached and
 * creatingDocument set, then cuts HTML out of lastReply; history is guarded by historyLock, while
 * the other shared fields are volatile.
 */
package app.assistant

import app.chat.Language
import app.model.CodeBlock
import app.model.MemoryType
import core.LatencyLogger as ProviderLatency
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the HTTP clients, the short chat history and per-conversation state such as the open code
 * file; the optional memory store only feeds the long-term section of the system prompt, and null
 * leaves that section out.
 */
class AiChatClient(private val memory: MemoryStore? = null) {

    // العميل الأساسي بمهلات الطلبات العادية.
    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .readTimeout(180, TimeUnit.SECONDS)
        .callTimeout(240, TimeUnit.SECONDS)
        .build()

    // عميل بمهلات أطول للطلبات ذات المرفقات أو ملف الكود أو الطلبات الطويلة.
    val uploadClient: OkHttpClient = client.newBuilder()
        .readTimeout(300, TimeUnit.SECONDS)
        .writeTimeout(180, TimeUnit.SECONDS)
        .callTimeout(360, TimeUnit.SECONDS)
        .build()

    // عميل ثالث بمهلات متوسطة.
    val fallbackClient: OkHttpClient = client.newBuilder()
        .readTimeout(240, TimeUnit.SECONDS)
        .writeTimeout(180, TimeUnit.SECONDS)
        .callTimeout(300, TimeUnit.SECONDS)
        .build()

    // الذاكرة القصيرة: آخر أزواج المحادثة تُرسل مع كل طلب ليفهم النموذج سياق الدردشة.
    @JvmField
    val history = ArrayList<Pair<String, String>>()
    /**
     * Every read or write of history goes through this lock: sendChat copies the list while
     * building messages, and addToHistory appends and trims under it, so a request never sees a
     * half-trimmed list.
     */
    @JvmField
    val historyLock = Any()

    /**
     * Instance-free helpers; providerOrder, errorFromStatus, parseSources and stripMarkdown are
     * all used by the request and reply path below.
     */
    companion object {
        // History holds two entries per pair, so at most 12 entries are kept.
        const val MAX_HISTORY_PAIRS = 6
        // Cap on error detail length for every ErrorResult built here, whether the detail comes
        // from a response body or an exception.
        const val MAX_ERROR_CHARS = 160

        // ينفّذ الطلب بشكل غير متزامن ويعلّق الكوروتين حتى وصول الرد، ويلغي الطلب عند الإلغاء.
        suspend fun awaitCall(call: Call): Response =
            suspendCancellableCoroutine { cont ->
                cont.invokeOnCancellation { call.cancel() }
                // The call runs on OkHttp's own dispatcher threads, so the suspended caller's
                // thread is not blocked while waiting.
                call.enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // Connection failures, timeouts and cancelled calls surface as
                        // IOException, which sendChat maps to a NETWORK error.
                        cont.resumeWithException(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // If the coroutine was already cancelled when the response arrives, the
                        // handler closes it; otherwise the caller owns the response and must close
                        // it.
                        cont.resume(response) { response.close() }
                    }
                })
            }

        // إزالة رموز الماركداون من النص المقروء صوتياً
        fun stripMarkdown(text: String): String {
            // Every asterisk, hash and backtick is removed wherever it appears, for example
            // "**Hi** #1" becomes "Hi 1".
            var out = text.replace("*", "").replace("#", "").replace("`", "")
            // طي الأسطر الفارغة المتكررة
            out = out.replace(Regex("\\n{2,}"), "\n")
            // After runs of two or more newlines are folded into one ("a\n\n\nb" becomes "a\nb"),
            // leading and trailing whitespace is dropped.
            return out.trim()
        }

        // تصنيف أخطاء HTTP حسب كود الحالة.
        fun errorFromStatus(code: Int, err: String): ErrorResult = when (code) {
            // Only 429, 401/403 and 402 get their own types; the body text is kept as the detail,
            // cut to MAX_ERROR_CHARS.
            429 -> ErrorResult(AiErrorType.RATE_LIMIT, err.take(MAX_ERROR_CHARS))
            401, 403 -> ErrorResult(AiErrorType.BAD_KEY, err.take(MAX_ERROR_CHARS))
            402 -> ErrorResult(AiErrorType.INSUFFICIENT_CREDITS, err.take(MAX_ERROR_CHARS))
            // Gateway errors share OTHER with unknown codes but carry only the body, while the
            // else branch adds a prefix: code 500 with body "boom" gives "HTTP 500: boom".
            502, 503, 504 -> ErrorResult(AiErrorType.OTHER, err.take(MAX_ERROR_CHARS))
            else -> ErrorResult(AiErrorType.OTHER, "HTTP $code: ${err.take(MAX_ERROR_CHARS)}")
        }
        // رابط صالح = http/https فقط (يمنع javascript: وأي مخطط آخر).
        fun parseSources(arr: JSONArray?): List<Pair<String, String>> {
            // A missing sources array yields an empty list, which makes appendSources return its
            // text unchanged.
            if (arr == null) return emptyList()
            val out = ArrayList<Pair<String, String>>()
            for (i in 0 until arr.length()) {
                // Non-object entries are skipped rather than failing the whole reply.
                val o = arr.optJSONObject(i) ?: continue
                val url = o.optString("url").trim()
                if (!url.startsWith("https://") && !url.startsWith("http://")) continue
                // A blank title falls back to the URL, so each pair is (title, url) with both
                // parts non-empty.
                val title = o.optString("title").trim().ifEmpty { url }
                out.add(Pair(title, url))
            }
            return out
        }

        // ترتيب مزودي الوكيل: المفضّل أولاً ثم البقية
        fun providerOrder(): List<AiProvider> {
            // With fallback disabled, only the selected provider is sent.
            val preferred = ProviderSettings.getSelectedProvider()
            if (!ProviderSettings.isFallbackEnabled()) return listOf(preferred)
            val model = ProviderSettings.selectedModel(preferred)
            // The selected model name must match one entry of this set exactly; any other name
            // makes a GEMINI preference fall through to the latency-sorted order.
            val geminiOk = model in setOf(
                "gemini-3.5-flash-lite", "gemini-3.1-flash-lite", "gemini-3.7-flash",
                "gemini-3.6-flash", "gemini-3.5-flash",
            )
            // Known preferences get a fixed order with the preferred provider first; an empty list
            // here means no fixed order applies.
            val order: List<AiProvider> = when (preferred) {
                // Gemini يتقدّم فقط مع النماذج المدرجة أعلاه
                AiProvider.GROQ -> listOf(AiProvider.GROQ, AiProvider.OPENROUTER, AiProvider.GEMINI)
                AiProvider.OPENROUTER -> listOf(AiProvider.OPENROUTER, AiProvider.GROQ, AiProvider.GEMINI)
                AiProvider.GEMINI -> if (geminiOk) listOf(AiProvider.GEMINI, AiProvider.GROQ, AiProvider.OPENROUTER)
                else emptyList()
                else -> emptyList()
            }
            // A non-empty fixed order is returned as is; otherwise the other providers are sorted
            // by their stored average latency, ascending, with unrecorded ones counted as 0 and so
            // placed first, and the preferred provider is added last.
            order.takeIf { it.isNotEmpty() }?.let { return it }
            // البقية مرتبة حسب زمن الاستجابة المسجّل ثم المفضّل أخيراً
            return (AiProvider.values().filter { it != preferred }
                .sortedBy { ProviderLatency.prefs?.getLong(it.name, 0L) ?: 0L } + preferred)
        }
    }

    /** يطبّق كتلة التعديل على ملف الكود المفتوح ويعلّمها ككتلة تعديل لهذا الملف. */
    private fun updateCodeFile(blocks: List<CodeBlock>): List<CodeBlock> {
        // Without an open code file the blocks pass through untouched.
        val wf = codeFile ?: return blocks
        val priorLines = wf.content.lines().size
        // The edit candidate is the first block flagged as edit. Failing that, the last block is
        // used only if it has at least 60% of the file's line count in integer arithmetic: a
        // 100-line file needs 60 lines, and a 7-line file needs 4 (7*6/10).
        val edit = blocks.firstOrNull { it.isEdit }
            ?: blocks.lastOrNull()?.takeIf { it.content.lines().size >= priorLines * 6 / 10 }
            ?: return blocks
        // parseReply trims the end of block content, so a trailing newline is restored when the
        // old file had one.
        val newContent = edit.content + if (wf.content.endsWith("\n")) "\n" else ""
        // A new WorkingFile replaces the volatile field, and the next buildSystemPrompt embeds
        // this updated content.
        codeFile = WorkingFile(wf.name, wf.uri, newContent)
        // The identity comparison marks only the chosen block, even when another block has equal
        // content, and tags it with the file's name and uri.
        return blocks.map { if (it === edit) it.copy(isEdit = true, fileName = wf.name, filePath = wf.uri) else it }
    }

    /**
     * Read by buildSystemPrompt on the IO thread and written by setUserName, hence volatile.
     */
    @Volatile
    private var userName: String? = null

    /**
     * Runs sendChat off the caller's thread, with no attachments and with history kept.
     */
    suspend fun ask(question: String, lang: Language): AiResult =
        withContext(Dispatchers.IO) { sendChat(question, lang, emptyList()) }

    /** A one-off request (the translator's): no chat history goes with it and none is kept. */
    suspend fun complete(question: String, lang: Language): AiResult =
        withContext(Dispatchers.IO) { sendChat(question, lang, emptyList(), keepHistory = false) }

    // آخر رد خام كما جاء من الوكيل (قبل فصل الكود) لاستخراج HTML.
    @Volatile
    private var lastReply = ""

    /**
     * Returns ErrorResult for configuration, HTTP, empty-reply and exception cases, and
     * SuccessResult otherwise. It suspends only in awaitCall and does not switch dispatcher
     * itself, so callers such as ask wrap it in Dispatchers.IO.
     */
    suspend fun sendChat(
        prompt: String,
        lang: Language,
        attachments: List<Triple<String, String, String>>,
        longRequest: Boolean = false,
        contextPrefix: String = "",
        keepHistory: Boolean = true,
    ): AiResult {
        // Entitled users send their saved backend code, or "POINTS_MODE" when that code is blank;
        // everyone else sends "FREE_MODE".
        val licenseKey = if (LicenseManager2.hasActiveEntitlement()) LicenseManager2.getSavedBackendCode().ifBlank { "POINTS_MODE" } else "FREE_MODE"
        if (licenseKey.isEmpty()) return ErrorResult(AiErrorType.NOT_CONFIGURED, "no license")
        val deviceId = CreditsStore.deviceId
        // An empty device id stops the request before any network call.
        if (deviceId.isEmpty()) return ErrorResult(AiErrorType.NOT_CONFIGURED, "no device id")

        // التاريخ + رسالة المستخدم.
        val userContent = contextPrefix + prompt
        // The history copy is taken under the lock, so concurrent addToHistory calls cannot change
        // it while the JSON is built. contextPrefix goes to the model, but only the bare prompt is
        // later stored in history.
        val baseMessages = ArrayList<Pair<String, String>>().apply {
            if (keepHistory) synchronized(historyLock) { addAll(history) }
            add(Pair("user", userContent))
        }
        val messages = baseMessages
        // Built per request, so changes to the user name, mode, memory or codeFile take effect on
        // the next send.
        val systemPrompt = buildSystemPrompt(lang)
        // ترتيب المزودين للوكيل (المفضّل أولاً ثم البقية عند التفعيل)
        val providers = providerOrder()
        // The first entry of providers is also sent as provider; providerOrder never returns an
        // empty list, so first() cannot throw.
        val bodyJson = JSONObject()
            .put("licenseKey", licenseKey)
            .put("deviceId", deviceId)
            .put("provider", providers.first().name.lowercase())
            .put("providers", JSONArray(providers.map { it.name.lowercase() }))
            .put("models", ProviderSettings.toJson())
            .put("fallback", ProviderSettings.isFallbackEnabled())
            // البحث في الويب فقط للطلبات بلا مرفقات وعند تفعيله.
            .put("webSearch", attachments.isEmpty() && ProviderSettings.isWebSearchEnabled())
            .put("systemPrompt", systemPrompt)
            .put("messages", JSONArray().apply {
                messages.forEach { p ->
                    put(JSONObject().put("role", p.first).put("content", p.second))
                }
            })
        // المرفقات كمصفوفة إن وُجدت
        if (attachments.isNotEmpty()) {
            val arr = JSONArray()
            // Each attachment Triple is sent as mime, name and data, in that order.
            attachments.forEach { att ->
                arr.put(
                    JSONObject().put("mime", att.first).put("name", att.second).put("data", att.third)
                )
            }
            bodyJson.put("attachments", arr)
        }

        // Start time for the latency measured on a successful reply; the interval covers the
        // request build, the network round trip and the body read.
        val kickedAt = System.currentTimeMillis()
        // The CancellationException catch has to stay before the IOException and Exception
        // catches; otherwise coroutine cancellation would be turned into an error result and the
        // caller would carry on.
        return try {
            val request = Request.Builder()
                .url("${ApiConfig.apiBaseUrl}/api/ai/chat")
                .post(bodyJson.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                .build()
            // uploadClient's longer timeouts apply to long requests, to attachments, and whenever
            // a code file is open, because the file's content rides in the system prompt.
            val response: Response = awaitCall((if (longRequest || attachments.isNotEmpty() || codeFile != null) uploadClient else client).newCall(request))

            // use closes the response on every exit, including the early returns inside the block.
            response.use { res ->
                val bodyStr = res.body?.string().orEmpty()
                if (!res.isSuccessful) {
                    // Non-2xx codes are classified from the raw body before any JSON parsing, so
                    // error pages that are not JSON still give a typed error.
                    return errorFromStatus(res.code, bodyStr)
                }
                // A malformed success body throws JSONException, which lands in the generic catch
                // as OTHER.
                val o = JSONObject(bodyStr)
                val text = o.optString("text", "").trim()
                // A blank text means EMPTY, and neither the latency average nor history is
                // touched.
                if (text.isEmpty()) return ErrorResult(AiErrorType.EMPTY, "")
                // تحديث متوسط زمن الاستجابة (متحرك) للمزود الذي خدم الطلب.
                var latency = System.currentTimeMillis() - kickedAt
                val served = o.optString("provider", "")
                // The provider name reported by the backend is matched case-insensitively; an
                // unknown or missing name skips the latency update.
                val kicked = AiProvider.values().find { it.name.equals(served, ignoreCase = true) }
                if (kicked != null) {
                    val prefs = ProviderLatency.prefs
                    if (prefs != null) {
                        // The lock on the ProviderLatency object keeps the read-modify-write of a
                        // stored average from interleaving with another request.
                        synchronized(ProviderLatency) {
                            val previous = prefs.getLong(kicked.name, 0L)
                            // Moving average with weight 0.2 for the new sample: a previous value
                            // of 1000 ms and a 2000 ms call store 1200 ms, while the first sample
                            // is stored raw.
                            if (previous != 0L) latency = (latency * 0.2 + previous * 0.8).toLong()
                            // Values below 1 are raised to 1, so a stored value is never 0 and
                            // later passes the != 0 check as a real sample.
                            prefs.edit().putLong(kicked.name, if (latency < 1L) 1L else latency).apply()
                        }
                    }
                }
                // The raw reply is kept before parsing so createDocument can cut HTML from it.
                lastReply = text
                val parsed = parseReply(text, lang)
                val answer = parsed.first
                // May replace codeFile with the edited content, and marks the chosen block as the
                // edit.
                val blocks = updateCodeFile(parsed.second)
                // التاريخ يحفظ النص المعروض إن عُدّل ملف الكود، وإلا الرد الكامل.
                val visible = if (blocks.isNotEmpty() && blocks.any { it.isEdit }) answer else text
                // When an edit block was applied, history keeps only the spoken summary, so the
                // whole file is not resent on each turn; otherwise the full raw reply, code
                // included, is kept.
                if (keepHistory) addToHistory(prompt, visible)
                // النص المقروء مع مصادر الويب إن طلبها المستخدم.
                val sources = parseSources(o.optJSONArray("sources"))
                // The voiced text is the raw reply with fenced code removed but markdown kept; it
                // is null when only code came back and no sources are added.
                val voiced = appendSources(stripCodeBlocks(text), sources, prompt, lang)
                SuccessResult(answer, voiced, blocks)
            }
        } catch (e: CancellationException) {
            // الإلغاء يجب أن ينتشر لا أن يُبتلع كخطأ شبكة!
            throw e
        } catch (e: IOException) {
            // Network failures report the exception's toString, cut to MAX_ERROR_CHARS.
            ErrorResult(AiErrorType.NETWORK, e.toString().take(MAX_ERROR_CHARS))
        } catch (e: Exception) {
            // Any other exception, including JSON parsing errors, becomes OTHER.
            ErrorResult(AiErrorType.OTHER, e.toString().take(MAX_ERROR_CHARS))
        }
    }

    /** يُنشئ مستنداً HTML ويُعيد HTML مصقولاً. */
    suspend fun createDocument(description: String, lang: Language): AiResult {
        // The prompt asks for a bare HTML document, so the extraction below usually finds an
        // <html> tag.
        val prompt = lang.pick(
            "أنت خبير في إنشاء المستندات. قم بإنشاء مستند احترافي وجميل بصيغة HTML (مع تنسيق CSS داخلي) بناءً على الطلب التالي: '$description'. يجب أن يكون الرد كود HTML كاملاً يبدأ بـ <html> وينتهي بـ </html>، وبدون أي كلام إضافي أو علامات اقتباس أو تنسيق markdown.",
            "You are a document creation expert. Create a professional, beautifully formatted HTML document (with inline CSS) based on this request: '$description'. Your response must be complete HTML code starting with <html> and ending with </html>, with no extra words, quotes, or markdown formatting."
        )
        // The open code file is detached for the whole request, so its content and edit rules stay
        // out of the prompt and updateCodeFile leaves it alone; the finally block puts it back.
        val savedFile = codeFile
        codeFile = null
        // creatingDocument makes buildSystemPrompt skip the assistant mode section.
        creatingDocument = true
        // استعادة الحالة بكل مسارات الخروج (نجاح/فشل/إلغاء)
        try {
            // keepHistory keeps its default of true here, so the document request and its reply
            // enter the chat history.
            val result = withContext(Dispatchers.IO) { sendChat(prompt, lang, emptyList()) }
            // Errors are returned as they are; the finally block still restores state.
            if (result !is SuccessResult) return result
            // lastReply holds the unparsed text, fences included; result.text is used when it is
            // blank.
            val raw = lastReply.ifBlank { result.text }
            // استخراج HTML من الرد الخام
            val start = listOf(
                raw.indexOf("<!doctype", ignoreCase = true),
                raw.indexOf("<html", ignoreCase = true),
            ).filter { it >= 0 }.minOrNull() ?: -1
            // start is the earlier of "<!doctype" or "<html" in any case, so for "Sure:\n<!DOCTYPE
            // html><html>…" it is the doctype position. With neither marker, fence openers are
            // removed and &, < and > are escaped in that order, so & is not escaped twice, and the
            // text is wrapped in a pre-wrap body.
            var html = if (start >= 0) {
                // The end runs past the last "</html>" found at or after start; without one, the
                // slice runs to the end of the text.
                val end = raw.lastIndexOf("</html>").let { if (it >= start) it + "</html>".length else raw.length }
                raw.substring(start, end)
            } else {
                // Wrap the plain text in a basic HTML structure
                raw.replace(Regex("```[A-Za-z]*"), "").trim()
                    .replace("&", "&amp;")
                    .replace("<", "&lt;")
                    .replace(">", "&gt;")
                    .let { "<html><body style=\"font-family:sans-serif;white-space:pre-wrap\">$it</body></html>" }
            }
            // إجبار UTF-8 عبر وسم meta
            if (html.isNotBlank() && !html.contains("charset", ignoreCase = true)) {
                // A charset meta is added only when the word charset appears nowhere, in any case,
                // and the html is not blank.
                val p = Regex("<head[^>]*>", RegexOption.IGNORE_CASE)
                if (p.containsMatchIn(html)) {
                    // $0 reinserts the matched <head …> tag, so the meta lands right after it.
                    html = p.replaceFirst(html, "\$0<meta charset=\"UTF-8\">")
                } else {
                    val p2 = Regex("<html[^>]*>", RegexOption.IGNORE_CASE)
                    // Without a head, a new head is inserted after the first <html …> tag; if
                    // there is no <html tag either, replaceFirst leaves the text unchanged.
                    html = p2.replaceFirst(html, "\$0<head><meta charset=\"UTF-8\"></head>")
                }
            }
            // Success carries the HTML as its text, with no voiced text and no blocks.
            return if (html.isBlank()) ErrorResult(AiErrorType.EMPTY, "")
            else SuccessResult(html.trim(), null, emptyList())
        } finally {
            // Runs on success, error and cancellation alike, so a document request never leaves
            // the code file detached or the mode suppressed.
            codeFile = savedFile
            creatingDocument = false
        }
    }

    // أثناء إنشاء مستند يُتجاهل نمط المساعد ويُفصل ملف الكود.
    @Volatile
    private var creatingDocument = false

    // عند الإيقاف تُخفى كتل الكود من الرد ويُقرأ إشعار بجاهزيته.
    @Volatile
    var codeInline = true

    // ملف الكود المفتوح حالياً للتحرير.
    @Volatile
    var codeFile: WorkingFile? = null

    /** Sends a Play purchase token to the backend and returns the licence code it issues. */
    suspend fun provisionPlayPurchase(purchaseToken: String, deviceId: String): AiResult =
        PlayPurchaseProvisioner(this, purchaseToken, deviceId).provision()

    /** Sends a Play credits purchase to the backend and returns the licence code it issues. */
    suspend fun purchaseCredits(purchaseToken: String, productId: String, deviceId: String): AiResult =
        PurchaseCreditsRequest(purchaseToken, productId, deviceId, this).execute()

    // يضبط اسم المستخدم لتعليمات النظام (الاسم الفارغ يمحوه).
    fun setUserName(name: String) { userName = name.trim().ifEmpty { null } }

    // أضف زوج المحادثة (سؤال + الرد المعروض) لذاكرة الدردشة القصيرة مع الإبقاء على آخر الأزواج فقط.
    fun addToHistory(question: String, visibleSpoken: String) {
        // Both entries of a pair are added and trimmed inside one lock, so readers always see
        // whole pairs.
        synchronized(historyLock) {
            history.add(Pair("user", question))
            history.add(Pair("model", visibleSpoken))
            // Removing from the front drops the oldest entries: after a seventh pair there are 14
            // entries, and the two oldest go, leaving 12.
            while (history.size > MAX_HISTORY_PAIRS * 2) history.removeAt(0)
        }
    }

    /**
     * Group 1 is the language word, group 2 the rest of the opening line (a path or "edit"), and
     * group 3 the body up to the next fence, matched lazily; an opening fence needs a newline
     * after it.
     */
    private val codeFenceRegex = Regex("```([A-Za-z0-9+#._-]*)([^\\r\\n]*)\\r?\\n([\\s\\S]*?)```")
    /**
     * Arabic and English keywords; a case-insensitive match anywhere in the question lets
     * appendSources add web sources.
     */
    private val linkIntentRegex = Regex(
        "رابط|روابط|لينك|لنك|link|url|تحميل|تنزيل|download|الموقع الرسمي|موقع رسمي|website|بلاي ستور|play store|app store|ابحث|بحث|search",
        RegexOption.IGNORE_CASE
    )

    // يفصل الرد إلى نص مقروء وكتل كود.
    private fun parseReply(text: String, lang: Language): Pair<String, List<CodeBlock>> {
        // With codeInline off, any reply containing a fence yields spoken text only and no blocks,
        // so updateCodeFile has nothing to apply.
        if (!codeInline && text.contains("```")) {
            val voice = stripMarkdown(CodeText.withoutCodeBlocks(text)).ifBlank {
                // When removing the code leaves nothing, a fixed sentence tells the user how to
                // ask for the code.
                lang.pick(
                    "الكود جاهز. قل «اعرض لي الكود» إن أردت رؤيته.",
                    "The code is ready. Say \"show me the code\" if you want to see it."
                )
            }
            return Pair(voice, emptyList())
        }
        // Replies without fences skip all block parsing.
        if (!text.contains("```")) return Pair(stripMarkdown(text), emptyList())

        // An odd number of fences means the reply stopped inside a block, so a closing fence is
        // appended to let the last block match; three fences become four.
        val work = if (Regex("```").findAll(text).count() % 2 == 1) "$text\n```" else text
        var blocks = codeFenceRegex.findAll(work)
            .mapNotNull { match ->
                val content = match.groupValues[3].trimEnd()
                // Blocks with blank content are dropped.
                if (content.isBlank()) return@mapNotNull null
                val header = match.groupValues[2].trim()
                // "edit" on the opening line, in any case, marks the block as the full replacement
                // for the open file and is not treated as a path.
                val isEdit = header.equals("edit", ignoreCase = true)
                val path = header.takeIf { it.isNotEmpty() && !isEdit }
                // The language is lowercased; for the header "css/style.css" the file name is
                // "style.css", and the path keeps the full header.
                CodeBlock(match.groupValues[1].lowercase(), content, isEdit, path?.substringAfterLast('/'), path)
            }
            .toList()
        // إن ضمّت كتلة واحدة عدة ملفات تفصلها أسطر بأسمائها، تُقسم إلى كتلة لكل ملف.
        if (codeFile == null) blocks = blocks.flatMap { block ->
            val lines = block.content.lines()
            // Splitting runs only when no code file is open, so a full-file edit block is never
            // broken up. Boundaries are lines matched by CodeBlockFiles' header or banner patterns
            // whose name has an extension in KNOWN_EXTENSIONS, kept as (line index, name).
            val boundaries = lines.mapIndexedNotNull { i, ln ->
                val name = (CodeBlockFiles.FILE_HEADER_LINE_REGEX.find(ln)?.groupValues?.get(1)
                    ?: CodeBlockFiles.FILE_BANNER_LINE_REGEX.find(ln)?.groupValues?.get(1))
                    ?.takeIf { it.substringAfterLast('.', "").lowercase() in CodeBlockFiles.KNOWN_EXTENSIONS }
                name?.let { i to it }
            }
            // Fewer than two named files leaves the block whole.
            if (boundaries.size < 2) return@flatMap listOf(block)
            val preamble = lines.take(boundaries[0].first)
            // Any non-blank line before the first file name means the block is not a plain run of
            // files, so it is left as is.
            if (preamble.isNotEmpty() && preamble.any { it.isNotBlank() })
                return@flatMap listOf(block)
            val split = boundaries.mapIndexedNotNull { idx, (start, name) ->
                val endLine = boundaries.getOrNull(idx + 1)?.first ?: lines.size
                // Each file's content runs from the line after its name up to the next boundary or
                // the end, trimmed at both ends.
                val content = lines.subList(start + 1, endLine).joinToString("\n").trimStart('\n').trimEnd()
                // Blank sections and names that sanitizePath rejects are dropped; the language
                // comes from the file extension, falling back to the block's own language.
                if (content.isBlank()) null
                else CodeBlockFiles.sanitizePath(name)?.let { fileName ->
                    block.copy(
                        language = fileName.substringAfterLast('.', block.language).lowercase(),
                        content = content,
                        isEdit = false,
                        fileName = fileName
                    )
                }
            }
            // The split is used only if at least two files survive; otherwise the original block
            // stands.
            if (split.size >= 2) split else listOf(block)
        }
        // If every block was empty, the reply is treated as plain text.
        if (blocks.isEmpty()) return Pair(stripMarkdown(text), emptyList())

        // Code is cut from work rather than text, so a block closed by the appended fence is
        // removed too.
        val withoutCode = codeFenceRegex.replace(work, " ")
        // A reply that was only code gets a short fixed sentence as its spoken text.
        val question = stripMarkdown(withoutCode)
            .ifBlank { lang.pick("تفضل، هذا هو الكود.", "Here is the code.") }
        return Pair(question, blocks)
    }

    private fun buildSystemPrompt(lang: Language): String {
        // The base rules, in the chosen language, tell the model when to emit code and to put each
        // file's path on the opening fence line, the format codeFenceRegex reads.
        var prompt = lang.pick(
            "أنت Elraro AI، مساعد صوتي ذكي. أجب بالعربية وبإيجاز. " +
                "إذا طلب المستخدم كوداً صراحةً، اكتبه داخل كتلة markdown. " +
                "لا تكتب ولا تعرض ولا تحلّل أي كود برمجي إلا إذا طلب المستخدم ذلك بوضوح " +
                "(مثل: اكتب لي كود، اعرض الكود، أظهر لي، حلّل لي، ثبّت لي). " +
                "في المحادثة العادية أجب بنص عادي فقط بلا كتل كود ولا رموز برمجية. " +
                "إذا طلب المستخدم عدة ملفات أو مشروعاً أو موقعاً أو ملف zip: ضع كل ملف في كتلة كود مستقلة " +
                "واكتب مساره بعد اسم اللغة على سطر الفتح، مثل ```html index.html ثم ```css css/style.css، " +
                "ولا تدمج عدة ملفات في كتلة واحدة. التطبيق يجمع الكتل تلقائياً في ملف zip قابل للحفظ. " +
                "لا تقل أبداً إنك لا تستطيع إنشاء ملف zip: اكتب الملفات ببساطة وسيجمعها التطبيق. " +
                "اكتب اسم الملف دائماً على سطر فتح الكتلة (مثل ```html index.html) وليس خارجها، ولا تضع عدة ملفات في كتلة واحدة. " +
                "اكتب كل ملف كاملاً دون اختصار، وإن كان المشروع كبيراً فاكتب الملفات الأساسية فقط حتى لا يُقطع الرد.",
            "You are Elraro AI, a smart voice assistant. Answer briefly in English. " +
                "If the user explicitly asks for code, provide it in a markdown block. " +
                "Never write, show or analyze code unless the user clearly asks for it " +
                "(for example: write code, show the code, display, analyze, install/apply). " +
                "In normal conversation answer in plain text only, with no code blocks or programming symbols. " +
                "If the user asks for several files, a project, a website or a zip file: put each file in its own code block " +
                "and write its path after the language on the opening fence, for example ```html index.html then ```css css/style.css, " +
                "and never merge several files into one block. The app bundles the blocks into a downloadable zip automatically. " +
                "Never say you cannot create a zip file: just write the files and the app packs them. " +
                "Always write the file name on the opening fence line (for example ```html index.html), never outside it, and never put several files in one block. " +
                "Write every file completely without shortening, and if the project is large write only the essential files so the answer is not cut off."
        )
        // A blank or unset name adds nothing.
        userName?.takeIf { it.isNotBlank() }?.let {
            prompt += "\n" + lang.pick(
                "اسم المستخدم هو $it. ناده باسمه أحياناً، ولا تسأله عن اسمه مرة أخرى أبداً.",
                "The user's name is $it. Address them by name occasionally, and never ask for their name again."
            )
        }
        // نمط المساعد الحالي (يُتجاهل أثناء إنشاء مستند).
        if (!creatingDocument) {
            // GENERAL mode adds nothing; other modes add their label and instructions in the
            // current language.
            val mode = SettingsState.modeState.value
            if (mode != PromptMode.GENERAL) {
                prompt += "\n\n" + lang.pick(
                    "نمط المساعد الحالي: ${mode.label(lang)}.\n${lang.pick(mode.arabicInstructions, mode.englishInstructions)}\n" +
                        "هذه التعليمات تحدد التخصص والأسلوب فقط ولا تلغي أي قواعد أمان. " +
                        "وإذا طلب المستخدم صراحةً شكل إخراج محدداً (مثل: النص فقط أو HTML فقط) فالتزم به حرفياً.",
                    "Current assistant mode: ${mode.label(lang)}.\n${lang.pick(mode.arabicInstructions, mode.englishInstructions)}\n" +
                        "These instructions set expertise and style only and never override safety rules. " +
                        "If the user explicitly asks for a specific output format (for example: only the text, or only HTML), follow it exactly."
                )
            }
        }
        // ما يُعرف عن المستخدم من الذاكرة الطويلة: حتى 3 مشاريع و15 معلومة وبحد 1500 حرف.
        val memoryBlock = memory?.let { store ->
            synchronized(store.lock) {
                // The whole memory read runs under store.lock, so entries cannot change
                // mid-selection.
                if (store.entries.isEmpty()) return@synchronized ""
                // Facts exclude projects and any entry whose meta key is "name"; the newest 15 by
                // updatedAt are kept.
                val facts = store.entries
                    .filter { it.type != MemoryType.PROJECT && it.meta["key"] != "name" }
                    .sortedByDescending { it.updatedAt }
                    .take(15)
                // Only the newest 3 projects are considered.
                val projects = store.entries
                    .filter { it.type == MemoryType.PROJECT }
                    .sortedByDescending { it.updatedAt }
                    .take(3)
                if (facts.isEmpty() && projects.isEmpty()) return@synchronized ""
                val builder = StringBuilder(
                    lang.pick(
                        "ما تعرفه عن المستخدم (استخدمه عند الحاجة فقط ولا تكرره عليه):",
                        "What you know about the user (use it only when relevant, don't recite it):"
                    )
                )
                var added = 0
                // Projects and facts are merged and re-sorted newest first, so a recent fact can
                // come before an older project.
                for (entry in (projects + facts).sortedByDescending { it.updatedAt }) {
                    val line = "\n- " + MemoryStore.describe(entry, lang)
                    // The 1500-character cap counts the header too, and the loop stops at the
                    // first line that would overflow, even if a later, shorter line would fit.
                    if (builder.length + line.length > 1500) break
                    builder.append(line)
                    added++
                }
                // If not even the first line fits, the header alone is not sent.
                if (added == 0) "" else builder.toString()
            }
        }.orEmpty()
        if (memoryBlock.isNotEmpty()) prompt += "\n\n$memoryBlock"
        // With no open code file the prompt ends here; otherwise the file rules and the full file
        // content follow, and the edit keyword those rules demand is what parseReply looks for.
        val file = codeFile ?: return prompt
        return prompt + "\n\nThe user is working on the code file given below. You can read it, explain it, find bugs and edit it when asked.\n" +
            "Rules:\n" +
            "1. When asked to change, fix, add or refactor something, return the COMPLETE updated file (never only a snippet, never \"rest unchanged\") in exactly ONE code block. Write the word edit after the language on the opening fence, for example ```kotlin edit. Keep all unrelated code and formatting exactly as it was.\n" +
            "2. Outside the code block write 1-3 short plain sentences saying what you changed. They are read aloud, so put no code or symbols there.\n" +
            "3. If the user only asks a question or wants an explanation, answer in plain text and do NOT return the whole file.\n" +
            "4. If the request is unclear, ask one short question instead of guessing.\n" +
            "5. If the question is unrelated to this file, ignore the file.\n" +
            "6. Never output a code block unless the user explicitly asked to write, show, display, analyze, change or apply code. In normal conversation answer in plain text only.\n\n" +
            "=== BEGIN FILE: ${file.name} ===\n${file.content}\n=== END FILE ==="
    }

    // إن طلب المستخدم روابط أو بحثاً: تُلحق حتى 5 مصادر غير مذكورة في النص
    // بالنص المعروض والمقروء.
    private fun appendSources(
        text: String?,
        sources: List<Pair<String, String>>,
        question: String,
        lang: Language
    ): String? {
        // Sources are added only when the question contains a link or search keyword; otherwise
        // the text comes back unchanged, null included.
        if (sources.isEmpty() || !linkIntentRegex.containsMatchIn(question)) return text
        val body = text.orEmpty()
        // A source whose URL already appears in the text is skipped, and at most 5 of the rest are
        // kept.
        val fresh = sources.filterNot { body.contains(it.second) }.take(5)
        if (fresh.isEmpty()) return text
        val block = lang.pick("**المصادر والروابط:**", "**Sources and links:**") +
            "\n" + fresh.joinToString("\n") { "${it.first} ${it.second}" }
        // A null text gives a result that holds only the sources block, after trimming.
        return "$body\n\n$block".trim()
    }

    /** يزيل كتل الكود من الرد ويطوي الأسطر الفارغة المتكررة؛ يعيد null إن لم يبقَ نص. */
    private fun stripCodeBlocks(text: String): String? {
        // The fence count is only taken when a fence exists; an odd count gets a closing fence, as
        // in parseReply.
        val work = if (text.contains("```") && Regex("```").findAll(text).count() % 2 == 1) "$text\n```" else text
        val withoutCode = if (work.contains("```")) codeFenceRegex.replace(work, " ") else work
        // Three or more newlines shrink to one blank line, so paragraph breaks survive here,
        // unlike in stripMarkdown; blank output becomes null.
        return withoutCode.replace(Regex("\\n{3,}"), "\n\n").trim().takeIf { it.isNotBlank() }
    }
}
