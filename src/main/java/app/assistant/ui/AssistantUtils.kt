@file:JvmName("AssistantUtils")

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
import app.assistant.commands.Command
import app.assistant.commands.CommandResult
import app.assistant.commands.CompletedResult
import app.assistant.commands.NeedsInputResult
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
import com.google.android.gms.internal.play_billing.Y_2
import com.google.android.gms.internal.play_billing.d0_2
import com.google.android.gms.internal.play_billing.e0_2
import com.google.android.gms.internal.play_billing.q0_2
import com.elraro.assistant.service.WakeWordService
import java.lang.reflect.Method
import java.util.Locale
import kotlinx.coroutines.launch

var callEndCache: ImageVector? = null
var micCache: ImageVector? = null
var stopCache: ImageVector? = null

/**
 * True for the seven Unicode punctuation categories only. Symbols such as '+' or '$' belong to
 * symbol categories and return false.
 */
fun isPunctuation(codePoint: Int): Boolean = when (Character.getType(codePoint)) {
    Character.OTHER_PUNCTUATION.toInt(),
    Character.DASH_PUNCTUATION.toInt(),
    Character.CONNECTOR_PUNCTUATION.toInt(),
    Character.FINAL_QUOTE_PUNCTUATION.toInt(),
    Character.INITIAL_QUOTE_PUNCTUATION.toInt(),
    Character.END_PUNCTUATION.toInt(),
    Character.START_PUNCTUATION.toInt(),
    -> true

    else -> false
}

@Composable
fun isDarkTheme(): Boolean {
    // uiMode packs the UI type with the night bits, so the night part is masked out first.
    // UI_MODE_NIGHT_UNDEFINED counts as light.
    val mode = LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return mode == Configuration.UI_MODE_NIGHT_YES
}

