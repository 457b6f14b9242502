package app.assistant;

import android.content.SharedPreferences;

import app.results.ResultEntry;

import java.io.File;
import java.util.Comparator;

/**
 * The mode selects both the element type and the ordering. Passing elements of another type makes
 * the casts throw ClassCastException.
 */
public final class ItemComparator implements Comparator {
    public final int mode;

    public ItemComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (mode) {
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
            case 1:
                // Pinned sessions first
                return u3.b_2.j(((SavedSession) o2).pinned, ((SavedSession) o1).pinned);
            case 2:
                // Largest file first
                return u3.b_2.j(((File) o2).length(), ((File) o1).length());
            case 3:
                // Cases 3 to 5, 8, 9 and the default pass o2 first. Cases 6 and 7 pass o1 first,
                // so they order sortKey the opposite way.
                return u3.b_2.j(((ResultEntry) o2).sortKey, ((ResultEntry) o1).sortKey);
            case 4:
                return u3.b_2.j(((ResultEntry) o2).sortKey, ((ResultEntry) o1).sortKey);
            case 5:
                return u3.b_2.j(((ResultEntry) o2).sortKey, ((ResultEntry) o1).sortKey);
            case 6:
                return u3.b_2.j(((ResultEntry) o1).sortKey, ((ResultEntry) o2).sortKey);
            case 7:
                return u3.b_2.j(((ResultEntry) o1).sortKey, ((ResultEntry) o2).sortKey);
            case 8:
                return u3.b_2.j(((ResultEntry) o2).sortKey, ((ResultEntry) o1).sortKey);
            case 9:
                return u3.b_2.j(((ResultEntry) o2).sortKey, ((ResultEntry) o1).sortKey);
            default:
                return u3.b_2.j(((ResultEntry) o2).sortKey, ((ResultEntry) o1).sortKey);
        }
    }
}
