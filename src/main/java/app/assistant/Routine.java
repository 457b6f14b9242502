/*
 * A value type holding a routine's name and its RoutineStep list, with equality, hashing and
 * toString over both fields; RoutineStore writes the steps in list order.
 */
package app.assistant;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/** A named, ordered sequence of commands. */
public final class Routine {
    public final String name;
    public final List<RoutineStep> steps;

    public Routine(String name, List<RoutineStep> steps) {
        // Only name is checked here, yet hashCode and RoutineStore.saveRoutines dereference steps,
        // so steps must be non-null.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.steps = steps;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Routine)) return false;
        Routine o = (Routine) other;
        if (!Intrinsics.areEqual(this.name, o.name)) return false;
        return Intrinsics.areEqual(this.steps, o.steps);
    }

    @Override
    public int hashCode() {
        // Equal routines give equal hashes because both fields feed the sum.
        return steps.hashCode() + name.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "Routine(name=" + name + ", steps=" + steps + ")";
    }
}
