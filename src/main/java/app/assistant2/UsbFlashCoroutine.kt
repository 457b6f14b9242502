/*
 * Flashes a firmware image over the first USB serial device. It gets permission, opens the
 * device's first port with the board's baud rate and parity, and hands the port to the flasher for
 * config.type. The caller hears about progress only through onStatus: -1 percent while searching
 * and 0 on each failure. flash runs this on the IO dispatcher. usbRequestPermission suspends until
 * UsbPermissionHelper.requestPermission resumes it with a Boolean. Every failure except
 * cancellation returns false, and the port is closed in finally on every path.
 */
package app.assistant2

import android.content.Context
import android.hardware.usb.UsbManager
import app.esp.flash.EspFlasher
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun usbFlash(
    scope: CoroutineScope,
    host: UsbPermissionHelper,
    config: DeviceInfo,
    firmwareAddress: ByteArray,
    offset: Int,
    onStatus: (String, Int) -> Unit,
): Boolean {
    // This is declared outside the try so finally can close it. It stays null until the port is
    // picked, so the early returns close nothing.
    var port: UsbSerialPort? = null
    try {
        onStatus("Searching for USB device...", -1)
        val manager = host.appContext.getSystemService(Context.USB_SERVICE) as UsbManager
        val drivers = UsbSerialProber.getDefaultProber().findAllDrivers(manager)
        // Only the first driver found is used; any further devices are ignored.
        val driver = drivers.firstOrNull() ?: run {
            onStatus("No USB serial device found. Connect the board with an OTG cable.", 0)
            return false
        }

        if (!host.usbRequestPermission(manager, driver.device)) {
            onStatus("USB permission denied", 0)
            return false
        }

        val connection = manager.openDevice(driver.device) ?: run {
            onStatus("Could not open the USB device", 0)
            return false
        }
        // The port is stored before open, so a port whose open throws is still closed in finally.
        val p = driver.ports[0].also { port = it }
        p.open(connection)

        // STM32 gets even parity and all other types get none; both use 8 data bits and 1 stop
        // bit.
        val parity = if (config.type == DeviceType.STM32) UsbSerialPort.PARITY_EVEN else UsbSerialPort.PARITY_NONE
        p.setParameters(config.baudRate, 8, UsbSerialPort.STOPBITS_1, parity)

        val control = ActionTask(0, scope)
        var success = false
        when (config.type) {
            DeviceType.ESP32, DeviceType.ESP8266, DeviceType.ESP_NEW ->
                success = EspFlasher(p, config, control).flash(firmwareAddress, offset, onStatus)
            // RP2040 writes at config.address and ignores the offset argument, while STM32 uses
            // offset.
            DeviceType.RP2040 ->
                success = BootloaderFlasher(p, control, 0).flash(firmwareAddress, config.address, onStatus)
            DeviceType.STM32 ->
                success = BootloaderFlasher(p, control, 1).flash(firmwareAddress, offset, onStatus)
            // UF2 only reports the message; success stays false, so the call returns false.
            DeviceType.UF2 ->
                onStatus("UF2 boards are copied as a file, not over serial", 0)
        }
        return success
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        onStatus("Error: " + e.message, 0)
        return false
    } finally {
        // Errors from close are swallowed so they cannot replace the returned result or the
        // exception in flight.
        try { port?.close() } catch (_: Exception) { }
    }
}

/**
 * Flashes [data] to the board on the first USB serial device ([usbFlash] on the IO dispatcher); [onStatus] gets each
 * step's message and percent. True when the board was written (and verified where the loader can).
 */
suspend fun UsbPermissionHelper.flash(config: DeviceInfo, data: ByteArray, offset: Int, onStatus: (String, Int) -> Unit): Boolean =
    withContext(Dispatchers.IO) { usbFlash(this, this@flash, config, data, offset, onStatus) }

/** Asks the user for access to [device] (at once true when it is already granted): the helper's requestPermission. */
suspend fun UsbPermissionHelper.usbRequestPermission(manager: UsbManager, device: android.hardware.usb.UsbDevice): Boolean =
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        UsbPermissionHelper.requestPermission(this, manager, device, continuation)
    } as Boolean
