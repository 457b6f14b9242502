/*
 * Command carrying a name to save; CommandRunner.execute answers it with a localized Failure
 * instead of saving.
 */
package app.capture;

import model.Command;
import util.Checks;

public final class SetName extends Command {
    public final String name;

    public SetName(String str) {
        this.name = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetName)) {
            return false;
        }
        SetName setName = (SetName) obj;
        return Checks.areEqual(this.name, setName.name);
    }

    public final int hashCode() {
        // Hashing dereferences name, so the name must be non-null to store the command in a hash
        // set or map.
        return this.name.hashCode();
    }

    public final String toString() {
        return widgets.JsBuilder.build(new StringBuilder("SetName(name="), this.name, ")");
    }
}
