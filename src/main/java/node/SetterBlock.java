package node;

import kotlin.jvm.functions.Function2;

/**
 * The invented name MarkdownKt uses for one of ComposeUiNode's property setters (SetMeasurePolicy,
 * SetResolvedCompositionLocals, SetCompositeKeyHash, SetModifier).
 */
public final class SetterBlock {
    public final Function2 setter;

    public SetterBlock(Function2 setter) {
        this.setter = setter;
    }
}
