/*
 * Reminder command with its text and an optional trigger time in milliseconds; CommandRunner sends
 * it to AppBarFactory.scheduleReminder.
 */
package app.capture;

import model.Command;
import util.Checks;

public final class Reminder extends Command {
    public final String text;
    /**
     * Boxed so it may be null; equals and hashCode both handle the null case.
     */
    public final Long triggerAtMillis;

    public Reminder(String str, Long l) {
        this.text = str;
        this.triggerAtMillis = l;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Reminder)) {
            return false;
        }
        Reminder reminder = (Reminder) obj;
        return Checks.areEqual(this.text, reminder.text) && Checks.areEqual(this.triggerAtMillis, reminder.triggerAtMillis);
    }

    public final int hashCode() {
        int iHashCode = this.text.hashCode() * 31;
        Long l = this.triggerAtMillis;
        // A null trigger contributes 0, so the hash becomes text.hashCode() * 31; text itself must
        // be non-null.
        return iHashCode + (l == null ? 0 : l.hashCode());
    }

    public final String toString() {
        return "Reminder(text=" + this.text + ", triggerAtMillis=" + this.triggerAtMillis + ")";
    }
}
