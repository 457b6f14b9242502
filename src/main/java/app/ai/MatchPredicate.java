package app.ai;

import app.bridge.AppListing;
import kotlin.jvm.functions.Function1;

/**
 * The predicate the app builder's delete (apk/editor/AppDeleter.kt) removes the deleted app's entries with: an entry
 * matches when its id is the given name. Case 4 is the only one the tree calls; the merged class's other cases stand
 * in no file.
 */
public final class MatchPredicate implements Function1<AppListing, Boolean> {
    public final String name;

    public MatchPredicate(String name, int kind) {
        this.name = name;
    }

    @Override
    public Boolean invoke(AppListing item) {
        return name.equals(item.id);
    }
}
