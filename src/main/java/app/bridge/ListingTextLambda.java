/*
 * A composable slot that shows the stored listing's title as text. It draws nothing when Compose
 * is skipping and changed & 3 equals 2, which leaves the earlier text in place.
 */
package app.bridge;

import androidx.compose.runtime.Composer;

import app.ui.UiCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A saved app's title as composable text (kind 13: the title of the delete dialog).
 */
public final class ListingTextLambda implements Function2 {
    public final int kind;
    public final AppListing listing;

    public ListingTextLambda(int kind, AppListing listing) {
        this.kind = kind;
        this.listing = listing;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The title is read at each draw, so the text follows whatever the listing holds then.
            UiCompat.text(this.listing.title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
