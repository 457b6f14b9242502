/*
 * Dialog button handler that answers a WebView JavaScript prompt with the text typed into the
 * EditText, which the page receives as the prompt's return value.
 */
package app.assistant3;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public final class PromptClickListener implements DialogInterface.OnClickListener {

    public final JsPromptResult result;
    public final EditText input;

    public PromptClickListener(JsPromptResult result, EditText input) {
        this.result = result;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        JsPromptResult res = result;
        // With a null result there is no prompt to answer, so nothing happens.
        if (res != null) {
            res.confirm(input.getText().toString());
        }
    }
}
