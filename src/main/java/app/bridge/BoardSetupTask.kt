/*
 * Runs runBoardSetup once with the constructor's connection values and state holders, then saves
 * settings whatever the outcome. An exception from the setup becomes an "Error: " status instead
 * of propagating.
 */
package app.bridge

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class BoardSetupTask(
    private val prefs: SharedPreferences,
    private val serverUrl: String,
    private val token: String,
    private val deviceId: String,
    private val resultFlag: MutableState<Boolean>,
    private val statusText: MutableState<String>,
    private val errorText: MutableState<String>,
    private val logText: MutableState<String>,
    private val progress: MutableState<String>,
    private val retries: MutableState<String>,
    private val doneFlag: MutableState<String>,
    private val finishedFlag: MutableState<String>,
    private val busyFlag: MutableState<Boolean>,
    private val options: SnapshotStateList<String>,
    private val dryRun: Boolean
) {
    suspend fun run() {
        try {
            // The last argument comes from resultFlag: 2 when it is true, 0 when false.
            runBoardSetup(
                serverUrl, token, deviceId, dryRun, statusText, errorText, logText, progress, retries,
                options, doneFlag, finishedFlag, if (resultFlag.value) 2 else 0
            )
        } catch (e: Exception) {
            statusText.value = "Error: " + e.message
        } finally {
            busyFlag.value = false
            // saveSettings gets the log, progress, finished and error holders as they stand after
            // the run, including text a failed run left behind.
            saveSettings(prefs, serverUrl, token, logText, progress, finishedFlag, resultFlag, errorText)
        }
    }
}
