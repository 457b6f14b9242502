// CodeEditor moved unchanged out of AppUtils.kt (an R8-merged facade kept out of the build) and mended: the code card's
// editable code with its line numbers (FileViewerContent, the card's body, calls it as AppUtils.CodeEditor). The pieces it
// names stand in the tree under other names: its highlighter is PaletteTextLayoutFactory (a VisualTransformation over
// SyntaxHighlighter), its theme SyntaxPalette, the gutter's divider DrawBehindColor and its restart TextFieldContent.
@file:JvmMultifileClass
@file:JvmName("AppUtils")

package app.util

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as p_2
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor as T_2
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.materialize
import androidx.compose.ui.text.TextStyle as H_2
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.assist.DrawBehindColor as GutterDivider
import app.assist.PaletteTextLayoutFactory as SyntaxHighlighter
import app.assist.SyntaxPalette as SyntaxTheme
import app.assist.TextFieldContent as CodeEditorRecomposer
import app.ui.EditorCompat
import app.ui.UiCompat
import composehelpers.NodeHelpers
import node.UiNodeSetters
import runtime.Compose

/**
 * Draws the editable code beside a right-aligned column of line numbers, all inside a vertically
 * scrolling area. Each remembered value below is rebuilt only when its inputs change. These values
 * are the theme, the highlighter, the text style, the line count, the number column and the
 * divider.
 */
