/*
 * Talks to the app's HTTP backend and keeps the assistant's local reminders. Requests are plain
 * HttpURLConnection calls: request, postJson, getJson and openGet open, send and close one
 * connection each. The call paths are chat, used by generateFile; requestEspCode; and awaitBuild,
 * which polls a build job and then downloads it. The JSON-parsing helpers (parseFirmwareResponse,
 * errorFrom) turn a status code and body into result objects, and the text helpers (extractHtml,
 * parseFilePlan, injectAssets, buildRules) prepare AI prompts and clean up their replies.
 * Reminders are stored as a JSON array in shared preferences and scheduled with AlarmManager;
 * nothing else is shared between calls.
 */
package app.voice

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Base64
import app.assistant.AiProvider
import app.assistant.ProviderSettings as AiSettings
import app.assistant2.Reminder
import app.voice.ApiResult as AiResult
import app.voice.CodedResult as AiError
import app.voice.FileEntry as AppFile
import app.voice.MessageResult as AiCode
import app.bridge.ApiResponse
import app.bridge.LibraryDownloader as LibraryCatalog
import app.chat.ChatResult
import app.codegen.CodeResult
import net.HttpResult
import com.elraro.assistant.service.ReminderReceiver
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no mutable fields, so calls can run in any order; every network method opens and
 * disconnects its own connection.
 */
object ApiClient {

    /**
     * Only postJson uses this base; getJson, openGet, requestEspCode and awaitBuild take the base
     * URL from their caller.
     */
    private val SERVER_URL = System.getProperty("assistant.backend") ?: "https://api.service.example"

    /**
     * Builds the JSON body for an app-build request; nothing is sent here. The name, platform and
     * a package suffix are normalised, and the files map is copied key by key into a nested
     * "files" object.
     */
    fun buildAppRequest(
        deviceId: String,
        description: String,
        lang: String,
        appName: String,
        platform: String,
        files: Map<String, String>,
    ): JSONObject {
        val trimmedName = appName.trim()
        // A blank name becomes "App", and any name is cut to 80 characters, so "  Snake  " gives
        // "Snake".
        val name = (if (trimmedName.isEmpty()) "App" else trimmedName).take(80)
        // Matching ignores case and spaces: " EXE " gives "windows", "ios" gives "ipa", and
        // anything unrecognised, including "android" or "", gives "apk".
        val target = when (platform.trim().lowercase()) {
            "exe", "windows" -> "windows"
            "ios", "ipa" -> "ipa"
            else -> "apk"
        }
        val filesJson = JSONObject()
        for ((path, content) in files) {
            filesJson.put(path, content)
        }
        val config = JSONObject().put("appName", name).put("platform", target).put("description", description)
            .put("lang", lang)
        val request = JSONObject().put("licenseKey", "FREE_MODE").put("deviceId", deviceId).put("appName", name)
        // Package suffix: lowercase letters and digits of the app name, or a base-36 timestamp
        var slug = name.lowercase().filter { it in 'a'..'z' || it in '0'..'9' }.take(30)
        // A name with no ASCII letters or digits, such as an Arabic-only name, leaves the slug
        // empty, so the current time in base 36 keeps the package suffix non-empty.
        if (slug.isEmpty()) {
            slug = System.currentTimeMillis().toString(36)
        }
        return request.put("packageName", "com.example.generated.app$slug").put("platform", target)
            .put("versionName", "1.0.0").put("versionCode", 1).put("config", config).put("files", filesJson)
    }