// Alternates the characters of both strings; the first may be at most one character longer.
fun interleave(first: String, second: String): String {
    // The length difference must be 0 or 1, otherwise this throws. Example: "ace" and "bd" give
    // "abcde".
    val difference = first.length - second.length
    if (difference < 0 || difference > 1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val builder = StringBuilder(first.length + second.length)
    for (i in first.indices) {
        builder.append(first[i])
        if (second.length > i) {
            builder.append(second[i])
        }
    }
    return builder.toString()
}

fun scaleAlpha(fraction: Float, color: Color): Color {
    // NaN and fractions of 1 or more leave the color unchanged. Example: fraction 0.5 on alpha 0.8
    // gives alpha 0.4.
    if (!fraction.isNaN() && fraction < 1.0f) {
        return color.copy(alpha = color.alpha * fraction)
    }
    return color
}

fun normalizeArabicText(text: String): String {
    var result = StringBuilder(text.length)
    // Lowercasing with Locale.ROOT only affects cased scripts and keeps the result independent of
    // the device locale.
    var trimmed = text.lowercase(Locale.ROOT)
    var i = 0
    while (i < trimmed.length) {
        val c = trimmed[i]
        when {
            c in '\u064B'..'\u065F' -> { /* diacritics */ }
            c == '\u0640' -> { /* tatweel */ }
            c == '\u0623' || c == '\u0625' || c == '\u0622' -> result.append('\u0627') // alef
            c == '\u0649' -> result.append('\u064A') // alef maqsura -> yeh
            c == '\u0629' -> result.append('\u0647') // ta marbuta -> heh
            else -> result.append(c)
        }
        i++
    }
    // Runs of whitespace left after removals collapse to one space. Example: "  Hello   World "
    // gives "hello world".
    return result.toString().replace(Regex("\\s+"), " ").trim()
}

/**
 * fromIndex is inclusive and toIndex exclusive. Nothing happens when fromIndex >= toIndex, and
 * indices outside the array throw.
 */
fun Array<Any?>.clearRange(fromIndex: Int, toIndex: Int) {
    for (i in fromIndex until toIndex) {
        this[i] = null
    }
}

/**
 * With preferOrder, a current value always wins, otherwise the first of first or second found in
 * options is chosen. The exception is first being available while current is second, which yields
 * null. Without preferOrder, the result is the first option other than current, or null if none
 * remains.
 */
fun <T : Enum<T>> chooseValue(options: Set<T>, first: T, second: T, current: T?, preferOrder: Boolean): Any? {
    if (preferOrder) {
        val available = when {
            first in options -> first
            second in options -> second
            else -> null
        }
        if (available == first && current == second) {
            return null
        }
        return current ?: available
    }
    // Example: options {A, B} with current A gives B. The order follows the Set's iteration order.
    return (if (current != null) (options - current).toSet() else options).firstOrNull()
}

fun setWakeWordEnabled(context: Context, enabled: Boolean) {
    // The preference is written with apply(), which is asynchronous, while the in-memory flag
    // changes at once for observers.
    context.applicationContext.getSharedPreferences("wake_word", Context.MODE_PRIVATE).edit()
        .putBoolean("enabled", enabled).apply()
    WakeWordService.wakeWordEnabled.value = enabled
}

/**
 * Below API 30 this reproduces the surrounding-text extras by hand. The selection is normalised so
 * that start <= end. If the selection falls outside the text, or the field is a password type, the
 * editor gets no text. Text of at most 2048 chars is passed whole.
 */
fun EditorInfo.setSurroundingText(text: CharSequence) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        setInitialSurroundingText(text)
        return
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        setInitialSurroundingText(text)
        return
    }

    val rawSelectionStart = initialSelStart
    val rawSelectionEnd = initialSelEnd
    val startIndex = if (rawSelectionStart > rawSelectionEnd) rawSelectionEnd else rawSelectionStart
    val endIndex = if (rawSelectionStart > rawSelectionEnd) rawSelectionStart else rawSelectionEnd
    val textLength = text.length

    if (startIndex < 0 || endIndex > textLength) {
        applySurroundingTextExtras(null, 0, 0)
        return
    }

    // Only the class and variation bits are compared, so flags such as no-suggestions or
    // multi-line cannot hide a password field from the checks below.
    val inputTypeVariation = inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)
    val shouldExtractSurroundingText =
        inputTypeVariation != (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) &&
            inputTypeVariation != (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) &&
            inputTypeVariation != (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)

    if (!shouldExtractSurroundingText) {
        applySurroundingTextExtras(null, 0, 0)
        return
    }

    if (textLength <= 2048) {
        applySurroundingTextExtras(text, startIndex, endIndex)
        return
    }

    val maxSurroundingTextLength = 2048
    val selectedLength = endIndex - startIndex
    // Selections longer than half the limit are dropped from the extracted text.
    val keptSelectionLength = if (selectedLength > maxSurroundingTextLength / 2) 0 else selectedLength
    val surroundingLength = maxSurroundingTextLength - keptSelectionLength

    // The right side is capped at what remains after reserving up to 80% of the budget for the
    // left side. Continuing the example: right = min(4990, 2038 - min(5000, 1630)) = 408, left =
    // min(5000, 1630) = 1630 and extractStart = 3370. The result is text[3370, 5418), exactly 2048
    // chars, with the selection at 1630..1640.
    var right = minOf(text.length - endIndex, surroundingLength - minOf(startIndex, (surroundingLength * 0.8).toInt()))
    var left = minOf(startIndex, surroundingLength - right)
    var extractStart = startIndex - left

    // Starting on a low surrogate would split a pair, so the window moves one char right and the
    // left context shrinks by one.
    if (Character.isLowSurrogate(text[extractStart])) {
        ++extractStart
        --left
    }

    // Likewise, a high surrogate at the right edge is dropped so no half pair is sent.
    if (Character.isHighSurrogate(text[endIndex + right - 1])) {
        --right
    }

    val selectionLength = left + keptSelectionLength
    val extractEnd = selectionLength + right
    // When the selection was dropped, the left and right context are joined. The selection then
    // collapses to a cursor at offset left, because selectionLength equals left.
    val extractedText = if (keptSelectionLength != selectedLength) {
        TextUtils.concat(
            text.subSequence(extractStart, extractStart + left),
            text.subSequence(endIndex, endIndex + right),
        )
    } else {
        text.subSequence(extractStart, extractEnd + extractStart)
    }

    applySurroundingTextExtras(extractedText, left, selectionLength)
}

/**
 * These keys are the ones androidx EditorInfoCompat reads back. A null text with 0, 0 means no
 * surrounding text is available. The text is copied into a new SpannableStringBuilder, so the
 * Bundle does not hold the caller's CharSequence.
 */