@OptIn(InternalComposeApi::class)
fun CodeEditor(
    code: String,
    onCodeChange: Function1<*, *>,
    language: String,
    modifier: Modifier?,
    maxHeight: Float,
    composer: p_2,
    changed: Int
) {
    composer.startRestartGroup(-486308241)
    // A changed code argument adds 4 to the flags and an unchanged one adds 2; the language adds
    // 256 or 128. The checks below read these bits to decide which remembered values to rebuild.
    val dirty = changed or (if (composer.changed(code)) 4 else 2) or (if (composer.changed(language)) 256 else 128) or 0x6c00
    // The restart at the end captures these two: the arguments when the body is skipped, otherwise
    // the values set in the branch below.
    var editorModifier = modifier
    var height = maxHeight
    if ((dirty and 0x2493) == 9362 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val base = Modifier
        editorModifier = base
        height = 200f
        val colorScheme = ComposeCalls.colorScheme(composer)
        val surfaceColor = colorScheme.inverseSurface
        val onSurfaceColor = colorScheme.inverseOnSurface
        val surfaceChanged = composer.changed(surfaceColor.value.toLong())
        // Remembered values are read back in call order, so the sequence of rememberedValue calls
        // must not change between compositions, or a holder would be cast to the wrong type.
        var themeHolder = composer.rememberedValue()
        val empty = Composer.Empty
        if (surfaceChanged || themeHolder == empty) {
            // An inverse surface with luminance 0.2 picks SyntaxTheme.Dark, and one with 0.8 picks
            // SyntaxTheme.Light.
            themeHolder = if (surfaceColor.luminance() < 0.5f) SyntaxTheme.Dark else SyntaxTheme.Light
            composer.updateRememberedValue(themeHolder)
        }
        val syntaxTheme = themeHolder as SyntaxTheme
        // The highlighter is rebuilt when the language flag reads 256 (changed) or when the theme
        // picked above is a different one.
        val highlighterInvalid = ((dirty and 0x380) == 256) or composer.changed(syntaxTheme)
        var highlighterHolder = composer.rememberedValue()
        if (highlighterInvalid || highlighterHolder == empty) {
            highlighterHolder = SyntaxHighlighter(language, syntaxTheme)
            composer.updateRememberedValue(highlighterHolder)
        }
        val highlighter = highlighterHolder as SyntaxHighlighter
        val textColorChanged = composer.changed(onSurfaceColor.value.toLong())
        var styleHolder = composer.rememberedValue()
        if (textColorChanged || styleHolder == empty) {
            val fontFamily = FontFamily.Monospace
            val fontSize = 12.sp
            val lineHeight = 18.sp
            styleHolder = H_2(color = onSurfaceColor, fontSize = fontSize, fontFamily = fontFamily, lineHeight = lineHeight)
            composer.updateRememberedValue(styleHolder)
        }
        val textStyle = styleHolder as H_2
        // The line count is redone only when the code's flag reads 4 or on the first composition.
        val codeChanged = (dirty and 0xe) == 4
        var lineCountHolder = composer.rememberedValue()
        if (codeChanged || lineCountHolder == empty) {
            var lines = 0
            for (index in 0 until code.length) {
                if (code[index] == '\n') {
                    lines++
                }
            }
            // A line count is the number of newlines plus one: "a\nb" gives 2, and an empty string
            // still gives 1, so the gutter always shows at least "1".
            lines++
            lineCountHolder = lines
            composer.updateRememberedValue(lineCountHolder)
        }
        val lineCount = (lineCountHolder as Number).toInt()
        // Keying on the count rather than on the code means typing within a line keeps the number
        // string; only adding or removing a line rebuilds it.
        val lineCountChanged = composer.changed(lineCount)
        var numbersHolder = composer.rememberedValue()
        if (lineCountChanged || numbersHolder == empty) {
            // For example, 3 lines become "1\n2\n3", which is drawn as one right-aligned text
            // block.
            numbersHolder = (1..lineCount).joinToString("\n")
            composer.updateRememberedValue(numbersHolder)
        }
        val lineNumbers = numbersHolder as String
        val gutterColor = syntaxTheme.gutterColor
        // The full-width container is passed to EditorCompat.heightIn with 0 and height, then made
        // vertically scrollable, so code taller than the area is reached by scrolling.
        val containerModifier = EditorCompat.heightIn(
            base.fillMaxWidth(1.0f), 0.0f, height, 1
        ).verticalScroll(
            ComposeCalls.scrollState(composer)
        )
        val rowPolicy = ComposeCalls.rowPolicy(composer)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap
        val rowMaterialized = composer.materialize(containerModifier)
        val nodeFactory = UiNodeSetters.CONSTRUCTOR
        // The row is emitted by hand. The node is created on first insert and reused afterwards,
        // then given its measure policy, locals, key hash and modifier. Each startReusableNode
        // must be closed by the matching endNode below.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = UiNodeSetters.SET_MEASURE_POLICY
        Compose.set(rowPolicy, setMeasurePolicy, composer)
        val setLocals = UiNodeSetters.SET_LOCAL_MAP
        Compose.set(rowLocals, setLocals, composer)
        val setKeyHash = UiNodeSetters.SET_KEY_HASH
        // The key hash is written only on insert or when the remembered hash differs from the
        // current one.
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            NodeHelpers.setKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        val setModifier = UiNodeSetters.SET_MODIFIER
        Compose.set(rowMaterialized, setModifier, composer)
        // The gutter reuses the code's style, including its 18 sp line height, and changes only
        // the colour, so each number sits level with its line of code.
        val gutterStyle = textStyle.copy(color = Color(gutterColor.toULong()))
        val gutterColorChanged = composer.changed(gutterColor)
        var dividerHolder = composer.rememberedValue()
        if (gutterColorChanged || dividerHolder == empty) {
            dividerHolder = GutterDivider(gutterColor)
            composer.updateRememberedValue(dividerHolder)
        }
        val gutterModifier = base.drawBehind(dividerHolder as DrawScope.() -> Unit)
        val horizontalPadding = 10f
        val verticalPadding = 12f
        UiCompat.text(
            lineNumbers,
            gutterModifier.padding(horizontalPadding.dp, verticalPadding.dp, 8.dp, verticalPadding.dp),
            0L, 0L, null, null, 0L, TextAlign.End, 0L, 0, false, 0, 0, gutterStyle, composer, 0, 0, 65020
        )
        // The code box takes the rest of the row through weight and scrolls sideways, so long
        // lines can be reached without widening the row.
        val scrollModifier = ComposeCalls.weight().horizontalScroll(ComposeCalls.scrollState(composer))
        val boxPolicy = ComposeCalls.boxPolicy()
        val boxKeyHash = composer.compoundKeyHash
        val boxLocals = composer.currentCompositionLocalMap
        val boxMaterialized = composer.materialize(scrollModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Compose.set(boxPolicy, setMeasurePolicy, composer)
        Compose.set(boxLocals, setLocals, composer)
        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
            NodeHelpers.setKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        Compose.set(boxMaterialized, setModifier, composer)
        val cursorBrush = T_2(onSurfaceColor)
        // The remembered highlighter is passed as the visual transformation. The flags passed
        // along are dirty masked with 0x7e, which keeps the code's and onCodeChange's bits.
        ComposeCalls.basicTextField(
            code, onCodeChange,
            base.padding(horizontalPadding.dp, verticalPadding.dp, verticalPadding.dp, verticalPadding.dp),
            false, textStyle, null, null, false, 0, 0, highlighter, null, null, cursorBrush, null, composer,
            dirty and 0x7e, 0, 47064
        )
        // The first endNode closes the inner box and the second closes the row, in reverse order
        // of opening.
        composer.endNode()
        composer.endNode()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // Registering the restart lets Compose rerun this function alone with the captured
        // arguments when something it read changes.
        scope.updateScope(CodeEditorRecomposer(code, onCodeChange, language, editorModifier, height, changed) as (Composer, Int) -> Unit)
    }
}

