/*
 * Immutable command value pairing a MemoryAction with an optional string argument. Of its two
 * constructors, one leaves the argument null, and equality and hashing cover both fields.
 */
package app.assistant4;

import app.command.AssistantCommand;
import kotlin.jvm.internal.Intrinsics;

public final class Memory extends AssistantCommand {

  public final MemoryAction action;

  public final String argument;

  /**
   * For actions that take no argument, this sets argument to null.
   */
  public Memory(MemoryAction memoryAction) {
    this.action = memoryAction;
    this.argument = null;
  }

  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Memory)) {
      return false;
    }
    Memory memory = (Memory) other;
    if (this.action != memory.action) {
      return false;
    }
    if (!Intrinsics.areEqual(this.argument, memory.argument)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    int hashCode = this.action.hashCode() * 31;
    String str = this.argument;
    // A null argument contributes 0, so Memory(action) and Memory(action, null) are equal and hash
    // alike.
    return hashCode + (str == null ? 0 : str.hashCode());
  }

  public final String toString() {
    return "Memory(action=" + this.action + ", argument=" + this.argument + ")";
  }

  public Memory(MemoryAction memoryAction, String str) {
    this.action = memoryAction;
    this.argument = str;
  }
}