fun EditorInfo.applySurroundingTextExtras(sanitizedText: CharSequence?, selectionHead: Int, selectionEnd: Int) {
    if (extras == null) {
        extras = android.os.Bundle()
    }

    val text = if (sanitizedText == null) null else SpannableStringBuilder(sanitizedText)
    extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", text)
    extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead)
    extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
}

fun startWakeWordIfPermitted(context: Application) {
    // This does nothing unless wake word is enabled, the service is not already running and
    // RECORD_AUDIO is granted.
    if (!WakeWordService.wakeWordEnabled.value || WakeWordService._running.value || !hasRecordAudioPermission(context)) return
    try {
        context.startForegroundService(Intent(context, WakeWordService::class.java))
    } catch (e: Exception) {
        // Failures to start the service are ignored.
    }
}

/**
 * The whole text is reported. partialStartOffset -1 tells the input method to replace its full
 * copy rather than a range. Any newline clears FLAG_SINGLE_LINE.
 */
fun TextFieldValue.toExtractedText(): ExtractedText {
    val extracted = ExtractedText()
    extracted.text = text
    extracted.startOffset = 0
    extracted.partialEndOffset = text.length
    extracted.partialStartOffset = -1
    extracted.selectionStart = selection.start
    extracted.selectionEnd = selection.end
    extracted.flags = if (text.contains('\n')) {
        0
    } else {
        ExtractedText.FLAG_SINGLE_LINE
    }
    return extracted
}

fun inlineClassJavaClass(classifier: G5.k_2?): Class<*>? {
    // Returns null unless both checks pass. A failed class lookup throws rather than returning
    // null.
    if (classifier is G5.e_2 && l6.f_2.b(classifier)) {
        return A5.I0_2.j(classifier)
            ?: throw A5.A0_2(
                "Class object for the class " + classifier.name + " cannot be found (classId=" +
                    p6.d_2.f(classifier as G5.h_2) + ")",
            )
    }
    return null
}

fun inlineClassOf(type: z6.w): Class<*>? {
    val inlineClass = inlineClassJavaClass(type.G0().d()) ?: return null
    if (z6.V_2.e(type)) {
        val underlyingType = l6.f_2.h(type)
        if (underlyingType == null || z6.V_2.e(underlyingType) || D5.i_2.G(underlyingType)) {
            return null
        }
    }
    return inlineClass
}

