package app.assist;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.jvm.internal.Intrinsics;

/**
 * A {@link F_2} that highlights text with the given palette, caching the result
 * for the last text seen so an unchanged string isn't highlighted again.
 */
public final class PaletteTextLayoutFactory implements VisualTransformation {
    public final String fontFamily;
    public final SyntaxPalette palette;
    public String lastText;
    public AnnotatedString lastLayout;

    public PaletteTextLayoutFactory(String fontFamily, SyntaxPalette palette) {
        Intrinsics.checkNotNullParameter(palette, "palette");
        this.fontFamily = fontFamily;
        this.palette = palette;
    }

    @Override
    public final TransformedText filter(AnnotatedString text) {
        Intrinsics.checkNotNullParameter(text, "text");
        AnnotatedString cached = lastLayout;
        String t = text.getText();
        if (cached == null || !Intrinsics.areEqual(t, lastText)) {
            // Highlight again only when the text has changed.
            SyntaxRules rules = SyntaxHighlighter.kotlinRules;
            cached = SyntaxHighlighter.highlight(t, this.fontFamily, this.palette);
            lastText = t;
            lastLayout = cached;
        }
        return new TransformedText(cached, OffsetMapping.Companion.getIdentity());
    }
}
