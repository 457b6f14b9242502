package app.network;

import u3.b_2;

/**
 * Kinds 0, 1 and 5 of SortComparator, moved here unchanged: nothing constructs them; the Bluetooth and Wi-Fi
 * scan lists (BtDevice, WifiNet) are not built yet and kind 5's item type (r5.d_2) is not in the tree. Out of the build.
 */
final class SortComparatorCases {
   final int kind = 5;

   public final int compare(Object first, Object second) {
      switch (this.kind) {
            case 0: {
               BtDevice secondDevice = (BtDevice)second;
               // Bonded and bonding both count as paired; second is passed first, reversing the
               // order relative to case 2.
               Boolean secondPaired = secondDevice.bonded || secondDevice.bonding;
               BtDevice firstDevice = (BtDevice)first;
               return b_2.j(secondPaired, firstDevice.bonded || firstDevice.bonding);
            }
            case 1:
               // Operands swapped, reversing the order on signal level.
               return b_2.j(((WifiNet)second).level, ((WifiNet)first).level);
            case 5:
               return b_2.j(((r5.d_2)first).a, ((r5.d_2)second).a);
      }
      return 0;
   }
}
