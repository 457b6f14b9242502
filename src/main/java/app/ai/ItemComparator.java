/*
 * Orders items for sorting by the rule chosen through sortKind at construction; compare casts both
 * arguments to the type that kind expects, so the caller must only pass lists of that type or a
 * ClassCastException is thrown.
 */
package app.ai;

import android.content.SharedPreferences;

import java.io.File;
import java.util.Comparator;

// Sort kinds:
//   0    → providers by their stored value, ascending; providers without a value go last
//   1    → entries by score, descending
//   2    → files by size, descending
//   6, 7 → G4.b_2 items by e, ascending
//   else → G4.b_2 items by e, descending
public final class ItemComparator implements Comparator {
    public final int sortKind;

    public ItemComparator(int sortKind) {
        this.sortKind = sortKind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (sortKind) {
            case 0: {
                AiProvider first = (AiProvider) a;
                // Keys are read under each provider's name(); a missing preference store or a
                // stored value of zero or below becomes 999999, so values 5 and 0 give keys 5 and
                // 999999, putting the unset provider after.
                SharedPreferences firstPrefs = ProviderStats.prefs;
                long firstValue = firstPrefs != null ? firstPrefs.getLong(first.name(), 0L) : 0L;
                long fallback = 999999L;
                Long firstKey = firstValue <= 0L ? 999999L : firstValue;
                AiProvider second = (AiProvider) b;
                SharedPreferences secondPrefs = ProviderStats.prefs;
                long secondValue = secondPrefs != null ? secondPrefs.getLong(second.name(), 0L) : 0L;
                return d7.l_2.m(firstKey, secondValue > 0L ? secondValue : fallback);
            }
            case 1:
                // Arguments go in (b, a) order, which is what reverses the order; kinds 1 to 5, 8,
                // 9 and the default all use this swap, and only 0, 6 and 7 pass (a, b).
                return d7.l_2.m(((ScoredEntry) b).score, ((ScoredEntry) a).score);
            case 2:
                // File.length() returns 0 for a missing file, so such files land at the end of
                // this descending order.
                return d7.l_2.m(((File) b).length(), ((File) a).length());
            case 3:
                return d7.l_2.m(((G4.b_2) b).e, ((G4.b_2) a).e);
            case 4:
                return d7.l_2.m(((G4.b_2) b).e, ((G4.b_2) a).e);
            case 5:
                return d7.l_2.m(((G4.b_2) b).e, ((G4.b_2) a).e);
            case 6:
                return d7.l_2.m(((G4.b_2) a).e, ((G4.b_2) b).e);
            case 7:
                return d7.l_2.m(((G4.b_2) a).e, ((G4.b_2) b).e);
            case 8:
                return d7.l_2.m(((G4.b_2) b).e, ((G4.b_2) a).e);
            case 9:
                return d7.l_2.m(((G4.b_2) b).e, ((G4.b_2) a).e);
            default:
                return d7.l_2.m(((G4.b_2) b).e, ((G4.b_2) a).e);
        }
    }
}
