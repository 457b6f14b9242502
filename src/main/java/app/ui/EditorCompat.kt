package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Java-callable forms of the Compose members the app builder screens (apk.editor, its app.bridge / app.actions
 * lambdas) call whose JVM names Java cannot write (value-class parameters: Dp, Color) or whose compiled parameter
 * lists differ from the decompiled calls. A Dp travels as its Float, a Color as its packed Long (0 = the default
 * colour). The composables are called from Java with the composer and a changed value of 0 after their parameters.
 */
object EditorCompat {

    /** Modifier.heightIn(min = [min]). */
    @JvmStatic
    fun heightIn(modifier: Modifier, min: Float): Modifier = modifier.heightIn(min = min.dp)

    /** heightIn(min, max) with its compiled defaults mask (bit 0: min, bit 1: max left unspecified): the preview's console. */
    @JvmStatic
    fun heightIn(modifier: Modifier, min: Float, max: Float, defaults: Int): Modifier =
        modifier.heightIn(if ((defaults and 1) != 0) Dp.Unspecified else min.dp, if ((defaults and 2) != 0) Dp.Unspecified else max.dp)

    /** Modifier.clickable(enabled, onClick = [onClick]). */
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, onClick: () -> Unit): Modifier =
        modifier.clickable(enabled = enabled, onClick = onClick)

    /** The scheme's on-primary colour, packed. */
    @JvmStatic
    fun onPrimary(scheme: ColorScheme): Long = scheme.onPrimary.value.toLong()

    /** The scheme's on-surface colour, packed. */
    @JvmStatic
    fun onSurface(scheme: ColorScheme): Long = scheme.onSurface.value.toLong()

    /** The scheme's surface colour, packed. */
    @JvmStatic
    fun surface(scheme: ColorScheme): Long = scheme.surface.value.toLong()

    /** The scheme's surface variant colour, packed. */
    @JvmStatic
    fun surfaceVariant(scheme: ColorScheme): Long = scheme.surfaceVariant.value.toLong()

    /** The scheme's on-surface-variant colour (secondary text), packed. */
    @JvmStatic
    fun onSurfaceVariant(scheme: ColorScheme): Long = scheme.onSurfaceVariant.value.toLong()

    /** The scheme's error-container colour (a highlighted guide card's container), packed. */
    @JvmStatic
    fun errorContainer(scheme: ColorScheme): Long = scheme.errorContainer.value.toLong()

    /** Button content showing [text] (material3 Text). */
    @JvmStatic
    fun label(text: String): @Composable RowScope.() -> Unit = { Text(text) }

    private fun color(packed: Long): Color = if (packed == 0L) Color.Unspecified else Color(packed.toULong())

    /** material3 TextButton(onClick, modifier, enabled, content). */
    @JvmStatic
    @Composable
    fun textButton(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, content: @Composable RowScope.() -> Unit) {
        TextButton(onClick, modifier ?: Modifier, enabled, content = content)
    }

    /** material3 OutlinedButton(onClick, modifier, enabled, content). */
    @JvmStatic
    @Composable
    fun outlinedButton(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, content: @Composable RowScope.() -> Unit) {
        OutlinedButton(onClick, modifier ?: Modifier, enabled, content = content)
    }

    /** material3 Button(onClick, modifier, enabled, content). */
    @JvmStatic
    @Composable
    fun button(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, content: @Composable RowScope.() -> Unit) {
        Button(onClick, modifier ?: Modifier, enabled, content = content)
    }

    /**
     * material3 Button(onClick, modifier, enabled, shape = RoundedCornerShape([corner]), colors = buttonColors(container,
     * content, disabled container, disabled content), border = BorderStroke([borderWidth], [borderColor]), content). The
     * colours here are 0xAARRGGBB values (Color(Long)), as the decompiled calls write them.
     */
    @JvmStatic
    @Composable
    fun styledButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, corner: Float, containerColor: Long, contentColor: Long,
        disabledContainerColor: Long, disabledContentColor: Long, borderWidth: Float, borderColor: Long,
        content: @Composable RowScope.() -> Unit,
    ) {
        Button(
            onClick, modifier ?: Modifier, enabled, shape = RoundedCornerShape(corner.dp),
            colors = ButtonDefaults.buttonColors(Color(containerColor), Color(contentColor), Color(disabledContainerColor), Color(disabledContentColor)),
            border = BorderStroke(borderWidth.dp, Color(borderColor)), content = content,
        )
    }

    /** material3 Card(modifier, colors = cardColors(containerColor), content); containerColor 0 keeps the default. */
    @JvmStatic
    @Composable
    fun card(modifier: Modifier?, containerColor: Long, content: @Composable ColumnScope.() -> Unit) {
        val colors = if (containerColor == 0L) CardDefaults.cardColors() else CardDefaults.cardColors(containerColor = color(containerColor))
        Card(modifier ?: Modifier, colors = colors, content = content)
    }

    /** material3 OutlinedTextField(value, onValueChange, modifier, enabled, label, placeholder, singleLine, maxLines, minLines). */
    @JvmStatic
    @Composable
    fun textField(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier?, enabled: Boolean,
        label: (@Composable () -> Unit)?, placeholder: (@Composable () -> Unit)?, singleLine: Boolean, maxLines: Int, minLines: Int,
    ) {
        OutlinedTextField(
            value, onValueChange, modifier ?: Modifier, enabled, label = label, placeholder = placeholder, singleLine = singleLine,
            maxLines = if (singleLine) 1 else maxLines, minLines = minLines,
        )
    }

    /** material3 LinearProgressIndicator(modifier), the indeterminate one. */
    @JvmStatic
    @Composable
    fun linearProgress(modifier: Modifier?) {
        LinearProgressIndicator(modifier ?: Modifier)
    }

    /** material3 AlertDialog(onDismissRequest, confirmButton, dismissButton, title, text). */
    @JvmStatic
    @Composable
    fun alertDialog(
        onDismissRequest: () -> Unit, confirmButton: @Composable () -> Unit, dismissButton: (@Composable () -> Unit)?,
        title: (@Composable () -> Unit)?, text: (@Composable () -> Unit)?,
    ) {
        AlertDialog(onDismissRequest, confirmButton, dismissButton = dismissButton, title = title, text = text)
    }
}
