/*
 * Loads the model catalogue on the IO dispatcher and publishes the outcome through three
 * observable states: the model list, an error message and a loading flag.
 */
package app.localmodels.tasks2

import com.elraro.assistant.localmodels.LocalModelsActivity

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun catalogueLoadCoroutine(
    activity: LocalModelsActivity,
    models: ObservableState<List<LmModel>?>,
    error: ObservableState<String?>,
    loading: ObservableState<Boolean>,
) {
    try {
        val list = withContext(Dispatchers.IO) { activity.fetchCatalogue() }
        models.value = list
        // An empty list is still stored in models, but it is also reported through error with a
        // bilingual message.
        if (list.isEmpty()) {
            error.value = activity.pickArabicOrEnglish(
                "لم يعثر على ملفات .litertlm عامة في فهرس LiteRT Community.",
                "No public .litertlm files were found in the LiteRT Community catalogue.",
            )
        }
    } catch (e: CancellationException) {
        // Cancellation skips the error state and also skips clearing loading.
        throw e
    } catch (e: Exception) {
        error.value = e.message ?: activity.pickArabicOrEnglish("تعذر تحميل الفهرس", "Could not load the catalogue")
    }
    // Reached after success, an empty result or an ordinary exception, so loading ends in all of
    // those cases.
    loading.value = false
}
