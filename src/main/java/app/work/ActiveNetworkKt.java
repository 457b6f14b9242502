/*
 * Static wrapper that passes its receiver to m5.j_2.e and then returns
 * ConnectivityManager.getActiveNetwork(), which is null when no network is active.
 */
package app.work;

import android.net.ConnectivityManager;
import android.net.Network;

public abstract class ActiveNetworkKt {
    public static final Network getActiveNetwork(ConnectivityManager connectivityManager) {
        m5.j_2.e("<this>", connectivityManager);
        return connectivityManager.getActiveNetwork();
    }
}
