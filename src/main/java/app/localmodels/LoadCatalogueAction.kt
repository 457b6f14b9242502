/*
 * Fetches the community model list off the main thread and writes the outcome into the given
 * Compose states. An empty list is stored as it is and also gets a notice in the chosen language.
 * A failure leaves modelsState unchanged and shows the exception message, or a fallback text when
 * the message is null.
 */
package app.localmodels

import com.elraro.assistant.localmodels.LocalModelsActivity
import com.elraro.assistant.localmodels.pickByLanguage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState as V_2

class LoadCatalogueAction(
        private val activity: LocalModelsActivity,
        private val modelsState: V_2<List<LocalModelsActivity.CommunityModel>>,
        private val errorState: V_2<String>,
        private val loadingState: V_2<Boolean>
) {
    suspend operator fun invoke() {
        try {
            val models =
                    withContext(Dispatchers.IO) {
                        activity.fetchHuggingFaceModels()
                    }
            modelsState.value = models
            if (models.isEmpty()) {
                errorState.value =
                        activity.pickByLanguage(
                                "لم يعثر على ملفات .litertlm عامة في فهرس LiteRT Community.",
                                "No public .litertlm files were found in the LiteRT Community catalogue."
                        )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the general Exception catch, so a cancelled load
            // skips the loadingState update below.
            throw e
        } catch (e: Exception) {
            val errorString = e.message ?: activity.pickByLanguage("تعذر تحميل الفهرس", "Could not load the catalogue")
            errorState.value = errorString
        }
        // Reached on success, on an empty list, and on a caught failure other than cancellation.
        loadingState.value = false
    }
}
