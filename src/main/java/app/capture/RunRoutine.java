/*
 * Command naming a routine to run; CommandRunner.execute answers it with a fixed Failure rather
 * than running it.
 */
package app.capture;

import model.Command;
import util.Checks;

public final class RunRoutine extends Command {
    public final String name;

    public RunRoutine(String str) {
        this.name = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RunRoutine)) {
            return false;
        }
        RunRoutine runRoutine = (RunRoutine) obj;
        return Checks.areEqual(this.name, runRoutine.name);
    }

    public final int hashCode() {
        // Hashing dereferences name, so a null name would throw a NullPointerException here.
        return this.name.hashCode();
    }

    public final String toString() {
        return widgets.JsBuilder.build(new StringBuilder("RunRoutine(name="), this.name, ")");
    }
}
