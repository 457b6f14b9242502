/*
 * Static wrapper that passes both arguments to m5.j_2.e and then registers the callback with
 * registerDefaultNetworkCallback, which tracks the system default network.
 */
package app.work;

import android.net.ConnectivityManager;

public abstract class DefaultNetworkKt {
    public static final void registerDefaultCallback(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback networkCallback) {
        m5.j_2.e("<this>", connectivityManager);
        m5.j_2.e("networkCallback", networkCallback);
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }
}
