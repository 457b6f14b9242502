/*
 * Command asking for one kind of information, identified by an InfoType that CommandRunner passes
 * to InfoActions.answer.
 */
package app.capture;

import actions.InfoType;
import model.Command;

public final class Info extends Command {
    public final InfoType type;

    public Info(InfoType infoType) {
        this.type = infoType;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Types compare by reference, not with equals.
        return (obj instanceof Info) && this.type == ((Info) obj).type;
    }

    public final int hashCode() {
        return this.type.hashCode();
    }

    public final String toString() {
        return "Info(type=" + this.type + ")";
    }
}
