/*
 * Sends prompt, code, log and license fields as JSON to the server's AI endpoint and maps the
 * reply to InfoMessage or StatusMessage, with I/O errors and timeouts also becoming StatusMessage
 * values. When asked, buildProviderInfo's settings are merged into the same body. Reminders live
 * as one JSON array string in private preferences, written by saveReminders and read by
 * loadReminders, and scheduleReminder arms one alarm broadcast per reminder id.
 */
package app.assistant2

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.assistant.AiProvider
import app.assistant.ProviderSettings
import com.elraro.assistant.service.ReminderReceiver
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject

/** Client-seitige KI-Anfrage an den Server sowie Speicherung und Planung von Erinnerungen. */
object AssistantApi {
    private const val TIMEOUT_MS = 15_000
    /**
     * The read timeout is ten times the connect timeout: 150 s against 15 s.
     */
    private const val READ_TIMEOUT_MS = 150_000

    /**
     * The monitor every load-change-save of the reminder list holds: this object itself, which
     * SupportUtils also locks (as ReminderStore.INSTANCE) while it adds one, so none is lost.
     */
    @JvmField val lock: Any = this

    /**
     * Blocks the calling thread for the whole exchange, so it must not run on the main thread. It
     * returns InfoMessage only for a 2xx reply whose JSON has a non-blank code field; every other
     * outcome is a StatusMessage.
     */
    @JvmStatic
    fun requestAi(
        baseUrl: String,
        licenseKey: String,
        deviceId: String,
        mode: String,
        board: String,
        prompt: String,
        screenCode: String,
        screenLog: String,
        lang: String,
        includeProviderInfo: Boolean,
    ): AiResult {
        val conn = try {
            (URL(baseUrl.trim().trimEnd('/') + "/api/esp32/ai").openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                connectTimeout = TIMEOUT_MS
                readTimeout = READ_TIMEOUT_MS
                doOutput = true
                setRequestProperty("Content-Type", "application/json; charset=utf-8")
                setRequestProperty("Accept", "application/json")
            }
        } catch (_: SocketTimeoutException) {
            return StatusMessage("NET_TIMEOUT", "The server did not answer in time")
        } catch (e: IOException) {
            return StatusMessage("NET_ERROR", e.message ?: "Network error")
        }
        try {
            val body = JSONObject()
                .put("licenseKey", licenseKey)
                .put("deviceId", deviceId)
                .put("mode", mode)
                .put("board", board)
                .put("prompt", prompt)
                .put("code", screenCode)
                .put("log", screenLog)
                .put("lang", lang)
            // Provider keys are copied one by one, and a key equal to an existing body key
            // replaces its value.
            if (includeProviderInfo) {
                val providerPayload = buildProviderInfo()
                for (key in providerPayload.keys()) {
                    body.put(key, providerPayload.get(key))
                }
            }
            conn.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }

            val status = conn.responseCode
            // Non-2xx replies are read from errorStream, which may be null and then yields empty
            // text.
            val stream = if (status in 200..299) conn.inputStream else conn.errorStream
            val responseText = stream?.use { it.readBytes().toString(Charsets.UTF_8) }.orEmpty()
            // Unparseable or empty text becomes an empty object, so the error code below falls
            // back to the HTTP status.
            val obj = try { JSONObject(responseText) } catch (_: Exception) { JSONObject() }

            val code = obj.optString("code")
            // A 2xx reply with a blank code falls through, giving for example HTTP_200 with an
            // empty message.
            if (status in 200..299 && code.isNotBlank()) return InfoMessage(code)

            // Example: status 503 with a body lacking error gives HTTP_503, and the message is the
            // body's message field or empty.
            val errorCode = obj.optString("error").ifEmpty { "HTTP_$status" }
            val errorMessage = obj.optString("message")
            return StatusMessage(errorCode, errorMessage)
        } catch (_: SocketTimeoutException) {
            return StatusMessage("NET_TIMEOUT", "The server did not answer in time")
        } catch (e: IOException) {
            return StatusMessage("NET_ERROR", e.message ?: "Network error")
        } finally {
            // Disconnect failures are swallowed so they cannot replace the result already
            // returned.
            try { conn.disconnect() } catch (_: Exception) { /* ignore */ }
        }
    }

    fun loadReminders(context: Context): List<Reminder> {
        val raw = context.getSharedPreferences("va_reminders", Context.MODE_PRIVATE).getString("list", null)
            ?: return emptyList()
        return try {
            val array = JSONArray(raw)
            (0 until array.length()).map { index ->
                val item = array.getJSONObject(index)
                // A missing or mistyped field in any item discards the entire list through the
                // catch below.
                Reminder(item.getInt("id"), item.getString("text"), item.getLong("at"))
            }
        } catch (_: Exception) {
            emptyList()
        }
    }

    /**
     * Replaces the whole stored list under the key loadReminders reads; apply writes
     * asynchronously.
     */
    fun saveReminders(context: Context, reminders: ArrayList<Reminder>) {
        val array = JSONArray()
        reminders.forEach { reminder ->
            array.put(
                JSONObject()
                    .put("id", reminder.id)
                    .put("text", reminder.text)
                    .put("at", reminder.atMillis),
            )
        }
        context.getSharedPreferences("va_reminders", Context.MODE_PRIVATE).edit()
            .putString("list", array.toString()).apply()
    }

    /**
     * Anbieter, Anbieterliste, Modelle und Fallback-Einstellung für die Anfrage.
     * Mit Fallback stehen die übrigen Anbieter vor dem gewählten; bei einem Fehler
     * bleibt das bis dahin Gefüllte erhalten.
     */
    fun buildProviderInfo(): JSONObject {
        val info = JSONObject()
        // The puts run in order, so if ProviderSettings.toJson throws, provider and providers are
        // kept while models and fallback are absent.
        runCatching {
            val primary = ProviderSettings.getSelectedProvider().name.lowercase()
            val fallbackEnabled = ProviderSettings.isFallbackEnabled()
            val available = AiProvider.values().map { it.name.lowercase() }
            val order = if (fallbackEnabled) {
                val primaryList = listOf(primary)
                // Example: providers a, b and c with b selected give the order a, c, b.
                available.filter { it != primary } + primaryList
            } else {
                listOf(primary)
            }
            info.put("provider", primary)
            info.put("providers", JSONArray(order))
            info.put("models", ProviderSettings.toJson())
            info.put("fallback", fallbackEnabled)
        }
        return info
    }

    fun scheduleReminder(context: Context, reminder: Reminder): Boolean {
        // Without an AlarmManager nothing is scheduled and false is returned.
        val alarmManager = context.getSystemService(AlarmManager::class.java) ?: return false
        val intent = Intent(context, ReminderReceiver::class.java).apply {
            action = "com.elraro.assistant.action.REMINDER"
            putExtra("reminder_id", reminder.id)
            putExtra("reminder_text", reminder.text)
        }
        // The reminder id is the request code, so scheduling the same id again reuses this
        // PendingIntent and replaces its earlier alarm, while FLAG_UPDATE_CURRENT refreshes the
        // text extra.
        val pending = PendingIntent.getBroadcast(
            context,
            reminder.id,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        // From Android 12, exact alarms depend on canScheduleExactAlarms; older versions always
        // try exact.
        val useExact = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.getSystemService(AlarmManager::class.java)?.canScheduleExactAlarms() ?: false
        } else {
            true
        }
        try {
            // A SecurityException from the exact call drops to the inexact path below.
            if (useExact) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    reminder.atMillis,
                    pending,
                )
                return true
            }
        } catch (_: SecurityException) {
            // Fall through to inexact scheduling.
        }
        alarmManager.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            reminder.atMillis,
            pending,
        )
        // True means an exact alarm was set; false here still means an inexact alarm was set.
        return false
    }
}
