/*
 * Builds the export file on the IO dispatcher through a ShareTargetTask, then either reports a
 * failure through the view model or passes the file to LicenseManager2.shareChatPdf.
 */
package app.chat

import android.app.Application
import app.history.HistoryItem
import app.assistant.LicenseManager2
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Exports the chat to a file off the main thread and hands it to the share sheet.
 * Failures are reported to the UI.
 */
class ExportChatCoroutine(
    private val app: Language,
    private val viewModel: AssistantViewModel,
    private val context: Application,
    private val conversationId: Long?,
    private val title: String?,
    private val messages: List<HistoryItem>,
    private val includeImages: Boolean
) {
    suspend fun run() {
        // The ShareTargetTask itself serves as the block for withContext, with null as its fourth
        // argument, and yields a File or null.
        val file = withContext(Dispatchers.IO,
            ShareTargetTask(app, viewModel, context, null, conversationId, title, messages, includeImages) as suspend CoroutineScope.() -> File?
        )
        // A null result is reported with the could-not-export message rather than attempting to
        // share.
        if (file == null) {
            viewModel.showError(
                app.localized(
                    "تعذّر تصدير المحادثة (قد تكون فارغة).",
                    "Couldn't export the chat (it may be empty)."
                )
            )
        } else {
            // Any exception from sharing is caught and turned into the share-sheet error instead
            // of escaping the coroutine; the exception itself is not kept.
            try {
                LicenseManager2.shareChatPdf(context, file, app)
            } catch (e: Exception) {
                viewModel.showError(
                    app.localized("تعذّر فتح نافذة المشاركة.", "Couldn't open the share sheet.")
                )
            }
        }
    }
}
