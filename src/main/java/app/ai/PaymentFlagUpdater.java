package app.ai;

import android.util.Log;

/**
 * Applies the server payment flag and marks it as settled.
 * ChatInit is refreshed when the flag changed or was not settled before.
 */
public final class PaymentFlagUpdater implements Runnable {
    public final boolean enabled;

    public PaymentFlagUpdater(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        final P6.M_2 se = RemoteConfigManager.paymentEnabled;
        final P6.M_2 sf = RemoteConfigManager.paymentFallback;
        boolean wasEnabled = (Boolean) se.getValue();
        boolean wasFallback = (Boolean) sf.getValue();
        // The first settlement always counts as a change, so ChatInit refreshes even when the
        // value equals the default true.
        final boolean changed = (wasEnabled != enabled) || !wasFallback;
        se.k(null, enabled);
        sf.k(null, Boolean.TRUE);
        Log.i("RemoteConfig", "Server payment enabled = " + enabled);
        if (changed) {
            ChatInit.refresh();
            ChatInit.refresh();
        }
    }
}
