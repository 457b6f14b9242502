package node;

import androidx.compose.ui.node.ComposeUiNode;

/** The invented name MarkdownKt uses for ComposeUiNode.Companion: the node's constructor and property setters. */
public final class UiNodeSetters {
    private UiNodeSetters() {
    }

    public static final NodeFactory CONSTRUCTOR = new NodeFactory();
    public static final SetterBlock SET_MEASURE_POLICY = new SetterBlock(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final SetterBlock SET_LOCAL_MAP = new SetterBlock(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final SetterBlock SET_KEY_HASH = new SetterBlock(ComposeUiNode.Companion.getSetCompositeKeyHash());
    public static final SetterBlock SET_MODIFIER = new SetterBlock(ComposeUiNode.Companion.getSetModifier());
}
