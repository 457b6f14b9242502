/*
 * Static helper returning a fresh WifiNetworkSpecifier.Builder on each call; noop does nothing.
 */
package app.network;

import android.net.wifi.WifiNetworkSpecifier;

public abstract class WifiSpecifiers {
   public static WifiNetworkSpecifier.Builder newWifiNetworkSpecifierBuilder() {
      return new WifiNetworkSpecifier.Builder();
   }

   public static void noop() {
   }
}
