/*
 * Records the outcome of a check, meaning whether the input was supported and the list of issues,
 * with equality and hashing on both fields.
 */
package app.assistant;

import java.util.List;

public final class CheckResult {
    public final boolean supported;
    public final List<CheckIssue> issues;

    /**
     * Arguments come as issues then supported, the reverse of the field order. issues is not
     * null-checked, but equals and hashCode dereference it.
     */
    public CheckResult(List issues, boolean supported) {
        this.supported = supported;
        this.issues = issues;
    }

    @Override
    public final boolean equals(Object o) {
        // Identical references return true at once; otherwise the type, the flag and the issue
        // lists must all match.
        if (this != o) {
            if (o instanceof CheckResult) {
                CheckResult checkResult = (CheckResult) o;
                boolean otherSupported = checkResult.supported;
                if (this.supported == otherSupported && issues.equals(checkResult.issues)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return issues.hashCode() + (Boolean.hashCode(this.supported) * 31);
    }

    @Override
    public final String toString() {
        return "CheckResult(supported=" + this.supported + ", issues=" + this.issues + ")";
    }
}
