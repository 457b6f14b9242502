/*
 * Command holding a single action value of type AiClient, which CommandRunner passes to its
 * hardware helper.
 */
package app.capture;

import model.Command;

public final class Hardware extends Command {
    public final AiClient action;

    public Hardware(AiClient aiClient) {
        this.action = aiClient;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Actions are compared by reference, not with equals.
        return (obj instanceof Hardware) && this.action == ((Hardware) obj).action;
    }

    public final int hashCode() {
        return this.action.hashCode();
    }

    public final String toString() {
        return "Hardware(action=" + this.action + ")";
    }
}
