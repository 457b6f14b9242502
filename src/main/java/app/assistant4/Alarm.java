/*
 * Immutable command value holding an alarm time as an optional hour and a required minute.
 * Equality, hashing and text form all come from both fields, so two alarms for the same time
 * compare equal.
 */
package app.assistant4;

import app.command.AssistantCommand;
import kotlin.jvm.internal.Intrinsics;

public final class Alarm extends AssistantCommand {

  public final Integer hour;

  public final int minute;

  public Alarm(Integer hour, int minute) {
    this.hour = hour;
    this.minute = minute;
  }

  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Alarm)) {
      return false;
    }
    Alarm alarm = (Alarm) other;
    // Intrinsics.areEqual lets two null hours compare equal.
    if (!Intrinsics.areEqual(this.hour, alarm.hour)) {
      return false;
    }
    if (this.minute != alarm.minute) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    Integer num = this.hour;
    // Hour 7 and minute 30 give 30 + 7 * 31 = 247, and a null hour adds 0.
    return Integer.hashCode(this.minute) + ((num == null ? 0 : num.hashCode()) * 31);
  }

  public final String toString() {
    return "Alarm(hour=" + this.hour + ", minute=" + this.minute + ")";
  }
}
