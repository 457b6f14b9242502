package node;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;

/** The invented name MarkdownKt uses for ComposeUiNode.Constructor, the factory of the layout node it emits. */
public final class NodeFactory implements Function0 {
    @Override
    public Object invoke() {
        return ComposeUiNode.Companion.getConstructor().invoke();
    }
}
