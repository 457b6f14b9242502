/*
 * Dispatches collected network info on "net", or "[]" if collection throws.
 */
package app.bridge

internal class NetworkInfoJob(private val manager: SecurityBridge) {
    suspend operator fun invoke() {
        try {
            manager.dispatch("net", DeviceInfo.collectNetworkInfo(manager.context).toString())
        } catch (e: Exception) { manager.dispatch("net", "[]") }
    }
}
