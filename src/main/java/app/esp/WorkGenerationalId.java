/*
 * Identifies one generation of a work spec by pairing the spec id with a generation number; two
 * instances are equal when both parts match, and the key also serves as the query input for
 * SystemIdInfo lookups.
 */
package app.esp;

import format.Builders;

import java.util.Objects;

public final class WorkGenerationalId {
    public final String workSpecId;
    public final int generation;

    public WorkGenerationalId(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkGenerationalId)) {
            return false;
        }
        WorkGenerationalId other = (WorkGenerationalId) obj;
        return Objects.equals(this.workSpecId, other.workSpecId) && this.generation == other.generation;
    }

    @Override
    public final int hashCode() {
        // Combines the parts as generation plus 31 times the id hash, so ids that are equal but
        // differ in generation hash differently.
        return Integer.hashCode(this.generation) + (this.workSpecId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("WorkGenerationalId(workSpecId=");
        sb.append(this.workSpecId);
        sb.append(", generation=");
        return Builders.appendLast(sb, this.generation, ')');
    }
}
