/*
 * Looks up an installed package's APK on VirusTotal by its SHA-256 hash and posts a JSON verdict
 * under "vt:<package>". The API key comes from the "vt" preference, and without one the scan stops
 * with status "nokey". Otherwise the APK at the package's sourceDir is hashed, the file endpoint
 * is queried with the key, and the HTTP status code picks the result status. Each path posts
 * exactly one result.
 */
package app.assistant3

import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

class VirusTotalScanner(
    private val reporter: JsBridge,
    private val packageName: String
) {
    suspend fun scan() {
        val key = reporter.prefs.getString("vt", "") ?: ""
        val taskId = "vt:$packageName"
        // isBlank also treats a key made only of whitespace as missing.
        if (key.isBlank()) {
            reporter.postResult(taskId, "{\"status\":\"nokey\"}")
            return
        }
        // Created outside the try so a hash already stored stays in the result if the request
        // later fails.
        val result = JSONObject()
        try {
            val act = reporter.activity
            val ai = act.packageManager.getApplicationInfo(packageName, 0)
            val hash = SecurityAudit.hashFile(ai.sourceDir)
            result.put("sha256", hash)
            // The assistant.backend system property replaces the base URL when set; otherwise the
            // public VirusTotal host is used.
            val url = URL((System.getProperty("assistant.backend") ?: "https://www.virustotal.com") + "/api/v3/files/$hash")
            val vtConn = url.openConnection() as HttpURLConnection
            vtConn.connectTimeout = 10000
            vtConn.readTimeout = 15000
            vtConn.setRequestProperty("x-apikey", key)
            // Reading responseCode sends the request, so connection failures and timeouts throw
            // here and reach the catch below.
            val vtCode = vtConn.responseCode
            when {
                vtCode == 200 -> {
                    val vtR = vtConn.inputStream.bufferedReader().use { it.readText() }
                    val vtAttr = JSONObject(vtR).getJSONObject("data")
                        .getJSONObject("attributes")
                    val stats = vtAttr.getJSONObject("last_analysis_stats")
                    result.put("status", "found")
                    // optInt gives 0 for a missing count, so an absent category shows as zero.
                    result.put("malicious", stats.optInt("malicious"))
                    result.put("suspicious", stats.optInt("suspicious"))
                    result.put("harmless", stats.optInt("harmless"))
                    result.put("undetected", stats.optInt("undetected"))
                }
                vtCode == 404 -> result.put("status", "unknown")
                vtCode == 429 -> result.put("status", "ratelimit")
                vtCode == 401 || vtCode == 403 -> result.put("status", "badkey")
                else -> result
                    .put("status", "error")
                    .put("detail", "HTTP $vtCode")
            }
            vtConn.disconnect()
        } catch (e: Exception) {
            // Keeps any sha256 already put; an exception with a null message gets an empty detail.
            result
                .put("status", "error")
                .put("detail", e.message ?: "")
        }
        reporter.postResult(taskId, result.toString())
    }
}
