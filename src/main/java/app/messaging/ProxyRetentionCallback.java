/*
 * Stores the enabled value under "proxy_retention" in the preferences from O3.b_2.q, so
 * MessagingTask skips resending an unchanged value.
 */
package app.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import m3.e_2;

public final class ProxyRetentionCallback implements e_2 {
   public final Context context;
   public final boolean enabled;

   public ProxyRetentionCallback(Context context, boolean enabled) {
      this.context = context;
      this.enabled = enabled;
   }

   @Override
   public final void f(Object result) {
      Void ignored = (Void)result;
      SharedPreferences.Editor editor = O3.b_2.q(this.context).edit();
      editor.putBoolean("proxy_retention", this.enabled);
      editor.apply();
   }
}
