/*
 * Creates new WifiNetworkSpecifier.Builder instances; noop has an empty body.
 */
package app.bridge;

import android.net.wifi.WifiNetworkSpecifier;

public abstract class WifiNetworkHelper {
    public static WifiNetworkSpecifier.Builder newSpecifierBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }

    public static void noop() {}
}
