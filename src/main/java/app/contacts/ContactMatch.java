package app.contacts;

import S.CanvasRestorer;

import m5.j_2;

public final class ContactMatch {
    public final String name;
    public final String number;

    public ContactMatch(String name, String number) {
        this.name = name;
        this.number = number;
    }

    /**
     * Two matches are equal only when both name and number agree.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactMatch)) {
            return false;
        }
        ContactMatch contactMatch = (ContactMatch) obj;
        return !j_2.a(this.name, contactMatch.name) ? false : j_2.a(this.number, contactMatch.number);
    }

    /**
     * Uses the same two fields as equals, so equal matches always hash alike.
     */
    public final int hashCode() {
        return this.number.hashCode() + (this.name.hashCode() * 31);
    }

    public final String toString() {
        return CanvasRestorer.appendAndBuild(new StringBuilder("ContactMatch(name=").append(this.name).append(", number="), this.number, ")");
    }
}
