package widgets;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import app.ui.UiCompat;
import runtime.UiComposer;

/**
 * The invented name RecordButtonContent uses for material3's Text: render(text, modifier, color, fontSize,
 * fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style) with
 * the composer, changed flags and defaults mask of Text, handed on to UiCompat.text with the real composer.
 */
public final class TextLabel {
    private TextLabel() {
    }

    public static void render(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight,
            FontFamily fontFamily, long letterSpacing, TextAlign textAlign, long lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, TextStyle style, UiComposer composer, int changed,
            int changed1, int defaults) {
        UiCompat.text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight,
                overflow, softWrap, maxLines, minLines, style, composer.composer, changed, changed1, defaults);
    }
}
