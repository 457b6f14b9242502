package layout

import androidx.compose.ui.unit.dp

/*
 * Invented names MarkdownKt uses for androidx.compose.foundation.layout members: Arrangement.Vertical,
 * Arrangement.Top, Arrangement.spacedBy(dp) (MeasurePolicies.java: the column measure policy).
 */

/** An Arrangement.Vertical. */
class Arrangement(@JvmField val vertical: androidx.compose.foundation.layout.Arrangement.Vertical)

object Arrangements {
    @JvmField
    val TOP = Arrangement(androidx.compose.foundation.layout.Arrangement.Top)
}

/** Arrangement.spacedBy([space] dp). */
class MeasureContext(space: Int) {
    @JvmField
    val arrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(space.dp)
}

