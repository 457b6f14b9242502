/*
 * Builds the MCU flash screen from Compose state and hands the same state holders to helper
 * objects: the file picker's result to FileSelectedHandler, the board menu to DropdownMenuContent,
 * the flash button to FlashActionLambda, and the save picker's result to FilePickHandler mode 1.
 * Because these helpers write the shared status, progress, flashing and output holders, the screen
 * redraws as they change. The flash action also gets the saveToBoard launcher, so it can open the
 * save picker itself.
 */
package app.assistant3

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.assistant2.DeviceInfo
import app.assistant2.DeviceType
import app.assistant2.UsbPermissionHelper
import app.chat.Language
import text.AppDirection
import text.LocalizedText

/**
 * The MCU flash screen: the board (DropdownMenuContent: choosing one also proposes its flash offset), the firmware
 * file (FileSelectedHandler), the offset for the ESP and STM32 boards, and the flash button (ButtonLabelContent;
 * FlashActionLambda checks the file and offset and runs [flashFirmware] over USB serial). A Pico takes its UF2 file
 * as a copy onto its drive (the save picker, then FilePickHandler's copy). Status and progress show below.
 */
@Composable
fun McuFlashScreen() {
    val context = LocalContext.current
    val language = remember { LocalizedText.current(context) }
    // True only for Arabic. The helpers get this flag, while the texts here use language.pick.
    val localized = language == Language.ARABIC
    val scope = rememberCoroutineScope()
    val usbHelper = remember { UsbPermissionHelper(context) }
    // the chosen board, offset and file stay when the activity is made again (a screen turn)
    val device: MutableState<DeviceInfo> = rememberSaveable { mutableStateOf(DeviceInfo.ESP32) }
    // Starts as the ESP32 entry's id in upper-case hex: an id of 4096 formats as "0x1000". After
    // that the field keeps whatever is typed, and the flash action gets the holder itself.
    val offsetText = rememberSaveable { mutableStateOf(String.format("0x%X", DeviceInfo.ESP32.id)) }
    // Not saved, so after a screen turn the board menu starts closed.
    val boardMenuOpen = remember { mutableStateOf(false) }
    val fileUri: MutableState<Uri?> = rememberSaveable { mutableStateOf(null) }
    val fileName: MutableState<String?> = rememberSaveable { mutableStateOf(null) }
    // Status, flashing, progress and output are only remembered, so they start empty after a
    // screen turn.
    val status = remember { mutableStateOf("") }
    val flashing = remember { mutableStateOf(false) }
    val progress = remember { mutableIntStateOf(0) }
    // One holder shared by the flash action and the save picker's handler.
    val output: MutableState<ByteArray?> = remember { mutableStateOf(null) }

    // GetContent gives null when the picker is dismissed, and that null goes to
    // FileSelectedHandler as it is.
    val pickFile = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        FileSelectedHandler(context, fileUri, fileName, localized, status, progress).invoke(uri)
    }
    // The user picks where a binary document goes. The returned Uri, or null when the picker is
    // dismissed, goes to FilePickHandler mode 1 along with the shared output, status, flashing and
    // progress holders.
    val saveToBoard = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/octet-stream")) { uri ->
        FilePickHandler(scope, output, localized, status, flashing, context, progress, 1).invoke(uri)
    }
    // Keyed on the board, so choosing another board builds a new action. The other values are read
    // from their holders when the button is tapped.
    val flash = remember(device.value) {
        FlashActionLambda(scope, fileUri, localized, status, device, offsetText, flashing, progress, saveToBoard, usbHelper, context, output)
    }

    AppDirection(language) {
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(language.pick("برمجة المتحكمات", "MCU flash"), style = MaterialTheme.typography.headlineSmall)
            Text(
                language.pick(
                    "صِل اللوحة بكابل OTG، اختر نوعها وملف البرنامج ثم اضغط برمجة.",
                    "Connect the board with an OTG cable, choose its type and the firmware file, then flash.",
                ),
                style = MaterialTheme.typography.bodyMedium,
            )
            Box {
                OutlinedButton(onClick = { boardMenuOpen.value = true }, modifier = Modifier.fillMaxWidth()) {
                    Text(language.pick("اللوحة: ", "Board: ") + device.value.name)
                }
                DropdownMenu(expanded = boardMenuOpen.value, onDismissRequest = { boardMenuOpen.value = false }) {
                    // Mode 1 is this screen's board list. It gets the board, the offset text and
                    // the open flag.
                    DropdownMenuContent(device, offsetText, boardMenuOpen, 1).invoke(this, currentComposer, 0)
                }
            }
            OutlinedButton(onClick = { pickFile.launch("*/*") }, enabled = !flashing.value, modifier = Modifier.fillMaxWidth()) {
                Text(fileName.value ?: language.pick("اختر ملف البرنامج", "Choose the firmware file"))
            }
            val type = device.value.type
            // Only the ESP and STM32 types show the offset field. For UF2 and RP2040 boards the
            // text stays in state but is hidden.
            if (type == DeviceType.ESP32 || type == DeviceType.ESP_NEW || type == DeviceType.ESP8266 || type == DeviceType.STM32) {
                OutlinedTextField(
                    value = offsetText.value,
                    onValueChange = { offsetText.value = it },
                    label = { Text(language.pick("عنوان البرمجة", "Flash offset")) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // Disabled while flashing, so this button cannot start a second job during a run.
            Button(onClick = { flash.invoke() }, enabled = !flashing.value, modifier = Modifier.fillMaxWidth()) {
                ButtonLabelContent(flashing, localized, device).invoke(this, currentComposer, 0)
            }
            // After a run the bar stays while progress is above 0. It hides only when no flash is
            // running and progress is 0.
            if (flashing.value || progress.intValue > 0) {
                // The bar's value comes from ProgressProvider mode 0 over the progress state, cast
                // to Float.
                LinearProgressIndicator(
                    progress = { ProgressProvider(progress, 0).invoke() as Float },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            if (status.value.isNotEmpty()) {
                Text(status.value, style = MaterialTheme.typography.bodyLarge)
            }
        }
    }
}
