/*
 * Static wrappers over ConnectivityManager and NetworkCapabilities calls. Each one first passes
 * its receiver, and for unregisterCallback also the callback, to m5.j_2.e.
 */
package app.work;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public abstract class NetworkHelpersKt {
    public static final NetworkCapabilities getNetworkCapabilities(ConnectivityManager connectivityManager, Network network) {
        m5.j_2.e("<this>", connectivityManager);
        // Returns null when the manager does not know the given network.
        return connectivityManager.getNetworkCapabilities(network);
    }

    public static final boolean hasCapability(NetworkCapabilities networkCapabilities, int i) {
        m5.j_2.e("<this>", networkCapabilities);
        return networkCapabilities.hasCapability(i);
    }

    public static final void unregisterCallback(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback networkCallback) {
        m5.j_2.e("<this>", connectivityManager);
        m5.j_2.e("networkCallback", networkCallback);
        // The callback must have been registered before. Unregistering one that never was throws
        // IllegalArgumentException.
        connectivityManager.unregisterNetworkCallback(networkCallback);
    }
}
