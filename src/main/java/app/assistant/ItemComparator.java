/*
 * Sorts several kinds of list items, with the order picked once by the mode given to the
 * constructor. Mode 0 orders AiProvider values by the ping stored in LatencyLogger's preferences,
 * mode 1 orders SavedSession rows, and mode 2 orders files by size. Every other mode orders
 * ChatSession values by lastUsedAt.
 */
package app.assistant;

import android.content.SharedPreferences;

import app.memory.ChatSession;
import core.LatencyLogger;

import java.io.File;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class ItemComparator implements Comparator {
    /**
     * Modes 0, 1 and 2 each have their own order, and modes 6 and 7 sort ChatSession ascending.
     * Modes 3 to 5, 8, 9 and any unknown value sort ChatSession descending.
     */
    public final int mode;

    public ItemComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Each branch casts both arguments to the type its mode expects, so a list that doesn't
        // match the mode throws ClassCastException.
        switch (mode) {
            case 0: {
                // Lowest ping first; providers without a recorded ping sort last
                AiProvider provider1 = (AiProvider) o1;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(provider1, "provider");
                SharedPreferences prefs1 = LatencyLogger.prefs;
                // The ping is read under provider1.name(); when no preferences are loaded or no
                // entry exists, the value is 0.
                long v1 = prefs1 != null ? prefs1.getLong(provider1.name(), 0L) : 0L;
                long fallback = 999_999L;
                // Pings of zero or less become 999_999 so they sort after real pings; for example,
                // pings 120 and 0 compare as 120 against 999_999, which puts the first provider
                // ahead.
                Long fv1 = (v1 <= 0L) ? 999_999L : v1;

                AiProvider provider2 = (AiProvider) o2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(provider2, "provider");
                SharedPreferences prefs2 = LatencyLogger.prefs;
                long v2 = prefs2 != null ? prefs2.getLong(provider2.name(), 0L) : 0L;

                // The second ping gets the same fallback inline, so two providers without a ping
                // compare equal.
                return ComparisonsKt.compareValues(fv1, v2 > 0L ? v2 : fallback);
            }
            case 1:
                // Pinned sessions first
                return ComparisonsKt.compareValues(((SavedSession) o2).pinned, ((SavedSession) o1).pinned);
            case 2:
                // Largest file first
                return ComparisonsKt.compareValues(((File) o2).length(), ((File) o1).length());
            case 3:
                // The arguments are swapped, so the largest lastUsedAt comes first.
                return ComparisonsKt.compareValues(((ChatSession) o2).lastUsedAt, ((ChatSession) o1).lastUsedAt);
            case 4:
                return ComparisonsKt.compareValues(((ChatSession) o2).lastUsedAt, ((ChatSession) o1).lastUsedAt);
            case 5:
                return ComparisonsKt.compareValues(((ChatSession) o2).lastUsedAt, ((ChatSession) o1).lastUsedAt);
            case 6:
                // The arguments keep their natural order, so the smallest lastUsedAt comes first.
                return ComparisonsKt.compareValues(((ChatSession) o1).lastUsedAt, ((ChatSession) o2).lastUsedAt);
            case 7:
                return ComparisonsKt.compareValues(((ChatSession) o1).lastUsedAt, ((ChatSession) o2).lastUsedAt);
            case 8:
                return ComparisonsKt.compareValues(((ChatSession) o2).lastUsedAt, ((ChatSession) o1).lastUsedAt);
            case 9:
                return ComparisonsKt.compareValues(((ChatSession) o2).lastUsedAt, ((ChatSession) o1).lastUsedAt);
            default:
                return ComparisonsKt.compareValues(((ChatSession) o2).lastUsedAt, ((ChatSession) o1).lastUsedAt);
        }
    }
}
