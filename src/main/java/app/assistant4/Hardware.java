/*
 * Immutable command value wrapping one HardwareAction. Two instances are equal when they hold the
 * same action object, and the hash is the action's own hash.
 */
package app.assistant4;

import app.command.AssistantCommand;

public final class Hardware extends AssistantCommand {

  public final HardwareAction action;

  public Hardware(HardwareAction hardwareAction) {
    this.action = hardwareAction;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Hardware)) {
      return false;
    }
    // Compared by reference, not via equals.
    if (this.action != ((Hardware) obj).action) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    return this.action.hashCode();
  }

  public final String toString() {
    return "Hardware(action=" + this.action + ")";
  }
}
