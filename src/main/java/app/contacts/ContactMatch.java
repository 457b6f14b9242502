/*
 * Immutable name and number pair whose equality, hash and text form are all built from those two
 * fields.
 */
package app.contacts;

import app.graphics.CanvasRestorer;

import kotlin.jvm.internal.Intrinsics;

public final class ContactMatch {
    public final String name;
    public final String number;

    public ContactMatch(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactMatch)) {
            return false;
        }
        ContactMatch contactMatch = (ContactMatch) obj;
        // Names are compared first, and numbers only decide once the names agree. Two nulls count
        // as equal.
        return !Intrinsics.areEqual(this.name, contactMatch.name) ? false : Intrinsics.areEqual(this.number, contactMatch.number);
    }

    public final int hashCode() {
        // Uses the usual 31-multiplier pattern over the same fields as equals. For example, a name
        // hash of 2 and a number hash of 5 give 67.
        return this.number.hashCode() + (this.name.hashCode() * 31);
    }

    public final String toString() {
        return CanvasRestorer.appendAndBuild(new StringBuilder("ContactMatch(name=").append(this.name).append(", number="), this.number, ")");
    }
}
