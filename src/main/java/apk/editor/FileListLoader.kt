package apk.editor

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 1. تحميل الملفات

suspend fun loadFileList(items: MutableList<FileLocation>, context: Context) {
    val loaded = withContext(
        Dispatchers.IO,
        ServerPingCoroutine(context)
    )
    items.clear()
    items.addAll(loaded)
}
