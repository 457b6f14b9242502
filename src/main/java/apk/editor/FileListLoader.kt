/*
 * Replaces the shared app list with entries loaded on the IO dispatcher.
 */
package apk.editor

import android.content.Context
import app.bridge.AppListing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 1. تحميل الملفات

suspend fun loadFileList(items: MutableList<AppListing>, context: Context) {
    val loaded = withContext(
        Dispatchers.IO,
        ServerPingCoroutine(context, null) as suspend CoroutineScope.() -> Any?
    )
    // The list is cleared only after loading returns, so a load that throws leaves the old entries
    // in place.
    items.clear()
    items.addAll(loaded as List<AppListing>)
}
