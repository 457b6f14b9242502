/*
 * Loads a firmware file from a content Uri, checks it, and sends it to a board by one of two
 * routes chosen by the selected mode's format. run reads the bytes on the IO dispatcher. A null
 * read, an empty read and any message from validateFirmware are all thrown, so every failure ends
 * in the same "Error: " status. UF2 bytes are held in firmwareBytes and a save dialog opens; other
 * formats go through flasher.flash. busyState is cleared in finally on every path.
 */
package app.bridge

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.voice.FirmwareFormat
import app.voice.ModeOption
import app.voice.UsbPermissionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class FirmwareFlashTask(
    private val fileChooser: ActivityResultLauncher<String>,
    private val flasher: UsbPermissionHelper,
    private val baudRate: Ref.LongRef,
    private val context: Context,
    private val uri: Uri,
    private val arabic: Boolean,
    private val infoState: MutableState<ModeOption>,
    private val firmwareBytes: MutableState<ByteArray?>,
    private val statusText: MutableState<String>,
    private val progress: MutableIntState,
    private val busyState: MutableState<Boolean>
) {
    suspend fun run() {
        try {
            val bytes = withContext(Dispatchers.IO) {
                // openInputStream can yield null, which the check below treats like an empty file.
                context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            }
            if (bytes == null || bytes.isEmpty()) {
                throw Exception(if (!arabic) "Empty file" else "\u0627\u0644\u0645\u0644\u0641 \u0641\u0627\u0631\u063a")
            }
            val error = validateFirmware(arabic, infoState.value, bytes)
            if (error != null) {
                throw Exception(error)
            }
            if (infoState.value.format == FirmwareFormat.UF2) {
                // UF2 boards are written by saving the file onto their mass-storage drive
                firmwareBytes.value = bytes
                statusText.value = if (!arabic)
                    "Pick the RPI-RP2 drive and tap Save"
                else
                    "\u0627\u062e\u062a\u0631 \u0642\u0631\u0635 RPI-RP2 \u0648\u0627\u0636\u063a\u0637 \u062d\u0641\u0638"
                // launch returns at once, so busyState drops in finally before a drive is picked;
                // the bytes stay in firmwareBytes.
                fileChooser.launch("firmware.uf2")
            } else {
                // The LongRef baud rate is narrowed with toInt; each callback replaces the status
                // text and the progress value.
                flasher.flash(infoState.value, bytes, baudRate.element.toInt()) { message: String, percent: Int ->
                    statusText.value = message
                    progress.intValue = percent
                }
            }
        } catch (e: Exception) {
            statusText.value = "Error: " + e.message
        } finally {
            busyState.value = false
        }
    }
}