fun topLevelName(shortName: i6.e_2): i6.c_2 {
    val asString = shortName.b()
    return i6.c_2(i6.d_2(asString, i6.c_2.c.a, shortName))
}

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
    var input by remember { mutableStateOf("") }
    var attachments by remember { mutableStateOf(emptyList<Attachment>()) }
    var showToolsDialog by remember { mutableStateOf(false) }
    var toolsPrompt by remember { mutableStateOf("") }

    val pickFilesLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        scope.launch { attachments = attachments + uris.mapNotNull { readAttachment(context, it) } }
    }
    val pickImageLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            scope.launch { readAttachment(context, uri)?.let { attachments = attachments + it } }
        }
    }
    var previewUri by remember { mutableStateOf<Uri?>(null) }
    var menuExpanded by remember { mutableStateOf(false) }
    val previewImageLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        previewUri = uri
    }

    val uriToPreview = previewUri
    if (uriToPreview != null) {
        ImagePreviewDialog(uriToPreview, language, { previewUri = null })
    }

    // The latest onSend and language are read through State, so launcher callbacks and effects
    // registered once never call stale values.
    val currentOnSend = rememberUpdatedState(onSend)
    val currentLanguage = rememberUpdatedState(language)
    // rememberSaveable keeps the target Uri across activity recreation while the camera app is in
    // front, so the result callback still knows where the photo was written.
    val photoUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    val takePictureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        val uri = photoUri.value
        if (saved && uri != null) {
            scope.launch {
                readAttachment(context, uri)?.let { sendScreenshotRequest(currentOnSend, currentLanguage, it.bytes) }
            }
        }
    }
    val requestCamera = rememberPermissionAction(
        PermissionFeature.CAMERA,
        language,
        "android.permission.CAMERA",
        {
            // The Uri is stored before launching, because the TakePicture result only reports
            // success and not the location.
            val uri = createPhotoUri(context)
            photoUri.value = uri
            takePictureLauncher.launch(uri)
        },
        {
            // The second action opens this app's details page in system settings.
            launchActivity(
                context,
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)),
            )
        },
    )
    val screenCaptureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        startScreenCapture(context, result.resultCode, result.data)
    }
    val overlayActive by OverlayState.current.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        takePendingScreenshot()?.let { sendScreenshotRequest(currentOnSend, currentLanguage, it) }
    }
    // This covers the screen first composing while already resumed.
    LaunchedEffect(Unit) {
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            takePendingScreenshot()?.let { sendScreenshotRequest(currentOnSend, currentLanguage, it) }
        }
    }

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

    if (showToolsDialog) {
        AlertDialog(
            onDismissRequest = { showToolsDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    onSend(toolsPrompt, firstFile.value ?: secondFile.value ?: thirdFile.value)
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

    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        if (attachments.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 132.dp)
                    .verticalScroll(rememberScrollState()),
            ) {
                attachments.forEachIndexed { index, attachment ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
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
                        // Removal is by position, so two entries for the same file are removed one
                        // at a time.
                        IconButton(onClick = { attachments = attachments.filterIndexed { i, _ -> i != index } }) {
                            Icon(Icons.Filled.Close, contentDescription = null)
                        }
                    }
                }
            }
        }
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
            IconButton(onClick = { requestCamera() }, modifier = Modifier.size(40.dp)) {
                Icon(imageIcon(), contentDescription = null)
            }
            IconButton(onClick = { showToolsDialog = true }, modifier = Modifier.size(40.dp)) {
                Icon(Icons.Filled.Build, contentDescription = null)
            }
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
            IconButton(onClick = { toggleOverlay(context, overlayActive) }, modifier = Modifier.size(40.dp)) {
                Icon(if (overlayActive) stopIcon() else Icons.Filled.PlayArrow, contentDescription = null)
            }
            MicButton(micStatus, onMicClick, Modifier, true)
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
    val thumb = Attachment(
        name     = "screenshot_${System.currentTimeMillis()}.jpg",
        mimeType = "image/jpeg",
        bytes    = bytes,
        bitmap   = null,
        truncated = false,
    )
    // onSend is read from State at call time, so the newest callback receives the screenshot.
    onSend.value.invoke(sendQuery, thumb)
}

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

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LanguagePickerDialog(language: Language, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val details = remember { mutableStateOf<Any?>(null) }
    val loading = remember { mutableStateOf(true) }
    LaunchedEffect(Unit) {
        loading.value = false
    }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        if (loading.value) {
            CircularProgressIndicator()
        } else {
            Text(details.value?.toString() ?: "")
        }
    }
}

// Binary search for the last entry whose start does not exceed the given offset.
fun findIndex(offset: Int, items: u0.d_2): Int {
    var high = items.d - 1
    var low = 0
    while (low < high) {
        // This form of the midpoint cannot overflow the way (low + high) / 2 can.
        val mid = (high - low) / 2 + low
        val content = items.a
        val value = (content[mid] as c0.g_2).a
        if (value == offset) {
            return mid
        }
        if (value >= offset) {
            high = mid - 1
            continue
        }
        // If the offset is below the next entry's start, mid is the last entry not exceeding it.
        // Example: starts [0, 10, 20] with offset 15 gives mid 1, low 2, and 15 < 20 returns 1.
        low = mid + 1
        if (offset < (content[low] as c0.g_2).a) {
            return mid
        }
    }
    return low
}

fun rangeEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
    // A length mismatch returns false before any array slot is read. Elements are compared with
    // equals.
    if (length != other.size) {
        return false
    }
    for (i in 0 until length) {
        if (array[offset + i] != other[i]) {
            return false
        }
    }
    return true
}

fun rangeToString(array: Array<Any?>, offset: Int, length: Int, owner: d5.g_2): String {
    // Capacity is only an estimate, sized for about three chars per element plus the brackets.
    val builder = StringBuilder(length * 3 + 2)
    builder.append("[")
    for (i in 0 until length) {
        if (i > 0) {
            builder.append(", ")
        }
        val element = array[offset + i]
        // An element that is the owner itself prints as a placeholder, so a collection containing
        // itself does not recurse forever.
        if (element === owner) {
            builder.append("(this Collection)")
        } else {
            builder.append(element)
        }
    }
    return builder.append("]").toString()
}

