package app.assist;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import app.assistant.ui.OnboardingCompat;
import app.graphics.canvas.Color2;
import app.localmodels.NodeCompat;
import app.screens.ScreenCompat;
import app.ui.UiCompat;
import app.util.ComposeCalls;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Recompose callback that calls renderBlock again (kind 0) or renderTable (any other kind) with
 * the captured arguments.
 */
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
                // The low bit is always set on the captured flags before they are passed back in.
                int changed = ComposeCalls.updateChangedFlags(this.flags | 1);
                MarkdownKt.renderBlock(this.block, this.color, this.modifier, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                int changed = ComposeCalls.updateChangedFlags(this.flags | 1);
                // Any kind other than 0 requires the block to be a Table.
                MarkdownKt.renderTable((Table) this.block, this.color, this.modifier, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
