/*
 * Comparator whose kind picks the rule: kind 0 orders BtDevice values by a wrapped SortComparator
 * and breaks ties by descending rssi, while any other kind reports every pair as equal.
 */
package app.network;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CompositeComparator implements Comparator {
   public final int kind;
   /**
    * For kind 0 this must be a SortComparator, since compare casts it.
    */
   public final Object comparator;

   public CompositeComparator(int kind, Object comparator) {
      this.kind = kind;
      this.comparator = comparator;
   }

   @Override
   public final int compare(Object first, Object second) {
      switch (this.kind) {
         case 0: {
            int result = ((SortComparator)this.comparator).compare(first, second);
            if (result == 0) {
               Integer secondRssi = ((BtDevice)second).rssi;
               // A missing rssi counts as Integer.MIN_VALUE; with second before first in the call,
               // rssi -40 sorts ahead of -70, which sorts ahead of null.
               Integer secondKey = secondRssi == null ? Integer.valueOf(Integer.MIN_VALUE) : secondRssi;
               Integer firstRssi = ((BtDevice)first).rssi;
               result = ComparisonsKt.compareValues(secondKey, firstRssi == null ? Integer.valueOf(Integer.MIN_VALUE) : firstRssi);
            }

            return result;
         }
         default:
            return 0;
      }
   }
}