fun closeChannel(channel: O6.e_2) {
    channel.k(null, false)
}

/**
 * value comes back unchanged on every early exit. unbox-impl is invoked only when an inline class
 * is found for the expected receiver type.
 */
fun unboxIfInline(value: Any?, descriptor: G5.c_2): Any? {
    if (descriptor is G5.N_2 && l6.f_2.d(descriptor as G5.X_2)) {
        return value
    }
    val type = expectedReceiverType(descriptor) ?: return value
    val inlineClass = inlineClassOf(type) ?: return value
    return unboxMethod(inlineClass, descriptor).invoke(value)
}

fun copyValueParameters(
    newTypes: List<z6.w>,
    oldValueParameters: List<J5.S_2>,
    owner: G5.u_2,
): ArrayList<J5.S_2> {
    // zip stops at the shorter list, so extra types or parameters are ignored.
    val pairs = newTypes.zip(oldValueParameters)
    val result = ArrayList<J5.S_2>(pairs.size)
    for ((type, old) in pairs) {
        // A vararg element type is recomputed only for parameters that already had one.
        val varargElementType = if (old.T != null) p6.d_2.j(owner).f().f(type) else null
        result.add(
            J5.S_2(
                owner,
                null,
                old.t,
                (old as F1.k_2).o(),
                old.name,
                type,
                old.Q0(),
                old.B,
                old.I,
                varargElementType,
                old.t(),
            ),
        )
    }
    return result
}

fun wrapCallerIfNeeded(caller: B5.g_2, descriptor: G5.u_2, isDefault: Boolean): B5.g_2 {
    val needsWrapping = l6.f_2.a(descriptor) ||
        descriptor.X().any { l6.f_2.f((it as J5.v_2).b()) } ||
        descriptor.x0().any { l6.f_2.f((it as J5.T_2).b()) } ||
        (descriptor.g()?.G0()?.d()?.let { l6.f_2.b(it) } ?: false) ||
        (expectedReceiverType(descriptor)?.let { l6.f_2.f(it) } ?: false)
    // The caller is wrapped if any of the checks holds, otherwise the same caller is returned.
    return if (needsWrapping) B5.D_2(caller, descriptor, isDefault) else caller
}

fun searchWeb(context: Context, command: Command, lang: Language): CommandResult {
    val query = command.argument.trim()
    // A blank argument asks for input instead of launching anything.
    if (query.isEmpty()) {
        return NeedsInputResult(
            lang.pick(
                "\u0645\u0627\u0630\u0627 \u062a\u0631\u064a\u062f \u0623\u0646 \u0623\u0628\u062d\u062b \u0639\u0646\u0647\u061f",
                "What would you like me to search for?",
            ),
        )
    }
    try {
        val intent = Intent("android.intent.action.WEB_SEARCH").putExtra("query", query)
        launchActivity(context, intent)
    } catch (e: ActivityNotFoundException) {
        val url = "https://www.google.com/search?q=" + Uri.encode(query)
        launchActivity(context, Intent("android.intent.action.VIEW", Uri.parse(url)))
    }
    // The same message is returned whichever route launched the search.
    return CompletedResult(lang.pick("\u0623\u0628\u062d\u062b \u0639\u0646 $query.", "Searching for $query."))
}

@Composable
fun rememberDecayBehavior(): Y.m_2 {
    val density = LocalDensity.current
    // The decay spec is rebuilt only when the density value changes, and the behavior only when
    // the spec changes.
    val decaySpec = remember(density.density) { V.x_2(S4.I0_2(density)) }
    return remember(decaySpec) { Y.m_2(decaySpec) }
}

fun A2.p_2.toIdentifier(): A2.j_2 = A2.j_2(a, t)

