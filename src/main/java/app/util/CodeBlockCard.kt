// CodeBlockCard moved unchanged out of AppUtils.kt (an R8-merged facade kept out of the build) and mended, with its
// file name lines (once moved to CodeFileNames.kt) back in place: a reply's fenced code block in its card, the decompiled
// header FileViewerContent (which the card names CodeBlockCardContent) with Upload (Arduino sketches), Preview, Copy,
// Save, Check and the original file's update over the code. Its obfuscated library names are pointed at the real
// Composer members and Compose/Kotlin functions (ComposeCalls where Kotlin cannot call a composable's compiled form
// from a plain function); the pieces it names that stand nowhere in the tree (ExportResultHandler kind 2, FlagSetter,
// PreviewableFiles, ArduinoDetector, CodeBlockRecomposer) are written in the packages it imports them from; so is its
// preview dialog (B_2.a of the facade, app/util/CodePreviewDialog.kt, called through ComposeCalls.previewDialog).
package app.util

import android.content.Context
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import app.ui.EditorCompat.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.assist.FileViewerContent as CodeBlockCardContent
import app.chat.Language as AppLanguage
import app.model.CodeBlock
import app.ui.UiCompat
import androidx.compose.runtime.Composer as p_2
import code.ArduinoDetector
import files.PreviewableFiles
import java.util.Locale
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import screen.ExportResultHandler
import state.FlagSetter

