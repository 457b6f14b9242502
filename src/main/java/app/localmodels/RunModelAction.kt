/*
 * Calls activity.downloadModel with the given file and name and stores its returned text in
 * resultState. On failure it stores a localized message with the exception text. Either way,
 * loadingState is cleared afterwards.
 */
package app.localmodels

import com.elraro.assistant.localmodels.LocalModelsActivity
import com.elraro.assistant.localmodels.pickByLanguage
import java.io.File
import androidx.compose.runtime.MutableState as V_2

class RunModelAction(
        private val activity: LocalModelsActivity,
        private val modelFile: File,
        private val modelName: String,
        private val resultState: V_2<String>,
        private val loadingState: V_2<Boolean>
) {
    suspend operator fun invoke() {
        try {
            val response = activity.downloadModel(modelFile, modelName)
            resultState.value = response
        } catch (e: Exception) {
            resultState.value = activity.pickByLanguage("تعذر تشغيل النموذج: " + e.message, "Could not run the model: " + e.message)
        }
        loadingState.value = false
    }
}
