/*
 * Sends one chat message, with or without an attached file, down one of three paths. Without an
 * attachment, the text runs directly as a typed command. Other files are decoded to text, checked
 * against a size limit that depends on entitlement, and installed as the AI client's working file
 * before processInput runs. Images, videos and PDFs are posted to the conversation first. An image
 * whose text reads as an edit instruction goes to editImage; otherwise, once billing is ready, the
 * bytes go to readImageRequest on the IO dispatcher and the result ends in reply or showAiError.
 */
package app.chat

import app.assistant.AttachedFile
import app.assistant.ErrorResult
import app.assistant.LicenseManager2
import app.assistant.SuccessResult
import app.assistant.WorkingFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.util.regex.Pattern

/** Send one (optionally file-attached) user message. */
suspend fun sendAttachment(
    attachment: AttachedFile?,
    viewModel: AssistantViewModel,
    text: String,
    strings: Language,
) {
    // With no attachment, the text is shown as a transient message and run as a non-voice command,
    // and nothing below runs.
    if (attachment == null) {
        viewModel.conversation.addTransientMessage(text)
        viewModel.runCommand(text, voice = false)
        return
    }

    // Despite its name, this flag is also true for video and PDF, which all take the media path
    // further down.
    val isImage = attachment.mimeType.startsWith("image/") ||
        attachment.mimeType.startsWith("video/") ||
        attachment.mimeType == "application/pdf"
    if (!isImage) {
        // Decoding runs on the Default dispatcher, and a null result means the bytes could not be
        // turned into text, so the user is told the type is unsupported.
        val fileText = withContext(Dispatchers.Default, DecodeBytesTask(viewModel, attachment, null) as suspend CoroutineScope.() -> String?)
        if (fileText == null) {
            viewModel.reply(
                strings.localized(
                    "نوع هذا الملف غير مدعوم (الصور و PDF والملفات النصية والأكواد فقط).",
                    "This file type is not supported (images, PDF, text and code files only).",
                ),
                strings,
                emptyList(),
                null,
                false,
                null,
            )
            return
        }

        // The limit is picked by entitlement and compared with the raw byte count, after decoding
        // has already happened.
        val hasPremium = LicenseManager2.hasActiveEntitlement()
        val limit = if (hasPremium) viewModel.maxAttachmentBytes else viewModel.maxAttachmentChars
        if (attachment.bytes.size > limit) {
            val tooBig = if (!hasPremium) {
                strings.localized(
                    "هذا الملف كبير جداً للنسخة المجانية (الحد 300KB). قم بترقية حسابك لقراءة وتعديل الملفات الضخمة حتى 4 ميجابايت.",
                    "This file is too large for the free version (300KB max). Upgrade to read and edit large files up to 4MB.",
                )
            } else {
                strings.localized(
                    "الملف كبير جداً حتى للنسخة المدفوعة (الحد الأقصى 4 ميجابايت). لعرض الملف فقط استخدم «عرض ملف كبير» من زر المرفقات.",
                    "The file is too large even for premium (4 MB max). To just view it, use \"View a large file\" from the attach button.",
                )
            }
            viewModel.reply(tooBig, strings, emptyList(), null, false, null)
            // Only users without the entitlement are sent to the paywall after the rejection.
            if (!hasPremium) viewModel.showPaywall()
            return
        }

        // The decoded text becomes the client's working file, with a missing uri stored as an
        // empty string, and the file is recorded in memory before the request so the refreshed
        // memories include it.
        viewModel.aiClient.codeFile = WorkingFile(attachment.name, attachment.uri ?: "", fileText)
        viewModel.memory.recordFile(attachment.name, attachment.uri, "")
        viewModel.refreshMemories()
        viewModel.uiState.update {
            it.copy(status = AssistantMessage.PROCESSING, partialText = "", workingFileName = attachment.name)
        }

        val fileNote = "📎 ${attachment.name}"
        viewModel.conversation.addTransientMessage(if (text.isNotEmpty()) "$fileNote\n$text" else fileNote)

        // An empty message is replaced with a default summarize request, and only in that case
        // does a reading placeholder stand in for the thinking text.
        val fileMessage = text.ifEmpty {
            strings.localized(
                "اقرأ هذا الملف ولخّص ما يفعله وأي مشاكل واضحة فيه.",
                "Read this file, summarize what it does and any obvious problems in it.",
            )
        }
        val placeholder = if (text.isEmpty()) strings.localized("جاري قراءة الملف...", "Reading the file...") else null
        viewModel.processInput(
            text = fileMessage,
            language = strings,
            speak = false,
            thinkingOverride = placeholder,
        )
        return
    }

    // Only images get a preview read on IO, so videos and PDFs are added with a null imagePath.
    val imagePreview = if (attachment.mimeType.startsWith("image/")) {
        withContext(Dispatchers.IO, ReadBytesTask(viewModel, attachment, null) as suspend CoroutineScope.() -> String?)
    } else {
        null
    }

    var display = "📎 ${attachment.name}"
    viewModel.conversation.addMessage(
        if (text.isNotEmpty()) "$display\n$text" else display,
        isUser = true,
        imagePath = imagePreview,
    )
    viewModel.uiState.update { it.copy(status = AssistantMessage.PROCESSING, partialText = "") }

    var question = text.ifEmpty {
        strings.localized("حلّل هذا الملف واشرحه.", "Analyze this file and explain it.")
    }
    // Spoken replies get an instruction to keep the answer plain and short.
    question = if (attachment.isImageQuestion) {
        question + strings.localized(
            "\n\n(سيُنطق ردك بصوت عالٍ: أجب بجمل قصيرة وواضحة، وإن وُجد نص في الصورة فاقرأه، بدون رموز أو قوائم أو تنسيق.)",
            "\n\n(Your answer will be read aloud: reply in short, clear sentences, read any text in the picture, and use no symbols, lists or formatting.)",
        )
    } else {
        question
    }

    // An image with an edit request (and not a question) goes to the image editor instead.
    if (attachment.mimeType.startsWith("image/") && !attachment.isImageQuestion) {
        val request = text.lowercase().trim()
        if (request.isNotEmpty()) {
            val questionPattern = Pattern.compile(
                "^(ما |ماذا|ما هو|من |اشرح|حلل|حلّل|صف |صفي|اقرأ|هل |كم |what|who|where|describe|explain|analy|read|is |are |how many)",
            )
            if (!questionPattern.matcher(request).find()) {
                val arabicEditPattern = Pattern.compile(
                    "(عدل|عدّل|تعديل|غير|غيّر|بدل|بدّل|احذف|ازل|أزل|امسح|شيل|أضف|اضف|ضع|حول|حوّل|اجعل|لون|لوّن|حسن|حسّن|نظف|نظّف|كبر|كبّر|صغر|صغّر|وضح|وضّح|اخف|أخف|اقلب|ركب|ركّب|خلفية|خلفيه)",
                )
                val englishEditPattern = Pattern.compile(
                    "(edit|change|replace|remove|erase|delete|add|put|make|turn|convert|colori[sz]e|enhance|improve|fix|clean|blur|brighten|darken|crop|swap|background|restyle|cartoon|transform)",
                )
                if (arabicEditPattern.matcher(request).find() || englishEditPattern.matcher(request).find()) {
                    viewModel.editImage(text, strings, attachment.mimeType, attachment.bytes)
                    return
                }
            }
        }
    }

    // If billing is not ready, the function ends with no request sent.
    if (viewModel.ensureBillingReady(strings)) {
        val readingLabel = when {
            // The screenshot_ prefix is checked first, so a screenshot image gets the screen
            // label, not the image label.
            attachment.name.startsWith("screenshot_") -> strings.localized("جاري قراءة الشاشة...", "Reading the screen...")
            attachment.mimeType.startsWith("image/") -> strings.localized("جاري تحليل الصورة...", "Analyzing the image...")
            attachment.mimeType == "application/pdf" -> strings.localized("جاري قراءة المستند...", "Reading the document...")
            attachment.mimeType.startsWith("video/") -> strings.localized("جاري تحليل الفيديو...", "Analyzing the video...")
            else -> ""
        }
        viewModel.conversation.addCompletedMessage(readingLabel)

        // The request runs on IO, and its success or error branch both pass isImageQuestion so the
        // reply can be spoken.
        when (val reply = withContext(Dispatchers.IO) {
            readImageRequest(
                imageBytes = attachment.bytes,
                aiClient = viewModel.aiClient,
                prompt = question,
                strings = strings,
                imageMimeType = attachment.mimeType,
                imageName = attachment.name,
            )
        }) {
            is SuccessResult -> {
                viewModel.reply(reply.text, strings, reply.code, null, attachment.isImageQuestion, reply.display)
            }
            is ErrorResult -> viewModel.showAiError(reply.kind, reply.detail, strings, attachment.isImageQuestion)
        }
    }
}
