/*
 * Builds one shared M0_2 at class load, passing it the NullResult singleton.
 */
package app.common;

import p0.M0_2;

public abstract class SharedHolder {
   public static final M0_2 sharedInstance;

   static {
      NullResult defaultFactory = NullResult.INSTANCE;
      sharedInstance = new M0_2(defaultFactory);
   }
}
