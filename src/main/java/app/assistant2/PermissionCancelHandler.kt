package app.assistant2

import android.content.BroadcastReceiver

/**
 * Runs when a USB permission request is cancelled (kind 0, UsbPermissionHelper.requestPermission): the request's
 * receiver is unregistered, as the receiver itself does once the answer came.
 */
class PermissionCancelHandler(
    private val helper: UsbPermissionHelper,
    @Suppress("unused") private val kind: Int,
    private val receiver: BroadcastReceiver,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        try {
            helper.appContext.unregisterReceiver(receiver)
        } catch (_: Exception) {
        }
    }
}
