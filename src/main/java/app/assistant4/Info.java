/*
 * Immutable command value wrapping an InfoType. Equality compares the type by reference, and the
 * hash is the type's own hash, so the type must be non-null when the command is hashed.
 */
package app.assistant4;

import app.command.AssistantCommand;
import app.contacts.InfoType;

public final class Info extends AssistantCommand {

  public final InfoType type;

  public Info(InfoType infoType) {
    this.type = infoType;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Info)) {
      return false;
    }
    if (this.type != ((Info) obj).type) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    return this.type.hashCode();
  }

  public final String toString() {
    return "Info(type=" + this.type + ")";
  }
}
