package app.network;

import app.esp.flash.ViewportKey;

import retry.RetryHolder;

import androidx.work.Logger;

import m5.j_2;

import u2.g_2;
import u2.h_2;

/**
 * Kinds 1, 2 and 3 of ConnectivityCallback, moved here unchanged: nothing in the tree constructs them (only NetScanner
 * builds kind 0, the Wi-Fi request), and their bodies name classes the build lacks (RetryHolder, ViewportKey, the
 * u2 tracker). Out of the build.
 */
final class ConnectivityCallbackCases {
   // from onAvailable
         case 1:
            ((RetryHolder)this.target).retry.schedule();
            break;
         case 2:
            ((ViewportKey)this.target).setConnected(true);
            break;
   // from onBlockedStatusChanged
         case 1:
            // Only unblocking reschedules; becoming blocked is ignored.
            if (!blocked) {
               ((RetryHolder)this.target).retry.schedule();
            }
            break;
   // from onCapabilitiesChanged
         case 3:
            j_2.e("network", network);
            j_2.e("capabilities", capabilities);
            Logger.get().a(h_2.a, "Network capabilities changed: " + capabilities);
            g_2 tracker = (g_2)this.target;
            // Capability changes and loss both recompute from tracker.f and pass the result to the
            // tracker.
            tracker.b(h_2.a(tracker.f));
            break;
   // from onLost
         case 2:
            ((ViewportKey)this.target).setConnected(false);
            break;
   // from onLost
         case 3:
            j_2.e("network", network);
            Logger.get().a(h_2.a, "Network connection lost");
            g_2 tracker = (g_2)this.target;
            tracker.b(h_2.a(tracker.f));
            break;
}
