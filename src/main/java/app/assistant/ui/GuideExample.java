/*
 * Immutable value holder for one example prompt in two languages plus three requirement flags. The
 * flags are derived from a bit mask, and equals, hashCode and toString cover all five fields.
 */
package app.assistant.ui;

import kotlin.jvm.internal.Intrinsics;

public final class GuideExample {

    public final String textAr;


    public final String textEn;


    public final boolean needsImage;


    public final boolean needsAccessibility;


    public final boolean needsPremium;

    // Bits of n mark flags that take their default value.
    public GuideExample(final int n,
            final String textAr,
            final String textEn) {
        // Each flag is true unless its bit is set: 0x4 clears needsImage, 0x8 needsAccessibility
        // and 0x10 needsPremium. For n of 0 all three are true; n of 4 gives false, true, true; n
        // of 28 gives all false.
        final boolean flag2 = (n & 0x4) == 0;
        final boolean flag3 = (n & 0x8) == 0;
        final boolean flag4 = (n & 0x10) == 0;
        this.textAr = textAr;
        this.textEn = textEn;
        this.needsImage = flag2;
        this.needsAccessibility = flag3;
        this.needsPremium = flag4;
    }

    @Override
    public final boolean equals(final Object object) {
        if (this == object) return true;
        if (object instanceof GuideExample) {
            final GuideExample guideExample = (GuideExample) object;
            if (!Intrinsics.areEqual(textAr, guideExample.textAr)) return false;
            if (!Intrinsics.areEqual(textEn, guideExample.textEn)) return false;
            if (needsImage != guideExample.needsImage) return false;
            if (needsAccessibility != guideExample.needsAccessibility) return false;
            if (needsPremium != guideExample.needsPremium) return false;
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int n = textAr.hashCode() * 31;
        // The same 31-multiplier chain runs over the two texts, then the three flags, with
        // textAr's hash weighted highest.
        int n2 = (((((textEn.hashCode() + n) * 31) + Boolean.hashCode(needsImage)) * 31) + Boolean.hashCode(needsAccessibility)) * 31 + Boolean.hashCode(needsPremium);
        return n2;
    }

    @Override
    public final String toString() {
        return "GuideExample(textAr=" + textAr + ", textEn=" + textEn + ", needsImage=" + needsImage
                + ", needsAccessibility=" + needsAccessibility + ", needsPremium=" + needsPremium + ")";
    }
}
