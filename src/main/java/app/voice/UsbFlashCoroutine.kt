/*
 * Finds the first USB serial device, gets permission, opens and configures its first port, and
 * hands the data to a protocol-specific flasher that reports progress through status. Every early
 * failure reports a message with 0 as the second argument and returns false. The port is closed on
 * every exit path.
 */
package app.voice

import android.content.Context
import android.hardware.usb.UsbManager

import app.esp.EspFlasher

import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

private suspend fun usbFlashCoroutine(
    flasher: UsbPermissionHelper,
    status: (String, Int?) -> Unit,
    target: ModeOption,
    data: ByteArray,
    startAddress: Int,
    scope: CoroutineScope,
): Boolean {
    var port: UsbSerialPort? = null
    return try {
        status("Searching for USB device...", -1)
        val manager = flasher.appContext.getSystemService(Context.USB_SERVICE) as UsbManager
        val serialDevice = UsbSerialProber.getDefaultProber()
            .findAllDrivers(manager).firstOrNull()
            ?: run {
                status("No USB serial device found. Connect the board with an OTG cable.", 0)
                // This non-local return still runs the finally block. The port is still null at
                // this point.
                return false
            }
        val granted = flasher.requestUsbPermission(manager, serialDevice.device)
        if (!granted) {
            status("USB permission denied", 0)
            return false
        }
        val connection = manager.openDevice(serialDevice.device)
            ?: run {
                status("Could not open the USB device", 0)
                return false
            }
        // Only the driver's first port is used.
        port = serialDevice.ports[0]
        port.open(connection)
        // 8 data bits, 1 stop bit; even parity for STM32 targets, none otherwise.
        val parity = if (target.Protocol == DeviceProtocol.STM32)
            UsbSerialPort.PARITY_EVEN else UsbSerialPort.PARITY_NONE
        port.setParameters(target.BaudRate, 8, 1, parity)
        // The flashers call this lambda to stop work once the scope is cancelled.
        val stillActive = { scope.isActive }
        // Dispatch on the protocol's position in DeviceProtocol.
        when (target.Protocol.ordinal) {
            // Routing depends on enum order, so reordering DeviceProtocol changes which flasher
            // runs. Ordinals 0 to 2 share EspFlasher.
            0, 1, 2 -> EspFlasher(port, target, stillActive).flash(data, startAddress, status)
            // This branch writes to the target's own StartAddress and ignores the startAddress
            // argument.
            3 -> SerialFlasher(port, stillActive, 0).flash(data, target.StartAddress, status)
            // Unlike ordinal 3, this branch passes 1 to SerialFlasher and uses the caller's
            // startAddress.
            4 -> SerialFlasher(port, stillActive, 1).flash(data, startAddress, status)
            5 -> {
                status("UF2 boards are copied as a file, not over serial", 0); false
            }
            else -> throw NoWhenBranchMatchedException()
        }
    } catch (e: CancellationException) {
        throw e // rethrow so cancellation still propagates
    } catch (e: Exception) {
        status("Error: ${e.message}", 0)
        false
    } finally {
        // An error while closing is swallowed so it cannot replace the function's result.
        try { port?.close() } catch (_: Exception) {}
    }
}
