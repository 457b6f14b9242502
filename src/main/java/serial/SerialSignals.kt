package serial

import com.hoho.android.usbserial.driver.UsbSerialPort
import java.io.IOException

/** The serial port's control lines, which the flashers toggle to reset a board into its bootloader. */
object SerialSignals {
    @JvmStatic
    @Throws(IOException::class)
    fun setLines(port: UsbSerialPort, dtr: Boolean, rts: Boolean) {
        port.setDTR(dtr)
        port.setRTS(rts)
    }

    /** [setLines] under the name the board flasher calls (app/assistant2/BootloaderFlasher). */
    @JvmStatic
    @Throws(IOException::class)
    fun setSignals(port: UsbSerialPort, dtr: Boolean, rts: Boolean) = setLines(port, dtr, rts)
}
