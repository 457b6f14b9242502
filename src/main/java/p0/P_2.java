package p0;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

/** The R8-merged snapshot-policy holder the code card (CodeBlockCard) reads here: q = structuralEqualityPolicy(). */
public final class P_2 {
    private P_2() {
    }

    public static final SnapshotMutationPolicy q = SnapshotStateKt.structuralEqualityPolicy();
}
