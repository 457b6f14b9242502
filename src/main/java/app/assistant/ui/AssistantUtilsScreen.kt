// App composables and helpers moved unchanged out of AssistantUtils.kt: nothing in the built code calls them
// (only left-out B files do), and they need classes found nowhere in the tree (app.assistant.capture,
// .chat, .commands, .icons, .model, .overlay, .preview, .voice, app.assistant.util.launchActivity and
// rememberPermissionAction, PermissionFeature). Kept out of the build.
package app.assistant.ui

import android.Manifest
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedText
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.assistant.capture.startScreenCapture
import app.assistant.capture.takePendingScreenshot
import app.assistant.chat.Attachment
import app.assistant.chat.createPhotoUri
import app.assistant.chat.readAttachment
import app.assistant.icons.fileIcon
import app.assistant.icons.imageIcon
import app.chat.handler.Language
import app.assistant.model.MicStatus
import app.assistant.overlay.OverlayState
import app.assistant.overlay.toggleOverlay
import app.assistant.preview.ImagePreviewDialog
import app.assistant.util.launchActivity
import app.assistant.util.rememberPermissionAction
import app.assistant.voice.MicButton
import com.elraro.assistant.service.WakeWordService
import java.lang.reflect.Method
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Holds the typed text and the attachment list as local state. The send button hands them to
 * onSendAttachments when there are attachments and that callback is non-null, and to onSend
 * otherwise. Camera photos and pending screenshots skip the list and go straight out through
 * sendScreenshotRequest.
 */
