/*
 * Shared helpers for the assistant UI. They classify and normalize text, check theme and
 * permissions, hold the wake-word toggle, and lazily build and cache a few vector icons. The
 * wake-word path runs from setWakeWordEnabled, which saves the flag and mirrors it into
 * WakeWordService state, to startWakeWordIfPermitted, which reads that state before it starts the
 * service. setSurroundingText trims an editor's text and selection into a bounded window, then
 * hands the result to applySurroundingTextExtras. That function writes the window into the
 * EditorInfo extras bundle.
 */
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
import app.chat.Language
import com.elraro.assistant.service.WakeWordService
import java.lang.reflect.Method
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Null until the matching icon function first runs, then holds the built vector so later calls
 * reuse it instead of rebuilding the path.
 */
var callEndCache: ImageVector? = null
var micCache: ImageVector? = null
var stopCache: ImageVector? = null

/**
 * Counts a code point as punctuation only for these seven general categories, so symbols such as
 * currency or math signs return false.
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
    // Masks uiMode down to its night bits, so an undefined or "no" night mode both yield false;
    // reading LocalConfiguration makes callers recompose when it changes.
    val mode = LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return mode == Configuration.UI_MODE_NIGHT_YES
}

// Alternates the characters of both strings; the first may be at most one character longer.
fun interleave(first: String, second: String): String {
    // Checks the length rule: for example "abc" with "de" gives difference 1 and passes, while
    // "ab" with "abc" gives -1 and throws.
    val difference = first.length - second.length
    if (difference < 0 || difference > 1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val builder = StringBuilder(first.length + second.length)
    // Walks the longer string and appends the partner character only while one exists, so "abc"
    // and "de" produce "adbec".
    for (i in first.indices) {
        builder.append(first[i])
        if (second.length > i) {
            builder.append(second[i])
        }
    }
    return builder.toString()
}

fun scaleAlpha(fraction: Float, color: Color): Color {
    // A NaN fraction or one at or above 1 leaves the color unchanged; otherwise alpha is
    // multiplied, so alpha 0.8 with fraction 0.5 becomes 0.4.
    if (!fraction.isNaN() && fraction < 1.0f) {
        return color.copy(alpha = color.alpha * fraction)
    }
    return color
}

fun normalizeArabicText(text: String): String {
    var result = StringBuilder(text.length)
    // Lowercases with the root locale first so the result does not depend on the device locale,
    // then folds Arabic letter variants character by character.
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
    // Collapses each whitespace run to one space and trims the ends, so "  a\t\tb " becomes "a b".
    return result.toString().replace(Regex("\\s+"), " ").trim()
}

/**
 * Nulls out indices from fromIndex inclusive to toIndex exclusive; nothing happens when fromIndex
 * is at or above toIndex, and indices outside the array throw.
 */
fun Array<Any?>.clearRange(fromIndex: Int, toIndex: Int) {
    for (i in fromIndex until toIndex) {
        this[i] = null
    }
}

