package input

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.core.content.FileProvider
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import app.assist.ChooseFileAction
import app.assist.ComposerBar
import app.assist.PendingStateSaver
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.assist.VideoCommandAction
import app.assistant.ui.ButtonLabelContent
import app.assistant.ui.ControlBarContent
import app.assist.CopyTask
import app.assist.UriPermissionHandler
import app.assistant.ui.GuideCallback
import java.io.File
import android.Manifest
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.assistant.AttachedFile
import app.assistant.ui.ChatUiContentLambda
import app.chat.AssistantMessage
import app.chat.Language
import app.screens.Piece
import app.ui.AppIcons

/**
 * The files picked in the input bar, kept while the activity is made again (a screen turn); their contents can pass
 * what the saved state holds.
 */
class PickedFiles : ViewModel() {
    val attachments = mutableStateOf(emptyList<AttachedFile>())
}

/** The chat screen's input bar (the decompiled assistant screen's ChatInput.InputBar). */
object ChatInput {
    /**
     * The microphone (lit while [status] is listening), attach, the camera, the text field and Send. Attach opens a
     * menu whose entry (ChatUiContentLambda kind 17) opens the document picker through ChooseFileAction; the picked
     * files go to UriPermissionHandler (kind 2), whose AttachmentsLoader reads each one (AttachmentLoader: null for an
     * unreadable, empty or over-15 MB file) and adds it within the loader's limits (10 files, 20 MB in all), and wait
     * above the bar, with a button to drop each, until Send. The camera (kind 13) takes a photo into a cache file;
     * GuideCallback kind 2 hands it to ImageQuestionSender, which sends it to [onSend] with its question. Send hands
     * the trimmed text and the waiting file to [onSend], or the text and all waiting files to [onSendMulti] when more
     * than one waits, and clears them; nothing is sent while both are empty. [onFocusChanged] gets the text field's
     * focus. The field's placeholder, Send's and the drop button's icons are the decompiled bar's pieces
     * (ChatUiContentLambda kinds 10, 16 and 9). The Generate video button (kind 14) opens the media composer
     * ([MediaComposer]); a screen captured for reading goes to [onSend] with its question (PendingStateSaver).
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
        var text by rememberSaveable { mutableStateOf("") }
        val attachments = viewModel<PickedFiles>().attachments
        val menuShown = remember { mutableStateOf(false) }
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // Picked files are read by the decompiled result handler (UriPermissionHandler kind 2 -> AttachmentsLoader).
        val pickFiles = rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
            UriPermissionHandler(context, scope, language, attachments).invoke(uris)
        }
        // The camera writes its photo to a cache file; its result handler (GuideCallback kind 2) sends the photo
        // with the question ImageQuestionSender asks.
        // Kept while the camera app is in front, should the activity be made again (as the first camera code keeps its Uri).
        val pendingPath = rememberSaveable { mutableStateOf<String?>(null) }
        val sender = remember { mutableStateOf<(String, AttachedFile) -> Unit>({ _, _ -> }) }
        sender.value = { question, photo -> onSend(question, photo) }
        val strings = remember { mutableStateOf(language) }
        strings.value = language
        val takePicture = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
            GuideCallback(scope, pendingPath, sender, strings, 2).invoke(saved)
        }
        val shoot = {
            val photo = File(context.cacheDir, "camera_" + System.currentTimeMillis() + ".jpg")
            pendingPath.value = photo.path
            takePicture.launch(FileProvider.getUriForFile(context, context.packageName + ".fileprovider", photo))
        }
        // The app declares CAMERA (live vision), so Android lets the camera app take a photo for it only once CAMERA is
        // granted: it is asked for first, as the decompiled AssistantUtilsScreen's requestCamera does.
        val cameraPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) shoot()
            else Toast.makeText(context, language.pick("إذن الكاميرا مطلوب لالتقاط صورة.", "Camera permission is needed to take a picture."), Toast.LENGTH_SHORT).show()
        }
        // A screen captured for reading (the view model's read_screen: ScreenCaptureService caches the JPEG in
        // ChannelLock and signals it) goes to the chat with its question while this screen is resumed
        // (PendingStateSaver -> StateCollector selector 0 -> CollectionUtils.assignBytes).
        val lifecycleOwner = LocalLifecycleOwner.current
        LaunchedEffect(lifecycleOwner) {
            @Suppress("UNCHECKED_CAST")
            PendingStateSaver(lifecycleOwner, sender as MutableState<Any?>, strings as MutableState<Any?>).save()
        }
        // Kept with the activity's saved state, as the picked files are kept in the view model.
        val composer = MediaComposerStates(rememberSaveable { mutableStateOf(false) }, rememberSaveable { mutableStateOf("") }, rememberSaveable { mutableStateOf<String?>(null) }, rememberSaveable { mutableStateOf<String?>(null) }, rememberSaveable { mutableStateOf<String?>(null) })
        // The media composer's pickers: a video to edit, a reference image, a reference audio; their results go to
        // the decompiled handler (UriPermissionHandler kinds 1, 3 and 4 -> VideoImporter, ImageImporter, AudioImporter).
        val pickVideo = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            UriPermissionHandler(scope, context, language, composer.editName, 1).invoke(uri)
        }
        val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            UriPermissionHandler(scope, context, language, composer.imageName, 3).invoke(uri)
        }
        val pickAudio = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            UriPermissionHandler(scope, context, language, composer.audioName, 4).invoke(uri)
        }
        if (composer.shown.value) {
            MediaComposer(language, composer, status, pickVideo, pickImage, pickAudio, onSend)
        }
        Column(Modifier.fillMaxWidth()) {
            attachments.value.forEachIndexed { index, pending ->
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text("\ud83d\udcce ".plus(pending.name), Modifier.weight(1f), maxLines = 1)
                    // Dropped by position, so two picks of the same file go one at a time.
                    IconButton(onClick = { CopyTask(attachments, index).invoke() }) {
                        Piece(ChatUiContentLambda(language, 9))
                    }
                }
            }
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onMic) {
                    Icon(
                        AppIcons.mic,
                        contentDescription = language.pick("تحدث", "Speak"),
                        tint = if (status == AssistantMessage.LISTENING) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                Box {
                    IconButton(onClick = { menuShown.value = true }) {
                        Icon(Icons.Filled.Add, contentDescription = language.pick("إرفاق ملف", "Attach a file"))
                    }
                    DropdownMenu(expanded = menuShown.value, onDismissRequest = { menuShown.value = false }) {
                        val chooseFiles = remember(pickFiles) { ChooseFileAction(pickFiles, menuShown, 0) }
                        DropdownMenuItem(text = { Piece(ChatUiContentLambda(language, 17)) }, onClick = { chooseFiles.invoke() })
                    }
                }
                IconButton(
                    onClick = {
                        if (context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) shoot()
                        else cameraPermission.launch(Manifest.permission.CAMERA)
                    },
                ) {
                    Piece(ChatUiContentLambda(language, 13))
                }
                IconButton(onClick = { composer.shown.value = true }) {
                    Piece(ChatUiContentLambda(language, 14))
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
                        val files = attachments.value
                        // While an answer is pending the view model takes no question: it stays in the field.
                        if ((question.isNotEmpty() || files.isNotEmpty()) && status != AssistantMessage.PROCESSING) {
                            if (files.size > 1) onSendMulti(question, files) else onSend(question, files.firstOrNull())
                            text = ""
                            attachments.value = emptyList()
                        }
                    },
                ) {
                    Piece(ChatUiContentLambda(language, 16))
                }
            }
        }
    }

    /** The media composer's states: shown, the prompt, the video to edit's name, the reference image's and audio's. */
    class MediaComposerStates(
        val shown: MutableState<Boolean>,
        val text: MutableState<String>,
        val editName: MutableState<String?>,
        val imageName: MutableState<String?>,
        val audioName: MutableState<String?>,
    )

