/*
 * Comparator whose kind picks the ordering: 0 puts bonded or bonding BtDevices first, 1 sorts
 * WifiNet by descending level, 2 sorts Files by name, 3 uses natural order, 4 sorts JSONObjects by
 * descending score, and any other kind sorts Pairs by descending Double second value. Passing
 * second before first is what makes orderings descending. Any exception is rethrown unchanged
 * through sneakyThrow.
 */
package app.network;

import java.io.File;
import java.util.Comparator;

import org.json.JSONObject;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
   public final int kind;

   public SortComparator(int kind) {
      this.kind = kind;
   }

   @Override
   public final int compare(Object first, Object second) {
      try {
         switch (this.kind) {
            case 0: {
               BtDevice secondDevice = (BtDevice)second;
               // Boolean false orders before true, so with second first a paired device sorts
               // ahead of an unpaired one.
               Boolean secondPaired = secondDevice.bonded || secondDevice.bonding;
               BtDevice firstDevice = (BtDevice)first;
               return ComparisonsKt.compareValues(secondPaired, firstDevice.bonded || firstDevice.bonding);
            }
            case 1:
               return ComparisonsKt.compareValues(((WifiNet)second).level, ((WifiNet)first).level);
            case 2:
               // Ordering is String comparison of names, so it is case-sensitive.
               return ComparisonsKt.compareValues(((File)first).getName(), ((File)second).getName());
            case 3:
               return ((Comparable)first).compareTo((Comparable)second);
            case 4:
               // getInt throws JSONException when score is missing or not numeric.
               return ComparisonsKt.compareValues(((JSONObject)second).getInt("score"), ((JSONObject)first).getInt("score"));
            default:
               // compareValues ranks null lowest, so with second first a Pair with a null Double
               // sorts last.
               return ComparisonsKt.compareValues((Double)((Pair)second).getSecond(), (Double)((Pair)first).getSecond());
         }
      } catch (Throwable error) {
         // sneakyThrow always throws itself; the outer throw only lets the method compile without
         // declaring checked exceptions.
         throw sneakyThrow(error);
      }
   }

   // Rethrows checked exceptions such as JSONException without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
