/*
 * Immutable command value naming a call target. The constructor rejects a null target, and
 * equality and hashing depend on the target string alone.
 */
package app.assistant4;

import app.command.AssistantCommand;
import app.graphics.CanvasRestorer;
import kotlin.jvm.internal.Intrinsics;

public final class Call extends AssistantCommand {
  public final String target;

  public Call(String target) {
    Intrinsics.checkNotNullParameter(target, "target");
    this.target = target;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Call)) {
      return false;
    }
    Call call = (Call) other;
    if (!Intrinsics.areEqual(this.target, call.target)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Matches equals, which compares only target, so equal commands hash alike.
    return this.target.hashCode();
  }

  @Override
  public final String toString() {
    return CanvasRestorer.appendAndBuild(new StringBuilder("Call(target="), this.target, ")");
  }
}