fun callEndIcon(): ImageVector {
    // The vector is built on first use and reused from the top-level cache after that.
    callEndCache?.let { return it }
    return materialIcon(name = "Filled.CallEnd") {
        materialPath {
            moveTo(12.0f, 9.0f)
            curveToRelative(-1.6f, 0.0f, -3.15f, 0.25f, -4.6f, 0.72f)
            verticalLineToRelative(3.1f)
            curveToRelative(0.0f, 0.39f, -0.23f, 0.74f, -0.56f, 0.9f)
            curveToRelative(-0.98f, 0.49f, -1.87f, 1.12f, -2.66f, 1.85f)
            curveToRelative(-0.18f, 0.18f, -0.43f, 0.28f, -0.7f, 0.28f)
            curveToRelative(-0.28f, 0.0f, -0.53f, -0.11f, -0.71f, -0.29f)
            lineTo(0.29f, 13.08f)
            curveToRelative(-0.18f, -0.17f, -0.29f, -0.42f, -0.29f, -0.7f)
            curveToRelative(0.0f, -0.28f, 0.11f, -0.53f, 0.29f, -0.71f)
            curveTo(3.34f, 8.78f, 7.46f, 7.0f, 12.0f, 7.0f)
            reflectiveCurveToRelative(8.66f, 1.78f, 11.71f, 4.67f)
            curveToRelative(0.18f, 0.18f, 0.29f, 0.43f, 0.29f, 0.71f)
            curveToRelative(0.0f, 0.28f, -0.11f, 0.53f, -0.29f, 0.71f)
            lineToRelative(-2.48f, 2.48f)
            curveToRelative(-0.18f, 0.18f, -0.43f, 0.29f, -0.71f, 0.29f)
            curveToRelative(-0.27f, 0.0f, -0.52f, -0.11f, -0.7f, -0.28f)
            curveToRelative(-0.79f, -0.74f, -1.69f, -1.36f, -2.67f, -1.85f)
            curveToRelative(-0.33f, -0.16f, -0.56f, -0.5f, -0.56f, -0.9f)
            verticalLineToRelative(-3.1f)
            curveTo(15.15f, 9.25f, 13.6f, 9.0f, 12.0f, 9.0f)
            close()
        }
    }.also { callEndCache = it }
}

fun expectedReceiverType(descriptor: G5.c_2): z6.w? {
    val extensionReceiver = descriptor.N()
    val dispatchReceiver = descriptor.B()
    // The extension receiver takes priority over the dispatch receiver.
    if (extensionReceiver != null) {
        return extensionReceiver.b()
    }
    if (dispatchReceiver != null) {
        if (descriptor is G5.j_2) {
            return dispatchReceiver.b()
        }
        val owner = descriptor.s_3() as? G5.e_2
        if (owner != null) {
            return owner.n()
        }
    }
    return null
}

fun unboxMethod(inlineClass: Class<*>, descriptor: G5.c_2): Method {
    try {
        // NoSuchMethodException is rethrown as A5.A0_2 carrying both the class and the descriptor.
        return inlineClass.getDeclaredMethod("unbox-impl")
    } catch (e: NoSuchMethodException) {
        throw A5.A0_2("No unbox method found in inline class: $inlineClass (calling $descriptor)")
    }
}

fun erasedClass(type: A5.a_2): x5.c_2 {
    val classifier = (type as A5.x0_2).c()
    if (classifier != null) {
        return erasedClassOf(classifier)
    }
    throw A5.A0_2("Cannot calculate JVM erasure for type: $type")
}

fun erasedClassOf(classifier: x5.d_2): x5.c_2 {
    if (classifier is x5.c_2) {
        return classifier
    }
    if (classifier !is x5.v_2) {
        throw A5.A0_2("Cannot calculate JVM erasure for type: $classifier")
    }
    val upperBounds = (classifier as A5.y0_2).b.b() as List<*>
    // Prefer a bound that is a class rather than an interface or annotation.
    val bound = upperBounds.firstOrNull {
        val boundClass = (it as A5.x0_2).c() as? A5.D_2
        boundClass != null && boundClass.w() != P5.o_2.INTERFACE && boundClass.w() != P5.o_2.ANNOTATION_CLASS
    } ?: upperBounds.firstOrNull()
    if (bound != null) {
        return erasedClass(bound as A5.a_2)
    }
    // A classifier with no upper bounds erases to Any.
    return r5.v_2.a.b(Any::class.java)
}

fun unboxMethods(type: z6.A_2): ArrayList<Method>? {
    val names = mangledUnboxNames(z6.c_2.b(type)) ?: return null
    val methodNames = names.map { "unbox-impl-$it" }
    val inlineClass = A5.I0_2.j(type.G0().d() as G5.e_2)!!
    return methodNames.mapTo(ArrayList(methodNames.size)) { inlineClass.getDeclaredMethod(it) }
}

