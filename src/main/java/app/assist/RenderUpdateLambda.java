package app.assist;

/**
 * Recompose callback that calls renderBlock again (kind 0) or renderTable (any other kind) with
 * the captured arguments.
 */
public final class RenderUpdateLambda implements l5.n_2 {
    public final int kind;
    public final Block block;
    public final long color;
    public final MdInlineStyles modifier;
    public final int flags;

    public RenderUpdateLambda(Block block, long color, MdInlineStyles modifier, int flags, int kind) {
        this.kind = kind;
        this.block = block;
        this.color = color;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                p0.p_2 composer = (p0.p_2) composerObj;
                // The low bit is always set on the captured flags before they are passed back in.
                int changed = p0.d_2.T(this.flags | 1);
                MarkdownKt.renderBlock(this.block, this.color, this.modifier, composer, changed);
                return X4.u_2.a;
            }
            default: {
                p0.p_2 composer = (p0.p_2) composerObj;
                int changed = p0.d_2.T(this.flags | 1);
                // Any kind other than 0 requires the block to be a Table.
                MarkdownKt.renderTable((Table) this.block, this.color, this.modifier, composer, changed);
                return X4.u_2.a;
            }
        }
    }
}
