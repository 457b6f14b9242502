/*
 * Handles a back action for one of three targets chosen by mode. Mode 0 is the circuit simulator,
 * which closes its field lab panel if shown and otherwise finishes. Mode 1 finishes the mechanical
 * simulator. Any other mode passes this callback to a stored function object. The first
 * constructor takes the mode from its caller; the second always sets mode 2.
 */
package app.bridge;

import android.webkit.WebView;

import com.elraro.assistant.CircuitSimulatorActivity;
import com.elraro.assistant.MechSimulatorActivity;

public final class BackPressCallback extends c.u_2 {
   public final int mode;
   public final Object target;

   public BackPressCallback(c.m_2 activity, int mode) {
      super(true);
      this.mode = mode;
      this.target = activity;
   }

   public BackPressCallback(q5.k_2 onBack) {
      super(true);
      this.mode = 2;
      this.target = (r5.k_2) onBack;
   }

   @Override
   public final void a() {
      switch (this.mode) {
         case 0:
            CircuitSimulatorActivity circuitSimulatorActivity = (CircuitSimulatorActivity) this.target;
            WebView webView = circuitSimulatorActivity.webView;
            // Without a WebView there is no page to ask, so the activity finishes at once.
            if (webView == null) {
               circuitSimulatorActivity.finish();
               return;
            } else {
               // Closes the open field lab first; the activity only finishes when none was open.
               webView.evaluateJavascript("(function(){var f=document.getElementById('fieldLab');if(f&&f.classList.contains('show')){document.getElementById('fieldLabClose').click();return true}return false})()", new FinishOnFalseCallback(circuitSimulatorActivity));
               return;
            }
         case 1:
            ((MechSimulatorActivity) this.target).finish();
            return;
         // Mode 2, and any other unexpected value, hands this callback itself to the stored
         // function's h, and h's result is discarded.
         default:
            ((q5.k_2) this.target).h(this);
            return;
      }
   }
}