@Composable
fun AssistantScreen(
    language: Language,
    micStatus: MicStatus,
    onMicClick: () -> Unit,
    onSend: (String, Attachment?) -> Unit,
    onSendAttachments: ((String, List<Attachment>) -> Unit)?,
    onInputFocusChanged: ((FocusState) -> Unit)?,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Input, attachments and dialog flags use plain remember, so they are reset when the activity
    // is recreated; only photoUri below uses rememberSaveable.
    var input by remember { mutableStateOf("") }
    var attachments by remember { mutableStateOf(emptyList<Attachment>()) }
    var showToolsDialog by remember { mutableStateOf(false) }
    var toolsPrompt by remember { mutableStateOf("") }

    // GetMultipleContents yields an empty list on cancel. Each uri is read in a coroutine, and
    // those readAttachment maps to null are dropped. The rest are appended, so picks accumulate: 2
    // existing, then 3 picked with one unreadable, gives 4.
    val pickFilesLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        scope.launch { attachments = attachments + uris.mapNotNull { readAttachment(context, it) } }
    }
    // GetContent returns null when the user backs out, so nothing is read or appended then.
    val pickImageLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            scope.launch { readAttachment(context, uri)?.let { attachments = attachments + it } }
        }
    }
    // A non-null previewUri shows ImagePreviewDialog, and its dismiss lambda sets the uri back to
    // null to close it.
    var previewUri by remember { mutableStateOf<Uri?>(null) }
    var menuExpanded by remember { mutableStateOf(false) }
    // This picker only stores the uri for preview and never adds it to attachments; a cancelled
    // pick stores null and keeps the dialog hidden.
    val previewImageLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        previewUri = uri
    }

    // previewUri is a delegated var, so it is copied into a local val to get a smart cast to
    // non-null Uri.
    val uriToPreview = previewUri
    if (uriToPreview != null) {
        ImagePreviewDialog(uriToPreview, language, { previewUri = null })
    }

    // Launcher callbacks and effects capture these State holders once. Reading .value when they
    // fire gives the latest onSend and language rather than those from the first composition.
    val currentOnSend = rememberUpdatedState(onSend)
    val currentLanguage = rememberUpdatedState(language)
    // The target uri must outlive a possible activity recreation while the camera app is in front.
    // Uri is Parcelable, so rememberSaveable can restore it.
    val photoUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    // TakePicture reports true only when the image was written to the uri. The photo's bytes are
    // then sent at once with the screen-reading prompt instead of joining the attachment list.
    val takePictureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        val uri = photoUri.value
        if (saved && uri != null) {
            scope.launch {
                readAttachment(context, uri)?.let { sendScreenshotRequest(currentOnSend, currentLanguage, it.bytes) }
            }
        }
    }
    // The first lambda creates the photo uri and stores it in photoUri before launching the
    // camera, so the result callback above can find it. The second opens this app's settings page.
    val requestCamera = rememberPermissionAction(
        PermissionFeature.CAMERA,
        language,
        "android.permission.CAMERA",
        {
            val uri = createPhotoUri(context)
            photoUri.value = uri
            takePictureLauncher.launch(uri)
        },
        {
            // Uri.fromParts("package", packageName, null) builds a package: uri naming this app,
            // which ACTION_APPLICATION_DETAILS_SETTINGS needs to open the right page.
            launchActivity(
                context,
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)),
            )
        },
    )
    // The projection consent result's code and data intent are passed to startScreenCapture
    // unchanged.
    val screenCaptureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        startScreenCapture(context, result.resultCode, result.data)
    }
    // collectAsState recomposes on each overlay-state change, keeping the toggle icon and the
    // value passed to toggleOverlay current.
    val overlayActive by OverlayState.current.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // On every ON_RESUME, a pending screenshot, if takePendingScreenshot returns one, is sent
    // through sendScreenshotRequest.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        takePendingScreenshot()?.let { sendScreenshotRequest(currentOnSend, currentLanguage, it) }
    }
    // Runs once when the composable first enters composition, and acts only if the lifecycle is
    // already at least RESUMED at that moment.
    LaunchedEffect(Unit) {
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            takePendingScreenshot()?.let { sendScreenshotRequest(currentOnSend, currentLanguage, it) }
        }
    }

    // The tools dialog has three independent file slots, each filled by its own GetContent
    // launcher. A new pick replaces the slot, an unreadable file sets it to null, and the slots
    // are kept after confirm or cancel.
    val firstFile = remember { mutableStateOf<Attachment?>(null) }
    val firstFileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            scope.launch { firstFile.value = readAttachment(context, uri) }
        }
    }
    val secondFile = remember { mutableStateOf<Attachment?>(null) }
    val thirdFile = remember { mutableStateOf<Attachment?>(null) }
    val secondFileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            scope.launch { secondFile.value = readAttachment(context, uri) }
        }
    }
    val thirdFileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            scope.launch { thirdFile.value = readAttachment(context, uri) }
        }
    }

    // On confirm, the non-null slots are collected in order first, second, third. More than one
    // goes to onSendAttachments when present; otherwise onSend gets the first or null. With only
    // the second and third filled, size 2 uses the list; with only the third, onSend receives the
    // third.
    if (showToolsDialog) {
        AlertDialog(
            onDismissRequest = { showToolsDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    val picked = listOfNotNull(firstFile.value, secondFile.value, thirdFile.value)
                    if (picked.size > 1 && onSendAttachments != null) onSendAttachments(toolsPrompt, picked)
                    else onSend(toolsPrompt, picked.firstOrNull())
                    showToolsDialog = false
                }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showToolsDialog = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(firstFile.value?.name ?: "") },
            text = {
                Column {
                    OutlinedTextField(
                        value = toolsPrompt,
                        onValueChange = { toolsPrompt = it },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // Each chip shows its slot's name and MIME type, blank until filled; tapping
                    // reopens that slot's picker for any type.
                    ActionChip(fileIcon(), firstFile.value?.name ?: "", firstFile.value?.mimeType ?: "") {
                        firstFileLauncher.launch("*/*")
                    }
                    ActionChip(fileIcon(), secondFile.value?.name ?: "", secondFile.value?.mimeType ?: "") {
                        secondFileLauncher.launch("*/*")
                    }
                    ActionChip(fileIcon(), thirdFile.value?.name ?: "", thirdFile.value?.mimeType ?: "") {
                        thirdFileLauncher.launch("*/*")
                    }
                }
            },
        )
    }

    // The attachment strip appears only when the list is non-empty, and is capped at 132dp tall
    // with vertical scrolling beyond that.
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        if (attachments.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 132.dp)
                    .verticalScroll(rememberScrollState()),
            ) {
                // Each row's remove button captures its index at composition. filterIndexed drops
                // exactly that position, so from [a, b, c], tapping index 1 leaves [a, c].
                attachments.forEachIndexed { index, attachment ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Image MIME types get the image icon, and every other type gets the file
                        // icon.
                        Icon(
                            if (attachment.mimeType.startsWith("image/")) imageIcon() else fileIcon(),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                        )
                        Text(
                            attachment.name,
                            modifier = Modifier.weight(1f).padding(start = 6.dp),
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        IconButton(onClick = { attachments = attachments.filterIndexed { i, _ -> i != index } }) {
                            Icon(Icons.Filled.Close, contentDescription = null)
                        }
                    }
                }
            }
        }
        // Every focus change is forwarded to the optional onInputFocusChanged callback. Text
        // auto-capitalizes sentences and grows to four lines before scrolling.
        OutlinedTextField(
            value = input,
            onValueChange = { input = it },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { onInputFocusChanged?.invoke(it) },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            maxLines = 4,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The Box anchors the DropdownMenu to the add button. Each item closes the menu before
            // launching its picker.
            Box {
                IconButton(onClick = { menuExpanded = true }) {
                    Icon(Icons.Filled.Add, contentDescription = null)
                }
                DropdownMenu(expanded = menuExpanded, onDismissRequest = { menuExpanded = false }) {
                    DropdownMenuItem(
                        text = { Icon(imageIcon(), contentDescription = null) },
                        onClick = {
                            menuExpanded = false
                            pickImageLauncher.launch("image/*")
                        },
                    )
                    // This entry opens the preview-only picker, so its image never becomes an
                    // attachment.
                    DropdownMenuItem(
                        text = { Icon(Icons.Filled.Search, contentDescription = null) },
                        onClick = {
                            menuExpanded = false
                            previewImageLauncher.launch("image/*")
                        },
                    )
                }
            }
            IconButton(onClick = { pickFilesLauncher.launch("*/*") }) {
                Icon(fileIcon(), contentDescription = null)
            }
            // Photo capture goes through the permission action, which runs either the camera
            // launch or the settings fallback.
            IconButton(onClick = { requestCamera() }, modifier = Modifier.size(40.dp)) {
                Icon(imageIcon(), contentDescription = null)
            }
            IconButton(onClick = { showToolsDialog = true }, modifier = Modifier.size(40.dp)) {
                Icon(Icons.Filled.Build, contentDescription = null)
            }
            // MediaProjectionManager's capture intent shows the system consent screen, and its
            // result arrives at screenCaptureLauncher.
            IconButton(
                onClick = {
                    screenCaptureLauncher.launch(
                        context.getSystemService(MediaProjectionManager::class.java).createScreenCaptureIntent(),
                    )
                },
                modifier = Modifier.size(40.dp),
            ) {
                Icon(Icons.Filled.Search, contentDescription = null)
            }
            // toggleOverlay receives the current overlay state, and the icon reflects it: stopIcon
            // while active, play otherwise.
            IconButton(onClick = { toggleOverlay(context, overlayActive) }, modifier = Modifier.size(40.dp)) {
                Icon(if (overlayActive) stopIcon() else Icons.Filled.PlayArrow, contentDescription = null)
            }
            MicButton(micStatus, onMicClick, Modifier, true)
            // The trimmed text goes out with attachments only when the list is non-empty and
            // onSendAttachments exists; otherwise onSend gets the text alone. Both fields are
            // cleared either way, so "  hi " with two attachments and no onSendAttachments sends
            // ("hi", null) and empties the list.
            IconButton(onClick = {
                val text = input.trim()
                if (attachments.isNotEmpty() && onSendAttachments != null) {
                    onSendAttachments(text, attachments)
                } else {
                    onSend(text, null)
                }
                input = ""
                attachments = emptyList()
            }) {
                Icon(Icons.Filled.Send, contentDescription = null)
            }
        }
    }
}

