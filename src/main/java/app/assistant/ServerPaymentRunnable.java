package app.assistant;

import android.util.Log;

/** Applies a server payment-flag value to the shared payment state. */
public final class ServerPaymentRunnable implements Runnable {
    public final boolean enabled;

    public ServerPaymentRunnable(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        // Billing is refreshed only when the flag changed or no value had been loaded yet.
        boolean payChanged = (Boolean) RemoteConfigInit.paymentEnabledState.getValue() != enabled
                || !((Boolean) RemoteConfigInit.paymentFailState.getValue());
        // These updates come after payChanged is computed, because it compares against the
        // previous values.
        RemoteConfigInit.paymentEnabledState.setValue(enabled);
        RemoteConfigInit.paymentFailState.setValue(Boolean.TRUE);
        Log.i("RemoteConfig", "Server payment enabled = " + enabled);
        if (payChanged) {
            CreditsStore.resetCredits();
            CreditsStore.resetCredits();
        }
    }
}
