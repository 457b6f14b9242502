/*
 * Hashes an installed package's APK with SHA-256, looks the hash up on the VirusTotal v3 files
 * endpoint, and dispatches a JSON status on "vt:<package>". When no key is stored it replies nokey
 * and makes no request. HTTP codes map to found, badkey, ratelimit, unknown or error, and any
 * exception, such as an unknown package, becomes error with its message.
 */
package app.bridge

import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONObject

internal class VirusTotalScanJob(private val manager: SecurityBridge, private val packageName: String) {
    suspend operator fun invoke() {
        // A missing or null "vt" preference becomes an empty string, which is blank and leads to
        // nokey.
        val apiKey = manager.prefs.getString("vt", "") ?: ""
        val channel = "vt:$packageName"
        if (apiKey.isBlank()) { manager.dispatch(channel, """{"status":"nokey"}"""); return }
        val result = JSONObject()
        try {
            val pm = manager.context.packageManager
            val appInfo = pm.getApplicationInfo(packageName, 0)
            // The hash covers the file at sourceDir, the package's base APK.
            val hash = DeviceInfo.fileSha256(appInfo.sourceDir)
            result.put("sha256", hash)
            val url = URL("https://www.virustotal.com/api/v3/files/$hash")
            val conn = url.openConnection() as HttpURLConnection
            conn.connectTimeout = 10000; conn.readTimeout = 15000
            conn.setRequestProperty("x-apikey", apiKey)
            // Reading responseCode sends the request, bounded by 10 s to connect and 15 s to read.
            val responseCode = conn.responseCode
            when (responseCode) {
                200 -> {
                    val response = conn.inputStream.bufferedReader().use { it.readText() }
                    val json = org.json.JSONObject(response)
                    val stats = json.getJSONObject("data").getJSONObject("attributes").getJSONObject("last_analysis_stats")
                    result.put("status", "found")
                    result.put("malicious", stats.optInt("malicious"))
                    result.put("suspicious", stats.optInt("suspicious"))
                    result.put("harmless", stats.optInt("harmless"))
                    result.put("undetected", stats.optInt("undetected"))
                }
                401, 403 -> result.put("status", "badkey")
                429 -> result.put("status", "ratelimit")
                404 -> result.put("status", "unknown")
                else -> { result.put("status", "error").put("detail", "HTTP $responseCode") }
            }
            conn.disconnect()
        } catch (e: Exception) {
            // Any sha256 already put stays in the reply when the failure comes after hashing.
            result.put("status", "error").put("detail", e.message ?: "")
        }
        manager.dispatch(channel, result.toString())
    }
}
