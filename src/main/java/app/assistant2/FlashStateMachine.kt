/*
 * Sends a sketch's source text to a device over USB serial. uploadSketch claims a busy flag,
 * connects to the first serial driver found, toggles DTR and RTS, writes the UTF-8 bytes, and
 * disconnects in a finally block. The open port lives in one shared field, and connect, probe,
 * writeBytes and disconnect each touch it only under one mutex, so their port work never overlaps.
 * probe and writeBytes return false unless connect has set a port. USB permission is asked through
 * a private broadcast that completes a deferred, with a timeout.
 */
package app.assistant2

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.SystemClock
import android.util.Log
import androidx.core.content.ContextCompat
import app.assistant2.FlashResult as Checkpoint
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

object FlashStateMachine {

    /**
     * Used both as the receiver's filter action and as the PendingIntent's action, so the two must
     * stay equal.
     */
    private const val ACTION_USB_PERMISSION = "com.elraro.assistant.USB_PERMISSION"

    /**
     * Written only under the mutex; null means no port is open.
     */
    @Volatile
    private var openPort: UsbSerialPort? = null

    private val mutex = Mutex()

    /**
     * Lets a concurrent uploadSketch call fail fast with BUSY instead of queuing on the mutex.
     */
    private val busy = AtomicBoolean(false)

    // Match the setup() and loop() definitions of a sketch.
    val setupFunctionRegex = Regex("\\bvoid\\s+setup\\s*\\(\\s*(void)?\\s*\\)")
    /**
     * The optional (void) group accepts both setup() and setup(void), and \b stops a match inside
     * a longer word ending in void.
     */
    val loopFunctionRegex = Regex("\\bvoid\\s+loop\\s*\\(\\s*(void)?\\s*\\)")

    suspend fun uploadSketch(context: Context, sketchSource: String): Checkpoint {
        // Atomically claims the flag; only the caller that flips it from false to true proceeds.
        if (!busy.compareAndSet(false, true)) return Checkpoint.BUSY
        try {
            val connectResult = connect(context)
            if (connectResult != Checkpoint.OK) return connectResult

            val probeResult = probe()
            if (!probeResult) return Checkpoint.RESET_FAILED

            val bytes = sketchSource.toByteArray(Charsets.UTF_8)
            val sent = writeBytes(bytes)
            return if (sent) Checkpoint.OK else Checkpoint.SEND_FAILED
        } finally {
            // NonCancellable lets the mutex wait and the close finish even if the caller was
            // cancelled, and busy is cleared only afterwards.
            withContext(NonCancellable) { disconnect() }
            busy.set(false)
        }
    }

    suspend fun connect(context: Context): Checkpoint {
        val appContext = context.applicationContext
        return try {
            val usbManager = appContext.getSystemService(Context.USB_SERVICE) as? UsbManager
                ?: return Checkpoint.NO_DEVICE
            val drivers = UsbSerialProber.getDefaultProber().findAllDrivers(usbManager)
            // Only the first detected serial driver is used; with none attached this returns
            // NO_DEVICE.
            val driver = drivers.firstOrNull() ?: return Checkpoint.NO_DEVICE
            val device = driver.device
            val granted = requestPermission(appContext, usbManager, device)
            if (!granted) return Checkpoint.PERMISSION_DENIED

            mutex.withLock {
                // Any earlier port is closed first so a repeated connect does not leave a stale
                // port open.
                try { openPort?.close() } catch (_: Throwable) { }
                openPort = null
                withContext(Dispatchers.IO) {
                    val connection = usbManager.openDevice(device) ?: return@withContext Checkpoint.OPEN_FAILED
                    val port = driver.ports.firstOrNull() ?: run {
                        connection.close()
                        return@withContext Checkpoint.OPEN_FAILED
                    }
                    try {
                        port.open(connection)
                        // 115200 baud, 8 data bits, 1 stop bit, no parity.
                        port.setParameters(115200, 8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE)
                    } catch (e: Exception) {
                        try { port.close() } catch (_: Throwable) { }
                        try { connection.close() } catch (_: Throwable) { }
                        // Rethrown after cleanup so the outer catch logs it and returns
                        // OPEN_FAILED, with openPort still null.
                        throw e
                    }
                    openPort = port
                    Checkpoint.OK
                }
            }
        } catch (c: CancellationException) {
            // Rethrown so cancellation is not turned into OPEN_FAILED by the general catch below.
            throw c
        } catch (e: Exception) {
            Log.w("UsbSerialManager", "connect failed", e)
            Checkpoint.OPEN_FAILED
        }
    }

    suspend fun requestPermission(context: Context, usbManager: UsbManager, device: UsbDevice): Boolean {
        if (usbManager.hasPermission(device)) return true
        val deferred = CompletableDeferred<Boolean>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context?, intent: Intent?) {
                val action = intent?.action ?: return
                if (action != ACTION_USB_PERMISSION) return
                val granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                // Only the first broadcast result counts; later ones are ignored.
                if (!deferred.isCompleted) deferred.complete(granted)
            }
        }
        // Registered before the request is made so the reply cannot arrive unheard.
        ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter(ACTION_USB_PERMISSION),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        try {
            // Mutable so the system can attach the grant result to the intent.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else {
                0
            }
            val pi = PendingIntent.getBroadcast(
                context,
                0,
                Intent(ACTION_USB_PERMISSION).setPackage(context.packageName),
                flags
            )
            usbManager.requestPermission(device, pi)
            // After 30 seconds without a reply, null becomes false, the same as a denial.
            return withTimeoutOrNull(30_000L) { deferred.await() } ?: false
        } finally {
            // runCatching keeps an unregister failure from hiding the result or another exception.
            runCatching { context.unregisterReceiver(receiver) }
        }
    }

    suspend fun probe(): Boolean {
        mutex.withLock {
            val port = openPort ?: return false
            return withContext(Dispatchers.IO) {
                try {
                    port.setDTR(false)
                    port.setRTS(false)
                    // Lines are held low for 100 ms, then high for 100 ms, so the call blocks its
                    // IO thread about 200 ms.
                    SystemClock.sleep(100)
                    port.setDTR(true)
                    port.setRTS(true)
                    SystemClock.sleep(100)
                    true
                } catch (e: Exception) {
                    Log.w("UsbSerialManager", "probe failed", e)
                    false
                }
            }
        }
    }

    suspend fun writeBytes(bytes: ByteArray): Boolean {
        mutex.withLock {
            val port = openPort ?: return false
            return withContext(Dispatchers.IO) {
                try {
                    // The write may block up to 5000 ms; a timeout or error ends as false.
                    port.write(bytes, 5_000)
                    true
                } catch (e: Exception) {
                    Log.w("UsbSerialManager", "write failed", e)
                    false
                }
            }
        }
    }

    suspend fun disconnect() {
        mutex.withLock {
            // Close errors are ignored so the field is cleared no matter what.
            try { openPort?.close() } catch (_: Throwable) {}
            openPort = null
        }
    }
}
