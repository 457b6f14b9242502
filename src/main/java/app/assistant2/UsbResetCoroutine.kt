/*
 * Toggles DTR and RTS in two 100 ms steps, returning true when done, or false with a warning if a
 * change throws.
 */
package app.assistant2

import android.util.Log
import com.hoho.android.usbserial.driver.UsbSerialPort
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

/** Pulses DTR/RTS to reset the attached board. */
suspend fun usbResetCoroutine(port: UsbSerialPort): Boolean = try {
    port.dtr = false
    port.rts = true
    delay(100)
    port.dtr = true
    port.rts = false
    delay(100)
    port.dtr = false
    true
} catch (cancelled: CancellationException) {
    throw cancelled
} catch (e: Exception) {
    Log.w("UsbSerialManager", "reset failed", e)
    false
}
