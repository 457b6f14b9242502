/*
 * Writes a held byte array to a content Uri and mirrors the write in Compose state holders. run
 * sets busyFlag and a status text, then writes on the IO dispatcher. After the write it sets
 * progress to 100 and a completion text. Any exception becomes an "Error: " status. The finally
 * block always lowers busyFlag and clears resultFile, so the bytes serve one attempt only.
 */
package app.bridge

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BoardCopyTask(
    private val busyFlag: MutableState<Boolean>,
    private val arabic: Boolean,
    private val statusText: MutableState<String>,
    private val context: Context,
    private val uri: Uri,
    private val fileData: ByteArray,
    private val progress: MutableIntState,
    private val resultFile: MutableState<ByteArray?>
) {
    suspend fun run() {
        busyFlag.value = true
        statusText.value = if (arabic)
            "\u062c\u0627\u0631\u064d \u0627\u0644\u0646\u0633\u062e \u0625\u0644\u0649 \u0627\u0644\u0644\u0648\u062d\u0629..."
        else
            "Copying to the board..."
        try {
            // Only the write leaves the caller's dispatcher; every state update before and after
            // it runs on the caller's context.
            withContext(Dispatchers.IO) {
                context.contentResolver.openOutputStream(uri)?.use { it.write(fileData) }
            }
            progress.intValue = 100
            statusText.value = if (!arabic)
                "Copied \u2705 the board reboots by itself"
            else
                "\u062a\u0645 \u0627\u0644\u0646\u0633\u062e \u2705 \u0633\u062a\u0639\u064a\u062f \u0627\u0644\u0644\u0648\u062d\u0629 \u0627\u0644\u062a\u0634\u063a\u064a\u0644 \u062a\u0644\u0642\u0627\u0626\u064a\u0627\u064b"
        } catch (e: Exception) {
            statusText.value = "Error: " + e.message
        } finally {
            busyFlag.value = false
            resultFile.value = null
        }
    }
}
