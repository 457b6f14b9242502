/*
 * On a dialog button click, confirms the pending JavaScript prompt with the current text of the
 * input field as the prompt's value. The button index is not checked, and a null result is
 * ignored.
 */
package app.bridge;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public final class PromptConfirmListener implements DialogInterface.OnClickListener {
   public final JsPromptResult promptResult;
   public final EditText input;

   public PromptConfirmListener(JsPromptResult jsPromptResult, EditText editText) {
      this.promptResult = jsPromptResult;
      this.input = editText;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      JsPromptResult jsPromptResult = this.promptResult;
      if (jsPromptResult != null) {
         jsPromptResult.confirm(this.input.getText().toString());
      }
   }
}
