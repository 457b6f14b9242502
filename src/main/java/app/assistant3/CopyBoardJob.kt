/*
 * Marks the job busy, shows a status message, copies the image through copyWorker on the IO
 * dispatcher, and then reports either completion or the exception's message.
 */
package app.assistant3

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun copyBoardJob(busyState: MutableState<Boolean>, arabic: Boolean, statusState: MutableState<String>, context: Context, uri: Uri, imageBytes: ByteArray, board: MutableIntState) {
  busyState.value = true
  statusState.value = if (arabic) { "جارٍ النسخ إلى اللوحة..." } else { "Copying to the board..." }
  try {
    withContext(Dispatchers.IO) { copyWorker(context, uri, imageBytes) }
    // Progress reaches 100 only when copyWorker returns without throwing.
    board.intValue = 100
    statusState.value = if (arabic) { "تم النسخ ✅ ستعيد اللوحة التشغيل تلقائياً" } else { "Copied ✅ the board reboots by itself" }
  } catch (e: Exception) {
    // This message is not localized.
    statusState.value = "Error: ${e.message}"
  } finally {
    // Clears busy on both success and failure.
    busyState.value = false
  }
}
