/*
 * Runs a local model on a prompt and writes either its output or a bilingual failure message into
 * output, then clears the running flag.
 */
package app.localmodels.tasks2

import com.elraro.assistant.localmodels.LocalModelsActivity

import java.io.File

private suspend fun modelRunCoroutine(
    activity: LocalModelsActivity,
    modelFile: File,
    prompt: String,
    output: ObservableState<String?>,
    running: ObservableState<Boolean>,
) {
    try {
        output.value = activity.runModel(modelFile, prompt)
    } catch (e: Exception) {
        output.value = activity.pickArabicOrEnglish(
            "تعذر تشغيل النموذج: ${e.message}",
            "Could not run the model: ${e.message}",
        )
    }
    // Runs whether the model succeeded or threw.
    running.value = false
}
