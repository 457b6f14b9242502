/*
 * Exposes to the page in the WebView a set of JavaScript-callable methods that read and write
 * settings in one private preferences file, open system screens, and start app, network and device
 * scans, AI questions and VirusTotal lookups. Quick reads and writes return straight to the
 * caller. Longer work is launched in the supplied coroutine scope, and its result comes back later
 * through dispatch, which calls window.onNative(type, json) on the main thread. Package names from
 * the page pass one pattern check before any use. Screens are started through runOnUiThread
 * because bridge calls arrive on a background thread.
 */
package app.bridge

import android.Manifest
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.ai.AiService
import app.ui.ActivityHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

/**
 * JS Bridge — نقطة الاتصال بين واجهة HTML والأدوات الأصلية.
 * الدوال العامة مكشوفة للجافاسكربت عبر @JavascriptInterface.
 */
class SecurityBridge(
    private val activity: ActivityHolder,
    private val web: WebView,
    private val scope: CoroutineScope,
    private val aiService: AiService
) {
    /**
     * One store holds the key, the toggles, the trusted set, the AI log and the last spoken text,
     * and writes use apply, so they finish asynchronously.
     */
    private val prefs = activity.applicationContext.getSharedPreferences("elraro_security", Context.MODE_PRIVATE)
    /**
     * Allows only ASCII letters, digits, underscore and dot, at least one character;
     * "com.example.app" passes while "com.example/app" or an empty string fails, so no other
     * characters reach the package: URIs or the scanner.
     */
    private val pkgRegex = Regex("^[A-Za-z0-9_.]+\$")

    // يرسل حدثاً إلى صفحة الويب على الخيط الرئيسي
    private suspend fun dispatch(type: String, json: String) {
        withContext(Dispatchers.Main) {
            // JSONObject.quote turns both arguments into quoted, escaped JavaScript strings, so
            // the page gets the JSON as a string to parse itself; the onNative guard makes this a
            // no-op when the page has no handler.
            web.evaluateJavascript("window.onNative && window.onNative(${JSONObject.quote(type)}, ${JSONObject.quote(json)})", null)
        }
    }

    // ═══════════════════════════════════════
    // مفتاح VT
    // ═══════════════════════════════════════
    @JavascriptInterface
    fun saveKey(key: String): Boolean {
        // Trimming comes first, so the checks apply to the stored value; a 64-character hex key
        // passes, while one that is shorter than 20 characters or has a hyphen or space inside
        // returns false and stores nothing.
        val trimmed = key.trim()
        if (trimmed.length < 20 || trimmed.length > 100) return false
        if (!trimmed.all { it.isLetterOrDigit() }) return false
        prefs.edit().putString("vt", trimmed).apply()
        return true
    }
    @JavascriptInterface fun clearKey() { prefs.edit().remove("vt").apply() }
    /**
     * A blank value counts as absent, matching the empty default for a key never saved.
     */
    @JavascriptInterface fun hasKey(): Boolean = !prefs.getString("vt", "").isNullOrBlank()

    // ═══════════════════════════════════════
    // الإعدادات
    // ═══════════════════════════════════════
    @JavascriptInterface fun setMonitor(on: Boolean): Boolean {
        val ctx = activity
        // Turning off cancels the job with the id that monitorOn looks for and reports false; any
        // failure in cancelling is ignored.
        if (!on) {
            try { (ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).cancel(7301) } catch (_: Exception) {}
            return false
        }
        // Android 13+: طلب إذن الإشعارات
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The permission request is fired and not awaited, so scheduling goes on whatever the
            // user answers.
            if (ctx.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ctx.runOnUiThread { ctx.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 11) }
            }
        }
        // A first scan of new apps starts only when scheduling succeeded, and that scheduling
        // result is returned.
        val ok = MonitorJob.scheduleScan(ctx)
        if (ok) scope.launch { AppScanner(ctx.applicationContext).scanNew(ctx) }
        return ok
    }

    @JavascriptInterface fun setVoice(on: Boolean) = prefs.edit().putBoolean("voice_on", on).apply()
    @JavascriptInterface fun setAutoAi(on: Boolean) = prefs.edit().putBoolean("auto_ai", on).apply()
    @JavascriptInterface fun setQuiet(on: Boolean) = prefs.edit().putBoolean("voice_quiet", on).apply()

    /**
     * State comes from the scheduler, not a preference, so this reflects whether job 7301 is
     * really pending; any error reads as off.
     */
    @JavascriptInterface fun monitorOn(): Boolean = try {
        (activity.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler)
            .allPendingJobs.any { it.id == 7301 }
    } catch (_: Exception) { false }

    /**
     * Defaults when never set: voice on, auto AI off, quiet on.
     */
    @JavascriptInterface fun voiceOn(): Boolean = prefs.getBoolean("voice_on", true)
    @JavascriptInterface fun autoAiOn(): Boolean = prefs.getBoolean("auto_ai", false)
    @JavascriptInterface fun quietOn(): Boolean = prefs.getBoolean("voice_quiet", true)

    // ═══════════════════════════════════════
    // الحالة
    // ═══════════════════════════════════════
    @JavascriptInterface fun hostileNet(): Boolean =
        System.currentTimeMillis() < prefs.getLong("hostile_net_until", 0L)

    // ═══════════════════════════════════════
    // سجل الذكاء
    // ═══════════════════════════════════════
    @JavascriptInterface fun clearAiLog() = prefs.edit().remove("ai_log").apply()
    @JavascriptInterface fun aiLog(): String {
        // A missing or unparsable log yields "[]", so the page always gets a JSON array string.
        val array = try {
            JSONArray(prefs.getString("ai_log", "[]") ?: "[]")
        } catch (_: Exception) {
            JSONArray()
        }
        return array.toString()
    }

    // ═══════════════════════════════════════
    // إجراءات الأجهزة
    // ═══════════════════════════════════════
    @JavascriptInterface fun accept(pkg: String) {
        // An invalid name is dropped with no event back to the page.
        if (!pkgRegex.matches(pkg)) return
        scope.launch { AppScanner(activity.applicationContext).accept(pkg) }
    }

    @JavascriptInterface fun trust(pkg: String, on: Boolean) {
        if (!pkgRegex.matches(pkg)) return
        // The stored set is copied before changing it, since the instance returned by getStringSet
        // must not be modified; adding a present name or removing an absent one leaves it as is.
        val set = prefs.getStringSet("trusted", emptySet())?.toMutableSet() ?: mutableSetOf()
        if (on) set.add(pkg) else set.remove(pkg)
        prefs.edit().putStringSet("trusted", set).apply()
    }

    @JavascriptInterface fun openSetting(name: String) {
        // Unknown names open the security settings screen.
        val action = when (name) {
            "wifi" -> Settings.ACTION_WIFI_SETTINGS
            "developer" -> Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS
            "notifications" -> Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS
            "accessibility" -> Settings.ACTION_ACCESSIBILITY_SETTINGS
            "vpn" -> Settings.ACTION_VPN_SETTINGS
            else -> Settings.ACTION_SECURITY_SETTINGS
        }
        val intent = Intent(action)
        activity.runOnUiThread { activity.startActivity(intent) }
    }

    @JavascriptInterface fun openApp(pkg: String) {
        if (!pkgRegex.matches(pkg)) return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$pkg"))
        activity.runOnUiThread { activity.startActivity(intent) }
    }

    @JavascriptInterface fun uninstall(pkg: String) {
        if (!pkgRegex.matches(pkg)) return
        // Only opens the system uninstall prompt, which the user still confirms.
        val intent = Intent(Intent.ACTION_DELETE, Uri.parse("package:$pkg"))
        activity.runOnUiThread { activity.startActivity(intent) }
    }

    @JavascriptInterface fun share(text: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            // Only the first 50000 characters are shared.
            putExtra(Intent.EXTRA_TEXT, text.take(50000))
        }
        val chooser = Intent.createChooser(intent, "مشاركة تقرير الأمان")
        activity.runOnUiThread { activity.startActivity(chooser) }
    }

    // ═══════════════════════════════════════
    // فحوصات متقدمة
    // ═══════════════════════════════════════
    @JavascriptInterface
    fun scanApps() {
        scope.launch { dispatch("apps", AppScanner(activity.applicationContext).scanAll(activity).toString()) }
    }
    @JavascriptInterface
    fun scanWifi() {
        scope.launch {
            val engine = ReportEngine(activity.applicationContext)
            // The event type comes from engine.wifi() and the payload from formatWifi(), evaluated
            // in that order on the same engine; the network and device scans follow the same
            // pattern.
            dispatch(engine.wifi(), engine.formatWifi())
        }
    }
    @JavascriptInterface
    fun scanNetwork() {
        scope.launch {
            val engine = ReportEngine(activity.applicationContext)
            dispatch(engine.network(), engine.formatNetwork())
        }
    }
    @JavascriptInterface
    fun scanDevice() {
        scope.launch {
            val engine = ReportEngine(activity.applicationContext)
            dispatch(engine.device(), engine.formatDevice())
        }
    }

    // ═══════════════════════════════════════
    // الصوت
    // ═══════════════════════════════════════
    @Throws(IOException::class)
    @JavascriptInterface fun speakLast() {
        val last = prefs.getString("voice_last", "") ?: ""
        // A blank saved answer sends a toast event instead; otherwise the text goes through speak
        // again, which stores the same value back.
        if (last.isBlank()) { scope.launch { dispatch("toast", JSONObject().put("msg", "لا توجد إجابة بعد").toString()) }; return }
        speak(last)
    }

    @Throws(IOException::class)
    @JavascriptInterface fun speak(text: String) {
        // حذف محارف التحكم
        val clean = text.filter { it.code >= 32 }.take(600)
        // Characters below code 32, such as newlines and tabs, are removed before the
        // 600-character cut, so the limit counts only kept characters; text of only spaces or
        // control characters does nothing.
        if (clean.isBlank()) return
        scope.launch {
            prefs.edit().putString("voice_last", clean).apply()
            dispatch("speak", JSONObject().put("text", clean).toString())
        }
    }

    // ═══════════════════════════════════════
    // الذكاء
    // ═══════════════════════════════════════
    @JavascriptInterface
    fun askAi(id: String, prompt: String) {
        // The id is capped at 100 characters and echoed back so the page can match the answer to
        // its request.
        val requestId = id.take(100)
        scope.launch {
            val payload = JSONObject().put("id", requestId)
            try {
                // Runs on the IO dispatcher under the 45-second limit of DelayedAiRequest; a
                // timeout or any other exception ends in the catch as an error field.
                val answer = withContext(Dispatchers.IO) { DelayedAiRequest(aiService, prompt).execute() }
                // A null answer becomes an empty string, so the payload carries either answer or
                // error.
                payload.put("answer", answer?.toString() ?: "")
            } catch (e: Exception) {
                payload.put("error", e.message ?: "")
            }
            dispatch("ai", payload.toString())
        }
    }

    // ═══════════════════════════════════════
    // فحص VT
    // ═══════════════════════════════════════
    @JavascriptInterface
    fun vtCheck(pkg: String) {
        if (!pkgRegex.matches(pkg)) return
        scope.launch {
            val key = prefs.getString("vt", "") ?: ""
            // Without a saved key the page gets an error event for that package and no lookup
            // runs.
            if (key.isBlank()) { dispatch("vt_res", JSONObject().put("pkg", pkg).put("error", "أضف مفتاح VirusTotal أولاً").toString()); return@launch }
            val res = VTService.check(activity, pkg, key)
            // The lookup result is sent in its toString form as returned by VTService.check.
            dispatch("vt_res", res.toString())
        }
    }
}
