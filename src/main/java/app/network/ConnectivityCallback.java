/*
 * Network callback whose kind selects its behaviour; only kind 0 acts, tracking a Wi-Fi network
 * for the WifiNet held in target. On availability it stores the network and that SSID in
 * NetScanner's shared state and posts WIFI_CONNECTED. On loss it clears the stored network and
 * resets the SSID from NetScanner.getCurrentSsid. On unavailability it drops NetScanner's stored
 * callback and posts WIFI_FAILED. Every other kind falls through to the platform defaults.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
   public final int kind;
   /**
    * Must be a WifiNet for kind 0, because onAvailable casts it.
    */
   public final Object target;

   public ConnectivityCallback(int kind, Object target) {
      super();
      this.kind = kind;
      this.target = target;
   }

   public void onAvailable(Network network) {
      switch (this.kind) {
         case 0:
            Intrinsics.checkNotNullParameter(network, "network");
            Context context = NetScanner.context;
            // The network is stored before the SSID and notice are published, so observers
            // reacting to them already see boundNetwork set.
            NetScanner.boundNetwork = network;
            NetScanner.currentSsid.setValue(((WifiNet)this.target).ssid);
            NetScanner.postNotice(ConnectionState.WIFI_CONNECTED);
            break;
         default:
            super.onAvailable(network);
      }
   }

   public void onBlockedStatusChanged(Network network, boolean blocked) {
      switch (this.kind) {
         default:
            super.onBlockedStatusChanged(network, blocked);
      }
   }

   public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
      switch (this.kind) {
         default:
            super.onCapabilitiesChanged(network, capabilities);
      }
   }

   public void onLost(Network network) {
      switch (this.kind) {
         case 0:
            Intrinsics.checkNotNullParameter(network, "network");
            Context context = NetScanner.context;
            NetScanner.boundNetwork = null;
            // Once the network is gone, the SSID reverts to whatever NetScanner currently reports.
            NetScanner.currentSsid.setValue(NetScanner.getCurrentSsid());
            break;
         default:
            super.onLost(network);
      }
   }

   public void onUnavailable() {
      switch (this.kind) {
         case 0:
            // The callback reference is dropped before the failure is posted, so handlers of
            // WIFI_FAILED see no pending callback.
            NetScanner.networkCallback = null;
            NetScanner.postNotice(ConnectionState.WIFI_FAILED);
            break;
         default:
            super.onUnavailable();
      }
   }
}
