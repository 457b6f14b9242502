// ExportCodeBlocksButton moved unchanged out of AppUtils.kt (an R8-merged facade kept out of the build) and mended: under
// a reply's code blocks, the button that saves them all as one ZIP in a document the user picks. Its obfuscated library
// names are pointed at the real Composer members and Compose functions (ComposeCalls where Kotlin cannot call a
// composable's compiled form from a plain function); the pieces it names stand in the tree under other names
// (LaunchExport: app.assist.FilePickerAction variant 0, the suggested ZIP name; ExportButtonRecomposer:
// app.assist.PackActionLambda kind 0, its restart) or are written in the package it imports them from
// (screen.ExportButtonLabel kind 6, screen.ExportResultHandler kind 1).
package app.util

import android.content.Context
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import app.assist.FilePickerAction as LaunchExport
import app.assist.PackActionLambda as ExportButtonRecomposer
import app.chat.Language as AppLanguage
import app.model.CodeBlock
import androidx.compose.runtime.Composer as p_2
import screen.ExportButtonLabel
import screen.ExportResultHandler

@OptIn(InternalComposeApi::class)
fun ExportCodeBlocksButton(codeBlocks: List<CodeBlock>, language: AppLanguage, composer: p_2, changed: Int) {
    composer.startRestartGroup(1406641664)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(codeBlocks)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(language.ordinal)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val context = composer.consume(LocalContext) as Context
        val createDocument = ActivityResultContracts.CreateDocument("application/zip")
        // The zip result handler is rebuilt when the language slot, context or the list instance
        // changes. onClick is rebuilt only when the launcher changes.
        val exportInvalid = ((dirty and 0x70) == 32) or (composer.changed(context) or composer.changed(codeBlocks))
        var onExportResult = composer.rememberedValue()
        val empty = Composer.Empty
        if (exportInvalid || onExportResult == empty) {
            onExportResult = ExportResultHandler(context, language, codeBlocks, 1)
            composer.updateRememberedValue(onExportResult)
        }
        val exportLauncher = ComposeCalls.launcher(createDocument, onExportResult as Function1<*, *>, composer)
        val launcherChanged = composer.changed(exportLauncher)
        var onClick = composer.rememberedValue()
        if (launcherChanged || onClick == empty) {
            onClick = LaunchExport(exportLauncher, 0)
            composer.updateRememberedValue(onClick)
        }
        ComposeCalls.textButton(
            onClick as Function0<*>, null, false, null, null, null,
            ComposeCalls.lambda(-372347549, ExportButtonLabel(codeBlocks, 6, language), composer), composer,
            805306368, 510
        )
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        @Suppress("UNCHECKED_CAST")
        scope.updateScope(ExportButtonRecomposer(codeBlocks, language, changed) as (Composer, Int) -> Unit)
    }
}
