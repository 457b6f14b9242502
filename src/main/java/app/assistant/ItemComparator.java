package app.assistant;

import app.model.MemoryItem;

import java.io.File;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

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
            case 1:
                // Pinned sessions first
                return ComparisonsKt.compareValues(((SavedSession) o2).pinned, ((SavedSession) o1).pinned);
            case 2:
                // Largest file first
                return ComparisonsKt.compareValues(((File) o2).length(), ((File) o1).length());
            case 3:
                // Cases 3 to 5, 8, 9 and the default pass o2 first. Cases 6 and 7 pass o1 first,
                // so they order sortKey the opposite way.
                return ComparisonsKt.compareValues(((MemoryItem) o2).lastUsedAt, ((MemoryItem) o1).lastUsedAt);
            case 4:
                return ComparisonsKt.compareValues(((MemoryItem) o2).lastUsedAt, ((MemoryItem) o1).lastUsedAt);
            case 5:
                return ComparisonsKt.compareValues(((MemoryItem) o2).lastUsedAt, ((MemoryItem) o1).lastUsedAt);
            case 6:
                return ComparisonsKt.compareValues(((MemoryItem) o1).lastUsedAt, ((MemoryItem) o2).lastUsedAt);
            case 7:
                return ComparisonsKt.compareValues(((MemoryItem) o1).lastUsedAt, ((MemoryItem) o2).lastUsedAt);
            case 8:
                return ComparisonsKt.compareValues(((MemoryItem) o2).lastUsedAt, ((MemoryItem) o1).lastUsedAt);
            case 9:
                return ComparisonsKt.compareValues(((MemoryItem) o2).lastUsedAt, ((MemoryItem) o1).lastUsedAt);
            default:
                return ComparisonsKt.compareValues(((MemoryItem) o2).lastUsedAt, ((MemoryItem) o1).lastUsedAt);
        }
    }
}
