/*
 * Pairs a routine name with its list of steps; equals compares both fields through r5.j_2.a, while
 * hashCode dereferences name and steps directly.
 */
package app.ai;

import java.util.List;

public final class Routine {
    public final String name;
    public final List steps;

    public Routine(String name, List steps) {
        this.name = name;
        this.steps = steps;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Routine)) return false;
        Routine other = (Routine) obj;
        if (!r5.j_2.a(this.name, other.name)) return false;
        if (!r5.j_2.a(this.steps, other.steps)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Both name and steps must be non-null here; the hash is steps hash plus 31 times name
        // hash.
        return steps.hashCode() + (name.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "Routine(name=" + name + ", steps=" + steps + ")";
    }
}
