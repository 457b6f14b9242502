@file:JvmName("AssistantKt")

package app.bridge

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import java.util.UUID

/**
 * The id the app builder sends as deviceId: the device's ANDROID_ID, or, where the device has none, a random id made
 * once and kept in the app builder's preferences.
 */
fun clientId(context: Context): String {
    val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    if (!androidId.isNullOrBlank()) return androidId
    val prefs = context.getSharedPreferences("appbuilder", Context.MODE_PRIVATE)
    return prefs.getString("client_id", null) ?: UUID.randomUUID().toString().also {
        prefs.edit().putString("client_id", it).apply()
    }
}

/** The MIME type a page's file is served with, from its name's extension ("text/plain" for any other). */
fun guessMimeType(path: String): String = when (path.substringAfterLast('.', "").lowercase()) {
    "html", "htm" -> "text/html"
    "js", "mjs" -> "application/javascript"
    "css" -> "text/css"
    "json" -> "application/json"
    "svg" -> "image/svg+xml"
    "txt" -> "text/plain"
    else -> "text/plain"
}

/**
 * The generated app running in a WebView: its index.html (or, with no files, [source]) loaded under the app's own
 * host, whose other files and cached libraries (libs/) [LocalAssetWebViewClient] serves from [files].
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun AppPreview(source: String, appId: String, modifier: Modifier, files: Map<*, *>) {
    val page = files.entries.firstOrNull { it.key == "index.html" }?.value as? String ?: source
    AndroidView(
        factory = { ctx ->
            WebView(ctx).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
            }
        },
        modifier = modifier,
        update = { web ->
            // Loaded again only when the app or its files change, not on every composition.
            val shown = listOf(appId, page, files)
            if (web.tag != shown) {
                web.tag = shown
                web.webViewClient = LocalAssetWebViewClient(appId, web.context, files)
                web.loadDataWithBaseURL("https://app-$appId.apps.example/", page, "text/html", "utf-8", null)
            }
        },
    )
}
