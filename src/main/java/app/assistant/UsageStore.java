package app.assistant;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The token usage the chat drawer shows under its buttons, as a state the drawer collects. */
public abstract class UsageStore {
    public static final MutableStateFlow<UsageInfo> mutableState = StateFlowKt.MutableStateFlow(new UsageInfo());
    public static final StateFlow<UsageInfo> state = FlowKt.asStateFlow(mutableState);
}
