/*
 * Immutable flag saying whether credits are unlocked, compared and hashed on that flag alone.
 */
package app.assistant;

public final class CreditsState {

    public final boolean unlocked;

    public CreditsState(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreditsState)) {
            return false;
        }
        CreditsState other = (CreditsState) obj;
        other.getClass();
        return this.unlocked == other.unlocked;
    }

    public final int hashCode() {
        // Integer.hashCode(0) is 0, so the hash equals Boolean.hashCode(unlocked): 1231 for true
        // and 1237 for false.
        return Boolean.hashCode(this.unlocked) + (Integer.hashCode(0) * 31);
    }

    public final String toString() {
        // The credits count printed is the constant 0, not a field.
        return "CreditsState(credits=0, unlocked=" + this.unlocked + ")";
    }
}
