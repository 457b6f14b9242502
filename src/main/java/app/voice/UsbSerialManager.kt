/*
 * Sends text to a USB serial device in one short session: sendText claims a busy flag, connects,
 * pulses the control lines, writes the bytes and then disconnects. connect uses the first driver
 * the prober finds and asks for USB permission through a broadcast round trip when needed. It then
 * opens that driver's first port at 115200 baud, 8 data bits, 1 stop bit and no parity. A mutex
 * guards every open, close, pulse and write on the shared port, and the busy flag keeps whole
 * sessions from overlapping.
 */
package app.voice

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.util.Log
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
import compat.ReceiverCompat
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

object UsbSerialManager {
    /**
     * Holds the open port or null, and is assigned only while the mutex is held.
     */
    @Volatile
    private var port: UsbSerialPort? = null
    private val mutex = Mutex()
    /**
     * True for the length of one sendText call, so a second caller gets BUSY instead of waiting.
     */
    private val busy = AtomicBoolean(false)

    // Match the `void setup()` and `void loop()` declarations of a sketch.
    val setupRegex = Regex("\\bvoid\\s+setup\\s*\\(\\s*(void)?\\s*\\)")
    val loopRegex = Regex("\\bvoid\\s+loop\\s*\\(\\s*(void)?\\s*\\)")

    /**
     * Close errors are swallowed, so the reference is still cleared when the port is already
     * broken.
     */
    suspend fun disconnect() {
        mutex.withLock {
            runCatching { port?.close() }
            port = null
        }
    }

    suspend fun connect(context: Context): GenerateOutcome {
        val appContext = context.applicationContext
        return try {
            val manager = appContext.getSystemService(Context.USB_SERVICE) as? UsbManager ?: return GenerateOutcome.NO_DEVICE
            val availableDrivers = UsbSerialProber.getDefaultProber().findAllDrivers(manager)
            val driver = availableDrivers.firstOrNull() ?: return GenerateOutcome.NO_DEVICE
            // Permission is asked before the mutex is taken, so waiting up to 30 seconds for the
            // user does not block other port calls.
            if (!requestUsbPermission(appContext, manager, driver.device)) return GenerateOutcome.PERMISSION_DENIED
            mutex.withLock {
                // A port left from an earlier session is closed first, so at most one port is held
                // open.
                runCatching { port?.close() }
                port = null
                        kotlinx.coroutines.withContext(Dispatchers.IO) {
                            val connection = manager.openDevice(driver.device) ?: return@withContext GenerateOutcome.OPEN_FAILED
                            val candidatePort = driver.ports.firstOrNull() ?: return@withContext GenerateOutcome.OPEN_FAILED
                            try {
                                candidatePort.open(connection)
                                candidatePort.setParameters(115200, 8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE)
                                candidatePort.dtr = true
                                candidatePort.rts = true
                                port = candidatePort
                            } catch (e: Exception) {
                                // A port that opened but failed to configure is closed and not
                                // kept.
                                runCatching { candidatePort.close() }
                                port = null
                                return@withContext GenerateOutcome.OPEN_FAILED
                            }
                            GenerateOutcome.OK
                        }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("UsbSerialManager", "connect failed", e)
            GenerateOutcome.OPEN_FAILED
        }
    }

    private suspend fun requestUsbPermission(context: Context, manager: UsbManager, device: UsbDevice): Boolean {
        if (manager.hasPermission(device)) return true
        val granted = CompletableDeferred<Boolean>()
        val permissionReceiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context?, intent: Intent?) {
                if (intent == null || intent.action != "com.example.assistant.USB_PERMISSION") return
                val extraDevice: UsbDevice? = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE)
                // Only a broadcast for a device with the same vendor and product id completes the
                // wait.
                if (extraDevice?.vendorId != device.vendorId || extraDevice?.productId != device.productId) return
                granted.complete(intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
            }
        }
        // The receiver is registered before the request is sent, so the reply cannot arrive
        // unheard.
        ReceiverCompat.register(
            context,
            permissionReceiver,
            IntentFilter("com.example.assistant.USB_PERMISSION"),
        )
        return try {
            manager.requestPermission(
                device,
                PendingIntent.getBroadcast(
                    context,
                    0,
                    Intent("com.example.assistant.USB_PERMISSION").setPackage(context.packageName),
                    if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0,
                ),
            )
            // No reply within 30 000 ms counts as a denial.
            withTimeoutOrNull(30_000) { granted.await() } ?: false
        } finally {
            runCatching { context.unregisterReceiver(permissionReceiver) }
        }
    }

    suspend fun sendText(context: Context, text: String): GenerateOutcome {
        // Only the caller that flips false to true goes on, and a losing caller returns before the
        // try, so it never clears the running call's flag.
        if (!busy.compareAndSet(false, true)) return GenerateOutcome.BUSY
        return try {
            val connectResult = connect(context)
            
            // Early returns still run the finally, so a failed connect is followed by disconnect
            // and a flag reset.
            if (connectResult != GenerateOutcome.OK) return connectResult
            val checkResult = checkConnection()
            
            return if (!checkResult) {
                GenerateOutcome.RESET_FAILED
            } else {
                // Kotlin's toByteArray encodes the text as UTF-8.
                val success = writeBytes(text.toByteArray())
                if (success) GenerateOutcome.OK else GenerateOutcome.SEND_FAILED
            }
        } finally {
            // NonCancellable lets disconnect take the mutex and close the port even after the
            // caller was cancelled.
            kotlinx.coroutines.withContext(kotlinx.coroutines.NonCancellable) {
                disconnect()
            }
            busy.set(false)
        }
    }

    /**
     * Holds DTR and RTS low for 100 ms, raises them and waits 1700 ms, so success takes about 1.8
     * s, and it returns false only with no port or a throwing setter.
     */
    private suspend fun checkConnection(): Boolean {
        return mutex.withLock {
            val currentPort = port ?: return@withLock false
            kotlinx.coroutines.withContext(Dispatchers.IO) {
                try {
                    currentPort.dtr = false
                    currentPort.rts = false
                    delay(100)
                    currentPort.dtr = true
                    currentPort.rts = true
                    delay(1700)
                    true
                } catch (e: Exception) {
                    false
                }
            }
        }
    }

    /**
     * Writes slices of at most 128 bytes, each with a 2000 ms timeout, and advances by the
     * reported count, so 300 bytes fully accepted go as 128, 128 and 44.
     */
    private suspend fun writeBytes(data: ByteArray): Boolean {
        return mutex.withLock {
            val currentPort = port ?: return@withLock false
            kotlinx.coroutines.withContext(Dispatchers.IO) {
                try {
                    var offset = 0
                    val chunkSize = 128
                    while (offset < data.size) {
                        val size = minOf(chunkSize, data.size - offset)
                        val n = currentPort.write(data.copyOfRange(offset, offset + size), 2000)
                        // A count of zero or less ends the write with false.
                        if (n <= 0) return@withContext false
                        offset += n
                    }
                    true
                } catch (e: Exception) {
                    false
                }
            }
        }
    }
}
