/*
 * Immutable guide entry pairing Arabic and English text with three requirement switches that are
 * decoded from a bit mask once in the constructor. equals, hashCode and toString all cover the
 * same five fields, so two entries built from different masks compare equal whenever the decoded
 * booleans and the texts match.
 */
package app.account;

public final class GuideExample {
    public final boolean needsImage;
    public final boolean needsAccessibility;
    public final boolean needsPremium;
    public final String arabicText;
    public final String englishText;

    /**
     * Example: flags 0 gives all three true, flags 4 clears only needsImage, and flags 0x1C clears
     * all three; other bits have no effect.
     */
    public GuideExample(int flags, String arabicText, String englishText) {
        // A set bit (4, 8, 0x10) turns the matching requirement off
        needsImage = (flags & 4) == 0;
        needsAccessibility = (flags & 8) == 0;
        needsPremium = (flags & 0x10) == 0;
        this.arabicText = arabicText;
        this.englishText = englishText;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GuideExample)) {
            return false;
        }
        GuideExample guideExample = (GuideExample) obj;
        if (!r5.j_2.a(arabicText, guideExample.arabicText)) {
            return false;
        }
        if (!r5.j_2.a(englishText, guideExample.englishText)) {
            return false;
        }
        if (needsImage != guideExample.needsImage) {
            return false;
        }
        if (needsAccessibility != guideExample.needsAccessibility) {
            return false;
        }
        if (needsPremium != guideExample.needsPremium) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // arabicText is dereferenced directly here, so it must be non-null for hashing, while
        // equals accepts nulls.
        int result = arabicText.hashCode() * 31;
        int combined = V0.a_2.f(
                V0.a_2.f(V0.a_2.g(englishText, result, 31), 31, this.needsImage),
                31,
                this.needsAccessibility
        );

        return Boolean.hashCode(this.needsPremium) + combined;
    }

    @Override
    public String toString() {
        final String arabicText = this.arabicText;
        // The labels read textAr and textEn rather than the field names.
        StringBuilder sb = new StringBuilder("GuideExample(textAr=");
        sb.append(arabicText);
        sb.append(", textEn=");
        sb.append(englishText);
        sb.append(", needsImage=");
        sb.append(needsImage);
        sb.append(", needsAccessibility=");
        sb.append(needsAccessibility);
        sb.append(", needsPremium=");
        sb.append(needsPremium);
        sb.append(")");
        return sb.toString();
    }
}
