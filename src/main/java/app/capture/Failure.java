/*
 * Failed ActionResult carrying the message to show; CommandRunner.execute returns these for
 * commands it does not run and for caught exceptions.
 */
package app.capture;

import util.Checks;

public final class Failure extends ActionResult {
    public final String message;

    public Failure(String str) {
        this.message = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Failure)) {
            return false;
        }
        Failure failure = (Failure) obj;
        return Checks.areEqual(this.message, failure.message);
    }

    public final int hashCode() {
        // Hashing dereferences message, so a Failure must hold a non-null message to be hashed.
        return this.message.hashCode();
    }

    public final String toString() {
        return widgets.JsBuilder.build(new StringBuilder("Failure(message="), this.message, ")");
    }
}
