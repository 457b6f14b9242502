/*
 * Block holding one paragraph's text; the constructor rejects null. Equality and hash come from
 * the text alone, so two Paragraphs with the same string are equal, and toString renders as
 * Paragraph(text=...).
 */
package app.assist;

import textutil.StringBuilderUtils;
import kotlin.jvm.internal.Intrinsics;

public final class Paragraph extends Block {

    public final String text;

    public Paragraph(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Paragraph) {
            return Intrinsics.areEqual(this.text, ((Paragraph) obj).text);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendAndBuild(new StringBuilder("Paragraph(text="), this.text, ")");
    }
}
