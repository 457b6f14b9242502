/*
 * Immutable command value naming a routine to run, with equality, hashing and text form depending
 * on the name alone.
 */
package app.assistant4;

import app.command.AssistantCommand;
import app.graphics.CanvasRestorer;
import kotlin.jvm.internal.Intrinsics;

public final class RunRoutine extends AssistantCommand {
  public final String name;

  public RunRoutine(String name) {
    this.name = name;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof RunRoutine)) {
      return false;
    }
    RunRoutine runRoutine = (RunRoutine) other;
    if (!Intrinsics.areEqual(this.name, runRoutine.name)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Requires a non-null name, because unlike most sibling commands the constructor does not
    // check it.
    return this.name.hashCode();
  }

  @Override
  public final String toString() {
    return CanvasRestorer.appendAndBuild(new StringBuilder("RunRoutine(name="), this.name, ")");
  }
}
