/*
 * Provides a composition local whose default is built from the current material3 LocalTypography,
 * packing five of its styles into a TypographyStyles.
 */
package material;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** The invented name MarkdownKt uses for LocalTypography, read as {@link TypographyStyles}. */
public final class LocalTypographyStyles {
    private LocalTypographyStyles() {
    }

    public static final ProvidableCompositionLocal LOCAL = CompositionLocalKt.compositionLocalWithComputedDefaultOf(scope -> {
        // Reading through the scope makes the value follow whichever Typography is provided where
        // the local is read.
        Typography t = (Typography) scope.getCurrentValue(TypographyKt.getLocalTypography());
        return new TypographyStyles(t.getBodyLarge(), t.getTitleLarge(), t.getTitleMedium(), t.getTitleSmall(), t.getBodyMedium());
    });
}
