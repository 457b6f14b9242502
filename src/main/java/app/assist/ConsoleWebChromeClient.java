/*
 * Depending on kind, either records WebView JavaScript output in a capped log or answers
 * JavaScript prompts with a native dialog. Kind 0 records console messages only. Kind 1 also
 * records alert, confirm and prompt calls and answers them automatically. Kind 2 shows prompts in
 * an AlertDialog with a text field. The log field is a SnapshotStateList for kinds 0 and 1 and the
 * hosting activity for kind 2, and each handler casts it to match. Any callback not handled for a
 * kind falls through to the WebChromeClient default.
 */
package app.assist;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import android.app.AlertDialog;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import app.assistant3.DialogClickListener;
import app.assistant3.PromptCancelListener;
import app.assistant3.PromptClickListener;
import com.elraro.assistant.CircuitSimulatorActivity;

public final class ConsoleWebChromeClient extends WebChromeClient {
    public final int kind;
    public final Object log;

    public ConsoleWebChromeClient(int i, Object o) {
        super();
        this.kind = i;
        this.log = o;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (this.kind) {
            case 0:
                if (consoleMessage != null) {
                    SnapshotStateList lines = (SnapshotStateList) this.log;
                    // The list is capped at 60 entries. Once it is full, new messages are dropped
                    // rather than replacing old ones, but true is still returned so the message
                    // counts as handled. An entry looks like "[ERROR] x is not defined (12)":
                    // level name, message text and source line.
                    if (lines.size() < 60) {
                        String level = consoleMessage.messageLevel().name();
                        String text = consoleMessage.message();
                        int lineNumber = consoleMessage.lineNumber();
                        lines.add("[" + level + "] " + text + " (" + lineNumber + ")");
                    }
                }
                return true;
            // Same logging as kind 0; kind 1 differs only in the dialog callbacks below.
            case 1:
                if (consoleMessage != null) {
                    SnapshotStateList lines2 = (SnapshotStateList) this.log;
                    if (lines2.size() < 60) {
                        String level2 = consoleMessage.messageLevel().name();
                        String text2 = consoleMessage.message();
                        int lineNumber2 = consoleMessage.lineNumber();
                        lines2.add("[" + level2 + "] " + text2 + " (" + lineNumber2 + ")");
                    }
                }
                return true;
            default:
                // Kind 2 leaves console messages to the default handling.
                return super.onConsoleMessage(consoleMessage);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        switch (this.kind) {
            case 1: {
                SnapshotStateList lines = (SnapshotStateList) this.log;
                if (lines.size() < 60) {
                    StringBuilder sb = new StringBuilder("[ALERT] ");
                    // A null message is logged as an empty string after the tag.
                    if (message == null) {
                        message = "";
                    }
                    sb.append(message);
                    lines.add(sb.toString());
                }
                if (result != null) {
                    // Confirming lets the page's alert() return at once, so scripts never wait on
                    // an alert.
                    result.confirm();
                }
                return true;
            }
            default:
                return super.onJsAlert(view, url, message, result);
        }
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        switch (this.kind) {
            case 1: {
                SnapshotStateList lines = (SnapshotStateList) this.log;
                if (lines.size() < 60) {
                    StringBuilder sb = new StringBuilder("[CONFIRM] ");
                    if (message == null) {
                        message = "";
                    }
                    sb.append(message);
                    lines.add(sb.toString());
                }
                if (result != null) {
                    // Cancelling makes the page's confirm() return false. Every confirmation is
                    // therefore answered as declined while still being logged.
                    result.cancel();
                }
                return true;
            }
            default:
                return super.onJsConfirm(view, url, message, result);
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        switch (this.kind) {
            case 1: {
                SnapshotStateList lines = (SnapshotStateList) this.log;
                if (lines.size() < 60) {
                    StringBuilder sb = new StringBuilder("[PROMPT] ");
                    if (message == null) {
                        message = "";
                    }
                    sb.append(message);
                    lines.add(sb.toString());
                }
                if (result != null) {
                    // Cancelling makes prompt() return null in the page.
                    result.cancel();
                }
                return true;
            }
            case 2: {
                // Kind 2 reuses log as the activity that hosts both the dialog and the EditText.
                final CircuitSimulatorActivity circuitSimulatorActivity = (CircuitSimulatorActivity) this.log;
                final EditText editText = new EditText(circuitSimulatorActivity);
                if (defaultValue == null) {
                    defaultValue = "";
                }
                // A null default becomes an empty field, and the input is kept to one line.
                editText.setText(defaultValue);
                editText.setSingleLine(true);
                // OK, Cancel and dismissal each get their own listener holding result. Returning
                // true tells the WebView that the app will settle the JsPromptResult itself.
                new AlertDialog.Builder(circuitSimulatorActivity).setMessage(message != null ? message : "").setView(editText)
                        .setPositiveButton(android.R.string.ok, new PromptClickListener(result, editText))
                        .setNegativeButton(android.R.string.cancel, new DialogClickListener(2, result))
                        .setOnCancelListener(new PromptCancelListener(result)).show();
                return true;
            }
            default:
                return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }
}
