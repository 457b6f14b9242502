package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.esp.flash.ViewportKey;

import retry.RetryHolder;

import androidx.work.Logger;

import m5.j_2;

import u2.g_2;
import u2.h_2;

/**
 * kind selects both which events are handled and target's type: 0 WifiNet, 1 RetryHolder, 2
 * ViewportKey, 3 the tracker cast below. Events a kind does not handle go to the superclass.
 */
public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
   public final int kind;
   public final Object target;

   public ConnectivityCallback(int kind, Object target) {
      super();
      this.kind = kind;
      this.target = target;
   }

   public void onAvailable(Network network) {
      switch (this.kind) {
         case 0:
            j_2.e("network", network);
            Context context = NetScanner.context;
            // Set first so anything reacting to the SSID or notice already sees the bound network.
            NetScanner.boundNetwork = network;
            NetScanner.currentSsid.j(((WifiNet)this.target).ssid);
            NetScanner.postNotice(UiState.WIFI_CONNECTED);
            break;
         case 1:
            ((RetryHolder)this.target).retry.schedule();
            break;
         case 2:
            ((ViewportKey)this.target).setConnected(true);
            break;
         default:
            super.onAvailable(network);
      }
   }

   public void onBlockedStatusChanged(Network network, boolean blocked) {
      switch (this.kind) {
         case 1:
            // Only unblocking reschedules; becoming blocked is ignored.
            if (!blocked) {
               ((RetryHolder)this.target).retry.schedule();
            }
            break;
         default:
            super.onBlockedStatusChanged(network, blocked);
      }
   }

   public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
      switch (this.kind) {
         case 3:
            j_2.e("network", network);
            j_2.e("capabilities", capabilities);
            Logger.get().a(h_2.a, "Network capabilities changed: " + capabilities);
            g_2 tracker = (g_2)this.target;
            // Capability changes and loss both recompute from tracker.f and pass the result to the
            // tracker.
            tracker.b(h_2.a(tracker.f));
            break;
         default:
            super.onCapabilitiesChanged(network, capabilities);
      }
   }

   public void onLost(Network network) {
      switch (this.kind) {
         case 0:
            j_2.e("network", network);
            Context context = NetScanner.context;
            // Clears the binding, then reports whatever SSID the system currently shows instead of
            // the requested one.
            NetScanner.boundNetwork = null;
            NetScanner.currentSsid.j(NetScanner.getCurrentSsid());
            break;
         case 2:
            ((ViewportKey)this.target).setConnected(false);
            break;
         case 3:
            j_2.e("network", network);
            Logger.get().a(h_2.a, "Network connection lost");
            g_2 tracker = (g_2)this.target;
            tracker.b(h_2.a(tracker.f));
            break;
         default:
            super.onLost(network);
      }
   }

   public void onUnavailable() {
      switch (this.kind) {
         case 0:
            // The request was never satisfied, so the stored callback is dropped before the
            // failure notice.
            NetScanner.networkCallback = null;
            NetScanner.postNotice(UiState.WIFI_FAILED);
            break;
         default:
            super.onUnavailable();
      }
   }
}
