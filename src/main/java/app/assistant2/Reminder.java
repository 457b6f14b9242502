/*
 * Immutable value type holding an id, a text and a long time value, compared field by field.
 */
package app.assistant2;

public final class Reminder {
    public final int id;
    public final String text;
    public final long atMillis;

    public Reminder(int i, String str, long j) {
        this.id = i;
        this.text = str;
        this.atMillis = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Reminder)) {
            return false;
        }
        Reminder reminder = (Reminder) obj;
        int i = reminder.id;
        int i2 = this.id;
        if (i2 != i) {
            return false;
        }
        // Objects.equals keeps the text comparison null-safe.
        if (!java.util.Objects.equals(this.text, reminder.text)) {
            return false;
        }
        if (this.atMillis == reminder.atMillis) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (id * 31 + text hash) * 31 + hash of atMillis; for id 1, text "a"
        // (hash 97) and atMillis 0 this gives (31 + 97) * 31 = 3968.
        return Long.hashCode(this.atMillis) + (Integer.hashCode(this.id) * 31 + this.text.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "Reminder(id=" + this.id + ", text=" + this.text + ", atMillis=" + this.atMillis + ")";
    }
}
