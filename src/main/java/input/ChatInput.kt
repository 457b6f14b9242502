package input

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.MessageFormatter
import app.assistant.AttachedFile
import app.assistant.ui.AttachmentLoader
import app.assistant.ui.ChatUiContentLambda
import app.chat.AssistantMessage
import app.chat.Language
import app.screens.Piece
import app.ui.AppIcons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The chat screen's input bar (the decompiled assistant screen's ChatInput.InputBar). */
object ChatInput {
    /**
     * The microphone (lit while [status] is listening), attach, the text field and Send. Attach opens the file picker;
     * the chosen file is read by [AttachmentLoader] (null for an unreadable, empty or over-15 MB file: the size
     * message) and waits above the bar, with a button to drop it, until Send. Send hands the trimmed text and the
     * waiting file to [onSend], or the text and all waiting files to [onSendMulti] when more than one waits, and
     * clears them; nothing is sent while both are empty. [onFocusChanged] gets the text field's focus. The field's
     * placeholder, Send's and the drop button's icons are the decompiled bar's pieces (ChatUiContentLambda kinds 10,
     * 16 and 9).
     */
    @JvmStatic
    @Composable
    fun InputBar(
        language: Language,
        status: AssistantMessage,
        onMic: () -> Unit,
        onSend: (String, AttachedFile?) -> Unit,
        onSendMulti: (String, List<AttachedFile>) -> Unit,
        onFocusChanged: (Boolean) -> Unit,
    ) {
        var text by remember { mutableStateOf("") }
        var attachments by remember { mutableStateOf(emptyList<AttachedFile>()) }
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val pickFile = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                scope.launch {
                    val file = withContext(Dispatchers.IO, AttachmentLoader(context, uri, null) as suspend CoroutineScope.() -> AttachedFile?)
                    if (file == null) {
                        MessageFormatter.showMessage(
                            Toast.LENGTH_LONG,
                            language,
                            context,
                            "تعذّرت قراءة الملف (الحد الأقصى 15 ميغابايت).",
                            "Could not read the file (15 MB maximum).",
                        )
                    } else {
                        attachments = attachments + file
                    }
                }
            }
        }
        Column(Modifier.fillMaxWidth()) {
            attachments.forEachIndexed { index, pending ->
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text("\ud83d\udcce ".plus(pending.name), Modifier.weight(1f), maxLines = 1)
                    // Dropped by position, so two picks of the same file go one at a time.
                    IconButton(onClick = { attachments = attachments.filterIndexed { i, _ -> i != index } }) {
                        Piece(ChatUiContentLambda(language, 9))
                    }
                }
            }
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                IconButton(onClick = onMic) {
                    Icon(
                        AppIcons.mic,
                        contentDescription = language.pick("تحدث", "Speak"),
                        tint = if (status == AssistantMessage.LISTENING) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                IconButton(onClick = { pickFile.launch("*/*") }) {
                    Icon(Icons.Filled.Add, contentDescription = language.pick("إرفاق ملف", "Attach a file"))
                }
                OutlinedTextField(
                    value = text,
                    onValueChange = { text = it },
                    modifier = Modifier.weight(1f).onFocusChanged { onFocusChanged(it.isFocused) },
                    placeholder = { Piece(ChatUiContentLambda(language, 10)) },
                    shape = RoundedCornerShape(24.dp),
                    maxLines = 4,
                )
                IconButton(
                    onClick = {
                        val question = text.trim()
                        val files = attachments
                        if (question.isNotEmpty() || files.isNotEmpty()) {
                            if (files.size > 1) onSendMulti(question, files) else onSend(question, files.firstOrNull())
                            text = ""
                            attachments = emptyList()
                        }
                    },
                ) {
                    Piece(ChatUiContentLambda(language, 16))
                }
            }
        }
    }
}
