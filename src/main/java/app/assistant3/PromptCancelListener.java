/*
 * When the dialog is cancelled, cancels the pending WebView JavaScript prompt so the page's prompt
 * call ends as cancelled; a null result is ignored.
 */
package app.assistant3;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public final class PromptCancelListener implements DialogInterface.OnCancelListener {
    public final JsPromptResult result;

    public PromptCancelListener(JsPromptResult jsPromptResult) {
        this.result = jsPromptResult;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        JsPromptResult jsPromptResult = this.result;
        if (jsPromptResult != null) {
            jsPromptResult.cancel();
        }
    }
}
