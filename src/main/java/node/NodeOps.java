package node;

/** The invented name the tools menu (app/assistant/ui/CharacterMenuContent) uses for ComposeUiNode's setters (UiNodeSetters'). */
public final class NodeOps {
    private NodeOps() {
    }

    public static final SetterBlock SET_MEASURE_POLICY = UiNodeSetters.SET_MEASURE_POLICY;
    public static final SetterBlock SET_LOCALS = UiNodeSetters.SET_LOCAL_MAP;
    public static final SetterBlock SET_MODIFIER = UiNodeSetters.SET_MODIFIER;
}