/**
 * With preferOrder, picks first if offered, else second, else null. It then keeps current when
 * set, except that current == second while first is offered yields null. Example: options {A, B},
 * first A, second B: current B gives null and current null gives A. Without preferOrder, it
 * returns the first remaining option in the set's iteration order after removing current.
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
    return (if (current != null) (options - current).toSet() else options).firstOrNull()
}

fun setWakeWordEnabled(context: Context, enabled: Boolean) {
    // Persists the flag asynchronously through apply, then updates the in-memory state that
    // startWakeWordIfPermitted reads, so the toggle takes effect at once.
    context.applicationContext.getSharedPreferences("wake_word", Context.MODE_PRIVATE).edit()
        .putBoolean("enabled", enabled).apply()
    WakeWordService.wakeWordEnabled.value = enabled
}

fun EditorInfo.setSurroundingText(text: CharSequence) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        setInitialSurroundingText(text)
        return
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        setInitialSurroundingText(text)
        return
    }

    // Normalizes a reversed selection so startIndex is never above endIndex.
    val rawSelectionStart = initialSelStart
    val rawSelectionEnd = initialSelEnd
    val startIndex = if (rawSelectionStart > rawSelectionEnd) rawSelectionEnd else rawSelectionStart
    val endIndex = if (rawSelectionStart > rawSelectionEnd) rawSelectionStart else rawSelectionEnd
    val textLength = text.length

    // A selection outside the text clears the extras instead of extracting.
    if (startIndex < 0 || endIndex > textLength) {
        applySurroundingTextExtras(null, 0, 0)
        return
    }

    // Password-style inputs in text or number classes never expose their contents, so they get
    // null extras.
    val inputTypeVariation = inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)
    val shouldExtractSurroundingText =
        inputTypeVariation != (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) &&
            inputTypeVariation != (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) &&
            inputTypeVariation != (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)

    if (!shouldExtractSurroundingText) {
        applySurroundingTextExtras(null, 0, 0)
        return
    }

    // Text within the 2048-character limit is passed whole with the selection unchanged.
    if (textLength <= 2048) {
        applySurroundingTextExtras(text, startIndex, endIndex)
        return
    }

    val maxSurroundingTextLength = 2048
    val selectedLength = endIndex - startIndex
    // Selections longer than half the limit are dropped from the extracted text.
    val keptSelectionLength = if (selectedLength > maxSurroundingTextLength / 2) 0 else selectedLength
    // The remaining budget is split around the selection. Example: length 3000, selection
    // 1000..1100 keeps 100, leaving 1948. Right is min(1900, 1948 - min(1000, 1558)) = 948 and
    // left is min(1000, 1000) = 1000. So extractStart is 0 and the window is text 0..2048 with the
    // selection at 1000..1100.
    val surroundingLength = maxSurroundingTextLength - keptSelectionLength

    var right = minOf(text.length - endIndex, surroundingLength - minOf(startIndex, (surroundingLength * 0.8).toInt()))
    var left = minOf(startIndex, surroundingLength - right)
    var extractStart = startIndex - left

    // Moves the window start past a low surrogate so the extracted text never begins with half of
    // a surrogate pair.
    if (Character.isLowSurrogate(text[extractStart])) {
        ++extractStart
        --left
    }

    // Drops a trailing high surrogate for the same reason at the window end.
    if (Character.isHighSurrogate(text[endIndex + right - 1])) {
        --right
    }

    val selectionLength = left + keptSelectionLength
    val extractEnd = selectionLength + right
    // When the selection was dropped, only the text before and after it is joined. Example:
    // selection 0..1500 in 3000 characters gives left 0 and right 1500, producing text 1500..3000
    // with head and end both 0.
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

fun EditorInfo.applySurroundingTextExtras(sanitizedText: CharSequence?, selectionHead: Int, selectionEnd: Int) {
    // Creates the bundle on demand so the puts below never hit a null extras.
    if (extras == null) {
        extras = android.os.Bundle()
    }

    // Copies the text into a new SpannableStringBuilder; null is stored as is to clear previously
    // set surrounding text.
    val text = if (sanitizedText == null) null else SpannableStringBuilder(sanitizedText)
    // The keys use the names from androidx EditorInfoCompat, so input methods reading through that
    // library see the same surrounding text on older platform versions.
    extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", text)
    extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead)
    extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
}

fun startWakeWordIfPermitted(context: Application) {
    // Starts nothing unless the user enabled the wake word, the service is not already running,
    // and microphone permission is granted.
    if (!WakeWordService.wakeWordEnabled.value || WakeWordService._running.value || !hasRecordAudioPermission(context)) return
    try {
        context.startForegroundService(Intent(context, WakeWordService::class.java))
    } catch (e: Exception) {
        // Failures to start the service are ignored.
    }
}

fun TextFieldValue.toExtractedText(): ExtractedText {
    val extracted = ExtractedText()
    extracted.text = text
    extracted.startOffset = 0
    extracted.partialEndOffset = text.length
    // A partialStartOffset of -1 reports the whole text rather than a partial change, so the full
    // length is given as the end offset.
    extracted.partialStartOffset = -1
    extracted.selectionStart = selection.start
    extracted.selectionEnd = selection.end
    // Text without a newline is flagged single-line for the input method.
    extracted.flags = if (text.contains('\n')) {
        0
    } else {
        ExtractedText.FLAG_SINGLE_LINE
    }
    return extracted
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LanguagePickerDialog(language: Language, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Shows a progress indicator while loading is true; the effect clears it after the first
    // composition, after which the sheet shows details as text, or an empty string while it is
    // null.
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

/**
 * Compares by equals over array[offset until offset + length]; a size mismatch returns false
 * before any element is read, and a range past the array end throws.
 */
fun rangeEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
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
fun callEndIcon(): ImageVector {
    // Returns the cached vector when present; otherwise builds the path once and stores it through
    // also.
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

fun micIcon(): ImageVector {
    // Same lazy cache pattern as callEndIcon, backed by micCache.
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

fun Context.getFirebaseMessagingPrefs(): SharedPreferences {
    // Falls back to this context when no application context is available, so a preferences file
    // is always returned.
    val appContext = applicationContext ?: this
    return appContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
}

fun stopIcon(): ImageVector {
    // Same lazy cache pattern, backed by stopCache; the path is a single closed square.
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

/**
 * Runtime check only; it requests nothing, so callers such as startWakeWordIfPermitted simply skip
 * work when it returns false.
 */
fun hasRecordAudioPermission(context: Context): Boolean =
    ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
