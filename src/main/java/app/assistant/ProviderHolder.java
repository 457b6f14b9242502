/*
 * Exposes a read-only StateFlow that starts with an empty UsageRecord; its mutable source is local
 * to the initializer, so nothing here changes it.
 */
package app.assistant;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class ProviderHolder {
    public static final StateFlow providerInstance;

    static {
        MutableStateFlow state = StateFlowKt.MutableStateFlow(new UsageRecord());
        providerInstance = FlowKt.asStateFlow(state);
    }
}
