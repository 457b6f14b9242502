/*
 * A session summary holding id, title, timestamp and pinned flag, compared on all four fields;
 * ItemComparator mode 1 orders these with pinned rows first.
 */
package app.assistant;

/**
 * Lightweight session row without the message list.
 */
public final class SavedSession {
    public final long id;
    public final String title;
    public final long timestamp;
    public final boolean pinned;

    /**
     * No field is checked for null, but hashCode dereferences title.
     */
    public SavedSession(long id, String title, long timestamp, boolean pinned) {
        this.id = id;
        this.title = title;
        this.timestamp = timestamp;
        this.pinned = pinned;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SavedSession)) {
            return false;
        }
        SavedSession savedSession = (SavedSession) obj;
        if (this.id != savedSession.id) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, savedSession.title)) {
            return false;
        }
        // Every field takes part, so two rows with the same id but different titles or pins are
        // not equal.
        return this.timestamp == savedSession.timestamp && this.pinned == savedSession.pinned;
    }

    @Override
    public int hashCode() {
        // Folds id, title, timestamp and pinned in that order with factor 31; title must be
        // non-null here even though equals compares it null-safely.
        return Boolean.hashCode(this.pinned) + ((this.title.hashCode() + Long.hashCode(this.id) * 31) * 31 + Long.hashCode(this.timestamp)) * 31;
    }

    @Override
    public String toString() {
        return "SavedSession(id=" + this.id + ", title=" + this.title + ", timestamp=" + this.timestamp + ", pinned=" + this.pinned + ")";
    }
}
