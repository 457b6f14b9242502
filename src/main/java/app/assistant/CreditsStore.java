/*
 * Static holder for the device id and the current CreditsState, which starts locked. creditsState
 * is the writable flow and creditsStateFlow its read-only view for observers. resetCredits
 * rebuilds the state from LicenseManager2.hasActiveEntitlement and publishes it.
 */
package app.assistant;

public abstract class CreditsStore {

    public static String deviceId = "";
    public static final kotlinx.coroutines.flow.MutableStateFlow<CreditsState> creditsState;
    public static final kotlinx.coroutines.flow.StateFlow<CreditsState> creditsStateFlow;

    static {
        kotlinx.coroutines.flow.MutableStateFlow<CreditsState> state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new CreditsState(false));
        creditsState = state;
        creditsStateFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(state);
    }

    /** The device id the app set at start ("" when the device has none). */
    public static String getLastText() {
        return deviceId;
    }

    public static void resetCredits() {
        CreditsState creditsState2 = new CreditsState(LicenseManager2.hasActiveEntitlement());
        kotlinx.coroutines.flow.MutableStateFlow<CreditsState> state = creditsState;
        state.getClass();
        // StateFlow skips values equal to the current one, so collectors see an update only when
        // the unlocked flag actually changes.
        state.setValue(creditsState2);
    }
}
