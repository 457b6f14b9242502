/*
 * Predicate that returns whether an AppListing's id equals the stored target's id, using null-safe
 * equality from Intrinsics.areEqual.
 */
package apk.editor;

import app.bridge.AppListing;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NameMatchPredicate implements Function1 {
    public final int kind;
    public final AppListing target;

    public NameMatchPredicate(AppListing target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every kind value runs the same id comparison. A non-AppListing argument throws at the
        // cast.
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(Intrinsics.areEqual(((AppListing) obj).id, this.target.id));
            default:
                return Boolean.valueOf(Intrinsics.areEqual(((AppListing) obj).id, this.target.id));
        }
    }
}
