/*
 * Text fact paired with a flag marking it as a preference; both fields take part in equality.
 */
package app.capture;

import util.Checks;

public final class ExtractedFact {
    public final boolean isPreference;
    public final String text;

    public ExtractedFact(String str, boolean z) {
        this.text = str;
        this.isPreference = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExtractedFact)) {
            return false;
        }
        ExtractedFact extractedFact = (ExtractedFact) obj;
        return Checks.areEqual(this.text, extractedFact.text) && this.isPreference == extractedFact.isPreference;
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so text "a" (hash 97) as a
        // preference hashes to 97*31 + 1231 = 4238.
        return Boolean.hashCode(this.isPreference) + (this.text.hashCode() * 31);
    }

    public final String toString() {
        return "ExtractedFact(text=" + this.text + ", isPreference=" + this.isPreference + ")";
    }
}
