/*
 * Value holder for two inline style colors, code background and link, each stored as a packed
 * long. Two instances are equal when both longs match. The hash is 31 times hash(codeBackground)
 * plus hash(linkColor), each long folded by Long.hashCode, and toString formats each color through
 * ScreenCompat.colorText.
 */
package app.assist;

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
        if (this.codeBackground != mdInlineStyles.codeBackground) {
            return false;
        }
        // Both colors are compared as packed values, as Color.equals does.
        return this.linkColor == mdInlineStyles.linkColor;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.linkColor) + (Long.hashCode(this.codeBackground) * 31);
    }

    @Override
    public final String toString() {
        return "MdInlineStyles(codeBackground=" + app.screens.ScreenCompat.colorText(this.codeBackground) + ", linkColor=" + app.screens.ScreenCompat.colorText(this.linkColor) + ")";
    }
}
