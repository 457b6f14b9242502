/*
 * Immutable command value wrapping one SecurityAction. Two instances are equal when they hold the
 * same action object, and the hash is the action's own hash.
 */
package app.assistant4;

import app.command.AssistantCommand;

public final class Security extends AssistantCommand {

  public final SecurityAction action;

  public Security(SecurityAction securityAction) {
    this.action = securityAction;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Security)) {
      return false;
    }
    // Compared by reference, not via equals.
    if (this.action != ((Security) obj).action) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    return this.action.hashCode();
  }

  public final String toString() {
    return "Security(action=" + this.action + ")";
  }
}
