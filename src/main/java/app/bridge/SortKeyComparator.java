package app.bridge;


import java.io.File;
import java.util.Comparator;

import org.json.JSONObject;

import kotlin.comparisons.ComparisonsKt;

/**
 * The mode picks the sort key. Modes 0, 1, 3, 4 and 5 pass obj2's key first, which reverses the
 * order used by modes 2 and 6.
 * (Modes 1 to 6 are in SortKeyComparatorCases: only mode 0 is constructed.)
 */
public final class SortKeyComparator implements Comparator {

    public final int mode;

    public SortKeyComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        try {
            switch (this.mode) {
                case 0:
                    return ComparisonsKt.compareValues(((AppListing) obj2).updated, ((AppListing) obj).updated);
                default:

                    // Both items must be mutually Comparable. Null throws NullPointerException.
                    return ((Comparable) obj).compareTo((Comparable) obj2);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
