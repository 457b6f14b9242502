@file:JvmName("AssistantKt")

package app.bridge

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import java.io.File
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

/**
 * Writes the app's files (or, with no files, [source] as its index.html) into the preview folder of [appId], with
 * the cached local libraries the page loads under libs/, and returns the folder.
 */
fun writePreview(context: Context, appId: String, source: String, files: Map<*, *>): File {
    val dir = File(context.cacheDir, "appbuilder_preview/" + appId.filter { it.isLetterOrDigit() })
    dir.deleteRecursively()
    dir.mkdirs()
    val all = if (files.isEmpty()) mapOf("index.html" to source) else files
    for ((path, text) in all) {
        val name = path.toString()
        if (name.contains("..")) continue
        val file = File(dir, name)
        file.parentFile?.mkdirs()
        file.writeText(text.toString())
    }
    for (lib in LibraryDownloader.libraries.keys) {
        val cached = LibraryDownloader.findCachedLibrary(context, lib) ?: continue
        cached.copyTo(File(dir, "libs/$lib"), overwrite = true)
    }
    return dir
}

/** The generated app running in a WebView, loaded from its preview folder. */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun AppPreview(source: String, appId: String, modifier: Modifier, files: Map<*, *>) {
    val context = LocalContext.current
    val page = remember(source, appId, files) { File(writePreview(context, appId, source, files), "index.html") }
    AndroidView(
        factory = { ctx ->
            WebView(ctx).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.allowFileAccess = true
            }
        },
        modifier = modifier,
        update = { web -> web.loadUrl(page.toURI().toString()) },
    )
}
