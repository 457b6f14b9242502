/*
 * Block holding a quote's text, readable through getText; the constructor throws on null. Equality
 * and hashCode use only the text, so equal strings give equal Quotes, and toString renders as
 * Quote(text=...).
 */
package app.assist;

import textutil.StringBuilderUtils;
import kotlin.jvm.internal.Intrinsics;

public final class Quote extends Block {

    public final String text;

    public Quote(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Quote) {
            return Intrinsics.areEqual(this.text, ((Quote) obj).text);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendAndBuild(new StringBuilder("Quote(text="), this.text, ")");
    }
}
