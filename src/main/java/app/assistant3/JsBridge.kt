package app.assistant3

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.provider.Settings
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.assistant.AiChatClient
import com.elraro.assistant.SecurityActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The security lab page's `Android` object (CallbackDispatcher kind 10 adds it to the lab's WebView). Each scan runs
 * in the activity's [scope] through its job (AppsCollector, WifiCollector, NetCollector, DeviceCollector,
 * VirusTotalScanner, VoiceCheck, aiQuery), and the job hands its answer back with [postResult]: the page's
 * `window.onSecResult(type, json)` (SecResultInvoker, on the main thread). Package names from the page are checked
 * against [pkgRegex] before they reach a URI or a scan.
 */
class JsBridge(
    @JvmField val activity: SecurityActivity,
    @JvmField val webView: WebView,
    @JvmField val scope: CoroutineScope,
    @JvmField val aiClient: AiChatClient,
) {
    @JvmField val context: Context = activity.applicationContext

    /** The lab's settings: the VirusTotal key ("vt"), trusted packages ("trusted") and the signer baseline. */
    val prefs: SharedPreferences = AssistantHelpers.securityPrefsFor(context)

    /** Letters, digits, underscore and dot, at least one. */
    private val pkgRegex = Regex("^[A-Za-z0-9_.]+\$")

    /** Hands a job's answer to the page: window.onSecResult(type, json) on the main thread. */
    fun postResult(type: String, json: String) {
        scope.launch(Dispatchers.Main, block = SecResultInvoker(this, type, json, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The AI job's answer (keyed "ai:" plus the request id); delivered like every other result. */
    fun postReply(key: String, json: String) = postResult(key, json)

    // ── VirusTotal key ──
    @JavascriptInterface
    fun saveKey(key: String): Boolean {
        val trimmed = key.trim()
        if (trimmed.length < 20 || trimmed.length > 100 || !trimmed.all { it.isLetterOrDigit() }) return false
        prefs.edit().putString("vt", trimmed).apply()
        return true
    }

    @JavascriptInterface
    fun clearKey() = prefs.edit().remove("vt").apply()

    @JavascriptInterface
    fun hasKey(): Boolean = !prefs.getString("vt", "").isNullOrBlank()

    // ── Scans: each answers under its own type ("apps", "wifi", "net", "device", "vt:<pkg>") ──
    @JavascriptInterface
    fun scanApps() {
        scope.launch { AppsCollector(this@JsBridge).collect() }
    }

    @JavascriptInterface
    fun scanWifi() {
        scope.launch { WifiCollector(this@JsBridge).collect() }
    }

    @JavascriptInterface
    fun scanNetwork() {
        scope.launch { NetCollector(this@JsBridge).collect() }
    }

    @JavascriptInterface
    fun scanDevice() {
        scope.launch { DeviceCollector(this@JsBridge).collect() }
    }

    @JavascriptInterface
    fun vtCheck(pkg: String) {
        if (!pkgRegex.matches(pkg)) return
        scope.launch { VirusTotalScanner(this@JsBridge, pkg).scan() }
    }

    // ── Apps the page lists ──
    /** Records the package's current signer as the accepted one (BaselineWriter). */
    @JavascriptInterface
    fun accept(pkg: String) {
        if (!pkgRegex.matches(pkg)) return
        scope.launch(Dispatchers.IO, block = BaselineWriter(this, pkg, null) as suspend CoroutineScope.() -> Unit)
    }

    @JavascriptInterface
    fun trust(pkg: String, on: Boolean) {
        if (!pkgRegex.matches(pkg)) return
        val set = prefs.getStringSet("trusted", emptySet())?.toMutableSet() ?: mutableSetOf()
        if (on) set.add(pkg) else set.remove(pkg)
        prefs.edit().putStringSet("trusted", set).apply()
    }

    @JavascriptInterface
    fun openApp(pkg: String) {
        if (!pkgRegex.matches(pkg)) return
        start(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$pkg")))
    }

    @JavascriptInterface
    fun uninstall(pkg: String) {
        if (!pkgRegex.matches(pkg)) return
        start(Intent(Intent.ACTION_DELETE, Uri.parse("package:$pkg")))
    }

    /** Unknown names open the security settings. */
    @JavascriptInterface
    fun openSetting(name: String) {
        val action = when (name) {
            "wifi" -> Settings.ACTION_WIFI_SETTINGS
            "developer" -> Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS
            "notifications" -> Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS
            "accessibility" -> Settings.ACTION_ACCESSIBILITY_SETTINGS
            "vpn" -> Settings.ACTION_VPN_SETTINGS
            else -> Settings.ACTION_SECURITY_SETTINGS
        }
        start(Intent(action))
    }

    @JavascriptInterface
    fun share(text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.take(50000))
        start(Intent.createChooser(send, "مشاركة تقرير الأمان"))
    }

    /** Clears the app's caches (ClearCacheTask). */
    @JavascriptInterface
    fun clearCache() {
        scope.launch(Dispatchers.IO, block = ClearCacheTask(this, null) as suspend CoroutineScope.() -> Unit)
    }

    // ── Voice and AI ──
    /** Speaks [text] (VoiceCheck); blank text answers "voice" as empty (VoiceEmpty). */
    @JavascriptInterface
    fun speak(text: String) {
        val clean = text.filter { it.code >= 32 }.take(600)
        scope.launch { if (clean.isBlank()) VoiceEmpty(this@JsBridge).collect() else VoiceCheck(this@JsBridge, clean).collect() }
    }

    /** Asks the AI (aiQuery); the answer comes back as "ai:<id>". */
    @JavascriptInterface
    fun askAi(id: String, prompt: String) {
        val requestId = id.take(100)
        scope.launch { aiQuery(this@JsBridge, requestId, prompt) }
    }

    private fun start(intent: Intent) {
        activity.runOnUiThread {
            try {
                activity.startActivity(intent)
            } catch (_: Exception) {
            }
        }
    }
}
