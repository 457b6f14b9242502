/*
 * A Runnable on a FirebaseMessaging instance whose work depends on kind. Kind 0 calls h(0L) when
 * e.k() and i(d()) both hold and j is clear. Any other kind calls o5.a_2.v on the context. It then
 * reads f() as the enabled flag. On API 29 and above, it sends that flag as "proxy_retention"
 * through an RPC when the stored preference is missing or differs. ProxyRetentionCallback stores
 * the value once the task reports back. Finally it calls e() when f() is true.
 */
package app.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

import Q2.b_2;
import Q2.m_2;
import Q2.n_2;

public final class MessagingTask implements Runnable {
   public final int kind;
   public final FirebaseMessaging messaging;

   public MessagingTask(FirebaseMessaging firebaseMessaging, int kind) {
      this.kind = kind;
      this.messaging = firebaseMessaging;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         FirebaseMessaging firebaseMessaging = this.messaging;
         if (firebaseMessaging.e.k()) {
            if (firebaseMessaging.i(firebaseMessaging.d())) {
               // Checking j and calling h(0L) under the instance's lock makes the check and the
               // call one step for any other code synchronized on that instance.
               synchronized(firebaseMessaging) {
                  if (!firebaseMessaging.j) {
                     firebaseMessaging.h(0L);
                  }
                  break;
               }
            }
         }
         break;
      default:
         firebaseMessaging = this.messaging;
         Context context = firebaseMessaging.b;
         o5.a_2.v(context);
         boolean enabled = firebaseMessaging.f();
         if (Build.VERSION.SDK_INT >= 29) {
            SharedPreferences preferences = O3.b_2.q(context);
            // Only send the setting when it differs from the last stored value
            if (!preferences.contains("proxy_retention") || preferences.getBoolean("proxy_retention", false) != enabled) {
               b_2 rpcClient = (b_2)firebaseMessaging.c.f;
               m3.o_2 task;
               // When c.k() is below 241100000, no request is sent and the task fails at once with
               // SERVICE_NOT_AVAILABLE.
               if (rpcClient.c.k() >= 241100000) {
                  Bundle bundle = new Bundle();
                  bundle.putBoolean("proxy_retention", enabled);
                  n_2 rpc = n_2.r(rpcClient.b);
                  int requestId;
                  // The counter is read and incremented under rpc's lock, so concurrent callers
                  // get distinct ids: with nextId 5, this call uses 5 and leaves 6.
                  synchronized(rpc) {
                     requestId = rpc.nextId++;
                  }

                  task = rpc.s(new m_2(requestId, 4, bundle, 0));
               } else {
                  task = Y4.B_2.w(new IOException("SERVICE_NOT_AVAILABLE"));
               }

               // The preference is written only inside ProxyRetentionCallback, so until it runs
               // the next pass sees the old value and sends again.
               task.e(new c2.c_2(0), new ProxyRetentionCallback(context, enabled));
            }
         }

         // f() is read again here rather than reusing enabled.
         if (firebaseMessaging.f()) {
            firebaseMessaging.e();
         }
      }

   }
}
