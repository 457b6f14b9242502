package runtime;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

/** The invented name MarkdownKt uses for the snapshot policies: STRUCTURAL is structuralEqualityPolicy(). */
public final class StateMarker {
    private StateMarker() {
    }

    public static final SnapshotMutationPolicy STRUCTURAL = SnapshotStateKt.structuralEqualityPolicy();
}
