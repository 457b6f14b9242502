/*
 * Writes the given firmware bytes to the chosen document uri on the IO dispatcher and reports
 * through Compose state. copyState is true while the copy runs, progress holds a message in Arabic
 * or English depending on isRtl, onDone becomes 100 only on success, and busy is cleared on every
 * exit.
 */
package app.assistant3

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun copyToBoard(
    copyState: MutableState<Boolean>,
    isRtl: Boolean,
    progress: MutableState<String>,
    context: Context,
    uri: android.net.Uri,
    fileData: ByteArray,
    onDone: MutableIntState,
    busy: MutableState<Any?>
) {
    // Set before any work so the UI shows the copy as running.
    copyState.value = true
    progress.value = if (isRtl) "جارٍ النسخ إلى اللوحة..." else "Copying to the board..."
    try {
        try {
            withContext(Dispatchers.IO) {
                // use closes the stream after the write, even if the write throws.
                context.contentResolver.openOutputStream(uri)?.use { it.write(fileData) }
            }
            onDone.intValue = 100
            progress.value = if (isRtl) "تم النسخ ✅ ستعيد اللوحة التشغيل تلقائياً" else "Copied ✅ the board reboots by itself"
        } catch (e: Exception) {
            // Any failure ends here and leaves onDone unchanged.
            progress.value = "Error: ${e.message}"
        }
    } finally {
        // Runs on success, on failure and on cancellation alike, since the state must not stay
        // set.
        copyState.value = false
        busy.value = null
    }
}
