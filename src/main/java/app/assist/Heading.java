/*
 * Document block for a heading with a numeric level and text, with value equality over both
 * fields. The constructor throws on null text and stores level as given, with no range check.
 * hashCode is text.hashCode() plus 31 times level; for example, level 2 and text "A" give 65 + 62
 * = 127.
 */
package app.assist;

import kotlin.jvm.internal.Intrinsics;

public final class Heading extends Block {

    public final int level;

    public final String text;

    public Heading(int level, String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.level = level;
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Heading)) {
            return false;
        }
        Heading heading = (Heading) obj;
        if (this.level != heading.level) {
            return false;
        }
        return Intrinsics.areEqual(this.text, heading.text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode() + (Integer.hashCode(this.level) * 31);
    }

    @Override
    public final String toString() {
        return "Heading(level=" + this.level + ", text=" + this.text + ")";
    }
}
