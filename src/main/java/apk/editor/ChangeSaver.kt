/*
 * Applies a requested edit to an app project. The listing's prompt and the current file map go
 * into a request that runs on the IO dispatcher, and the outcome becomes either a localized error
 * message or a new project state. On success the updated listing is saved and a page list is
 * loaded, both on IO. Then the shared list, current info, file map, index content, draft, loading
 * flag and status are updated. Busy is cleared on every exit, and ChangeSaver only captures the
 * arguments so a launcher can run this as a suspend block.
 */
package apk.editor

import android.content.Context
import app.bridge.AppListing
import app.bridge.ProgressSink
import app.voice.GeneratedApp
import app.voice.GenerationError
import app.voice.GenerationOutcome
import app.voice.ProjectUpdateCoroutine
import app.voice.RequestRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState as U_2
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

// 3. حفظ التعديلات

suspend fun saveChanges(
    packageName: String,
    label: String,
    appInfoSource: AppListing,
    fileName: String,
    items: MutableList<AppListing>,
    fileMap: U_2<Map<String, String>>,
    statusMessage: U_2<String>,
    context: Context,
    currentInfo: U_2<AppListing>,
    indexContent: U_2<String>,
    draft: U_2<String>,
    isLoading: U_2<Boolean>,
    isArabic: Boolean,
    busy: U_2<Boolean>
) {
    try {
        val prompt = appInfoSource.prompt
        val files = fileMap.value
        val sink =
            ProgressSink(statusMessage, 22)
        val request =
            ProjectUpdateCoroutine(
                packageName,
                label,
                prompt,
                files,
                fileName,
                sink,
                null
            )
        // The request runs off the main thread and returns an untyped result. The cast below means
        // that any other result type throws and is reported by the Throwable handler.
        val result = withContext(
            Dispatchers.IO,
            RequestRunner(request)
        )
        val generationOutcome = result as GenerationOutcome
        when (generationOutcome) {
            is GenerationError ->
                statusMessage.value =
                    BuildScreenKt.errorMessage(
                        isArabic,
                        generationOutcome
                    )

            is GeneratedApp -> {
                // A blank generated name, such as "  ", keeps the existing title. The copy also
                // takes the current time from System.currentTimeMillis().
                val newTitle =
                    if (!generationOutcome.appName.isBlank()
                    ) generationOutcome.appName else appInfoSource.title
                val updated =
                    AppListing.copyWith(
                        appInfoSource,
                        newTitle,
                        System.currentTimeMillis()
                    )
                val saved =
                    withContext(
                        Dispatchers.IO,
                        SavePageCoroutine(
                            context, updated, generationOutcome, null
                        ) as suspend CoroutineScope.() -> Any?
                    )
                // The page list is loaded even when the save above failed. It is used only to
                // choose the status message.
                val list =
                    withContext(
                        Dispatchers.IO,
                        LoadPageListCoroutine(
                            context,
                            generationOutcome,
                            null
                        ) as suspend CoroutineScope.() -> Any?
                    )
                val saved2 = saved as Boolean
                val updated2 = updated
                // Only a successful save changes the shared list. Entries matching the predicate
                // are removed first, and then the updated listing is inserted at index 0 so it
                // ends up at the front.
                if (saved2) {
                    items.removeAll(
                        NameMatchPredicate(
                            updated2,
                            0
                        ) as (AppListing) -> Boolean
                    )
                    items.add(0, updated2)
                }
                // These states are updated whether or not the save succeeded, so the screen
                // reflects the edit even when it was not stored on the device.
                currentInfo.value = updated2
                fileMap.value = generationOutcome.files as Map<String, String>
                // When the outcome has no index.html entry, indexContent becomes an empty string
                // rather than null.
                val str =
                    generationOutcome.files["index.html"] as String?
                indexContent.value = str ?: ""
                // Clearing the draft and the loading flag marks the edit as finished.
                draft.value = ""
                isLoading.value = false
                // Order matters here. A failed save wins first. Otherwise a non-empty page list
                // produces the download message, and otherwise the default hint is shown.
                statusMessage.value =
                    when {
                        !saved2 -> if (isArabic) "تم التعديل لكن تعذّر حفظه على الجهاز" else "The change was applied but could not be saved on this device"
                        (list as List<*>).isNotEmpty() -> BuildScreenKt.downloadLibraryMessage(
                            list,
                            isArabic
                        )
                        else -> if (isArabic) "تم تطبيق التعديل. اضغط «APK» لبناء ملف جديد" else "Change applied. Tap APK to build a new file"
                    }
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops instead of showing an error. The
        // finally block still clears busy.
        throw e
    } catch (_: OutOfMemoryError) {
        // OutOfMemoryError is caught before the general Throwable handler so that memory
        // exhaustion gets its own message.
        statusMessage.value =
            if (isArabic) "ذاكرة الجهاز غير كافية لهذا الطلب، أغلق التطبيقات الأخرى وأعد المحاولة" else "Not enough device memory for this request, close other apps and try again"
    } catch (e: Throwable) {
        // Other failures show the exception message, or the exception's simple class name when the
        // message is null.
        statusMessage.value =
            if (isArabic) "حدث خطأ: " + (e.message ?: e.javaClass.simpleName) else "Error: " + (e.message
                ?: e.javaClass.simpleName)
    } finally {
        // Because this runs on every exit path, busy is never left set after this function returns
        // or throws.
        busy.value = false
    }
}

/** The launch block SubmitEditAction starts: runs [saveChanges] with these arguments. */
class ChangeSaver(
    private val packageName: String,
    private val label: String,
    private val appInfoSource: AppListing,
    private val fileName: String,
    private val items: MutableList<AppListing>,
    private val fileMap: U_2<Map<String, String>>,
    private val statusMessage: U_2<String>,
    private val context: Context,
    private val currentInfo: U_2<AppListing>,
    private val indexContent: U_2<String>,
    private val draft: U_2<String>,
    private val isLoading: U_2<Boolean>,
    private val isArabic: Boolean,
    private val busy: U_2<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = saveChanges(
        packageName, label, appInfoSource, fileName, items, fileMap, statusMessage, context, currentInfo, indexContent,
        draft, isLoading, isArabic, busy,
    )
}
