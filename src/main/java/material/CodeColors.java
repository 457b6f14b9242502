package material;

import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;
import app.util.ComposeCalls;

/**
 * The colours MarkdownKt's code block reads from the theme's colour scheme under an invented name: the scheme's
 * inverseSurface ({@link #textColor}, the block's card) and inverseOnSurface ({@link #background}, its text), the
 * pair the other build's copy of the code block reads.
 */
public final class CodeColors {
    public final long textColor;
    public final long background;

    public CodeColors(long textColor, long background) {
        this.textColor = textColor;
        this.background = background;
    }

    /** From MaterialTheme.colorScheme. */
    public static CodeColors of(Composer composer) {
        ColorScheme scheme = ComposeCalls.colorScheme(composer);
        return new CodeColors(SchemeColors.inverseSurface(scheme), SchemeColors.inverseOnSurface(scheme));
    }
}
