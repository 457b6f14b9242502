/*
 * Immutable command value wrapping a SettingsTarget. Equality compares the target by reference,
 * and the hash is the target's own hash, so a target must be set before the command is hashed.
 */
package app.assistant4;

import app.command.AssistantCommand;
import app.contacts.SettingsTarget;

public final class OpenSettings extends AssistantCommand {

  public final SettingsTarget target;

  public OpenSettings(SettingsTarget settingsTarget) {
    this.target = settingsTarget;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof OpenSettings)) {
      return false;
    }
    if (this.target != ((OpenSettings) obj).target) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    return this.target.hashCode();
  }

  public final String toString() {
    return "OpenSettings(target=" + this.target + ")";
  }
}
