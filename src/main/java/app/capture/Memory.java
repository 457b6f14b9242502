/*
 * Memory command made of an action and an optional text argument; CommandRunner.execute does not
 * run it and returns a Failure instead.
 */
package app.capture;

import model.Command;
import util.Checks;

public final class Memory extends Command {
    public final MemoryAction action;
    public final String argument;

    /**
     * Argument-less form: argument is null, which equals and hashCode both accept.
     */
    public Memory(MemoryAction memoryAction) {
        this.action = memoryAction;
        this.argument = null;
    }

    public Memory(MemoryAction memoryAction, String str) {
        this.action = memoryAction;
        this.argument = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Memory)) {
            return false;
        }
        Memory memory = (Memory) obj;
        return this.action == memory.action && Checks.areEqual(this.argument, memory.argument);
    }

    public final int hashCode() {
        int iHashCode = this.action.hashCode() * 31;
        String str = this.argument;
        // A null argument adds 0, so in that case the hash is action.hashCode() * 31.
        return iHashCode + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return "Memory(action=" + this.action + ", argument=" + this.argument + ")";
    }
}
