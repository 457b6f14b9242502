/*
 * Lambda that replays one Markdown block render with its captured block, colour and inline styles;
 * kind 0 calls renderBlock, and any other value calls renderTable.
 */
package app.assist;

import androidx.compose.runtime.Composer;
import app.util.ComposeCalls;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RenderUpdateLambda implements Function2 {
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
                Composer composer = (Composer) composerObj;
                // Sets bit 1 in the stored flags and passes them through
                // ComposeCalls.updateChangedFlags before calling back; the changedObj argument is
                // not used.
                int changed = ComposeCalls.updateChangedFlags(this.flags | 1);
                MarkdownKt.renderBlock(this.block, this.color, this.modifier, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                int changed = ComposeCalls.updateChangedFlags(this.flags | 1);
                // A non-zero kind requires block to be a Table, otherwise this cast throws
                // ClassCastException.
                MarkdownKt.renderTable((Table) this.block, this.color, this.modifier, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
