/*
 * Runs SecurityAudit's device checks and posts the resulting array under "device", or an empty
 * array if anything throws.
 */
package app.assistant3

class DeviceCollector(private val reporter: JsBridge) {
    suspend fun collect() {
        try {
            val devArr = SecurityAudit.collectDeviceChecks(reporter.activity)
            reporter.postResult("device", devArr.toString())
        } catch (_: Exception) {
            reporter.postResult("device", "[]")
        }
    }
}
