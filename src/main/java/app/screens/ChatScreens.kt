package app.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.assist.ReportFormContent
import app.assistant.ui.ButtonLabelContent
import app.assistant.ui.ChatUiContentLambda
import app.assistant.ui.ControlBarContent
import androidx.compose.runtime.currentComposer
import app.util.ImageBlock
import app.util.LinkCard
import app.util.AttachmentCard
import app.util.CodeBlockCard
import app.util.ExportCodeBlocksButton
import app.assist.MarkdownKt
import screen.CodeChangeHandler
import app.assist.ThinkingIndicator
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.Language
import app.history.HistoryItem
import com.elraro.assistant.service.ScreenRecordService

/** Pieces of the chat screen: one message's bubble and the screen-recording stop. */
object ChatScreens {
    /** Stops the running screen recording (the recording service saves the video). */
    @JvmStatic
    fun stopRecording(context: Context) {
        ScreenRecordService.stop(context)
    }

    /**
     * One chat message: the user's on the end side in the primary colour, the assistant's on the start side; code
     * the assistant's text through the decompiled markdown renderer
     * and its code blocks below it as the renderer's code blocks; under a finished assistant reply the Copy and Report actions (Report opens
     * the report dialog), and when [showDisclaimer] the note that replies are AI-generated. [onReport] gets the
     * message id, the reason and the details; [onCopy] the text. The parameters are those the decompiled chat list's row (ItemActionsContent) hands
     * the bubble; [onCodeChange] is the decompiled bubble's code-block apply callback: each code block is the decompiled
     * card (CodeBlockCard), whose update of the original file tells it the message, file name and URI; it may be null.
     */
    @JvmStatic
    @Composable
    fun MessageBubble(
        message: HistoryItem,
        modifier: Modifier?,
        language: Language,
        onCodeChange: Function3<*, *, *, *>?,
        onReport: (Long, String, String) -> Unit,
        onCopy: (String) -> Unit,
        showDisclaimer: Boolean,
    ) {
        val colors = MaterialTheme.colorScheme
        val isUser = message.isUser
        val bubbleColor = if (isUser) colors.primary else colors.surfaceVariant
        val onBubbleColor = if (isUser) colors.onPrimary else colors.onSurfaceVariant
        // The corner next to the sender stays sharp.
        val shape = RoundedCornerShape(
            topStart = 18.dp,
            topEnd = 18.dp,
            bottomEnd = if (isUser) 4.dp else 18.dp,
            bottomStart = if (isUser) 18.dp else 4.dp,
        )
        // The report dialog's states, new for each message (as the decompiled bubble keeps them): the reason starts at
        // the bubble's preset one.
        val reporting = remember(message.id) { mutableStateOf(false) }
        val reason = remember(message.id) { mutableStateOf("محتوى ضار") }
        val details = remember(message.id) { mutableStateOf("") }
        if (reporting.value) ReportDialog(message.id, language, reason, details, reporting, onReport)
        Column((modifier ?: Modifier).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = if (isUser) Arrangement.End else Arrangement.Start,
            ) {
                Surface(Modifier.widthIn(max = 320.dp), shape = shape, color = bubbleColor, contentColor = onBubbleColor) {
                    val padding = Modifier.padding(horizontal = 14.dp, vertical = 10.dp)
                    // A reply through the decompiled markdown renderer: its markdown without the fenced code (richText,
                    // the reply's display text) when the reply has one, else its text.
                    val shown = if (isUser) message.text else message.richText ?: message.text
                    // Laid out in the shown text's direction (its first strong character's; neutral text keeps the chat's),
                    // as the markdown renderer lays out its bullets, quotes and tables.
                    val direction = MarkdownKt.detectLayoutDirection(shown, LocalLayoutDirection.current)
                    CompositionLocalProvider(LocalLayoutDirection provides direction) {
                        if (isUser) Text(shown, padding, fontSize = 16.sp)
                        else MarkdownKt.renderMarkdown(shown, padding, onBubbleColor.value.toLong(), colors.primary.value.toLong(), currentComposer, 0)
                    }
                }
            }
            // While the answer is pending: the decompiled thinking indicator.
            if (message.isThinking) ThinkingIndicator.ThinkingSparkles(Modifier, currentComposer, 0)
            // A generated or attached picture: the decompiled ImageBlock (its card with Save).
            message.imagePath?.let { ImageBlock(it, language, currentComposer, 0) }
            // A video (ready from a push, or uploaded for an edit): the decompiled LinkCard (Play and Save).
            message.videoUrl?.let { LinkCard(it, language, currentComposer, 0) }
            // Music ready from a push: the decompiled AttachmentCard (Play and Save).
            message.audioUrl?.let { AttachmentCard(it, language, currentComposer, 0) }
            // Each fenced block of the reply: the decompiled code card (CodeBlockCard: its header's buttons over the
            // decompiled code block), with the handler the decompiled message item gives each block. Keyed by its block:
            // the card keeps its code from its first block, and a saved chat opened again may hold the shown ones' ids.
            for (block in message.code) {
                val handler = remember(message, onCodeChange) { CodeChangeHandler(onCodeChange, 4, message) }
                key(block) { CodeBlockCard(block, language, handler, currentComposer, 0) }
            }
            // Under them, the decompiled message item's export button: all the reply's blocks as one ZIP.
            if (message.code.isNotEmpty()) ExportCodeBlocksButton(message.code, language, currentComposer, 0)
            if (!isUser && !message.isThinking) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The labels are the decompiled ones the message item gives its two buttons (kinds 14 and 15).
                    TextButton(onClick = { onCopy(message.text) }) { ButtonLabelContent(language, 14).invoke(this, currentComposer, 0) }
                    TextButton(onClick = { reporting.value = true }) {
                        ButtonLabelContent(language, 15).invoke(this, currentComposer, 0)
                    }
                }
                if (showDisclaimer) {
                    Text(
                        language.pick(
                            "\u2139\ufe0f \u0627\u0644\u0631\u062f\u0648\u062f \u0645\u064f\u0646\u0634\u0623\u0629 \u0628\u0627\u0644\u0630\u0643\u0627\u0621 \u0627\u0644\u0627\u0635\u0637\u0646\u0627\u0639\u064a \u0648\u0642\u062f \u062a\u062d\u062a\u0648\u064a \u0623\u062e\u0637\u0627\u0621.",
                            "\u2139\ufe0f Replies are AI-generated and may contain mistakes."
                        ),
                        style = MaterialTheme.typography.labelSmall,
                        color = colors.onSurfaceVariant,
                    )
                }
            }
        }
    }

    /**
     * The report dialog: its title the decompiled label ChatUiContentLambda kind 8 (the message item's DialogTitle kind
     * 8), its body the decompiled report form (ReportFormContent kind 0: the six reasons, the chosen one checked, and the
     * optional details field). Submit report (the decompiled button label kind 5) hands the message
     * id, reason and details to [onReport] (the view model's reportMessage: POST /api/report) and closes; it stays off
     * while no reason is chosen. Cancel is the decompiled dismiss button (ControlBarContent kind 1: the message item's
     * DialogDismissButton kind 1).
     */
    @Composable
    private fun ReportDialog(
        id: Long,
        language: Language,
        reason: MutableState<String>,
        details: MutableState<String>,
        shown: MutableState<Boolean>,
        onReport: (Long, String, String) -> Unit,
    ) {
        val form = remember(language, reason, details) { ReportFormContent(0, language, details, reason) }
        AlertDialog(
            onDismissRequest = { shown.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        shown.value = false
                        onReport(id, reason.value, details.value.trim())
                    },
                    enabled = reason.value.isNotBlank(),
                ) { ButtonLabelContent(language, 5).invoke(this, currentComposer, 0) }
            },
            dismissButton = { Piece(ControlBarContent(shown, language, 1)) },
            title = { Piece(ChatUiContentLambda(language, 8)) },
            text = { Piece(form) },
        )
    }
}
