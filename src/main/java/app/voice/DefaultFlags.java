/*
 * Holds one read-only StateFlow that starts at Boolean.FALSE; the mutable flow behind it is
 * wrapped and not kept, so its value stays false.
 */
package app.voice;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Shared flag initialised to {@code false}. */
public abstract class DefaultFlags {
    public static final StateFlow falseFlow = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(Boolean.FALSE));
}
