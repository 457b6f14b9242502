/*
 * Wraps the flash action's captured values as a suspend function of a coroutine scope, so the
 * action can launch it as a coroutine. Each run makes one flashFirmware call with those values and
 * ends when that call returns.
 */
package app.assistant3

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.assistant2.DeviceInfo
import app.assistant2.UsbPermissionHelper
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The MCU flash screen's flash job ([FlashActionLambda] launches it): [flashFirmware] with the arguments in the order
 * the action gives them.
 */
class FlashFirmwareCoroutine(
    private val launcher: ActivityResultLauncher<String>,
    private val usbPermissionHelper: UsbPermissionHelper,
    private val offsetRef: Ref.LongRef,
    private val context: Context,
    private val file: Uri,
    private val localized: Boolean,
    private val deviceInfo: MutableState<DeviceInfo>,
    private val outputState: MutableState<ByteArray?>,
    private val statusMessage: MutableState<String>,
    private val progress: MutableIntState,
    private val flashing: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope handed in is not used. All the work, including status, progress and the flashing
     * flag, goes through the state holders passed on below.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The order differs from the constructor's: deviceInfo comes before context, and offsetRef
        // comes after progress.
        flashFirmware(
            launcher, usbPermissionHelper, deviceInfo, context, file, localized, outputState, statusMessage, progress,
            offsetRef, flashing,
        )
    }
}
