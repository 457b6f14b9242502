/*
 * Handles a task result for a FirebaseMessaging instance, with the behavior chosen by kind. Kind 0
 * treats the result as an A_2 and calls its f(0L) only when messaging.e.k() holds, serial.h.a() is
 * non-null and its g flag is clear. Any other kind treats the result as a Q2.a_2 and, if it is
 * non-null, passes its a field to o2.r_2.O and then calls messaging.e().
 */
package app.messaging;

import B4.H0_2;

import com.google.firebase.messaging.FirebaseMessaging;

import m3.e_2;

public final class MessagingCallback implements e_2 {
   public final int kind;
   public final FirebaseMessaging messaging;

   public MessagingCallback(FirebaseMessaging firebaseMessaging, int kind) {
      this.kind = kind;
      this.messaging = firebaseMessaging;
   }

   @Override
   public final void f(Object result) {
      switch(this.kind) {
      case 0:
         A_2 serial = (A_2)result;
         FirebaseMessaging firebaseMessaging = this.messaging;
         if (firebaseMessaging.e.k() && serial.h.a() != null) {
            boolean scheduled;
            // Reading g under the serial object's monitor means the value seen is the one last
            // written by code holding that same lock.
            synchronized(serial) {
               scheduled = serial.g;
            }

            if (!scheduled) {
               serial.f(0L);
            }
         }
         break;
      default:
         Q2.a_2 message = (Q2.a_2)result;
         H0_2 holder = FirebaseMessaging.l;
         firebaseMessaging = this.messaging;
         // getClass() throws NullPointerException here if messaging is null, before the result is
         // used.
         firebaseMessaging.getClass();
         if (message != null) {
            o2.r_2.O(message.a);
            firebaseMessaging.e();
         }
      }

   }
}
