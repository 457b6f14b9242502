/*
 * Holds one command and an optional time, with equality, hashing and toString over both fields.
 */
package app.ai;

public final class RoutineStep {
    public final String command;
    public final String time;

    public RoutineStep(String command, String time) {
        this.command = command;
        this.time = time;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RoutineStep)) return false;
        RoutineStep other = (RoutineStep) obj;
        if (!r5.j_2.a(this.command, other.command)) return false;
        if (!r5.j_2.a(this.time, other.time)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int hash = this.command.hashCode() * 31;
        // A null time hashes as 0, so a step without a time hashes to 31 times its command hash;
        // command is dereferenced and must be non-null.
        int timeHash = this.time == null ? 0 : this.time.hashCode();
        return hash + timeHash;
    }

    @Override
    public String toString() {
        return V0.a_2.k(new StringBuilder("RoutineStep(command=").append(command).append(", time="), time, ")");
    }
}
