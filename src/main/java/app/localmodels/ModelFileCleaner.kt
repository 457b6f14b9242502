/*
 * Releases the engine and deletes a model file, clearing the current selection only if it pointed
 * at that file, then bumps the attempt counter and refreshes the active model path.
 */
package app.localmodels

import androidx.compose.runtime.MutableState
import com.elraro.assistant.localmodels.LocalModelsActivity
import java.io.File

/**
 * Model cleanup coroutine.
 */
suspend fun cleanModelFile(
    modelFile: File,
    activity: LocalModelsActivity,
    currentFileState: MutableState<File?>,
    attemptCountState: MutableState<Int>,
    filePathState: MutableState<String?>,
) {
    LocalModelManager.releaseEngine()
    modelFile.delete()
    if (currentFileState.value?.absolutePath == modelFile.absolutePath) currentFileState.value = null
    attemptCountState.value += 1
    filePathState.value = LocalModelManager.getActiveModel(activity)?.absolutePath
}
