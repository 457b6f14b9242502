/*
 * Lambda that calls MarkdownKt.renderText again with the text, style, colour, inline styles,
 * layout modifier, line limit and flags captured when it was built.
 */
package app.assist;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import app.util.ComposeCalls;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLineContent implements Function2 {
    public final String text;
    public final TextStyle style;
    public final long color;
    public final MdInlineStyles modifier;
    public final Modifier layoutModifier;
    public final int maxLines;
    public final int changedFlags;
    public final int defaultFlags;

    public TextLineContent(String text, TextStyle style, long color, MdInlineStyles modifier, Modifier layoutModifier, int maxLines, int changedFlags, int defaultFlags) {
        this.text = text;
        this.style = style;
        this.color = color;
        this.modifier = modifier;
        this.layoutModifier = layoutModifier;
        this.maxLines = maxLines;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // Bit 1 is added to the stored changed flags, and the result is routed through
        // ComposeCalls.updateChangedFlags; the changedObj passed in is ignored.
        int changed = ComposeCalls.updateChangedFlags(this.changedFlags | 1);
        int maxLines = this.maxLines;
        int defaultFlags = this.defaultFlags;
        // defaultFlags goes through unchanged as the final argument, the same value captured at
        // construction.
        MarkdownKt.renderText(this.text, this.style, this.color, this.modifier, this.layoutModifier, maxLines, composer, changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