fun mangledUnboxNames(type: z6.A_2): ArrayList<String>? {
    if (!l6.f_2.g(type)) {
        return null
    }
    val classDescriptor = type.G0().d() as G5.e_2
    val representation = classDescriptor.k0() as? G5.C_2
    val names = ArrayList<String>()
    // Nested names are joined with '-'. Example: parts "x" and "y", with "y" holding "a" and "b",
    // give "x", "y-a" and "y-b". unboxMethods then looks up "unbox-impl-y-a" and so on.
    for (pair in representation!!.a as ArrayList<c5.i_2>) {
        val name = pair.a as i6.e_2
        val nested = mangledUnboxNames(pair.b as z6.A_2)
        val parts = nested?.map { name.c() + "-" + it } ?: listOf(name.c())
        names.addAll(parts)
    }
    return names
}

fun micIcon(): ImageVector {
    // The vector is built on first use and reused from the top-level cache after that.
    micCache?.let { return it }
    return materialIcon(name = "Filled.Mic") {
        materialPath {
            moveTo(12.0f, 14.0f)
            curveToRelative(1.66f, 0.0f, 2.99f, -1.34f, 2.99f, -3.0f)
            lineTo(15.0f, 5.0f)
            curveToRelative(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
            reflectiveCurveTo(9.0f, 3.34f, 9.0f, 5.0f)
            verticalLineToRelative(6.0f)
            curveToRelative(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
            close()
            moveTo(17.3f, 11.0f)
            curveToRelative(0.0f, 3.0f, -2.54f, 5.1f, -5.3f, 5.1f)
            reflectiveCurveTo(6.7f, 14.0f, 6.7f, 11.0f)
            lineTo(5.0f, 11.0f)
            curveToRelative(0.0f, 3.41f, 2.72f, 6.23f, 6.0f, 6.72f)
            lineTo(11.0f, 21.0f)
            horizontalLineToRelative(2.0f)
            verticalLineToRelative(-3.28f)
            curveToRelative(3.28f, -0.48f, 6.0f, -3.3f, 6.0f, -6.72f)
            horizontalLineToRelative(-1.7f)
            close()
        }
    }.also { micCache = it }
}

// Walks up the supertypes to the nearest class (or enum class) whose scope is an X5.C_2.
fun G5.e_2.superclassScope(): X5.C_2? {
    var superclass: G5.e_2? = null
    for (supertype in n().G0().e()) {
        supertype as z6.w
        if (D5.i_2.y(supertype)) {
            continue
        }
        val classifier = supertype.G0().d()
        if (l6.d_2.m(classifier, G5.f_2.CLASS) || l6.d_2.m(classifier, G5.f_2.ENUM_CLASS)) {
            superclass = classifier as G5.e_2
            break
        }
    }
    if (superclass == null) {
        return null
    }
    // The search recurses upward until a scope of type X5.C_2 is found or no class supertype
    // remains.
    return superclass.n0() as? X5.C_2 ?: superclass.superclassScope()
}

fun Context.getFirebaseMessagingPrefs(): SharedPreferences {
    // Falls back to this context when applicationContext is null.
    val appContext = applicationContext ?: this
    return appContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
}

fun stopIcon(): ImageVector {
    // The vector is built on first use and reused from the top-level cache after that.
    stopCache?.let { return it }
    return materialIcon(name = "Filled.Stop") {
        materialPath {
            moveTo(6.0f, 6.0f)
            horizontalLineToRelative(12.0f)
            verticalLineToRelative(12.0f)
            horizontalLineTo(6.0f)
            close()
        }
    }.also { stopCache = it }
}

fun hasRecordAudioPermission(context: Context): Boolean =
    ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

abstract class FutureFieldUpdater {
    abstract fun swapEntries(future: q0_2): Y_2

    abstract fun swapNodes(future: q0_2): d0_2

    abstract fun linkNext(node: d0_2, next: d0_2)

    abstract fun assignThread(node: d0_2, thread: Thread)

    abstract fun compareAndSetEntries(future: q0_2, expected: Y_2, update: Y_2): Boolean

    abstract fun compareAndSetValue(future: e0_2, expected: Any, update: Any): Boolean

    abstract fun compareAndSetNodes(future: e0_2, expected: d0_2, update: d0_2): Boolean
}
