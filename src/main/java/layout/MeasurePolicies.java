package layout;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** The invented name MarkdownKt uses for ColumnKt's measure policy (composable, so called from Java). */
public final class MeasurePolicies {
    private MeasurePolicies() {
    }

    /** columnMeasurePolicy(verticalArrangement, horizontalAlignment) as Column remembers it. */
    public static MeasurePolicy rememberBoxMeasurePolicy(MeasureContext spacing, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(spacing.arrangement, alignment, composer, changed);
    }
}
