package apk.editor

import android.content.Context
import app.ai.MatchPredicate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import s0.U_2

// 2. حذف التطبيق

suspend fun deleteApp(
    items: MutableList<FileLocation>,
    context: Context,
    appName: String,
    isArabic: Boolean,
    status: U_2<String>
) {
    val deleted = withContext(
        Dispatchers.IO,
        TryDeleteCoroutine(context, appName)
    )
    // Entries are removed only after a successful delete. On failure the list stays unchanged and
    // only the status reports it.
    if (deleted) {
        val match = MatchPredicate(appName, 4)
        items.removeAll(match)
    } else {
        status.value =
            if (isArabic) "تعذّر حذف التطبيق" else "Could not delete the app"
    }
}
