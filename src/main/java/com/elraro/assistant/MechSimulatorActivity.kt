/*
 * Hosts the mech_sim.html asset in a JavaScript WebView with MechJsBridge exposed as "Android",
 * and lets the page decide what back does. Voice input is keyed on pendingCommand. When it is set,
 * initSpeechRecognizer starts a SpeechInputController. finishListening clears the command, tears
 * the recognizer down and calls window.onVoiceListenResult with the command, the spoken text or
 * null, and a denied flag. onDestroy detaches the bridge and releases the WebView and recognizer.
 */
package com.elraro.assistant

import android.annotation.SuppressLint
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.util.Base64
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.voice.SpeechCallback
import app.voice.SpeechInputController
import app.assistant3.MechJsBridge
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import text.LocalizedText

class MechSimulatorActivity : ComponentActivity() {
    @JvmField
    var webView: WebView? = null
    @JvmField
    var speechRecognizer: SpeechInputController? = null
    @JvmField
    var pendingCommand: String? = null
    /** The client of the page's AI requests (TaskRunnable kind 7), made on first use (30 s to connect, 70 s to read). */
    val httpClient: Lazy<OkHttpClient> = lazy {
        OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(70, TimeUnit.SECONDS).build()
    }

    /**
     * A refusal still reports to the page, with no text and the denied flag set.
     */
    val recordAudioPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                initSpeechRecognizer()
            } else {
                finishListening(null, true)
            }
        }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val wv = WebView(this)
        wv.settings.javaScriptEnabled = true
        wv.settings.domStorageEnabled = true
        wv.webViewClient = WebViewClient()
        wv.addJavascriptInterface(MechJsBridge(this), "Android")

        webView = wv
        setContentView(wv)
        wv.loadUrl("file:///android_asset/mech_sim.html")

        // evaluateJavascript hands back a JSON-encoded value, so the match includes the quotes.
        // Any other result, including null when the page lacks handleBackPress, finishes the
        // activity.
        onBackPressedDispatcher.addCallback(this) {
            val currentWeb = webView
            if (currentWeb != null) {
                currentWeb.evaluateJavascript(
                    "(function(){ return typeof window.handleBackPress === 'function' && window.handleBackPress() ? 'consumed' : 'exit'; })()"
                ) { result ->
                    if (result != "\"consumed\"") {
                        finish()
                    }
                }
            } else {
                finish()
            }
        }
    }

    fun initSpeechRecognizer() {
        // Without a pending command there is nothing to report to, so no recognizer is started.
        if (pendingCommand == null) return
        val recognizer = SpeechInputController(this).apply {
            errorListener = object : SpeechCallback { override fun onError(error: Int) {
                // Only audio and permission errors set the denied flag; every other error reports
                // null text with the flag false.
                val isMicErr = error == SpeechRecognizer.ERROR_AUDIO ||
                    error == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS
                finishListening(null, isMicErr)
            }
                override fun onPartialResult(str: String) {}
                override fun onReady() {}
                override fun onResult(str: String) { finishListening(str, false) }
                override fun onSpeechEnd() {} }
        }
        val lang = LocalizedText.current(this).locale.language
        // Only Arabic maps to ar-SA; every other app language listens in en-US.
        val raw = if (lang == "ar") "ar-SA" else "en-US"
        recognizer.restartListening(raw, null)
        speechRecognizer = recognizer
    }

    fun finishListening(spoken: String?, permissionDenied: Boolean) {
        val cmd = pendingCommand ?: return
        // Clearing the command first sends any later result or error back through the early
        // return, so the page hears once per command.
        pendingCommand = null
        speechRecognizer?.destroyRecognizer()
        speechRecognizer = null

        runOnUiThread {
            // Base64 with NO_WRAP keeps quotes and line breaks out of the single-quoted JS
            // literals; for example, "it's" becomes 'aXQncw=='.
            val safeCmd = String(Base64.encode(cmd.toByteArray(), Base64.NO_WRAP))
            val safeSpoken = if (spoken != null) {
                "'" + String(Base64.encode(spoken.toByteArray(), Base64.NO_WRAP)) + "'"
            } else "null"
            val safeDenied = if (permissionDenied) "true" else "false"

            webView?.evaluateJavascript("window.onVoiceListenResult('$safeCmd', $safeSpoken, $safeDenied);", null)
        }
    }

    companion object {
        /** The class's Compose stability flags (0: stable), read by the bridge tasks. */
        const val initialValue = 0
    }

    override fun onDestroy() {
        // Once webView is null, a late finishListening skips its script call and a back press just
        // finishes.
        webView?.removeJavascriptInterface("Android")
        webView?.destroy()
        webView = null
        speechRecognizer?.destroyRecognizer()
        speechRecognizer = null
        super.onDestroy()
    }
}
