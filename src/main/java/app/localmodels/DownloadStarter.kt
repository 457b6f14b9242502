/*
 * Starts a model download on the IO dispatcher unless one is already tracked, then stores the
 * returned id in the activity's download map and in the state.
 */
package app.localmodels

import androidx.compose.runtime.MutableState
import com.elraro.assistant.localmodels.LocalModelsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Download starter coroutine.
 */
suspend fun startDownload(
    activity: LocalModelsActivity,
    model: ModelInfo,
    downloadIdState: MutableState<Long>,
) {
    // Zero or more means a download is already tracked.
    if (downloadIdState.value >= 0L) return
    @Suppress("UNCHECKED_CAST")
    val id = withContext(Dispatchers.IO, ModelSizeCoroutine(activity, model, null) as suspend CoroutineScope.() -> Long)
    // Ids of zero or below are not stored.
    if (id > 0) {
        activity.activeDownloads[model.key()] = id
        downloadIdState.value = id
    }
}
