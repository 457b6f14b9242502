/*
 * Successful ActionResult holding the message to report; two successes are equal when their
 * messages are equal.
 */
package app.capture;

import util.Checks;

public final class Success extends ActionResult {
    public final String message;

    public Success(String str) {
        this.message = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Success)) {
            return false;
        }
        Success success = (Success) obj;
        return Checks.areEqual(this.message, success.message);
    }

    public final int hashCode() {
        // The hash is the message's own hash, so message must be non-null.
        return this.message.hashCode();
    }

    public final String toString() {
        return widgets.JsBuilder.build(new StringBuilder("Success(message="), this.message, ")");
    }
}
