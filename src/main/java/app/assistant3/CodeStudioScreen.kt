/*
 * Shows the code studio: CodeStudioScreen puts it in the Material theme, a full-size surface and
 * AppDirection, and CodeStudio holds its state and lays out its controls. The inputs (server URL,
 * board, description, sketch, auto-fix) start from the activity's extras or the "esp_studio"
 * preferences and survive recreation. The work states (busy, firmware, log, progress, flash
 * offset, status) live only in memory. Every button hands those same state objects to a click
 * action or launcher, which fills them as it runs. busy disables the action buttons until the
 * running job clears it.
 */
package app.assistant3

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.assistant.CreditsStore
import app.assistant.LicenseManager2
import app.assistant.ProviderSettings
import app.assistant2.Provider
import app.assistant2.UsbPermissionHelper
import app.chat.Language
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import text.AppDirection
import text.LocalizedText

/**
 * CodeStudioActivity's content (ScreenContentLambda2 kinds 2-4: the Material theme around a surface that fills the
 * screen, holding the studio). [code] and [board] are the activity's extras; both may be null.
 */
@Composable
fun CodeStudioScreen(code: String?, board: String?) {
    MaterialTheme {
        Surface(Modifier.fillMaxSize()) {
            // The language is read once per composition here and passed to AppDirection, which
            // wraps the whole studio.
            AppDirection(LocalizedText.current(LocalContext.current)) { CodeStudio(code, board) }
        }
    }
}

/**
 * The studio's frame: it holds the states and places the decompiled pieces. The server settings (ButtonContent 0),
 * the board menu (DropdownMenuContent 0), the project description with "Generate & compile" (ButtonContent 1,
 * GenerateClickAction mode 0) and the Blink example (ButtonContent 2), the sketch with "Compile" (ButtonLabelContent 0,
 * GenerateClickAction mode 1) and "Flash" (ButtonLabelContent 1, FlashClickAction: USB serial, or a UF2 copy through
 * FilePickHandler 1), saving and opening the sketch (WriteUriCoroutine, ReadUriBytesCoroutine), progress, status and
 * the build log. A sketch handed in as the `code` extra is compiled once on opening (AutoStartCoroutine).
 */
