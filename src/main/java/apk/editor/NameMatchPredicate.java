package apk.editor;

import app.bridge.AppListing;

public final class NameMatchPredicate implements q5.k_2 {
    public final int kind;
    public final AppListing target;

    public NameMatchPredicate(AppListing target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object h(Object obj) {
        // Both kinds run the same check on the id fields, so kind never changes the result, and
        // names are not compared.
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(r5.j_2.a(((AppListing) obj).id, this.target.id));
            default:
                return Boolean.valueOf(r5.j_2.a(((AppListing) obj).id, this.target.id));
        }
    }
}
