/*
 * Shows a full-screen WebView whose page comes from an encrypted asset. onCreate registers a
 * bridge object under the name Android, then reads the asset, drops an optional ENC: prefix,
 * AES-decrypts the rest and loads the text as HTML. The bridge shares the activity's chat client
 * and an IO coroutine scope, which lives until onDestroy cancels it.
 */
package com.elraro.assistant

import app.assistant.AiChatClient
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import androidx.activity.ComponentActivity
import app.assistant3.ArchitectureBridge
import app.assistant3.ConsoleLogChromeClient
import app.assistant3.WebErrorClient
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * WebView lab that shows the encrypted architecture_lab.html asset.
 */
class ArchitectureActivity : ComponentActivity() {
    
    val aiClient = AiChatClient(null)
    /**
     * SupervisorJob keeps one failed bridge coroutine from cancelling the others, and the IO
     * dispatcher keeps their blocking work off the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Setup WebView
        val webView = WebView(this).apply {
            setBackgroundColor(Color.parseColor("#0a192f"))
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = false
            webChromeClient = ConsoleLogChromeClient(0)
            webViewClient = WebErrorClient(this@ArchitectureActivity, 0)
        }
        
        // Bind bridge
        webView.addJavascriptInterface(
            ArchitectureBridge(this, webView, aiClient, scope),
            "Android"
        )

        setContentView(webView)
        
        // Load secure HTML from assets
        val htmlString = try {
            val inputStream = assets.open("architecture_lab.html")
            var encryptedData = inputStream.readBytes()
            inputStream.close()

            // Strip ENC: magic header (4 bytes)
            if (encryptedData.size > 4 && String(encryptedData, 0, 4, Charsets.UTF_8) == "ENC:") {
                // Example: a 36-byte asset starting with ENC: passes 32 bytes to the cipher; a
                // file of exactly 4 bytes keeps its prefix, since the check needs more than 4.
                encryptedData = encryptedData.copyOfRange(4, encryptedData.size)
            }

            val keyData = "REPLACE_WITH_32_BYTE_AES_KEY_000".toByteArray(Charsets.UTF_8)
            val secretKey = SecretKeySpec(keyData, "AES")
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            // ECB mode takes no IV, so the key is all init needs; a key that is not 16, 24 or 32
            // bytes long makes init throw into the catch below.
            cipher.init(Cipher.DECRYPT_MODE, secretKey)
            val decryptedData = cipher.doFinal(encryptedData)

            String(decryptedData, Charsets.UTF_8)
        } catch (e: Exception) {
            // Any failure, from a missing asset to bad padding, is logged and the page shows this
            // fixed message instead.
            Log.e("AssetDecrypt", "Failed to decrypt: architecture_lab.html", e)
            "Error loading secure content."
        }

        // Load HTML into WebView
        webView.loadDataWithBaseURL(
            "file:///android_asset/",
            htmlString,
            "text/html",
            "UTF-8",
            null
        )
    }
    
    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
