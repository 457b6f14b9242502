// Cases 1 to 6 of SortKeyComparator moved here unchanged, out of the build: nothing in the tree constructs them
// (only AppBuilderStore constructs mode 0), and they need classes outside the build (app.network.ConnectionEntry, w5.d_2, d7.l_2).
package app.bridge;

import app.network.ConnectionEntry;
import app.network.NetworkState;

import java.io.File;

import org.json.JSONObject;

final class SortKeyComparatorCases {
    final int compare(int mode, Object obj, Object obj2) {
            switch (mode) {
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
            }
        return 0;
    }
}