    /**
     * The media composer dialog (the frame the decompiled pieces leave out): its title (ControlBarContent kind 5:
     * generate video or music, or edit video), its body (ComposerBar: the prompt, the pickers, music's Send), its
     * Generate button (VideoCommandAction kind 0: the video, the video from a reference, or the edit) and its Cancel
     * (ControlBarContent kind 4). Each request goes to [onSend] as the composer's message.
     */
    @Composable
    private fun MediaComposer(
        language: Language,
        states: MediaComposerStates,
        status: AssistantMessage,
        pickVideo: ActivityResultLauncher<Array<String>>,
        pickImage: ActivityResultLauncher<Array<String>>,
        pickAudio: ActivityResultLauncher<Array<String>>,
        onSend: (String, AttachedFile?) -> Unit,
    ) {
        val generate = remember(onSend) { VideoCommandAction(onSend, states.text, states.shown, states.editName, states.imageName, states.audioName) }
        // While an answer is pending the view model takes no request: Generate waits, and music's Send (which empties
        // and closes the composer first) gives the prompt back to the open composer.
        val pending = status == AssistantMessage.PROCESSING
        val sendMusic: (String, AttachedFile?) -> Unit = { message, file ->
            if (!pending) onSend(message, file) else { states.text.value = message.substringAfter(": "); states.shown.value = true }
        }
        AlertDialog(
            onDismissRequest = { states.shown.value = false },
            confirmButton = {
                TextButton(onClick = { generate.invoke() }, enabled = states.text.value.isNotBlank() && !pending) {
                    ButtonLabelContent(language, 25).invoke(this, currentComposer, 0)
                }
            },
            dismissButton = { Piece(ControlBarContent(language, states.shown, 4)) },
            title = { Piece(ControlBarContent(language, states.editName, 5)) },
            text = { Piece(ComposerBar(pickVideo, pickImage, pickAudio, sendMusic, states.text, language, states.editName, states.imageName, states.audioName, states.shown)) },
        )
    }
}
