/*
 * Checks a batch of attached files, adds them to the conversation, builds a prompt and sends it
 * with the media files to the AI client, then posts the reply or an error. Non-media files are
 * first decoded to text and checked against a total size limit. Any failure here replies with a
 * message and stops before anything is added. Decoding runs on Dispatchers.Default, while image
 * saving and the service call run on IO.
 */
package app.chat

import app.assistant.AttachedFile
import app.assistant.ErrorResult
import app.assistant.LicenseManager2
import app.assistant.SuccessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** Sends the prepared attachments along with an optional text prompt. */
class AttachmentSender(
    private val files: List<AttachedFile>,
    private val viewModel: AssistantViewModel,
    private val strings: Language,
    private var userText: String,
) {

    suspend fun send() {
        val viewModel = viewModel
        val strings = strings
        val files = files
        val textFiles = files.filter { !isMediaFile(it) }
        val inlineFiles = ArrayList<Pair<String, String>>()
        for (file in textFiles) {
            // A null result from decoding means the file type is unsupported. One such file
            // rejects the whole batch, so no partial upload appears in the conversation.
            val text = withContext(Dispatchers.Default, DecodeBytesCopyTask(viewModel, file, null) as suspend CoroutineScope.() -> String?)
            if (text == null) {
                viewModel.reply(
                    strings.pick("نوع الملف «" + file.name + "» غير مدعوم (الصور و PDF والملفات النصية والأكواد فقط).", "The file \"" + file.name + "\" is not supported (images, PDF, text and code files only)."),
                    strings, speak = false,
                )
                return
            }
            inlineFiles.add(Pair(file.name, text))
        }
        if (textFiles.isNotEmpty()) {
            val licensed = LicenseManager2.hasActiveEntitlement()
            // Sums the raw byte sizes of the text files, not the decoded text length. The sum is
            // compared with maxAttachmentBytes when an entitlement is active, otherwise with
            // maxAttachmentChars, and unlicensed users also get the paywall.
            if (textFiles.sumOf { it.bytes.size.toLong() } > (if (licensed) viewModel.maxAttachmentBytes else viewModel.maxAttachmentChars)) {
                viewModel.reply(
                    if (licensed) strings.pick("ملفات النص والأكواد كبيرة جداً (الحد الأقصى 4 ميجابايت إجمالاً).", "The text / code files are too large (4 MB in total at most).") else strings.pick("ملفات النص والأكواد كبيرة جداً للنسخة المجانية (الحد 300KB إجمالاً). قم بترقية حسابك للملفات الضخمة حتى 4 ميجابايت.", "The text / code files are too large for the free version (300KB in total). Upgrade to send up to 4MB."),
                    strings, speak = false,
                )
                if (!licensed) {
                    viewModel.showPaywall()
                }
                return
            }
        }
        // Every file gets a paperclip message, in order. Only images get a saved preview
        // reference, so videos and PDFs pass null.
        for ((index, file) in files.withIndex()) {
            var previewRef: String? = null
            if (file.mimeType.startsWith("image/")) {
                previewRef = withContext(Dispatchers.IO, SaveImageTask(viewModel, file, index, null) as suspend CoroutineScope.() -> String?)
            }
            viewModel.conversation.addMessage(
                "\uD83D\uDCCE " + file.name,
                true,
                emptyList(),
                previewRef
            )
        }

        // The user's own text is shown before the default prompt is substituted below, so an empty
        // input never displays the generated instruction.
        if (userText.isNotEmpty()) {
            viewModel.conversation.addTransientMessage(userText)
        }
        viewModel.uiState.update { state ->
            state.copy(
                status = AssistantMessage.PROCESSING,
                partialText = ""
            )
        }
        // Example: a.txt then b.png gives "1) a.txt  2) b.png", which is appended to the prompt.
        val fileNames = files.mapIndexed { index, file -> (index + 1).toString() + ") " + file.name }
            .joinToString("  ")
        if (userText.isEmpty()) {
            userText =
                strings.pick("حلّل هذه الملفات واشرحها.", "Analyze these files and explain them.")
        }
        val background = userText + strings.pick(
            "\n\n(الملفات المرفقة بالترتيب: ",
            "\n\n(Attached files, in order: "
        ) + fileNames + ")"
        // Each decoded file is wrapped in fixed Arabic start and end markers whatever the
        // language, and the files are joined and followed by blank lines. The result is empty when
        // there are no text files.
        val foreground = if (inlineFiles.isNotEmpty()) inlineFiles.joinToString("\n\n") { entry ->
            "--- الملف: " + entry.first + " ---\n" + entry.second + "\n--- نهاية الملف ---"
        } + "\n\n" else ""
        // If billing is not ready, sending stops after the file messages and the PROCESSING state
        // have already been set.
        if (!viewModel.ensureBillingReady(strings)) return
        val imageFiles = files.filter { isMediaFile(it) }
        // imageFiles holds all media files, not only images. One PDF with no text files falls to
        // the else branch, while only images and no text files give the images message.
        val statusMsg = when {
            imageFiles.isEmpty() -> strings.pick(
                "جاري قراءة الملفات...",
                "Reading the files..."
            )

            imageFiles.all { it.mimeType.startsWith("image/") } ->
                if (textFiles.isEmpty())
                    strings.pick("جاري تحليل الصور...", "Analyzing the images...")
                else strings.pick("جاري تحليل الملفات...", "Analyzing the files...")

            else -> strings.pick("جاري تحليل الملفات...", "Analyzing the files...")
        }
        viewModel.conversation.addCompletedMessage(statusMsg)
        val result = withContext(Dispatchers.IO) {
            callWithService(
                viewModel.aiClient,
                background,
                imageFiles,
                strings,
                foreground,
            )
        }
        // A success is replied with its text, code and display extra without speech, and an error
        // goes to showAiError with speech off.
        when (result) {
            is SuccessResult -> {
                viewModel.reply(
                    result.text,
                    strings,
                    result.code,
                    speak = false,
                    extra = result.display
                )
            }

            is ErrorResult -> viewModel.showAiError(result.kind, result.detail, strings, false)
        }
    }

    /** Images, videos and PDFs are sent as media; every other file is inlined as text. */
    private fun isMediaFile(file: AttachedFile): Boolean =
        file.mimeType.startsWith("image/") || file.mimeType.startsWith("video/") || file.mimeType == "application/pdf"
}
