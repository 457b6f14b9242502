package app.assistant;

import android.content.SharedPreferences;

/**
 * Case of ItemComparator moved out of the build unchanged: no code constructs ItemComparator(0),
 * and its body needs ProviderPingStore, which is not in the tree and nothing built uses.
 */
final class ItemComparatorCases {
    public final int compare(Object o1, Object o2) {
        switch (0) {
            case 0: {
                // Lowest ping first; providers without a recorded ping sort last
                AiProvider provider1 = (AiProvider) o1;
                m5.j_2.e("provider", provider1);
                SharedPreferences prefs1 = ProviderPingStore.prefs;
                // A missing prefs object or a stored ping of 0 or less counts as 999_999. For
                // example, pings of 120 and 0 compare as 120 against 999_999, so the unpinged
                // provider sorts later.
                long v1 = prefs1 != null ? prefs1.getLong(provider1.name(), 0L) : 0L;
                long fallback = 999_999L;
                Long fv1 = (v1 <= 0L) ? 999_999L : v1;

                AiProvider provider2 = (AiProvider) o2;
                m5.j_2.e("provider", provider2);
                SharedPreferences prefs2 = ProviderPingStore.prefs;
                long v2 = prefs2 != null ? prefs2.getLong(provider2.name(), 0L) : 0L;

                return u3.b_2.j(fv1, v2 > 0L ? v2 : fallback);
            }
        }
        return 0;
    }
}
