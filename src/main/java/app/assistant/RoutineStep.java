package app.assistant;

public final class RoutineStep {
    public final String command;
    public final String time;

    /**
     * time is optional. null is allowed, hashes as 0 and prints as "null".
     */
    public RoutineStep(String command, String time) {
        m5.j_2.e("command", command);
        this.command = command;
        this.time = time;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoutineStep)) return false;
        RoutineStep o = (RoutineStep) other;
        if (!m5.j_2.a(this.command, o.command)) return false;
        return m5.j_2.a(this.time, o.time);
    }

    @Override
    public int hashCode() {
        // command is dereferenced directly, so it must be non-null.
        int hash = command.hashCode() * 31;
        String str = this.time;
        return hash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        return S.l0_2.k(new StringBuilder("RoutineStep(command=").append(command).append(", time="), time, ")");
    }
}
