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
import defaults.DefaultMapFactory
import app.voice.SpeechInputController
import app.assistant3.MechJsBridge

class MechSimulatorActivity : ComponentActivity() {
    var webView: WebView? = null
    var speechRecognizer: SpeechInputController? = null
    var pendingCommand: String? = null
    val defaultMap by lazy(DefaultMapFactory(15))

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

        onBackPressedDispatcher.addCallback(this) {
            val currentWeb = webView
            if (currentWeb != null) {
                currentWeb.evaluateJavascript(
                    "(function(){ return typeof window.handleBackPress !== 'function' || window.handleBackPress() ? 'consumed' : 'exit'; })()"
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
        if (pendingCommand == null) return
        val recognizer = SpeechInputController(this).apply {
            errorListener = { error ->
                val isMicErr = error == SpeechRecognizer.ERROR_AUDIO ||
                    error == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS
                finishListening(null, isMicErr)
            }
        }
        val lang = getSharedPreferences("app_lang", MODE_PRIVATE).getString("lang", "ar") ?: "ar"
        val raw = if (lang == "ar") "ar-SA" else "en-US"
        recognizer.restartListening(raw, null)
        speechRecognizer = recognizer
    }

    fun finishListening(spoken: String?, permissionDenied: Boolean) {
        val cmd = pendingCommand ?: return
        pendingCommand = null
        speechRecognizer?.destroyRecognizer()
        speechRecognizer = null

        runOnUiThread {
            val safeCmd = String(Base64.encode(cmd.toByteArray(), Base64.NO_WRAP))
            val safeSpoken = if (spoken != null) {
                "'" + String(Base64.encode(spoken.toByteArray(), Base64.NO_WRAP)) + "'"
            } else "null"
            val safeDenied = if (permissionDenied) "true" else "false"

            webView?.evaluateJavascript("window.onVoiceListenResult('$safeCmd', $safeSpoken, $safeDenied);", null)
        }
    }

    override fun onDestroy() {
        webView?.removeJavascriptInterface("Android")
        webView?.destroy()
        webView = null
        speechRecognizer?.destroyRecognizer()
        speechRecognizer = null
        super.onDestroy()
    }
}
