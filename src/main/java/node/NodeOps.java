package node;

import androidx.compose.ui.node.ComposeUiNode;

/** The invented name the tools menu (app/assistant/ui/CharacterMenuContent) uses for ComposeUiNode's setters. */
public final class NodeOps {
    private NodeOps() {
    }

    public static final SetterBlock SET_MEASURE_POLICY = new SetterBlock(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final SetterBlock SET_LOCALS = new SetterBlock(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final SetterBlock SET_MODIFIER = new SetterBlock(ComposeUiNode.Companion.getSetModifier());
}
