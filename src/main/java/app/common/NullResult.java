/*
 * Function object whose b() always returns null; INSTANCE is one shared copy built with arity
 * zero.
 */
package app.common;

import l5.a_2;
import m5.k_2;

public final class NullResult extends k_2 implements a_2 {
   public static final NullResult INSTANCE = new NullResult(0);

   public NullResult(int arity) {
      super(arity);
   }

   @Override
   public final Object b() {
      return null;
   }
}
