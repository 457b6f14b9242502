/*
 * Runs a job picked by kind. Only kind 14 does anything: it calls onImageSaved in a
 * CircuitSimulatorActivity's WebView with a BooleanRef's value. Any other kind returns without
 * effect, and Throwables are rethrown unchecked.
 */
package app.messaging;

import android.webkit.WebView;

import com.elraro.assistant.CircuitSimulatorActivity;

import kotlin.jvm.internal.Ref;

public final class TaskDispatcher implements Runnable {
   public final int kind;
   public final Object receiver;
   public final Object payload;

   public TaskDispatcher(Object receiver, int kind, Object payload) {
      this.kind = kind;
      this.receiver = receiver;
      this.payload = payload;
   }

   @Override
   public final void run() {
      try {
         switch(this.kind) {
         case 14: {
            WebView webView = ((CircuitSimulatorActivity)this.receiver).webView;
            if (webView != null) {
               // The boolean is concatenated as true or false, so the script reads, for example,
               // onImageSaved(true).
               webView.evaluateJavascript("onImageSaved(" + ((Ref.BooleanRef)this.payload).element + ")", null);
            }
            return;
         }
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
