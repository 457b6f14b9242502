/*
 * Generates a new app on the IO dispatcher, with progress written into the status state through a
 * ProgressSink. A GeneratedApp is turned into a timestamped record, stored, checked for libraries,
 * moved to the front of the cache and published to the editor states. A GenerationError only sets
 * the status. Cancellation is rethrown, and out-of-memory errors and other throwables become
 * status messages. The finally block clears the loading flag on every exit, including
 * cancellation.
 */
package apk.editor

import app.bridge.AppListing
import app.bridge.ProgressSink
import app.voice.AppFilesGenerator
import app.voice.GeneratedApp
import app.voice.GenerationError
import android.content.Context
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState as ObservableState
import kotlinx.coroutines.CoroutineScope

/**
 * Generates a new app, saves it on the device and publishes its files, record
 * and status to the editor state. Failures are reported through the status
 * state; the loading flag is always cleared at the end.
 */
internal class ProjectOpener(
    private val appName: String,
    private val appId: String,
    private val source: String,
    private val cache: MutableList<AppListing>,
    private val pathState: ObservableState<String>,
    private val statusState: ObservableState<String>,
    private val appContext: Context,
    private val errorState: ObservableState<String>,
    private val filesState: ObservableState<Map<String, String>>,
    private val indexHtmlState: ObservableState<String>,
    private val recordState: ObservableState<AppListing>,
    private val busyState: ObservableState<Boolean>,
    private val localized: Boolean,
    private val loadingState: ObservableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    /** The launch block CreateAppAction starts. */
    override suspend fun invoke(scope: CoroutineScope) = open()

    suspend fun open() {
        try {
            // Trimming keeps surrounding whitespace out of the path given to the generator.
            val path = pathState.value.trim()
            val sink = ProgressSink(statusState, 22)
            // If the outcome is neither GeneratedApp nor GenerationError, nothing is published and
            // only the loading flag is cleared.
            val outcome = withContext(Dispatchers.IO) {
                (AppFilesGenerator(appName, appId, source, sink, path, null) as suspend () -> Any?)()
            }
            if (outcome is GeneratedApp) {
                // One timestamp supplies both the record's first field, in base 36, and its time
                // field. For example, 1000000 ms gives "lfls".
                val now = System.currentTimeMillis()
                val record = AppListing(
                    now.toString(36),
                    outcome.appName.ifBlank { appId.take(40) },
                    appId,
                    now,
                )
                // If storing fails it returns false, and that false selects the storage-full
                // message below.
                val saved = withContext(Dispatchers.IO, StorePageCoroutine(appContext, record, outcome, null) as suspend CoroutineScope.() -> Any?) as Boolean
                val list = withContext(Dispatchers.IO, LoadPageIndexCoroutine(appContext, outcome, null) as suspend CoroutineScope.() -> Any?) as List<*>
                if (saved) {
                    // Move the saved app to the front of the cached listing.
                    cache.removeAll { it.prompt == record.prompt }
                    cache.add(0, record)
                }
                errorState.value = ""
                // The files are published even when saving failed, so the session can still work
                // with them.
                filesState.value = outcome.files as Map<String, String>
                indexHtmlState.value = outcome.files["index.html"] as String? ?: ""
                recordState.value = record
                BuildScreenKt.resetFlag(busyState)
                // The status is chosen in priority order: a save failure first, then a non-empty
                // library list, then the ready message.
                val done = when {
                    !saved -> if (localized) "تعذّر حفظ التطبيق على الجهاز (المساحة ممتلئة؟)"
                    else "Could not save the app on this device (storage full?)"
                    list.isNotEmpty() -> BuildScreenKt.downloadLibraryMessage(list, localized)
                    else -> if (localized) "الملفات جاهزة. جرّب المعاينة ثم اضغط «APK» لبناء الملف"
                    else "The files are ready. Try the preview, then tap APK to build the file"
                }
                statusState.value = done
            } else if (outcome is GenerationError) {
                statusState.value = BuildScreenKt.errorMessage(localized, outcome)
            }
        } catch (cancel: CancellationException) {
            // Rethrowing lets cancellation reach the caller, and the finally block still runs.
            throw cancel
        } catch (oom: OutOfMemoryError) {
            statusState.value = if (localized) "ذاكرة الجهاز غير كافية لهذا الطلب، أغلق التطبيقات الأخرى وأعد المحاولة"
            else "Not enough device memory for this request, close other apps and try again"
        } catch (error: Throwable) {
            // When the exception has no message, its class's simple name is shown instead.
            statusState.value = (if (localized) "حدث خطأ: " else "Error: ") +
                (error.message ?: error.javaClass.simpleName)
        } finally {
            loadingState.value = false
        }
    }
}