@OptIn(InternalComposeApi::class)
fun CodeBlockCard(codeBlock: CodeBlock, language: AppLanguage, onCodeChange: Function2<*, *, *>, composer: p_2, changed: Int) {
    composer.startRestartGroup(715610928)
    // Slots the caller already filled in changed are taken as given, and only empty slots are
    // compared here.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changedInstance(codeBlock)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(language.ordinal)) 32 else 16)
    }
    val dirtyAll = if ((changed and 0x180) == 0) dirty or (if (composer.changed(onCodeChange)) 256 else 128) else dirty
    // 0x92 is the three "unchanged" bits (2, 16 and 128) with bit 0 clear.
    if ((dirtyAll and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val empty = Composer.Empty
        val context = composer.consume(LocalContext) as Context
        val clipboard = composer.consume(LocalClipboardManager) as ClipboardManager
        // These states have no key. editedCode is seeded from codeBlock.code when the slot is
        // first created and set again to it whenever codeBlock.code changes.
        val codeInvalid = composer.changed(codeBlock.code)
        var codeHolder = composer.rememberedValue()
        val policy = structuralEqualityPolicy<Any?>()
        if (codeHolder == empty) {
            codeHolder = mutableStateOf(codeBlock.code, policy)
            composer.updateRememberedValue(codeHolder)
        } else if (codeInvalid) {
            (codeHolder as MutableState<Any?>).value = codeBlock.code
        }
        val editedCode = codeHolder as MutableState<Any?>
        var editingHolder = composer.rememberedValue()
        if (editingHolder == empty) {
            editingHolder = mutableStateOf(false, policy)
            composer.updateRememberedValue(editingHolder)
        }
        val isEditing = editingHolder as MutableState<Any?>
        var expandedHolder = composer.rememberedValue()
        if (expandedHolder == empty) {
            expandedHolder = mutableStateOf(false, policy)
            composer.updateRememberedValue(expandedHolder)
        }
        val isExpanded = expandedHolder as MutableState<Any?>
        val languageName = codeBlock.language
        val locale = Locale.ROOT
        // Matching ignores case through Locale.ROOT, so "Kotlin" and "KOTLIN" both give "kt".
        // Anything unlisted, including an empty language, becomes "txt".
        val normalizedLanguage = languageName.lowercase(locale)
        val extension = when (normalizedLanguage) {
            "gradle" -> "gradle"
            "kotlin" -> "kt"
            "python" -> "py"
            "typescript" -> "ts"
            "c" -> "c"
            "go" -> "go"
            "js" -> "js"
            "kt" -> "kt"
            "md" -> "md"
            "py" -> "py"
            "rs" -> "rs"
            "sh" -> "sh"
            "ts" -> "ts"
            "c++" -> "cpp"
            "bat" -> "bat"
            "cpp" -> "cpp"
            "css" -> "css"
            "ini" -> "ini"
            "kts" -> "kts"
            "php" -> "php"
            "sql" -> "sql"
            "xml" -> "xml"
            "yml" -> "yml"
            "bash" -> "sh"
            "dart" -> "dart"
            "html" -> "html"
            "java" -> "java"
            "json" -> "json"
            "rust" -> "rs"
            "toml" -> "toml"
            "yaml" -> "yml"
            "batch" -> "bat"
            "setup" -> "py"
            "shell" -> "sh"
            "swift" -> "swift"
            "javascript" -> "js"
            "markdown" -> "md"
            else -> "txt"
        }
        val rawLanguage = codeBlock.language
        val code = codeBlock.code
        val fileName = codeBlock.fileName
        val displayName: String
        // A given fileName always wins. Otherwise "html" becomes index.html, and a "setup"
        // language or a py block for which G6.m_2.l0 finds "setup(" becomes setup.py. Anything
        // else is code.<ext>, so "python" with "print(1)" gives code.py.
        if (fileName == null) {
            if (extension == "html") {
                displayName = "index.html"
            } else if (!rawLanguage.equals("setup", ignoreCase = true) &&
                (extension != "py" || !code.contains("setup(", false))
            ) {
                displayName = "code." + extension
            } else {
                displayName = "setup.py"
            }
        } else {
            displayName = fileName
        }
        val createDocument = ActivityResultContracts.CreateDocument("application/octet-stream")
        // The result handler is rebuilt when context or the language slot (0x70 == 32) changes. It
        // is given the editedCode state, not codeBlock.code.
        val exportInvalid = composer.changed(context) or ((dirtyAll and 0x70) == 32)
        var onExportResult = composer.rememberedValue()
        if (exportInvalid || onExportResult == empty) {
            onExportResult = ExportResultHandler(context, language, editedCode, 2)
            composer.updateRememberedValue(onExportResult)
        }
        val exportLauncher = ComposeCalls.launcher(createDocument, onExportResult as Function1<*, *>, composer)
        val colorScheme = ComposeCalls.colorScheme(composer)
        // The scheme's R8 fields follow its declaration order: e is inversePrimary, u inverseSurface, v inverseOnSurface.
        val errorColor = colorScheme.inversePrimary
        val transparent = Color.Transparent
        val buttonColors = ButtonColors(transparent, errorColor, transparent, transparent)
        var runHolder = composer.rememberedValue()
        if (runHolder == empty) {
            runHolder = mutableStateOf(false, policy)
            composer.updateRememberedValue(runHolder)
        }
        val showRunDialog = runHolder as MutableState<Any?>
        if (showRunDialog.value as Boolean) {
            composer.startReplaceGroup(-1450928974)
            val runExtension = displayName.substringAfterLast('.', extension).lowercase(locale)
            val currentCode = editedCode.value as String
            var dismissRun = composer.rememberedValue()
            if (dismissRun == empty) {
                dismissRun = FlagSetter(showRunDialog, 25)
                composer.updateRememberedValue(dismissRun)
            }
            ComposeCalls.codeCheckDialog(runExtension, currentCode, language, dismissRun as Function0<*>, composer, ((dirtyAll shl 3) and 0x380) or 0xc00)
        } else {
            composer.startReplaceGroup(-1474041582)
        }
        composer.endReplaceGroup()
        val fileExtension = displayName.substringAfterLast('.', extension).lowercase(locale)
        val normalizedExtension = fileExtension.lowercase(locale)
        // Preview availability depends on the lowercased extension of displayName being in
        // PreviewableFiles.extensions.
        val previewable = PreviewableFiles.extensions.contains(normalizedExtension)
        var previewHolder = composer.rememberedValue()
        if (previewHolder == empty) {
            previewHolder = mutableStateOf(false, policy)
            composer.updateRememberedValue(previewHolder)
        }
        val showPreview = previewHolder as MutableState<Any?>
        // The Arduino check below uses the trimmed raw language and the fileName extension, not
        // the mapped extension. Because && binds tighter than ||, the 200000-character cap guards
        // only the two pattern checks.
        val trimmedLanguage = rawLanguage.trim().toString().lowercase(locale)
        var nameExtension = ""
        val fileNameExtension = if (fileName != null) {
            fileName.substringAfterLast('.', "").lowercase(locale)
        } else {
            null
        }
        if (fileNameExtension != null) {
            nameExtension = fileNameExtension
        }
        // Arduino sketches are recognised by language, file extension or their setup/loop structure.
        val isArduino = trimmedLanguage == "cpp" || trimmedLanguage == "c++" || trimmedLanguage == "ino" ||
            trimmedLanguage == "arduino" || nameExtension == "ino" || nameExtension == "cpp" ||
            code.length < 200000 && ArduinoDetector.setupPattern.containsMatchIn(code) && ArduinoDetector.loopPattern.containsMatchIn(code)
        // There is one coroutine scope per card. It is created on first composition and reused
        // afterwards.
        var scopeHolder = composer.rememberedValue()
        if (scopeHolder == empty) {
            val compositionScope = ComposeCalls.compositionScope(composer)
            val canceller = ComposeCalls.canceller(compositionScope)
            composer.updateRememberedValue(canceller)
            scopeHolder = canceller
        }
        val coroutineScope = ComposeCalls.scopeOf(scopeHolder)
        var copiedHolder = composer.rememberedValue()
        if (copiedHolder == empty) {
            copiedHolder = mutableStateOf(false, policy)
            composer.updateRememberedValue(copiedHolder)
        }
        val isCopied = copiedHolder as MutableState<Any?>
        // The preview opens only when the flag is set and the extension is previewable. The flag
        // alone shows nothing.
        if ((showPreview.value as Boolean) && previewable) {
            composer.startReplaceGroup(-1450028300)
            val currentCode = editedCode.value as String
            var dismissPreview = composer.rememberedValue()
            if (dismissPreview == empty) {
                dismissPreview = FlagSetter(showPreview, 26)
                composer.updateRememberedValue(dismissPreview)
            }
            ComposeCalls.previewDialog(fileExtension, currentCode, language, dismissPreview as Function0<*>, composer, ((dirtyAll shl 3) and 0x380) or 0xc00)
        } else {
            composer.startReplaceGroup(-1474041582)
        }
        composer.endReplaceGroup()
        val cardColor = colorScheme.inverseSurface.value.toLong()
        val onCardColor = colorScheme.inverseOnSurface.value.toLong()
        val cardShape = RoundedCornerShape(12.dp)
        UiCompat.surface(
            heightIn(
                Modifier.fillMaxWidth(1.0f),
                0.0f, 250f, 1
            ),
            cardShape, cardColor, onCardColor, 0.0f, 0.0f, null,
            ComposeCalls.lambda(
                1368559157,
                CodeBlockCardContent(
                    codeBlock, isArduino, coroutineScope, context, language, buttonColors, previewable, clipboard,
                    exportLauncher, displayName, onCodeChange, isCopied, editedCode, showPreview, isEditing,
                    showRunDialog, isExpanded, 0
                ),
                composer
            ),
            composer, 12582918, 112
        )
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(CodeBlockRecomposer(codeBlock, language, onCodeChange, changed, 1))
    }
}


/** The decompiled card's name for the block's code (the model's [CodeBlock.content]). */
private val CodeBlock.code: String get() = content

/** CodeBlockCard's restart (variant 1): composes it again with the same arguments. */
internal class CodeBlockRecomposer(
    private val codeBlock: CodeBlock,
    private val language: AppLanguage,
    private val onCodeChange: Function2<*, *, *>,
    private val changed: Int,
    @Suppress("UNUSED_PARAMETER") variant: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        CodeBlockCard(codeBlock, language, onCodeChange, composer, ComposeCalls.updateChangedFlags(changed or 1))
    }
}
