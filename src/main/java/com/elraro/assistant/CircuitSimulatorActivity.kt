/*
 * Hosts the circuit simulator page from assets in a WebView with network loads blocked, and serves
 * the page's AI requests through static helpers. requestAiReply checks the server URL, license
 * code and device id, builds a JSON body, posts it through postJson on one shared OkHttp client
 * and returns a success flag with either the reply text or a localized error. deliverAiResult then
 * hands that pair to the page's window.onAiResult on the UI thread. Because postJson blocks until
 * the reply arrives, requestAiReply must run off the main thread. Speech input is gated by
 * pendingPrompt: it starts only while a prompt is pending, and finishing clears it so each prompt
 * is answered once.
 */
package com.elraro.assistant

import app.assistant.AiProvider
import app.assistant.CreditsStore
import app.assistant.LicenseManager2
import app.assistant.ProviderSettings
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.assistant3.CircuitJsBridge
import app.assistant3.CircuitTask
import app.assistant3.WebViewCallbackTask
import net.HttpResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import result.CircuitResultCallback
import speech.SpeechErrorListener
import app.voice.SpeechInputController
import app.assist.AssetWebViewClient
import app.assist.ConsoleWebChromeClient
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONObject

class CircuitSimulatorActivity : ComponentActivity() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var prefs: SharedPreferences

    /**
     * Null before onCreate and after onDestroy, so every use goes through a null check.
     */
    @JvmField
    var webView: WebView? = null
    /**
     * Holds the controller between startSpeechRecognition and finishSpeechRecognition; both
     * finishSpeechRecognition and onDestroy destroy and clear it.
     */
    @JvmField
    var speechRecognizer: SpeechInputController? = null
    /**
     * startSpeechRecognition does nothing while this is null, and finishSpeechRecognition takes
     * and clears it, so a second finish call returns without delivering again.
     */
    @JvmField
    var pendingPrompt: String? = null
    /**
     * Chooses the language of every user message, the recognizer locale and the lang field sent to
     * the server; onCreate overwrites it from the ar extra, which also defaults to true.
     */
    @JvmField
    var arabicUi = true
    @JvmField
    val requestInFlight = AtomicBoolean(false)
    /** The client of the lab's server requests (30 s to connect, 120 s to read, 60 s to write, 130 s in all). */
    @JvmField val clientLazy = lazy {
        OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS).callTimeout(130, TimeUnit.SECONDS).build()
    }
    /**
     * Built on first access, that is the first postJson call, and then shared by every request;
     * lazy's default synchronized mode builds only one client even if two threads reach it
     * together.
     */
    val client by clientLazy

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started; the granted-or-denied result goes to CircuitResultCallback.
     */
    @JvmField val speechLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), CircuitResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arabicUi = intent.getBooleanExtra("ar", true)
        prefs = getSharedPreferences("circuit_lab", Context.MODE_PRIVATE)

        val bgColor = Color.parseColor("#0F172A")

        val root = FrameLayout(this)
        root.setBackgroundColor(bgColor)

        val wv = WebView(this)
        wv.setBackgroundColor(bgColor)
        wv.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        wv.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = false
            allowFileAccess = false
            allowContentAccess = false
            // The page cannot fetch from the network itself, so server traffic for AI replies goes
            // through the native helpers below.
            blockNetworkLoads = true
            setSupportZoom(false)
            // Lets the page start audio without a user tap.
            mediaPlaybackRequiresUserGesture = false
        }
        wv.webViewClient = AssetWebViewClient(2)
        // The bridge is added before loadUrl so the page's scripts find window.Android on their
        // first run.
        wv.addJavascriptInterface(CircuitJsBridge(this), "Android")
        wv.webChromeClient = ConsoleWebChromeClient(2, this)

        root.addView(wv)
        webView = wv

        setContentView(root)

        // System bar appearance
        val window = window
        // The window controller picks the platform controller or the old flags by SDK level itself.
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.setAppearanceLightStatusBars(false)
        // Pads the root by the insets for type mask 15 so content stays clear of the system bars,
        // then returns the insets unchanged.
        val applyInsets = OnApplyWindowInsetsListener { v, insets -> insets.getInsets(15).let { v.setPadding(it.left, it.top, it.right, it.bottom) }; insets }
        ViewCompat.setOnApplyWindowInsetsListener(root, applyInsets)

        // While this callback is enabled, back never finishes the activity by default; only goBack
        // decides.
        onBackPressedDispatcher.addCallback(this) { goBack() }

        webView?.loadUrl("file:///android_asset/circuit_sim.html")
    }

    override fun onDestroy() {
        webView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            view.destroy()
        }
        webView = null
        speechRecognizer?.destroyRecognizer()
        speechRecognizer = null
        super.onDestroy()
    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }


    companion object {
        
        @JvmStatic
        fun requestAiReply(activity: com.elraro.assistant.CircuitSimulatorActivity, mode: String, prompt: String): Pair<Boolean, String> {
            val base = getServerUrl()
            if (base.isEmpty()) {
                return Pair(false, if (activity.arabicUi) "عنوان السيرفر غير مضبوط." else "Server URL is not configured.")
            }
            val licenseKey = LicenseManager2.getSavedBackendCode()
            if (licenseKey.isEmpty()) {
                return Pair(false, if (activity.arabicUi) "لا يوجد ترخيص مفعّل." else "No active license.")
            }
            val deviceId = CreditsStore.deviceId
            if (deviceId.isEmpty()) {
                return Pair(
                    false,
                    if (activity.arabicUi) "معرّف الجهاز غير جاهز بعد." else "Device id is not ready yet."
                )
            }
            val sel = ProviderSettings.getSelectedProvider()
            val providers = if (ProviderSettings.isFallbackEnabled()) {
                AiProvider.values().filter { it != sel } + listOf(sel)
            } else {
                listOf(sel)
            }
            val providerNames = providers.map { it.name.lowercase() }
            val lang = if (activity.arabicUi) "ar" else "en"
            return try {
                val resp = if (mode == "arduino_code") {
                    activity.postJson("$base/api/ai/chat", buildRequestBody(licenseKey, deviceId, providerNames, activity, mode, lang, prompt))
                } else {
                    val body = JSONObject()
                        .put("licenseKey", licenseKey)
                        .put("deviceId", deviceId)
                        .put("provider", providerNames.first())
                        .put("providers", JSONArray(providerNames))
                        .put("mode", mode)
                        .put("prompt", prompt)
                        .put("lang", lang)
                        .put("cost", 1)
                    var aCircuit = activity.postJson("$base/api/ai/circuit", body)
                    if (aCircuit.code == 404) {
                        aCircuit = activity.postJson("$base/api/ai/chat", buildRequestBody(licenseKey, deviceId, providerNames, activity, mode, lang, prompt))
                    }
                    aCircuit
                }
                // Example: a 402 reply becomes the not-enough-credits message; a 500 becomes
                // "Server error (500)".
                if (resp.code !in 200..299) {
                    return Pair(false, activity.errorMessageForStatus(resp.code))
                }
                val aiReplyText = org.json.JSONObject(resp.body).optString("text", "")
                val normalizedReply = aiReplyText.trim()
                if (normalizedReply.isEmpty()) {
                    val aiFallbackMsg = if (activity.arabicUi) "وصل رد فارغ من الذكاء الاصطناعي." else "The AI returned an empty reply."
                    return Pair(false, aiFallbackMsg)
                }
                Pair(true, normalizedReply)
            } catch (e: IOException) {
                Pair(false, if (activity.arabicUi) "تعذّر الاتصال بالسيرفر، تحقق من الإنترنت." else "Could not reach the server — check your connection.")
            } catch (e: Exception) {
                Pair(false, if (activity.arabicUi) "رد غير مفهوم من السيرفر." else "Unreadable server reply.")
            }
        }

        @JvmStatic
        fun deliverAiResult(activity: com.elraro.assistant.CircuitSimulatorActivity, prompt: String, ok: Boolean, text: String) {
            // quote turns each string into a double-quoted JS literal with quotes, backslashes and
            // line breaks escaped. For example, say "hi" becomes "say \"hi\"", so the text cannot
            // break out of the call, and ok is written as true or false.
            val qPrompt = org.json.JSONObject.quote(prompt)
            val qText = org.json.JSONObject.quote(text)
            val js = "window.onAiResult($qPrompt,$ok,$qText)"
            // The script is run on the UI thread, where WebView calls must be made.
            activity.runOnUiThread(CircuitTask(activity, js, 0))
        }

        @JvmStatic
        fun getServerUrl(): String {
            // Without the assistant.backend property, the built-in default URL is used.
            var url = (System.getProperty("assistant.backend")?.let { "$it/api/generate-video" } ?: "https://assistant-server.example/api/generate-video").trim()
            if (url.isBlank()) return ""
            if (!url.startsWith("http://") && !url.startsWith("https://")) url = "https://$url"
            url = url.replace("/api/generate-video", "")
            url = url.removeSuffix("/api")
            url = url.trimEnd('/')
            return url
        }

        @JvmStatic
        fun buildRequestBody(licenseKey: String, deviceId: String, providerNames: List<String>, activity: com.elraro.assistant.CircuitSimulatorActivity, mode: String, lang: String, prompt: String): JSONObject =
            JSONObject()
                .put("licenseKey", licenseKey)
                .put("deviceId", deviceId)
                .put("provider", providerNames.first())
                .put("providers", JSONArray(providerNames))
                .put(
                    "systemPrompt",
                    when (mode) {
                        "fix" -> "You are an electronics expert. The user sends a broken circuit as JSON. " +
                            "Fix it so it works perfectly. Return ONLY the fixed JSON object with the " +
                            "same schema (no markdown, no text). Ensure all LEDs have series resistors, " +
                            "there are no short circuits, and all loops are closed. A switch conducts " +
                            "when closed=true; an ldr is dark when closed=true; a potentiometer has ends " +
                            "a,b and wiper c."

                        "generate" -> "You design simple DC circuits for a circuit simulator. Reply " +
                            "with ONE JSON object and nothing else (no markdown). Schema: " +
                            "{\"comps\":[{\"id\":\"B1\",\"type\":\"arduino\",\"val\":5},{\"id\":\"S1\",\"type\":\"switch\",\"closed\":true},{\"id\":\"RV1\",\"type\":\"potentiometer\",\"val\":1000,\"pos\":0.5},{\"id\":\"R1\",\"type\":\"resistor\",\"val\":330},{\"id\":\"D1\",\"type\":\"led\",\"val\":\"red\"}]," +
                            "\"wires\":[[\"B1.a\",\"S1.a\"],[\"S1.b\",\"RV1.a\"],[\"RV1.c\",\"R1.a\"],[\"R1.b\",\"D1.a\"],[\"D1.b\",\"B1.b\"]]}. " +
                            "Allowed types: battery (1.5,3,4.5,5,9,12), ac_source (5,12,24; 50 Hz sine, val is peak volts), arduino (5V), esp32 (3.3V), resistor (10,47,100,220,330,470,1000,2200,4700,10000), " +
                            "potentiometer (0,100,500,1000,5000,10000; terminals a and b are the ends, c is the wiper; optional pos 0..1 is the wiper position), ldr (1000,10000,100000; closed=true means dark), capacitor " +
                            "(10,47,100,470,1000), diode (silicon, germanium), transistor (NPN, terminals a=collector, b=emitter, c=base), relay (5,12; terminals a,b = coil, c = common contact, out = normally-open contact), gate_and (terminals a, b, out), gate_or (terminals a, b, out), gate_not (terminals a, out), fuse " +
                            "(0.5,1,2,5), led (red,green,yellow,blue,white), bulb (25,50,100), motor (5,10,20), buzzer (50,100,200), switch (conducts when closed=true). Every part has exactly two terminals a and b, except transistor and potentiometer which also have c; relay has a, b, c and out. " +
                            "Newer ICs in this lab: tda2030 (TDA2030 14W audio amplifier), lm2596 (buck converter), " +
                            "tp4056 (Li-ion charger), adc0804 (8-bit ADC), dac0808 (8-bit DAC), " +
                            "max7219 (7-segment display driver, 4 digits). " +
                            "These are simplified to 3 terminals (a=input, b=gnd, c=output). " +
                            "Additional ICs: lm741 (classic op-amp), ne5534 (low-noise audio op-amp), " +
                            "tda2822 (stereo 2W audio amplifier), cd4051 (8-channel analog MUX), " +
                            "pcf8574 (I2C 8-bit port expander), cd4066 (quad bilateral analog switch). " +
                            "All simplified to 3 terminals. " +
                            "More advanced ICs: tda7297 (stereo 15W amp), opa2134 (studio op-amp), " +
                            "ad620 (instrumentation amp), opa548 (3A power op-amp), lm337 (negative regulator), " +
                            "cd4013 (D flip-flop), cd4015 (shift register), 74hc273 (octal D-FF), " +
                            "74hc373 (octal latch), at24c32 (EEPROM I2C), mcp23017 (16-bit I2C expander), " +
                            "74hc00 (quad NAND). " +
                            "Logic gates output the supply voltage when true and read inputs against half the supply. " +
                            "Use ids B1,R1,D1. Always include exactly one power source, close the loop."

                        "arduino_code" -> (
                            "You are an Arduino expert. The user sends a circuit as JSON. Write complete, " +
                            "compilable Arduino C++ code (setup and loop) that makes the circuit behave as " +
                            "intended on an Arduino UNO. Infer the pin mapping from the wires: LEDs, " +
                            "buzzers and transistor bases are digital outputs, switches are inputs using " +
                            "INPUT_PULLUP, potentiometer wipers and LDR dividers are analog inputs, and " +
                            "logic gates are implemented as boolean expressions in code. " +
                            "Additional ICs available: TL072 (audio op-amp), LM324 (quad op-amp), " +
                            "NE556 (dual timer), ULN2003 (Darlington driver), LM1117 (LDO regulator), " +
                            "LM3914 (LED bar driver). " +
                            "When generating code for these, treat them as their functional equivalent " +
                            "(e.g., LM324 as a generic op-amp, NE556 as a dual 555). " +
                            "Start with a comment block listing the pin mapping. Write comments in " +
                            "${if (lang == "en") "English" else "Arabic"}. " +
                            "Return ONLY the code as plain text, no markdown fences."
                        )

                        else -> "You are an electronics teacher. Explain the given circuit " +
                            "(JSON) in ${if (lang == "en") "English" else "Arabic"}, in at most 8 " +
                            "short sentences: what it does, the current path, why each part is there, " +
                            "and any problem. Plain text only."
                    }
                )
                .put("cost", 1)
                .put("messages", JSONArray().put(JSONObject().put("role", "user").put("content", prompt)))
    }

    /**
     * Back: an open field lab on the page is closed first; otherwise the lab finishes (the same page script as the
     * other build's BackPressCallback for this activity).
     */
    fun goBack() {
        // With no WebView left, back finishes the activity at once.
        val view = webView ?: return finish()
        // evaluateJavascript reports the value JSON-encoded, so only an open field lab yields
        // "true" after clicking its close button; a closed panel, a missing element or a failed
        // script gives another string and the activity finishes.
        view.evaluateJavascript(
            "(function(){var f=document.getElementById('fieldLab');if(f&&f.classList.contains('show')){document.getElementById('fieldLabClose').click();return true}return false})()"
        ) { result -> if (result != "true") finish() }
    }

    fun startSpeechRecognition() {
        if (pendingPrompt == null) return
        // A new controller is made on each start, with the locale taken from arabicUi.
        val recognizer = SpeechInputController(this)
        recognizer.errorListener =
            SpeechErrorListener(this)
        recognizer.restartListening(if (arabicUi) "ar-SA" else "en-US", null)
        speechRecognizer = recognizer
    }

    fun finishSpeechRecognition(text: String?, error: Boolean) {
        val prompt = pendingPrompt ?: return
        // Cleared before delivery so a late error arriving after a result returns at the first
        // line.
        pendingPrompt = null
        speechRecognizer?.destroyRecognizer()
        speechRecognizer = null
        // Passes the prompt, error flag and possibly null text to WebViewCallbackTask on the UI
        // thread.
        runOnUiThread(
            WebViewCallbackTask(this, prompt, error, text, 2)
        )
    }

    /**
     * Codes 401 and 403 share the license message; any code not listed shows its number.
     */
    fun errorMessageForStatus(status: Int): String = when (status) {
        401, 403 -> if (arabicUi) "الترخيص غير صالح." else "License is not valid."
        402 -> if (arabicUi) "رصيدك غير كافٍ." else "Not enough credits."
        429 -> if (arabicUi) "طلبات كثيرة، حاول بعد قليل." else "Too many requests, try again shortly."
        else -> (if (arabicUi) "خطأ من السيرفر (" else "Server error (") + status + ")"
    }

    /**
     * Runs synchronously on the calling thread. A non-2xx status is returned as data rather than
     * thrown, and network failures throw IOException to the caller.
     */
    fun postJson(url: String, body: JSONObject): HttpResult {
        val request = Request.Builder()
            .url(url)
            .post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        // use closes the response after the body is read; a missing body becomes an empty string.
        return client.newCall(request).execute().use {
            HttpResult(
                it.code,
                it.body?.string().orEmpty()
            )
        }
    }
}
