/*
 * Cancels the pending JavaScript prompt when its dialog is dismissed without a button, so the
 * page's prompt call gets an answer; a null result is ignored.
 */
package app.bridge;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

public final class PromptCancelListener implements DialogInterface.OnCancelListener {
   public final JsPromptResult promptResult;

   public PromptCancelListener(JsPromptResult jsPromptResult) {
      this.promptResult = jsPromptResult;
   }

   @Override
   public final void onCancel(DialogInterface dialogInterface) {
      JsResult jsResult = this.promptResult;
      if (jsResult != null) {
         jsResult.cancel();
      }
   }
}
