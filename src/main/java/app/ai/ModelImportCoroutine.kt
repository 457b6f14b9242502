/*
 * Copies a model file chosen by content URI into the app's models folder under a fixed name. Bytes
 * go first to a .part file, which must pass a minimum size check before it replaces the previous
 * model. The replacement happens under GemmaManager.lock after the loaded model is released.
 * Errors come back as Result.failure, cancellation is rethrown, and the partial file is deleted on
 * every exit.
 */
package app.ai

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.util.concurrent.CancellationException

private class ModelImportCoroutine(
    private val buffer: Context,
    private val backupId: android.net.Uri,
    private val progress: InitializationParameters,
) {
    suspend fun invoke(scope: CoroutineScope): Result<File> {
        val dir = File(buffer.applicationContext.filesDir, "models")
        val dest = File(dir, "gemma-2b-it-cpu-int4.bin")
        val part = File(dir, "gemma-2b-it-cpu-int4.bin.part")
        try {
            if (!dir.exists() && !dir.mkdirs()) throw java.io.IOException("تعذّر إنشاء مجلد النموذج.")
            val total = GemmaManager.getFileSize(buffer, backupId)
            // Requires the file size plus 64 MiB free; when total is not positive the space check
            // and progress reporting are skipped.
            if (total > 0 && dir.usableSpace < total + 64L * 1024 * 1024) {
                throw java.io.IOException("المساحة الفارغة في الهاتف لا تكفي لنسخ النموذج.")
            }
            buffer.contentResolver.openInputStream(backupId)?.use { input ->
                part.outputStream().use { out ->
                    val chunk = ByteArray(1024 * 1024)
                    var copied = 0L
                    var lastPct = -1
                    while (true) {
                        // Checked before each 1 MiB read so cancelling stops the copy promptly.
                        scope.coroutineContext.ensureActive()
                        val n = input.read(chunk)
                        if (n < 0) break
                        out.write(chunk, 0, n)
                        copied += n
                        if (total > 0) {
                            // E.g. 50 MiB copied of 200 MiB gives 25; onProgress fires only when
                            // the whole percent changes.
                            val pct = (copied * 100 / total).toInt()
                            if (pct != lastPct) {
                                progress.onProgress(pct)
                                lastPct = pct
                            }
                        }
                    }
                    out.flush()
                }
            } ?: throw java.io.IOException("تعذّر فتح الملف المحدد.")

            val size = part.length()
            // Rejects copies below 100 MiB as incomplete.
            if (size < 100L * 1024 * 1024) throw java.io.IOException("الملف المنسوخ صغير جداً ويبدو ناقصاً.")
            GemmaManager.lock.withLock {
                // Holding the same lock that generation takes keeps a running generation from
                // overlapping the swap.
                GemmaManager.release()
                if (dest.exists() && !dest.delete()) throw java.io.IOException("تعذّر استبدال النموذج القديم.")
                if (!part.renameTo(dest)) throw java.io.IOException("تعذّر حفظ النموذج.")
            }
            return Result.success(dest)
        } catch (e: CancellationException) {
            // Rethrown rather than wrapped so the coroutine ends as cancelled instead of reporting
            // a failed import.
            throw e
        } catch (e: Throwable) {
            Log.e("GemmaManager", "Gemma import failed", e)
            return Result.failure(e)
        } finally {
            if (part.exists()) part.delete()
        }
    }
}
