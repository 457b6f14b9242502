package transport

import com.hoho.android.usbserial.driver.UsbSerialPort
import java.io.IOException
import java.util.ArrayDeque

/**
 * (The serial reader under the name its callers use, BootloaderFlasher's transport.DrawContext.)
 * The byte stream of a board's serial port as the flashers read it: single bytes or runs of bytes within a time
 * limit (a byte that does not come in time reads as -1, a run that does not complete as null), and writes of whole
 * frames. Bytes the port delivers beyond what was asked wait for the next read.
 */
class DrawContext(private val port: UsbSerialPort) {
    private val pending = ArrayDeque<Byte>()
    private val buffer = ByteArray(256)

    /** The next byte (0..255), or -1 when none came within [timeoutMs]. */
    @Throws(IOException::class)
    fun readByte(timeoutMs: Int): Int {
        if (pending.isEmpty()) fill(timeoutMs)
        return if (pending.isEmpty()) -1 else pending.removeFirst().toInt() and 0xFF
    }

    /** The next [count] bytes, or null when they did not all come within [timeoutMs]. */
    @Throws(IOException::class)
    fun read(count: Int, timeoutMs: Int): ByteArray? {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (pending.size < count) {
            val left = deadline - System.currentTimeMillis()
            if (left <= 0) return null
            fill(left.toInt())
        }
        return ByteArray(count) { pending.removeFirst() }
    }

    /** Drops what was received and not read yet (also what the port still holds). */
    @Throws(IOException::class)
    fun clear() {
        pending.clear()
        while (port.read(buffer, 20) > 0) {
            // discard
        }
    }

    /** [clear] under the name the bootloader flasher uses. */
    @Throws(IOException::class)
    fun drain() = clear()

    private fun fill(timeoutMs: Int) {
        val n = port.read(buffer, timeoutMs.coerceAtLeast(1))
        for (i in 0 until n) pending.addLast(buffer[i])
    }

    companion object {
        /** Writes [data] to the reader's port (2 s at most). */
        @JvmStatic
        @Throws(IOException::class)
        fun write(reader: DrawContext, data: ByteArray) {
            reader.port.write(data, 2000)
        }

        /** Lower-case hex of [bytes], two digits a byte (MD5 digests are compared so). */
        @JvmStatic
        fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it.toInt() and 0xFF) }
    }
}
