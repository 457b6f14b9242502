/*
 * Alarm command holding a nullable hour and a minute; equals and hashCode compare both fields, so
 * equal alarms collapse in sets and maps.
 */
package app.capture;

import model.Command;
import util.Checks;

public final class Alarm extends Command {
    public final Integer hour;
    public final int minute;

    public Alarm(Integer num, int i) {
        this.hour = num;
        this.minute = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Alarm)) {
            return false;
        }
        Alarm alarm = (Alarm) obj;
        return Checks.areEqual(this.hour, alarm.hour) && this.minute == alarm.minute;
    }

    public final int hashCode() {
        Integer num = this.hour;
        // A null hour hashes as 0, so hour 7 and minute 30 give 7*31 + 30 = 247.
        return Integer.hashCode(this.minute) + ((num == null ? 0 : num.hashCode()) * 31);
    }

    public final String toString() {
        return "Alarm(hour=" + this.hour + ", minute=" + this.minute + ")";
    }
}
