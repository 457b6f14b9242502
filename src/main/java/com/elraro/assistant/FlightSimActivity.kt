/*
 * Shows a full-screen WebView whose page is an AES-encrypted asset that onCreate decrypts. The
 * WebView gets JavaScript, DOM storage and file access, a console-logging chrome client and an
 * error client. Page scripts reach a WebAppBridge under the name "Android", which shares this
 * activity's AiChatClient and IO coroutine scope. onDestroy cancels that scope, so bridge work
 * launched on it ends with the activity.
 */
package com.elraro.assistant

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.activity.ComponentActivity
import app.assistant.AiChatClient
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import app.assistant3.ConsoleLogChromeClient
import app.assistant3.WebAppBridge
import app.assistant3.WebErrorClient

class FlightSimActivity : ComponentActivity() {
    val bridgeState = AiChatClient(null)
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the bridge's other
     * coroutines, and Dispatchers.IO keeps them off the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val webView = WebView(this).apply {
            setBackgroundColor(Color.parseColor("#0a0f18"))
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true

            // تسريع العتاد للمحاكاة
            setLayerType(View.LAYER_TYPE_HARDWARE, null)

            webChromeClient = ConsoleLogChromeClient(1)
            webViewClient = WebErrorClient(this@FlightSimActivity, 1)
            addJavascriptInterface(WebAppBridge(this, bridgeState, scope), "Android")
        }
        setContentView(webView)

        // Any failure here, such as a missing asset, a bad key length or bad padding, is logged
        // and replaced by a short error text, so the WebView always receives some HTML.
        val decryptedHtml = try {
            val encInputStream = assets.open("flight_sim.html")
            var encryptedBytes = encInputStream.readBytes()
            encInputStream.close()

            // يُزال الترويس "ENC:" قبل فك التشفير إن وُجد
            if (encryptedBytes.size > 4 && String(encryptedBytes, 0, 4, Charsets.UTF_8) == "ENC:") {
                encryptedBytes = encryptedBytes.copyOfRange(4, encryptedBytes.size)
            }

            // ECB needs no IV, so the whole remaining payload is ciphertext; doFinal throws when
            // its length is not a multiple of 16 bytes or the padding is wrong.
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            // The key is the literal's UTF-8 bytes; AES accepts only 16, 24 or 32 bytes, and any
            // other length makes init throw into the catch.
            val keyBytes = "YOUR_AES_KEY_PLACEHOLDER_32BYTES".toByteArray(Charsets.UTF_8)
            val secretKey = SecretKeySpec(keyBytes, "AES")
            cipher.init(Cipher.DECRYPT_MODE, secretKey)
            val decryptedBytes = cipher.doFinal(encryptedBytes)
            String(decryptedBytes, Charsets.UTF_8)
        } catch (e: Exception) {
            Log.e("NorvaneDecrypt", "Failed to decrypt: flight_sim.html", e)
            "Error loading secure content."
        }

        // The asset base URL lets relative links in the decrypted page resolve to files under the
        // app's assets.
        webView.loadDataWithBaseURL("file:///android_asset/", decryptedHtml, "text/html", "UTF-8", null)
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
