package app.bridge;

import app.network.ConnectionEntry;
import app.network.NetworkState;

import java.io.File;
import java.util.Comparator;

import org.json.JSONObject;

/**
 * The mode picks the sort key. Modes 0, 1, 3, 4 and 5 pass obj2's key first, which reverses the
 * order used by modes 2 and 6.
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
                    return d7.l_2.m(((AppListing) obj2).updated, ((AppListing) obj).updated);
                case 1:
                    // A missing "score" key throws JSONException, which is rethrown unchanged.
                    return d7.l_2.m(((JSONObject) obj2).getInt("score"), ((JSONObject) obj).getInt("score"));
                case 2:
                    return d7.l_2.m(((w5.d_2) obj).a, ((w5.d_2) obj2).a);
                case 3:
                    return d7.l_2.m((Double) ((c5.i_2) obj2).b, (Double) ((c5.i_2) obj).b);
                case 4:
                    Boolean c =
                            ((ConnectionEntry) obj2).connected || ((ConnectionEntry) obj2)
                                    .active;
                    Boolean c4 = ((ConnectionEntry) obj).connected || ((ConnectionEntry) obj).active;
                    // The key is true when an entry is connected or active.
                    return d7.l_2.m(c, c4);
                case 5:
                    return d7.l_2.m(((NetworkState) obj2).priority, ((NetworkState) obj).priority);
                case 6:
                    return d7.l_2.m(((File) obj).getName(), ((File) obj2).getName());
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
