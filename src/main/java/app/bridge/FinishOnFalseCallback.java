/*
 * Finishes the circuit simulator activity unless the script result it receives compares equal to
 * "true" through r5.j_2.a.
 */
package app.bridge;

import android.webkit.ValueCallback;

import com.elraro.assistant.CircuitSimulatorActivity;

public final class FinishOnFalseCallback implements ValueCallback {
   public final CircuitSimulatorActivity activity;

   public FinishOnFalseCallback(CircuitSimulatorActivity circuitSimulatorActivity) {
      this.activity = circuitSimulatorActivity;
   }

   @Override
   public final void onReceiveValue(Object value) {
      if (!r5.j_2.a((String) value, "true")) {
         this.activity.finish();
      }
   }
}
