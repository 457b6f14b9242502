package app.assist;

/**
 * Recompose callback that calls renderText again with the same captured text, style, colour,
 * modifiers and line limit.
 */
public final class TextLineContent implements l5.n_2 {
    public final String text;
    public final i1.H_2 style;
    public final long color;
    public final MdInlineStyles modifier;
    public final B0.r_2 layoutModifier;
    public final int maxLines;
    public final int changedFlags;
    public final int defaultFlags;

    public TextLineContent(String text, i1.H_2 style, long color, MdInlineStyles modifier, B0.r_2 layoutModifier, int maxLines, int changedFlags, int defaultFlags) {
        this.text = text;
        this.style = style;
        this.color = color;
        this.modifier = modifier;
        this.layoutModifier = layoutModifier;
        this.maxLines = maxLines;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        p0.p_2 composer = (p0.p_2) composerObj;
        // The low bit is always set on changedFlags. defaultFlags is passed on unchanged.
        int changed = p0.d_2.T(this.changedFlags | 1);
        int maxLines = this.maxLines;
        int defaultFlags = this.defaultFlags;
        MarkdownKt.renderText(this.text, this.style, this.color, this.modifier, this.layoutModifier, maxLines, composer, changed, defaultFlags);
        return X4.u_2.a;
    }
}
