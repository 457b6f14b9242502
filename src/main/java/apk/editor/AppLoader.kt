/*
 * Reads a saved app's files on the IO dispatcher and, only if that read succeeds, publishes them
 * to the editor's shared observable states. A failed read changes only the status text. A
 * successful read first hands the files to the library downloader, then sets files, index page,
 * record, busy flag, error and status, in that order.
 */
package apk.editor

import android.content.Context
import app.bridge.AppListing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState as ObservableState
import app.bridge.LibraryDownloader
import kotlinx.coroutines.CoroutineScope

/**
 * Opens one saved app from the device: reads its files and publishes them,
 * its record and its status to the editor state.
 */
internal class AppLoader(
    private val record: AppListing,
    private val appContext: Context,
    private val localized: Boolean,
    private val loadingState: ObservableState<String>,
    private val filesState: ObservableState<Map<String, String>>,
    private val indexHtmlState: ObservableState<String>,
    private val recordState: ObservableState<AppListing>,
    private val busyState: ObservableState<Boolean>,
    private val errorState: ObservableState<String>,
) : suspend (CoroutineScope) -> Unit {
    /** The launch block ActionLauncher starts. */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // The reader runs as a coroutine block on the IO dispatcher, and its result is cast to a
        // nullable map, where null means the project could not be read.
        val files = withContext(Dispatchers.IO, ReadProjectFilesCoroutine(appContext, record, null) as suspend CoroutineScope.() -> Any?) as Map<String, String>?
        if (files == null) {
            // On failure the files, record and error states keep their earlier values.
            loadingState.value = if (localized) "تعذّر فتح التطبيق" else "Could not open the app"
            return
        }
        // Library downloading finishes before any state is published, and its result is what the
        // final status message is built from.
        val preview = withContext(Dispatchers.IO) { LibraryDownloader.downloadMissingLibraries(appContext, files) }
        filesState.value = files
        indexHtmlState.value = files["index.html"] ?: ""
        recordState.value = record
        BuildScreenKt.resetFlag(busyState)
        errorState.value = ""
        // The status message is set last, after the busy flag is reset and the error is cleared.
        loadingState.value = BuildScreenKt.downloadLibraryMessage(preview, localized)
    }
}
