/*
 * Deletes an app by name off the main thread. On success it removes the matching entries from the
 * shown list, and otherwise it reports a localized failure through the status state. AppDeleter
 * captures the arguments so that a launcher can later run the deletion as a suspend block.
 */
package apk.editor

import android.content.Context
import app.ai.MatchPredicate
import app.bridge.AppListing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState as U_2

// 2. حذف التطبيق

suspend fun deleteApp(
    items: MutableList<AppListing>,
    context: Context,
    appName: String,
    isArabic: Boolean,
    status: U_2<String>
) {
    // The deletion runs on Dispatchers.IO, and its block is cast to return Boolean, which picks
    // the branch below.
    val deleted = withContext(
        Dispatchers.IO,
        TryDeleteCoroutine(context, appName, null) as suspend CoroutineScope.() -> Boolean
    )
    if (deleted) {
        val match = MatchPredicate(appName, 4)
        items.removeAll(match)
    } else {
        // On failure the list is left exactly as it was, and only the status text changes.
        status.value =
            if (isArabic) "تعذّر حذف التطبيق" else "Could not delete the app"
    }
}

/** The launch block LaunchAction starts: runs [deleteApp] with these arguments. */
class AppDeleter(
    private val items: MutableList<AppListing>,
    private val context: Context,
    private val appName: String,
    private val isArabic: Boolean,
    private val status: U_2<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = deleteApp(items, context, appName, isArabic, status)
}