    /**
     * Sends one request and returns the status code with the body text for any status, including
     * 4xx and 5xx. Connection and read failures throw IOException to the caller.
     */
    @Throws(IOException::class)
    fun request(readTimeoutMs: Int, method: String, url: String, body: String?): HttpResult {
        var connection: HttpURLConnection? = null
        try {
            val opened = URL(url).openConnection() as HttpURLConnection
            connection = opened
            opened.requestMethod = method
            opened.connectTimeout = 15000
            opened.readTimeout = readTimeoutMs
            opened.setRequestProperty("Accept", "application/json")
            // A body is written only when one is given, so a GET passes null and sends no
            // Content-Type.
            if (body != null) {
                opened.doOutput = true
                opened.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                opened.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            }
            val responseCode = opened.responseCode
            // Non-2xx replies carry their body on the error stream; reading inputStream for them
            // would throw instead.
            val stream = if (responseCode in 200..299) opened.inputStream else opened.errorStream
            // errorStream can be null when the server sent no body, and the result is then an
            // empty string.
            val text = stream?.use { String(it.readBytes(), Charsets.UTF_8) } ?: ""
            return HttpResult(responseCode, text)
        } finally {
            // A failure while disconnecting is ignored so that it cannot replace the result or the
            // original exception.
            try {
                connection?.disconnect()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Turns a firmware reply into FirmwareSuccess with the decoded binary, or FirmwareFailure with
     * the server's error fields. A body that is not JSON counts as an empty object, so a 502 with
     * an HTML page gives the code "HTTP_502".
     */
    fun parseFirmwareResponse(code: Int, body: String): FirmwareResult {
        val json = try {
            JSONObject(body)
        } catch (e: Exception) {
            JSONObject()
        }
        // Both a 2xx status and "status":"ok" are required; a 200 whose status is "busy" is a
        // failure too.
        if (code !in 200..299 || json.optString("status") != "ok") {
            return FirmwareFailure(
                json.optString("error").ifEmpty { "HTTP_$code" },
                json.optString("message"),
                json.optString("log"),
                json.optBoolean("refunded", false),
            )
        }
        val encoded = json.optString("bin")
        if (encoded.isEmpty()) {
            return FirmwareFailure("EMPTY_REPLY", "The server sent no firmware", "", false)
        }
        // Base64.decode throws IllegalArgumentException on malformed input, and nothing here
        // catches it.
        val binary = Base64.decode(encoded, Base64.DEFAULT)
        val expected = json.optString("sha256")
        // The checksum is checked only when the server sends one; an absent "sha256" accepts the
        // binary as is.
        if (expected.isNotEmpty()) {
            val digest = MessageDigest.getInstance("SHA-256").digest(binary)
            // Each digest byte is formatted as two lowercase hex digits (10 becomes "0a"), and the
            // comparison ignores case, so an uppercase checksum from the server still matches.
            if (!digest.joinToString("") { "%02x".format(it) }.equals(expected, ignoreCase = true)) {
                return FirmwareFailure("BAD_CHECKSUM", "Firmware checksum mismatch - try again", "", false)
            }
        }
        val remaining = if (json.has("remaining") && !json.isNull("remaining")) json.optInt("remaining") else null
        // A missing "flashOffset" becomes 0.
        return FirmwareSuccess(binary, json.optLong("flashOffset", 0L), json.optString("log"))
    }

    /**
     * Posts an ESP32 code request and always returns an AiResult. Success is AiCode with the
     * generated code. Server errors, timeouts and network failures become AiError.
     */
    fun requestEspCode(
        baseUrl: String,
        licenseKey: String,
        deviceId: String,
        mode: String,
        board: String,
        prompt: String,
        code: String,
        log: String,
        lang: String,
        includeProviders: Boolean,
    ): AiResult {
        var connection: HttpURLConnection? = null
        return try {
            val url = baseUrl.trim().trimEnd('/') + "/api/esp32/ai"
            val opened = URL(url).openConnection() as HttpURLConnection
            connection = opened
            opened.requestMethod = "POST"
            opened.connectTimeout = 15000
            // The read timeout is 150 s, longer than the connect timeout, to leave time for the
            // model to answer.
            opened.readTimeout = 150000
            opened.doOutput = true
            opened.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            opened.setRequestProperty("Accept", "application/json")
            val body = JSONObject().put("licenseKey", licenseKey).put("deviceId", deviceId)
                .put("mode", mode).put("board", board).put("prompt", prompt).put("code", code)
                .put("log", log).put("lang", lang)
            // Provider keys are merged after the base fields, so a key that appears in both would
            // be replaced by the provider value.
            if (includeProviders) {
                val extra = espProviderInfo()
                for (key in extra.keys()) {
                    body.put(key, extra.get(key))
                }
            }
            opened.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
            val responseCode = opened.responseCode
            val stream = if (responseCode in 200..299) opened.inputStream else opened.errorStream
            val text = stream?.use { String(it.readBytes(), Charsets.UTF_8) } ?: ""
            val json = try {
                JSONObject(text)
            } catch (e: Exception) {
                JSONObject()
            }
            val generated = json.optString("code")
            // The status must be 2xx and "code" must be non-blank; a 200 reply with empty code
            // becomes AiError with "HTTP_200" unless the body names an error.
            if (responseCode in 200..299 && !generated.isBlank()) {
                AiCode(generated)
            } else {
                AiError(json.optString("error").ifEmpty { "HTTP_$responseCode" }, json.optString("message"))
            }
        } catch (e: SocketTimeoutException) {
            AiError("NET_TIMEOUT", "The server did not answer in time")
        } catch (e: IOException) {
            AiError("NET_ERROR", e.message ?: "Network error")
        } finally {
            try {
                connection?.disconnect()
            } catch (e: Exception) {
            }
        }
    }

    /** Polls the build job every 5 seconds for up to 25 minutes, then downloads the result. */
    suspend fun awaitBuild(baseUrl: String, deviceId: String, started: ApiResponse): Any {
        // The start reply must have "ok":true, a job id and no "error"; otherwise the build never
        // started and its own error is returned.
        val jobId = started.json.optString("jobId")
        val startJson = started.json
        if (!startJson.optBoolean("ok", false) || jobId.isEmpty() || startJson.optString("error").isNotEmpty()) {
            return errorFrom(started, "HTTP_" + started.code)
        }
        // The deadline is 1,500,000 ms (25 minutes); with a 5 s wait before each poll that allows
        // about 300 status checks.
        val deadline = System.currentTimeMillis() + 1500000L
        val licenseKey = "FREE_MODE"
        var failures = 0
        while (System.currentTimeMillis() < deadline) {
            // delay suspends instead of blocking the thread, and it throws CancellationException
            // when the calling coroutine is cancelled.
            delay(5000L)
            val status = try {
                getJson(baseUrl, "/api/appbuilder/status/$jobId", licenseKey, deviceId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                // Six IOExceptions in a row, with no successful status reply between them, end
                // polling by rethrowing the last one.
                if (++failures >= 6) {
                    throw e
                }
                continue
            }
            val statusCode = status.code
            // 404 means the server no longer knows the job, so waiting longer cannot help.
            if (statusCode == 404) {
                return GenerationError("JOB_NOT_FOUND", "", "")
            }
            if (statusCode in 200..299) {
                val json = status.json
                val state = json.optString("status")
                // The download uses a 300 s read timeout and accepts any content type; the whole
                // file is read into memory.
                if (state == "ok") {
                    var connection: HttpURLConnection? = null
                    val (responseCode, bytes) = try {
                        val opened = openGet(300000, baseUrl, "/api/appbuilder/download/$jobId", licenseKey, deviceId, "*/*")
                        connection = opened
                        val code = opened.responseCode
                        val stream = if (code in 200..299) opened.inputStream else opened.errorStream
                        val data = stream?.use { it.readBytes() } ?: ByteArray(0)
                        code to data
                    } finally {
                        try {
                            connection?.disconnect()
                        } catch (e: Exception) {
                        }
                    }
                    // A 2xx reply with no bytes is treated as a failure, the same as an error
                    // status.
                    if (responseCode in 200..299 && bytes.isNotEmpty()) {
                        return GeneratedApp(
                            json.optString("fileName"),
                            json.optString("platform"),
                            bytes,
                            json.optString("fileName"),
                            emptyMap<String, String>(),
                        )
                    }
                    return GenerationError("HTTP_$responseCode", "", "")
                }
                // Any other state, such as one still building, falls through and the loop keeps
                // polling.
                if (state == "failed") {
                    return GenerationError("BUILD_FAILED", "", json.optString("error"))
                }
                // A successful status reply clears the count of consecutive network failures.
                failures = 0
            } else {
                failures = 1
            }
        }
        // The deadline passed without an "ok" or "failed" state.
        return GenerationError("NET_TIMEOUT", "", "")
    }

    /**
     * Opens a GET connection without connecting, so the caller chooses when to read responseCode
     * and must disconnect it.
     */
    @Throws(IOException::class)
    fun openGet(
        readTimeoutMs: Int,
        baseUrl: String,
        path: String,
        licenseKey: String,
        deviceId: String,
        accept: String,
    ): HttpURLConnection {
        // The base URL is trimmed and its trailing slashes dropped, so the path should start with
        // "/".
        val url = URL(baseUrl.trim().trimEnd('/') + path)
        val key = headerSafe(licenseKey)
        val device = headerSafe(deviceId)
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connectTimeout = 30000
        connection.readTimeout = readTimeoutMs
        connection.setRequestProperty("Accept", accept)
        // The identity headers are cleaned with headerSafe and left out when nothing printable
        // remains.
        if (key.isNotEmpty()) {
            connection.setRequestProperty("x-license-key", key)
        }
        if (device.isNotEmpty()) {
            connection.setRequestProperty("x-device-id", device)
        }
        return connection
    }

    /**
     * Sends one user message with a system prompt to the chat endpoint and returns either the
     * reply text or an error. Network IOExceptions from postJson are not caught here.
     */
    fun chat(deviceId: String, systemPrompt: String, message: String, lang: String): ChatResult {
        // Only the current message is sent, with no earlier turns, so each call is independent.
        val body = JSONObject().put("licenseKey", "FREE_MODE").put("deviceId", deviceId)
            .put("messages", JSONArray().put(JSONObject().put("role", "user").put("content", message)))
            .put("systemPrompt", systemPrompt).put("keepAlive", true).put("lang", lang)
        val extra = chatProviderInfo()
        for (key in extra.keys()) {
            body.put(key, extra.get(key))
        }
        val response = postJson("/api/ai/chat", body, 240000)
        val json = response.json
        val text = json.optString("text")
        // A reply counts only when "error" is empty and "text" is non-blank; a 200 with blank text
        // becomes AI_BAD_REPLY.
        if (json.optString("error").isEmpty() && !text.isBlank()) {
            return ChatResult(text, null)
        }
        val code = response.code
        return ChatResult(null, errorFrom(response, if (code in 200..299) "AI_BAD_REPLY" else "HTTP_$code"))
    }

    /** Links every stylesheet and script that index.html does not mention yet. */
    fun injectAssets(files: LinkedHashMap<String, String>): Map<String, String> {
        // Without an index.html the map is returned unchanged.
        var html = files["index.html"] ?: return files
        for (path in files.keys) {
            // A file is skipped when its path appears anywhere in the page, even inside a comment
            // or a longer path.
            if (path == "index.html" || html.contains(path)) {
                continue
            }
            if (path.endsWith(".css")) {
                val tag = "<link rel=\"stylesheet\" href=\"$path\">\n"
                // Stylesheets go before the first "</head>", matched in any case; a page with no
                // head gets the tag at the very start.
                val at = html.indexOf("</head>", ignoreCase = true)
                html = if (at < 0) tag + html else html.substring(0, at) + tag + html.substring(at)
            } else if (path.endsWith(".js")) {
                val tag = "<script src=\"$path\"></script>\n"
                // Each script goes just before the last "</body>", so scripts end up in the map's
                // iteration order; without that tag it is appended.
                val at = html.lastIndexOf("</body>")
                html = if (at < 0) html + tag else html.substring(0, at) + tag + html.substring(at)
            }
        }
        // A copy is returned with the new page, and the input map is not changed.
        val result = LinkedHashMap(files)
        result["index.html"] = html
        return result
    }

    /**
     * Pulls a complete HTML document out of an AI reply, or returns null. A fenced block is
     * preferred, and the document must run from the doctype or html tag to the last "</html>".
     */
    @JvmStatic
    fun extractHtml(reply: String): String? {
        var text = reply.trim()
        // Only the first fenced block is used; the "html" language tag is optional and case is
        // ignored.
        val fence = Regex("```(?:html)?\\s*([\\s\\S]*?)```", RegexOption.IGNORE_CASE).find(text)
        if (fence != null) {
            text = fence.groupValues[1].trim()
        }
        // Starting at the doctype keeps it when present; otherwise the html tag is the start.
        var start = text.indexOf("<!doctype", ignoreCase = true)
        if (start < 0) {
            start = text.indexOf("<html", ignoreCase = true)
        }
        if (start >= 0) {
            val end = text.lastIndexOf("</html>", ignoreCase = true)
            if (end >= 0) {
                // 7 is the length of "</html>", so the closing tag is kept.
                val html = text.substring(start, end + 7)
                val opened = Regex("<script\\b", RegexOption.IGNORE_CASE).findAll(html).count()
                val closed = Regex("</script>", RegexOption.IGNORE_CASE).findAll(html).count()
                // Equal script open and close counts reject a reply cut off inside a script, and
                // the 200-character minimum rejects stubs such as a bare skeleton page.
                if (opened == closed && html.length > 200) {
                    return html
                }
            }
        }
        return null
    }

    /**
     * Takes the error code from the reply's "error" field, or the fallback when it is empty,
     * together with its reason and message.
     */
    @JvmStatic
    fun errorFrom(response: ApiResponse, fallback: String): GenerationError {
        val json = response.json
        val code = json.optString("error").ifEmpty { fallback }
        return GenerationError(code, json.optString("reason"), json.optString("message"))
    }

    /**
     * Returns null when no OptionKind has this key.
     */
    fun optionFor(key: String): OptionKind? = OptionKind.entries.firstOrNull { it.key == key }

    /**
     * Returns the status with the parsed body for any status. An unparseable or empty body becomes
     * an empty object, and only connection or read failures throw.
     */
    @Throws(IOException::class)
    fun getJson(baseUrl: String, path: String, licenseKey: String, deviceId: String): ApiResponse {
        var connection: HttpURLConnection? = null
        try {
            val opened = openGet(30000, baseUrl, path, licenseKey, deviceId, "application/json")
            connection = opened
            val responseCode = opened.responseCode
            val stream = if (responseCode in 200..299) opened.inputStream else opened.errorStream
            val text = stream?.use { String(it.readBytes(), Charsets.UTF_8) } ?: ""
            val json = try {
                JSONObject(text.trim())
            } catch (e: Exception) {
                JSONObject()
            }
            return ApiResponse(responseCode, json)
        } finally {
            try {
                connection?.disconnect()
            } catch (e: Exception) {
            }
        }
    }

    /** Keeps only printable ASCII so the value is valid as an HTTP header. */
    fun headerSafe(value: String): String = value.filter { it >= ' ' && it < '\u007f' }.trim()

    /**
     * Reads the stored reminder list. A missing key, bad JSON or any entry without id, text or at
     * gives an empty list, so one broken entry discards them all.
     */
    fun loadReminders(context: Context): List<Reminder> {
        val stored = context.getSharedPreferences("va_reminders", Context.MODE_PRIVATE).getString("list", null)
            ?: return emptyList()
        return try {
            val array = JSONArray(stored)
            (0 until array.length()).map { index ->
                val item = array.getJSONObject(index)
                Reminder(item.getInt("id"), item.getString("text"), item.getLong("at"))
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /** Reads up to five distinct "FILE: path - purpose" lines naming html, css or js files. */
    fun parseFilePlan(text: String): ArrayList<AppFile> {
        val result = ArrayList<AppFile>()
        // Accepts an optional "-" or "*" bullet, a FILE, NEW or CHANGE label, an optionally
        // backticked path and an optional purpose after "-" or ":"; "- FILE: `js/game.js` - main
        // loop" gives the path "js/game.js" and the purpose "main loop".
        val linePattern = Regex(
            "^(?:[-*]\\s*)?(?:FILE|NEW|CHANGE)\\s*:\\s*`?([A-Za-z0-9_./-]+)`?\\s*(?:[-:]\\s*(.*))?$",
            RegexOption.IGNORE_CASE,
        )
        for (line in text.lines()) {
            val match = linePattern.find(line.trim()) ?: continue
            // Backslashes become slashes and leading "./" and "/" are removed, so ".\css\app.css"
            // becomes "css/app.css".
            val path = match.groupValues[1].trim().trim('`', '"').replace('\\', '/').removePrefix("./").trimStart('/')
            // Paths with ".." or under libs/ are dropped, so a plan cannot point outside the app
            // folder or replace a bundled library.
            if (path.contains("..") || path.startsWith("libs/")) {
                continue
            }
            // The name must start with a letter, digit or underscore and have at most 61
            // characters before the extension; "notes.txt" is dropped.
            if (!Regex("[A-Za-z0-9_][A-Za-z0-9_./-]{0,60}\\.(html|css|js)").matches(path)) {
                continue
            }
            // The first mention of a path wins, so its purpose is kept.
            if (result.any { it.path == path }) {
                continue
            }
            result.add(AppFile(path, match.groupValues[2].trim()))
            if (result.size >= 5) {
                break
            }
        }
        return result
    }

    /**
     * Posts JSON to SERVER_URL and returns the status with the parsed body; an unparseable body
     * becomes an empty object. IOExceptions are not caught and reach the caller.
     */
    fun postJson(path: String, body: JSONObject, readTimeoutMs: Int): ApiResponse {
        var connection: HttpURLConnection? = null
        try {
            val url = URL(SERVER_URL.trim().trimEnd('/') + path)
            val bytes = body.toString().toByteArray(Charsets.UTF_8)
            // The identity headers repeat the body's licenseKey and deviceId, and each is left out
            // when empty after cleaning.
            val key = headerSafe(body.optString("licenseKey"))
            val device = headerSafe(body.optString("deviceId"))
            val opened = url.openConnection() as HttpURLConnection
            connection = opened
            opened.requestMethod = "POST"
            opened.connectTimeout = 30000
            opened.readTimeout = readTimeoutMs
            opened.doOutput = true
            // The exact byte length is set before writing, so the body is streamed with a
            // Content-Length instead of being buffered or chunked.
            opened.setFixedLengthStreamingMode(bytes.size)
            opened.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            opened.setRequestProperty("Accept", "application/json")
            if (key.isNotEmpty()) {
                opened.setRequestProperty("x-license-key", key)
            }
            if (device.isNotEmpty()) {
                opened.setRequestProperty("x-device-id", device)
            }
            opened.outputStream.use { it.write(bytes) }
            val responseCode = opened.responseCode
            val stream = if (responseCode in 200..299) opened.inputStream else opened.errorStream
            val text = stream?.use { String(it.readBytes(), Charsets.UTF_8) } ?: ""
            val json = try {
                JSONObject(text.trim())
            } catch (e: Exception) {
                JSONObject()
            }
            return ApiResponse(responseCode, json)
        } finally {
            try {
                connection?.disconnect()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Replaces the whole stored list with these reminders in the format loadReminders reads; apply
     * writes in the background.
     */
    fun saveReminders(context: Context, reminders: ArrayList<Reminder>) {
        val array = JSONArray()
        for (reminder in reminders) {
            array.put(JSONObject().put("id", reminder.id).put("text", reminder.text).put("at", reminder.atMillis))
        }
        context.getSharedPreferences("va_reminders", Context.MODE_PRIVATE).edit()
            .putString("list", array.toString()).apply()
    }

    /**
     * Describes the chosen AI provider, the fallback order, the models and the fallback flag for
     * merging into a request body. Any failure leaves the keys already put, possibly none, and
     * never throws.
     */
    fun chatProviderInfo(): JSONObject {
        val result = JSONObject()
        try {
            val provider = AiSettings.getSelectedProvider().name.lowercase()
            val fallback = AiSettings.isFallbackEnabled()
            val all = AiProvider.values().map { it.name.lowercase() }
            // With fallback on, the other providers come first in enum order and the chosen one
            // last; with providers A, B, C and B chosen, the order is a, c, b.
            val order = if (fallback) {
                val current = listOf(provider)
                val others = all.filter { it != provider }
                others + current
            } else {
                listOf(provider)
            }
            result.put("provider", provider)
            result.put("providers", JSONArray(order))
            result.put("models", AiSettings.toJson())
            result.put("fallback", fallback)
        } catch (e: Throwable) {
        }
        return result
    }

    /**
     * Builds the same provider fields as chatProviderInfo, for ESP32 requests; any failure again
     * leaves a partial or empty object.
     */
    fun espProviderInfo(): JSONObject {
        val result = JSONObject()
        try {
            val provider = AiSettings.getSelectedProvider().name.lowercase()
            val fallback = AiSettings.isFallbackEnabled()
            val all = AiProvider.values().map { it.name.lowercase() }
            val order = if (fallback) {
                val current = listOf(provider)
                val others = all.filter { it != provider }
                others + current
            } else {
                listOf(provider)
            }
            result.put("provider", provider)
            result.put("providers", JSONArray(order))
            result.put("models", AiSettings.toJson())
            result.put("fallback", fallback)
        } catch (e: Throwable) {
        }
        return result
    }

    /** Returns true when an exact alarm was set, false when it fell back to an inexact one. */
    fun scheduleReminder(context: Context, reminder: Reminder): Boolean {
        // Without an AlarmManager nothing is scheduled and false is returned.
        val alarms = context.getSystemService(AlarmManager::class.java) ?: return false
        val intent = Intent(context, ReminderReceiver::class.java)
        intent.action = "com.elraro.assistant.action.REMINDER"
        intent.putExtra("reminder_id", reminder.id)
        intent.putExtra("reminder_text", reminder.text)
        // The reminder id is the request code, and FLAG_UPDATE_CURRENT refreshes the extras, so
        // scheduling the same id again replaces the earlier alarm instead of adding a second one.
        val pending = PendingIntent.getBroadcast(
            context,
            reminder.id,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // Before Android 12 exact alarms need no runtime check; from 12 on, the permission can be
        // withdrawn and must be checked.
        val exact = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            true
        } else {
            context.getSystemService(AlarmManager::class.java)?.canScheduleExactAlarms() ?: false
        }
        // The permission can still be refused at call time, and the SecurityException then drops
        // through to an inexact alarm.
        if (exact) {
            try {
                alarms.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminder.atMillis, pending)
                return true
            } catch (e: SecurityException) {
            }
        }
        // The inexact alarm can fire late, but it still wakes the device and runs in Doze.
        alarms.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminder.atMillis, pending)
        return false
    }

    /**
     * Builds the fixed rule text that is added to app-generation prompts. The local library list
     * comes from LibraryCatalog as "name: description" pairs joined by "; ", and the text ends by
     * asking for English when lang is "en" and for right-to-left Arabic for any other value.
     */
    fun buildRules(lang: String): String =
        "RULES: the app runs offline inside an Android WebView that may be OLD, opened from file://. No CDN, no external fonts, images, scripts or stylesheets, no ES modules (no type=module, no import/export). Network calls (fetch, WebSocket) are allowed ONLY when the app really needs an internet service or a device on the local network; wrap them in try/catch and show a friendly offline message. Use only ES2015-level JavaScript (var/let/const, functions, arrow functions, template strings); NEVER use optional chaining (?.), nullish coalescing (??), top-level await or any newer syntax, because old WebViews fail on it and show a blank page. Local libraries you MAY use, loaded in index.html with <script src=\"libs/NAME\"></script> before your own scripts (never invent other names): " +
            LibraryCatalog.libraries.entries.joinToString("; ") { "${it.key}: ${it.value.third}" } +
            ". NATIVE FEATURES (use ONLY when the app really needs them): the built APK defines window.AB; in the preview AB exists but AB.available is false, so ALWAYS guard with if (window.AB && AB.available) { ... } else { show a short message or a manual fallback } and never let the app break without it. Every AB call returns a Promise: use .then/.catch (no async/await). Ask first: AB.permissions.request(['bluetooth','location','wifi','camera','microphone','notifications']). AB.bluetooth: isEnabled(), enable(), paired() gives [{id,name}], scan({timeout:8000}) gives BLE devices [{id,name,rssi}], connect(id,{mode:'classic'|'ble',uuid}) (classic is the default and is serial SPP for HC-05 and Arduino; ble resolves {services:[{uuid,characteristics}]}), send(id,text,{encoding:'text'|'base64',service,characteristic}), read(id,{service,characteristic}), subscribe(id,{service,characteristic}), disconnect(id). Incoming data arrives with AB.on('bluetooth:data',function(e){ e.id, e.text, e.base64 }) and AB.on('bluetooth:disconnected',fn). AB.wifi: info() gives {enabled,connected,ssid,rssi,ip}, scan() gives [{ssid,rssi,secured}], connect(ssid,password), openSettings(). AB.location.get() gives {latitude,longitude,accuracy}. AB.speech: speak(text,{lang,rate}), stopSpeaking(), listen({lang}) resolves the recognized text. AB.device: info() gives {model,android,battery,charging}, vibrate(ms or [pattern]), keepScreenOn(true), flashlight(true), copy(text), toast(text), openUrl(url), share(text,title), orientation('portrait'|'landscape'|'auto'). AB.notify.show(title,text). AB.file.save(name,data,{mime,encoding}) saves into the Downloads folder. Camera and microphone work with navigator.mediaDevices.getUserMedia, and <input type=file> opens the phone file picker. Use a library only when it clearly helps (Phaser for 2D games with sprites, physics and scenes; Three.js for 3D; Matter.js for physics; Chart.js for charts); otherwise use plain HTML, CSS, JavaScript or Canvas. There are no image or audio files: draw every graphic with code (Canvas, SVG, CSS, Phaser Graphics, Three.js geometry) and make sounds with WebAudio. Save data with localStorage ONLY through two helper functions load(key, fallback) and save(key, value) that wrap every access in try/catch and fall back to an in-memory object; never touch localStorage anywhere else. Make it responsive for phones with touch controls, a clean modern design and working buttons; the first screen shows real content immediately. Write all visible text in " +
            (if (lang == "en") "English" else "Arabic (dir=rtl)") + ". "

    /**
     * Asks the AI for one file, at most twice. Non-HTML code must have balanced quotes, brackets and
     * comments; unbalanced code is still returned when no attempt produced better.
     */
    fun generateFile(deviceId: String, systemPrompt: String, prompt: String, path: String, lang: String): CodeResult {
        // Holds the last unbalanced but usable code, so a later attempt replaces an earlier one.
        var fallbackCode: String? = null
        var lastError: GenerationError? = null
        for (attempt in 1..2) {
            val reply = chat(deviceId, systemPrompt, prompt, lang)
            val text = reply.text
            // A failed chat call is remembered and the next attempt runs.
            if (text == null) {
                lastError = reply.error
                continue
            }
            // HTML goes through extractHtml and is returned without the balance check.
            val code: String? = if (path.endsWith(".html")) {
                extractHtml(text)
            } else {
                var body = text.trim()
                // The text from the first fence to the end of its line, such as "```javascript",
                // is dropped, and the code ends at the last fence; a fence with no newline after
                // it leaves the text as is.
                val fence = body.indexOf("```")
                if (fence >= 0) {
                    val lineEnd = body.indexOf('\n', fence)
                    if (lineEnd >= 0) {
                        var inner = body.substring(lineEnd + 1)
                        val close = inner.lastIndexOf("```")
                        if (close >= 0) {
                            inner = inner.substring(0, close)
                        }
                        body = inner.trim()
                    }
                }
                // Fewer than 10 characters counts as no code.
                if (body.length < 10) null else body
            }
            if (code != null) {
                if (path.endsWith(".html")) {
                    return CodeResult(code, null)
                }
                val javaScript = path.endsWith(".js")
                val length = code.length
                // The NUL character means "not inside a string"; otherwise it holds the quote
                // character that opened the string.
                var quote = '\u0000'
                var braces = 0
                var parens = 0
                var brackets = 0
                var index = 0
                var balanced = false
                while (true) {
                    if (index >= length) {
                        balanced = quote == '\u0000' && braces == 0 && parens == 0 && brackets == 0
                        break
                    }
                    val ch = code[index]
                    // Inside a string a backslash skips the next character, so "a\"b" stays one
                    // string and its brackets are not counted.
                    if (quote != '\u0000') {
                        if (ch == '\\') {
                            index += 2
                            continue
                        }
                        if (ch == quote) {
                            quote = '\u0000'
                        }
                        index++
                        continue
                    }
                    // Line comments are skipped only for .js files, because "//" in CSS is not a
                    // comment and can appear in URLs.
                    if (javaScript && ch == '/' && index + 1 < length && code[index + 1] == '/') {
                        index = code.indexOf('\n', index)
                        if (index < 0) {
                            index = length
                        }
                        continue
                    }
                    if (ch == '/' && index + 1 < length && code[index + 1] == '*') {
                        index += 2
                        val close = code.indexOf("*/", index)
                        // A block comment that never closes stops the scan with balanced still
                        // false.
                        if (close < 0) {
                            break
                        }
                        index = close + 2
                        continue
                    }
                    // Only these characters are counted; "f(a[1]" ends with one open parenthesis
                    // and bracket, so it is unbalanced and kept as a fallback while the loop tries
                    // again.
                    when (ch) {
                        '"', '`', '\'' -> quote = ch
                        '[' -> brackets++
                        ']' -> brackets--
                        '{' -> braces++
                        '}' -> braces--
                        '(' -> parens++
                        ')' -> parens--
                    }
                    index++
                }
                if (balanced) {
                    return CodeResult(code, null)
                }
                // The unbalanced code is kept so that a second failure can still return something.
                fallbackCode = code
            }
            lastError = GenerationError("AI_BAD_REPLY", "", "")
        }
        if (fallbackCode != null) {
            return CodeResult(fallbackCode, null)
        }
        // With no usable code from either attempt, the last chat error is returned, or
        // AI_BAD_REPLY when the replies had no code.
        return CodeResult(null, lastError ?: GenerationError("AI_BAD_REPLY", "", ""))
    }
}
