/*
 * Gives the simulator WebViews native handling of JavaScript prompts and file chooser requests.
 * For the circuit screen, a prompt opens an AlertDialog whose OK, Cancel and dismiss paths each
 * settle the JsPromptResult; the mechanical screen leaves prompts to the default. A file chooser
 * request stores the page's callback on the activity and launches that activity's picker launcher.
 */
package app.bridge;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import com.elraro.assistant.CircuitSimulatorActivity;
import com.elraro.assistant.MechSimulatorActivity;

// Chrome client of the simulator screens: mode 0 serves CircuitSimulatorActivity,
// any other mode MechSimulatorActivity.
public final class SimulatorChromeClient extends WebChromeClient {
   public final int mode;
   public final c.m_2 host;

   public SimulatorChromeClient(c.m_2 activity, int mode) {
      super();
      this.mode = mode;
      this.host = activity;
   }

   @Override
   public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
      switch (this.mode) {
         case 0:
            CircuitSimulatorActivity circuitSimulatorActivity = (CircuitSimulatorActivity) this.host;
            EditText editText = new EditText(circuitSimulatorActivity);
            // A null default becomes empty text, and the field is single-line.
            editText.setText(defaultValue == null ? "" : defaultValue);
            editText.setSingleLine(true);
            // OK confirms with the field's text, Cancel goes to DialogClickListener with code 2,
            // and dismissing the dialog cancels the result.
            AlertDialog.Builder builder = new AlertDialog.Builder(circuitSimulatorActivity).setMessage(message != null ? message : "").setView(editText).setPositiveButton(android.R.string.ok, new PromptConfirmListener(jsPromptResult, editText)).setNegativeButton(android.R.string.cancel, new DialogClickListener(2, jsPromptResult));
            builder.setOnCancelListener(new PromptCancelListener(jsPromptResult));
            builder.show();
            // Returning true tells the WebView this client handles the prompt, so it shows no
            // dialog of its own.
            return true;
         default:
            return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
      }
   }

   @Override
   public final boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
      switch (this.mode) {
         case 0:
            CircuitSimulatorActivity circuitSimulatorActivity = (CircuitSimulatorActivity) this.host;
            // A callback still pending from an earlier request is answered with null before it is
            // replaced, so no request stays unanswered.
            ValueCallback previousCallback = circuitSimulatorActivity.filePathCallback;
            if (previousCallback != null) {
               previousCallback.onReceiveValue(null);
            }
            circuitSimulatorActivity.filePathCallback = valueCallback;
            try {
               // The circuit picker accepts text, JSON and generic binary files.
               circuitSimulatorActivity.filePickerLauncher.a(new String[]{"text/*", "application/json", "application/octet-stream"});
               return true;
            } catch (Exception e) {
               // If launching throws, the stored callback is cleared, the page's callback gets
               // null and false is returned.
               circuitSimulatorActivity.filePathCallback = null;
               if (valueCallback != null) {
                  valueCallback.onReceiveValue(null);
                  return false;
               }
               return false;
            }
         default:
            MechSimulatorActivity mechSimulatorActivity = (MechSimulatorActivity) this.host;
            ValueCallback previousMechCallback = mechSimulatorActivity.fileChooserCallback;
            if (previousMechCallback != null) {
               previousMechCallback.onReceiveValue(null);
            }
            mechSimulatorActivity.fileChooserCallback = valueCallback;
            try {
               // The mechanical picker accepts any type. On ActivityNotFoundException it clears
               // the stored callback and returns false.
               mechSimulatorActivity.fileChooserLauncher.a("*/*");
               return true;
            } catch (ActivityNotFoundException e) {
               mechSimulatorActivity.fileChooserCallback = null;
               return false;
            }
      }
   }
}
