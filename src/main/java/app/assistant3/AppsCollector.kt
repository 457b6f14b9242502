/*
 * Scans installed apps through SecurityAudit, stores the scan's baseline map, then posts the
 * report under "apps". Any exception posts a report with zero total and empty app lists instead.
 */
package app.assistant3

class AppsCollector(private val reporter: JsBridge) {
    suspend fun collect() {
        try {
            val act = reporter.activity
            val r = SecurityAudit.scanInstalledApps(act)
            @Suppress("UNCHECKED_CAST")
            SecurityAudit.saveBaseline(act, r.baseline as HashMap<String, String>)
            reporter.postResult("apps", r.report.toString())
        } catch (_: Exception) {
            reporter.postResult("apps", "{\"total\":0,\"apps\":[],\"trusted\":[]}")
        }
    }
}
