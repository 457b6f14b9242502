/*
 * Pairs a SavedSession with an optional snippet string. Equality and hashing cover both fields,
 * and a null snippet is allowed and hashed as 0.
 */
package app.assistant;

import kotlin.jvm.internal.Intrinsics;

/** A matched session with an optional text snippet. */
public final class SessionHit {
    public final SavedSession session;
    /**
     * May be null. equals compares it null-safely and toString prints "null" for it.
     */
    public final String snippet;

    public SessionHit(SavedSession session, String snippet) {
        // Only session is checked, because hashCode dereferences it.
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
        this.snippet = snippet;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SessionHit)) return false;
        SessionHit o = (SessionHit) other;
        if (!Intrinsics.areEqual(this.session, o.session)) return false;
        return Intrinsics.areEqual(this.snippet, o.snippet);
    }

    @Override
    public int hashCode() {
        int hash = session.hashCode() * 31;
        String str = this.snippet;
        return hash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        return "SessionHit(session=" + session + ", snippet=" + snippet + ")";
    }
}
