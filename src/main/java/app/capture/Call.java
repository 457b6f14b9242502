/*
 * Command asking to call a target string; two calls are equal when their targets are equal.
 */
package app.capture;

import model.Command;
import util.Checks;

public final class Call extends Command {
    public final String target;

    public Call(String str) {
        this.target = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Call)) {
            return false;
        }
        Call call = (Call) obj;
        return Checks.areEqual(this.target, call.target);
    }

    public final int hashCode() {
        // Dereferences target, so hashing needs a non-null target, while equals goes through
        // Checks.areEqual.
        return this.target.hashCode();
    }

    public final String toString() {
        return widgets.JsBuilder.build(new StringBuilder("Call(target="), this.target, ")");
    }
}
