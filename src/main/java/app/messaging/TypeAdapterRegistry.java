/*
 * Builds one static M_2 from a map of three class-to-encoder entries, an empty second map, the
 * fallback J3.g_2.a, 9 and false.
 */
package app.messaging;

import B5.M_2;

import java.util.HashMap;

public abstract class TypeAdapterRegistry {
   public static final M_2 registry;

   static {
      HashMap encoders = new HashMap();
      HashMap valueEncoders = new HashMap();
      I3.a_2 fallback = J3.g_2.a;
      encoders.put(TypeAdapterRegistry.class, c_2.a);
      valueEncoders.remove(TypeAdapterRegistry.class);
      encoders.put(g4.e_2.class, b_2.a);
      valueEncoders.remove(g4.e_2.class);
      encoders.put(g4.d_2.class, a_2.a);
      valueEncoders.remove(g4.d_2.class);
      // The maps are copied into new HashMaps, so M_2 does not share the maps built above.
      registry = new M_2(new HashMap(encoders), new HashMap(valueEncoders), fallback, 9, false);
   }
}
