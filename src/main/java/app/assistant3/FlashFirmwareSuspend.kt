/*
 * Reads a firmware file from the uri and rejects it if it is empty or if validateFirmware reports
 * a problem for the current device. For UF2 devices the bytes are stored in fileData and a
 * document picker is opened with a suggested file name; other devices are flashed over USB at the
 * baud rate held in baudHolder, with ResultWriter updating progress and onDone. Every error ends
 * up as an "Error: ..." progress text, and busy is reset at the end.
 */
package app.assistant3

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.assistant2.DeviceInfo
import app.assistant2.DeviceType
import app.assistant2.UsbPermissionHelper
import app.assistant2.flash
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun flashFirmware(
    flasher: ActivityResultLauncher<String>,
    usbHelper: UsbPermissionHelper,
    device: MutableState<DeviceInfo>,
    context: Context,
    uri: android.net.Uri,
    isRtl: Boolean,
    fileData: MutableState<ByteArray?>,
    progress: MutableState<String>,
    onDone: MutableIntState,
    baudHolder: Ref.LongRef,
    busy: MutableState<Boolean>
) {
    try {
        // The whole file is read into memory off the main thread; the result is null when the
        // resolver gives no stream.
        val data = withContext(Dispatchers.IO) {
            context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        }
        // A missing stream and a zero-length file are both reported as an empty file.
        if (data == null || data.isEmpty()) throw Exception(if (isRtl) "الملف فارغ" else "Empty file")
        // A null result means the data is accepted; any message is thrown so that it reaches the
        // catch below.
        val err = validateFirmware(isRtl, device.value, data)
        if (err != null) throw Exception(err)
        if (device.value.type == DeviceType.UF2) {
            // The picker only receives a file name, so the bytes are kept in state for use after
            // the user picks the target.
            fileData.value = data
            progress.value = if (isRtl) "اختر قرص RPI-RP2 واضغط حفظ" else "Pick the RPI-RP2 drive and tap Save"
            // launch returns at once, so for UF2 devices busy is cleared before the file is
            // actually written.
            flasher.launch("firmware.uf2")
        } else {
            // The Long baud value is narrowed with toInt; a typical rate such as 115200 is
            // unchanged.
            usbHelper.flash(device.value, data, baudHolder.element.toInt(), ResultWriter(progress, onDone, 1))
        }
    } catch (e: Exception) {
        progress.value = "Error: ${e.message}"
    } finally {
        busy.value = false
    }
}
