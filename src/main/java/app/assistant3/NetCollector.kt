/*
 * Runs SecurityAudit's network checks and posts the array under "net"; any exception posts an
 * empty array instead.
 */
package app.assistant3

class NetCollector(private val reporter: JsBridge) {
    suspend fun collect() {
        try {
            val netChecksArr = SecurityAudit.checkNetwork(reporter.activity)
            reporter.postResult("net", netChecksArr.toString())
        } catch (_: Exception) {
            reporter.postResult("net", "[]")
        }
    }
}
