/*
 * Command carrying a SecurityAction; CommandRunner.execute declines it with a localized Failure.
 */
package app.capture;

import model.Command;

public final class Security extends Command {
    public final SecurityAction action;

    public Security(SecurityAction securityAction) {
        this.action = securityAction;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Actions compare by reference, so equal commands hold the same SecurityAction object.
        return (obj instanceof Security) && this.action == ((Security) obj).action;
    }

    public final int hashCode() {
        return this.action.hashCode();
    }

    public final String toString() {
        return "Security(action=" + this.action + ")";
    }
}
