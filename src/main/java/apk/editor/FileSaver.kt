/*
 * Builds an app file from the current files and listing. A build request runs on the IO
 * dispatcher, and its outcome becomes either a localized error or bytes written to device storage
 * under a chosen display name. The resulting location goes into savedFile and is reported in the
 * status message. Cancellation is rethrown, memory exhaustion and other failures become messages,
 * and busy is cleared on every exit. FileSaver captures the arguments so that a launcher can run
 * saveFile as a suspend block.
 */
package apk.editor

import android.content.Context
import app.voice.GeneratedApp
import app.voice.GenerationError
import app.voice.GenerationOutcome
import app.bridge.AppListing
import app.voice.AppBuildCoroutine
import app.voice.RequestRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState as U_2
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

// 4. حفظ الملف

suspend fun saveFile(
    appName: String,
    files: Map<String, String>,
    appInfo: AppListing,
    pathHint: String,
    outputName: U_2<String>,
    context: Context,
    savedFile: U_2<FileLocation?>,
    isArabic: Boolean,
    statusMessage: U_2<String>,
    busy: U_2<Boolean>
) {
    try {
        val appName2 = appInfo.title
        val prompt = appInfo.prompt
        // The output name is read once here, so any change to outputName after this point does not
        // affect this request.
        val appName3 = outputName.value
        val request =
            AppBuildCoroutine(
                appName,
                prompt,
                pathHint,
                appName2,
                appName3,
                files
            )
        // The build runs off the main thread. Its untyped result is cast below, so an unexpected
        // type throws and is reported by the Throwable handler.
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
                // A missing icon byte array becomes an empty array, so the save call always
                // receives a non-null array.
                val bytes =
                    generationOutcome.iconBytes ?: ByteArray(0)
                val subtitle = generationOutcome.subtitle
                // The name falls back twice. A non-blank subtitle wins, then the listing title,
                // and if both are blank the name is "app". For example, subtitle " " and title ""
                // give "app".
                val displayName =
                    if (subtitle.isBlank())
                        if (appName2.isBlank()) "app" else appName2
                    else subtitle
                // The save returns a nullable FileLocation. It is assigned to savedFile even when
                // null, which replaces any earlier location.
                val path =
                    withContext(
                        Dispatchers.IO,
                        SaveBytesCoroutine(
                            context,
                            displayName,
                            bytes,
                            null
                        ) as suspend CoroutineScope.() -> Any?
                    ) as FileLocation?
                savedFile.value = path
                // A null path is reported as a failed save, and a non-null one shows path.where.
                statusMessage.value =
                    if (path != null)
                        if (isArabic) "تم حفظ الملف في: " + path.where else "File saved to: " + path.where
                    else
                        if (isArabic) "تعذّر حفظ الملف على الجهاز (المساحة ممتلئة؟)" else "Could not save the file on this device (storage full?)"
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it keeps propagating, and the finally block still clears
        // busy.
        throw e
    } catch (_: OutOfMemoryError) {
        // OutOfMemoryError is caught before the general Throwable handler so that memory
        // exhaustion gets its own message.
        statusMessage.value =
            if (isArabic) "ذاكرة الجهاز غير كافية لهذا الطلب، أغلق التطبيقات الأخرى وأعد المحاولة" else "Not enough device memory for this request, close other apps and try again"
    } catch (e: Throwable) {
        // Other failures show the exception message, falling back to the simple class name when
        // the message is null.
        statusMessage.value =
            if (isArabic) "حدث خطأ: " + (e.message ?: e.javaClass.simpleName) else "Error: " + (e.message
                ?: e.javaClass.simpleName)
    } finally {
        // Runs after success, failure and cancellation alike, so busy is always reset.
        busy.value = false
    }
}

/** The launch block BuildCurrentAppAction starts: runs [saveFile] with these arguments. */
class FileSaver(
    private val appName: String,
    private val files: Map<String, String>,
    private val appInfo: AppListing,
    private val pathHint: String,
    private val outputName: U_2<String>,
    private val context: Context,
    private val savedFile: U_2<FileLocation?>,
    private val isArabic: Boolean,
    private val statusMessage: U_2<String>,
    private val busy: U_2<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        saveFile(appName, files, appInfo, pathHint, outputName, context, savedFile, isArabic, statusMessage, busy)
}
