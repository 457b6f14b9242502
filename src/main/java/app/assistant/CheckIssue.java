/*
 * Describes one reported issue as a line number and a non-null message, with field-wise equals,
 * hashCode and toString.
 */
package app.assistant;

import kotlin.jvm.internal.Intrinsics;

public final class CheckIssue {
    public final int line;
    public final String message;

    public CheckIssue(int line, String message) {
        // A null message throws here at construction, so message.hashCode in hashCode never sees
        // null.
        Intrinsics.checkNotNullParameter(message, "message");
        this.line = line;
        this.message = message;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CheckIssue)) {
            return false;
        }
        CheckIssue other = (CheckIssue) o;
        int otherLine = other.line;
        if (this.line != otherLine) {
            return false;
        }
        if (!Intrinsics.areEqual(message, other.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines line and message the way equals compares them: the line hash times 31, plus the
        // message hash.
        int lineHash = Integer.hashCode(line) * 31;
        return message.hashCode() + lineHash;
    }

    @Override
    public final String toString() {
        return "CheckIssue(line=" + line + ", message=" + message + ")";
    }
}
