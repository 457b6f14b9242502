package app.assistant;

import kotlin.jvm.internal.Intrinsics;

/**
 * One routine command with an optional time string. command must be non-null and time may be null.
 * equals compares time null-safely, hashCode counts a null time as 0, and toString appends it as
 * is. RoutineStore writes the time key only when time is non-null, so a null time round-trips as
 * an absent key.
 */
public final class RoutineStep {
    public final String command;
    public final String time;

    public RoutineStep(String command, String time) {
        Intrinsics.checkNotNullParameter(command, "command");
        this.command = command;
        this.time = time;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoutineStep)) return false;
        RoutineStep o = (RoutineStep) other;
        if (!Intrinsics.areEqual(this.command, o.command)) return false;
        return Intrinsics.areEqual(this.time, o.time);
    }

    @Override
    public int hashCode() {
        int hash = command.hashCode() * 31;
        String str = this.time;
        return hash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        return app.graphics.CanvasRestorer.appendAndBuild(new StringBuilder("RoutineStep(command=").append(command).append(", time="), time, ")");
    }
}
