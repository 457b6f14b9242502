/*
 * Polls the system DownloadManager for one download id about every 700 ms and writes integer
 * percent progress into Compose state until the download succeeds or fails. On success it clears
 * the id, bumps the retry counter, refreshes the active model path and shows a toast. On failure
 * it clears the id and sets a localized error message. It returns at once when no id is tracked.
 */
package app.localmodels

import android.app.DownloadManager
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.elraro.assistant.localmodels.LocalModelsActivity
import kotlinx.coroutines.delay

/**
 * Download progress polling coroutine.
 */
suspend fun pollDownloadProgress(
    activity: LocalModelsActivity,
    downloadIdState: MutableState<Long?>,
    progressState: MutableState<Int>,
    retryCountState: MutableState<Int>,
    filePathState: MutableState<String?>,
    errorMessageState: MutableState<String?>,
) {
    // The id is read once, so later changes to downloadIdState do not redirect this loop.
    val id = downloadIdState.value ?: return
    while (true) {
        val dm = activity.downloadManager
        val cursor = dm.query(DownloadManager.Query().setFilterById(id))
        // A missing row counts as a failed download with no progress
        val (status, progress) = cursor.use {
            if (it == null || !it.moveToFirst()) return@use DownloadManager.STATUS_FAILED to 0
            val s = it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
            val total = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
            val bytes = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
            // Percent is bytes over total; for example, 500 of 2000 bytes gives 50000 / 2000 = 25.
            // An unknown or zero total yields 0.
            s to (if (total > 0) ((bytes * 100) / total).toInt().coerceIn(0, 100) else 0)
        }
        progressState.value = progress
        // Any other status, such as pending, running or paused, falls through to the delay and
        // loops again.
        when (status) {
            DownloadManager.STATUS_SUCCESSFUL -> {
                downloadIdState.value = null
                retryCountState.value += 1
                filePathState.value = LocalModelManager.getActiveModel(activity)?.absolutePath
                Toast.makeText(
                    activity,
                    LocalModelsActivity.pickByLanguage("اكتمل تنزيل النموذج", "Model download complete"),
                    Toast.LENGTH_LONG,
                ).show()
                return
            }
            DownloadManager.STATUS_FAILED -> {
                downloadIdState.value = null
                errorMessageState.value = LocalModelsActivity.pickByLanguage(
                    "فشل التنزيل. تحقق من الاتصال والمساحة المتاحة ثم أعد المحاولة.",
                    "Download failed. Check your connection and free storage, then try again.",
                )
                return
            }
        }
        delay(700)
    }
}
