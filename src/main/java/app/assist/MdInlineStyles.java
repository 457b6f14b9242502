package app.assist;

import strings.MessageBuilder;

public final class MdInlineStyles {

    public final long codeBackground;

    public final long linkColor;

    public MdInlineStyles(long codeBackground, long linkColor) {
        this.codeBackground = codeBackground;
        this.linkColor = linkColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MdInlineStyles)) {
            return false;
        }
        MdInlineStyles mdInlineStyles = (MdInlineStyles) obj;
        if (!I0.u_2.c(this.codeBackground, mdInlineStyles.codeBackground)) {
            return false;
        }
        // Both colors are compared through I0.u_2.c rather than ==.
        return I0.u_2.c(this.linkColor, mdInlineStyles.linkColor);
    }

    @Override
    public final int hashCode() {
        int ignored = I0.u_2.i;
        // Uses the same 31 fold as the other value classes. If both longs hash to 1, the result is
        // 32.
        return Long.hashCode(this.linkColor) + (Long.hashCode(this.codeBackground) * 31);
    }

    @Override
    public final String toString() {
        return MessageBuilder.concat("MdInlineStyles(codeBackground=", I0.u_2.i(this.codeBackground), ", linkColor=", I0.u_2.i(this.linkColor), ")");
    }
}
