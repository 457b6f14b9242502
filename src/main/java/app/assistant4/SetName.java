/*
 * Immutable command value carrying a name. The constructor rejects null, and equality, hashing and
 * text form depend on the name alone, so equal names give equal commands with equal hashes.
 */
package app.assistant4;

import app.command.AssistantCommand;
import app.graphics.CanvasRestorer;
import kotlin.jvm.internal.Intrinsics;

public final class SetName extends AssistantCommand {
  public final String name;

  public SetName(String name) {
    Intrinsics.checkNotNullParameter(name, "name");
    this.name = name;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SetName)) {
      return false;
    }
    SetName setName = (SetName) other;
    if (!Intrinsics.areEqual(this.name, setName.name)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return this.name.hashCode();
  }

  @Override
  public final String toString() {
    return CanvasRestorer.appendAndBuild(new StringBuilder("SetName(name="), this.name, ")");
  }
}
