package app.network;

import u3.b_2;

/**
 * Kind 5 of SortComparator, moved here unchanged: nothing constructs it and its item type (r5.d_2) is not in the
 * tree (kinds 0 and 1, the Bluetooth and Wi-Fi scan lists' orders, are back in SortComparator). Out of the build.
 */
final class SortComparatorCases {
   final int kind = 5;

   public final int compare(Object first, Object second) {
      switch (this.kind) {
            case 5:
               return b_2.j(((r5.d_2)first).a, ((r5.d_2)second).a);
      }
      return 0;
   }
}
