/*
 * Dispatches collected device info on "device", or "[]" if collection throws.
 */
package app.bridge

internal class DeviceInfoJob(private val manager: SecurityBridge) {
    suspend operator fun invoke() {
        try {
            manager.dispatch("device", DeviceInfo.collectDeviceInfo(manager.context).toString())
        } catch (e: Exception) { manager.dispatch("device", "[]") }
    }
}