/**
 * Wraps raw screenshot bytes as a JPEG-typed Attachment with no bitmap and sends it with a fixed
 * prompt chosen by language.pick. It reads onSend.value at call time, so it always uses the latest
 * callback.
 */
fun sendScreenshotRequest(
    onSend: State<(String, Attachment?) -> Unit>,
    language: State<Language>,
    bytes: ByteArray,
) {
    // Normal text question, screenshot as image
    val sendQuery = language.value.pick(
        "اقرأ ما في هذه الشاشة واشرحه لي",
        "Read what is on this screen and explain it to me",
    )
    // The name embeds the current epoch milliseconds, so screenshots taken in different
    // milliseconds get distinct names.
    val thumb = Attachment(
        name     = "screenshot_${System.currentTimeMillis()}.jpg",
        mimeType = "image/jpeg",
        bytes    = bytes,
        bitmap   = null,
        truncated = false,
    )
    // The attachment goes out through the single-attachment callback, never through
    // onSendAttachments.
    onSend.value.invoke(sendQuery, thumb)
}

/**
 * Renders a full-width clickable card on surfaceVariant, with the icon beside a title stacked over
 * a subtitle; the whole card area triggers onClick.
 */
@Composable
private fun ActionChip(
    icon: ImageVector,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = null)
            Column {
                Text(title)
                Text(subtitle)
            }
        }
    }
}
