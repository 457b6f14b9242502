/*
 * Field-less value that always reports zero input and output; any two UsageRecords are equal and
 * hash alike.
 */
package app.assistant;

public final class UsageRecord {
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof UsageRecord) && 0 == 0;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(0L) + (Long.hashCode(0L) * 31);
    }

    @Override
    public final String toString() {
        return "Usage(input=0, output=0)";
    }
}
