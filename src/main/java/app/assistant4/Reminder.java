/*
 * Immutable command value holding reminder text and an optional trigger time in milliseconds.
 * Equality and hashing cover both fields, and two null triggers compare equal.
 */
package app.assistant4;

import app.command.AssistantCommand;
import kotlin.jvm.internal.Intrinsics;

public final class Reminder extends AssistantCommand {

  public final String text;

  public final Long triggerAtMillis;

  public Reminder(String text, Long triggerAtMillis) {
    this.text = text;
    this.triggerAtMillis = triggerAtMillis;
  }

  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Reminder)) {
      return false;
    }
    Reminder reminder = (Reminder) other;
    if (!Intrinsics.areEqual(this.text, reminder.text)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.triggerAtMillis, reminder.triggerAtMillis)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    int hashCode = this.text.hashCode() * 31;
    Long trigger = this.triggerAtMillis;
    // A null trigger adds 0. Otherwise Long.hashCode folds the high and low 32 bits together with
    // XOR, so a trigger of 5 adds 5 to the text hash times 31.
    return hashCode + (trigger == null ? 0 : trigger.hashCode());
  }

  public final String toString() {
    return "Reminder(text=" + this.text + ", triggerAtMillis=" + this.triggerAtMillis + ")";
  }
}
