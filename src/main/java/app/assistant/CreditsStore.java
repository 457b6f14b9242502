package app.assistant;

public abstract class CreditsStore {

    public static String cachedValue = "";
    public static final K6.M_2 creditsState;
    public static final K6.w creditsStateFlow;

    static {
        // Starts locked until resetCredits runs.
        K6.M_2 state = K6.C_2.c(new CreditsState(false));
        creditsState = state;
        creditsStateFlow = new K6.w(state);
    }

    /**
     * unlocked reflects the entitlement at call time only.
     */
    public static void resetCredits() {
        CreditsState creditsState2 = new CreditsState(LicenseManager2.hasActiveEntitlement());
        K6.M_2 state = creditsState;
        state.getClass();
        state.k(null, creditsState2);
    }
}
