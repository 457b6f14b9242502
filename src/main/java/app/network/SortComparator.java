package app.network;

import java.io.File;
import java.util.Comparator;

import org.json.JSONObject;

import u3.b_2;

public final class SortComparator implements Comparator {
   public final int kind;

   public SortComparator(int kind) {
      this.kind = kind;
   }

   @Override
   public final int compare(Object first, Object second) {
      // Casts are unchecked; items of the wrong type for kind throw ClassCastException.
      try {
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
            case 2:
               return b_2.j(((File)first).getName(), ((File)second).getName());
            case 3:
               return ((Comparable)first).compareTo((Comparable)second);
            case 4:
               // getInt throws JSONException when "score" is missing or not numeric; operands are
               // swapped as in case 1.
               return b_2.j(((JSONObject)second).getInt("score"), ((JSONObject)first).getInt("score"));
            case 5:
               return b_2.j(((r5.d_2)first).a, ((r5.d_2)second).a);
            default:
               // Every kind above 5 lands here.
               return b_2.j((Double)((X4.i_2)second).b, (Double)((X4.i_2)first).b);
         }
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   // Rethrows checked exceptions such as JSONException without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