@Composable
private fun CodeStudio(code: String?, board: String?) {
    val context = LocalContext.current
    // The keys read below (server_url, board, prompt, code, auto_fix) are the ones
    // AssistantHelpers.saveSettings writes after a compile, so the studio reopens with the last
    // saved inputs.
    val prefs = remember { context.getSharedPreferences("esp_studio", Context.MODE_PRIVATE) }
    val language = remember { LocalizedText.current(context) }
    val isArabic = language == Language.ARABIC
    val scope = rememberCoroutineScope()
    val usbHelper = remember { UsbPermissionHelper(context) }
    // Remembered once for the screen's life: with an active entitlement it is the saved backend
    // code, or "POINTS_MODE" when that is blank; without one it is "FREE_MODE".
    val licenseKey = remember {
        if (LicenseManager2.hasActiveEntitlement()) LicenseManager2.getSavedBackendCode().ifBlank { "POINTS_MODE" } else "FREE_MODE"
    }
    // The selected provider's name in lower case, such as a provider named GEMINI giving "gemini";
    // it is fixed while the screen stays composed.
    val model = remember { ProviderSettings.getSelectedProvider().name.lowercase() }
    // what the user typed or chose stays when the activity is made again (a turn of the screen)
    val serverUrl = rememberSaveable { mutableStateOf(prefs.getString("server_url", null) ?: System.getProperty("assistant.backend") ?: "") }
    val showSettings = rememberSaveable { mutableStateOf(false) }
    // The board extra wins over the saved board, and ESP32 is used when neither gives a Provider.
    val boardState = rememberSaveable {
        mutableStateOf(Provider.find(board) ?: Provider.find(prefs.getString("board", null)) ?: Provider.ESP32)
    }
    val description = rememberSaveable { mutableStateOf(prefs.getString("prompt", null) ?: "") }
    // A sketch passed as the extra replaces the saved one; this is also the sketch compiled on
    // opening below.
    val codeState = rememberSaveable { mutableStateOf(code ?: prefs.getString("code", null) ?: "") }
    // Auto-fix is on unless the user turned it off and it was saved.
    val autoFix = rememberSaveable { mutableStateOf(prefs.getBoolean("auto_fix", true)) }
    // These are plain remember states, so a recreated activity starts them over: idle, no
    // firmware, empty log and status, zero progress and offset.
    val busy = remember { mutableStateOf(false) }
    val firmware: MutableState<ByteArray?> = remember { mutableStateOf(null) }
    val log = remember { mutableStateOf("") }
    val progress = remember { mutableIntStateOf(0) }
    val flashOffset = remember { mutableLongStateOf(0L) }
    val status = remember { mutableStateOf("") }
    val boardMenuOpen = remember { mutableStateOf(false) }
    // Keyed on the board, so choosing another board makes a fresh state seeded from that board's
    // deviceInfo; the flash button's label reads it.
    val device = remember(boardState.value) { mutableStateOf(boardState.value.deviceInfo) }

    // Mode 0 ("Generate & compile") gets description in the sixth slot and the sketch in the
    // eleventh. The compile action below swaps those two, so each action receives them in the
    // order its mode expects.
    val generate = GenerateClickAction(
        scope, serverUrl, isArabic, status, showSettings, description, prefs, licenseKey, model, boardState, codeState,
        autoFix, busy, firmware, log, progress, CreditsStore.deviceId, flashOffset, 0,
    )
    // Mode 1 ("Compile") works on the sketch as it stands, with the description passed along for
    // the AI fix.
    val compile = GenerateClickAction(
        scope, serverUrl, isArabic, status, showSettings, codeState, prefs, licenseKey, model, boardState, description,
        autoFix, busy, firmware, log, progress, CreditsStore.deviceId, flashOffset, 1,
    )
    // The user picks where the binary goes, and FilePickHandler mode 1 gets that URI even when it
    // is null after a cancel. Mode 1 is the handler that starts CopyToBoardSuspend for a UF2 copy.
    val copyToBoard = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/octet-stream")) { uri ->
        FilePickHandler(scope, firmware, isArabic, status, busy, context, progress, 1).invoke(uri)
    }
    // The flash action receives this launcher for the UF2 path as well as the USB helper and flash
    // offset for the serial path.
    val flash = FlashClickAction(copyToBoard, scope, firmware, isArabic, status, boardState, busy, progress, usbHelper, flashOffset)
    // A cancelled save gives a null URI and does nothing. Otherwise the sketch text is written as
    // UTF-8 bytes on the IO dispatcher, and status shows "saved" or the exception message.
    val saveSketch = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("text/x-c")) { uri ->
        if (uri != null) {
            scope.launch {
                status.value = try {
                    @Suppress("UNCHECKED_CAST")
                    withContext(Dispatchers.IO, WriteUriCoroutine(context, uri, codeState.value.toByteArray(), null) as suspend CoroutineScope.() -> Unit)
                    language.pick("تم حفظ الكود", "Sketch saved")
                } catch (e: Exception) {
                    "Error: ${e.message}"
                }
            }
        }
    }
    val openSketch = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            scope.launch {
                try {
                    @Suppress("UNCHECKED_CAST")
                    val bytes = withContext(Dispatchers.IO, ReadUriBytesCoroutine(context, uri, null) as suspend CoroutineScope.() -> ByteArray?)
                    if (bytes != null) {
                        codeState.value = String(bytes)
                        // The old compiled image no longer matches the opened sketch, so it is
                        // dropped and must be compiled again before flashing.
                        firmware.value = null
                        status.value = language.pick("تم فتح الكود", "Sketch opened")
                    }
                } catch (e: Exception) {
                    status.value = "Error: ${e.message}"
                }
            }
        }
    }
    // Kept across recreation, so turning the screen does not compile the handed-in sketch a second
    // time; a blank or missing code extra never compiles.
    val compiledOnOpening = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        if (!code.isNullOrBlank() && !compiledOnOpening.value) {
            compiledOnOpening.value = true
            @Suppress("UNCHECKED_CAST")
            (AutoStartCoroutine(compile, busy, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(language.pick("استوديو الأكواد", "Code Studio"), style = MaterialTheme.typography.headlineSmall, modifier = Modifier.weight(1f))
            // Toggles the server URL field and the auto-fix checkbox shown just below.
            TextButton(onClick = { showSettings.value = !showSettings.value }) { ButtonContent(0, isArabic).invoke(this, currentComposer, 0) }
        }
        if (showSettings.value) {
            OutlinedTextField(
                value = serverUrl.value,
                onValueChange = { serverUrl.value = it },
                label = { Text(language.pick("عنوان السيرفر", "Server URL")) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = autoFix.value, onCheckedChange = { autoFix.value = it })
                Text(language.pick("يصلح الذكاء الاصطناعي أخطاء الترجمة", "The AI fixes compile errors"))
            }
        }
        Box {
            OutlinedButton(onClick = { boardMenuOpen.value = true }, modifier = Modifier.fillMaxWidth()) {
                Text(language.pick("اللوحة: ", "Board: ") + boardState.value.label)
            }
            DropdownMenu(expanded = boardMenuOpen.value, onDismissRequest = { boardMenuOpen.value = false }) {
                DropdownMenuContent(boardState, firmware, boardMenuOpen, 0).invoke(this, currentComposer, 0)
            }
        }
        OutlinedTextField(
            value = description.value,
            onValueChange = { description.value = it },
            label = { Text(language.pick("صف المشروع", "Describe the project")) },
            modifier = Modifier.fillMaxWidth(),
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Both action buttons are disabled while busy; each studio job sets busy back to false
            // in its finally block, even after an error.
            Button(onClick = { generate.invoke() }, enabled = !busy.value) { ButtonContent(1, isArabic).invoke(this, currentComposer, 0) }
            // Only fills in the description; the user still presses "Generate & compile".
            TextButton(onClick = {
                description.value = language.pick("اجعل الليد المدمج يومض كل ثانية", "Blink the built-in LED every second")
            }) { ButtonContent(2, isArabic).invoke(this, currentComposer, 0) }
        }
        Text("sketch.ino", style = MaterialTheme.typography.labelLarge)
        OutlinedTextField(
            value = codeState.value,
            // An edited sketch is no longer the compiled image, as another board or an opened sketch is not.
            onValueChange = { if (it != codeState.value) firmware.value = null; codeState.value = it },
            textStyle = TextStyle(fontFamily = FontFamily.Monospace, textDirection = TextDirection.Ltr), // C++ reads left to right in Arabic too
            minLines = 8,
            modifier = Modifier.fillMaxWidth(),
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The compile label reads busy and firmware, while the flash label reads busy and the
            // board's device state.
            OutlinedButton(onClick = { compile.invoke() }, enabled = !busy.value) { ButtonLabelContent(busy, firmware, isArabic).invoke(this, currentComposer, 0) }
            Button(onClick = { flash.invoke() }, enabled = !busy.value) { ButtonLabelContent(busy, isArabic, device).invoke(this, currentComposer, 0) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The file name is only the suggested name in the system's save dialog.
            OutlinedButton(onClick = { saveSketch.launch("sketch.ino") }) { Text(language.pick("حفظ الكود", "Save sketch")) }
            OutlinedButton(onClick = { openSketch.launch("*/*") }) { Text(language.pick("فتح كود", "Open sketch")) }
        }
        // The bar is hidden only when the studio is idle and progress is zero; ProgressProvider
        // mode 0 turns the int progress into the Float the indicator needs.
        if (busy.value || progress.intValue > 0) {
            LinearProgressIndicator(progress = { ProgressProvider(progress, 0).invoke() as Float }, modifier = Modifier.fillMaxWidth())
        }
        if (status.value.isNotEmpty()) Text(status.value, style = MaterialTheme.typography.bodyLarge)
        // The build log is set by each compile, whether it succeeds or fails, and is shown in
        // monospace so compiler output keeps its columns.
        if (log.value.isNotEmpty()) {
            Text(log.value, style = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace))
        }
    }
}
