/*
 * A process-wide holder for a SharedPreferences reference and the current PromptMode, which starts
 * at GENERAL and is exposed read-only through modeFlow.
 */
package app.assistant;

import android.content.SharedPreferences;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SettingsState {
    public static final SettingsState INSTANCE = new SettingsState();

    /**
     * Because it is volatile, a value assigned on one thread is seen by others; it stays null
     * until assigned.
     */
    public static volatile SharedPreferences prefs;

    public static final MutableStateFlow<PromptMode> modeState = StateFlowKt.MutableStateFlow(PromptMode.GENERAL);
    public static final StateFlow<PromptMode> modeFlow = FlowKt.asStateFlow(SettingsState.modeState);
}
