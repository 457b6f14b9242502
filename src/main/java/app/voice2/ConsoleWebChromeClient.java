/*
 * Captures messages from a WebView into a shared log buffer instead of showing them. Console
 * messages are logged in every mode. In mode 1, JavaScript alert, confirm and prompt dialogs are
 * also logged and answered at once without showing any dialog; other modes leave those dialogs to
 * the default WebChromeClient handling. An entry is added only while the buffer's size is below
 * 60, so later messages are dropped rather than replacing older ones.
 */
package app.voice2;

import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ConsoleWebChromeClient extends WebChromeClient {
    public final int mode;
    /**
     * Passed in by the creator and shared with it; this class only appends entries and never
     * removes them.
     */
    public final C0.u_2 logs;

    public ConsoleWebChromeClient(C0.u_2 logBuffer, int mode) {
        super();
        this.mode = mode;
        this.logs = logBuffer;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Both branches do the same work. Each entry is the level in brackets, then the message
        // text, then the source line number in parentheses, for example [ERROR] boom (12).
        switch (this.mode) {
            case 0:
                if (consoleMessage != null) {
                    C0.u_2 logBuffer = this.logs;
                    if (logBuffer.size() < 60) {
                        logBuffer.add('[' + consoleMessage.messageLevel().name() + "] " + consoleMessage.message() + " (" + consoleMessage.lineNumber() + ')');
                    }
                }
                // Returning true marks the message as handled, including when it is null and
                // nothing is logged.
                return true;
            default:
                if (consoleMessage != null) {
                    C0.u_2 lines = this.logs;
                    if (lines.size() < 60) {
                        lines.add('[' + consoleMessage.messageLevel().name() + "] " + consoleMessage.message() + " (" + consoleMessage.lineNumber() + ')');
                    }
                }
                return true;
        }
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        switch (this.mode) {
            case 1:
                C0.u_2 logBuffer = this.logs;
                if (logBuffer.size() < 60) {
                    if (message == null) {
                        message = "";
                    }
                    logBuffer.add("[ALERT] ".concat(message));
                }
                if (jsResult == null) {
                    return true;
                }
                // Confirming lets the page's script continue as if OK were pressed, and returning
                // true tells the WebView that no dialog is needed.
                jsResult.confirm();
                return true;
            default:
                return super.onJsAlert(webView, url, message, jsResult);
        }
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        switch (this.mode) {
            case 1:
                C0.u_2 logBuffer = this.logs;
                if (logBuffer.size() < 60) {
                    if (message == null) {
                        message = "";
                    }
                    logBuffer.add("[CONFIRM] ".concat(message));
                }
                if (jsResult == null) {
                    return true;
                }
                // Cancelling makes the script's confirm() call return false, so the page sees a
                // refusal.
                jsResult.cancel();
                return true;
            default:
                return super.onJsConfirm(webView, url, message, jsResult);
        }
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        switch (this.mode) {
            case 1:
                C0.u_2 logBuffer = this.logs;
                if (logBuffer.size() < 60) {
                    if (message == null) {
                        message = "";
                    }
                    logBuffer.add("[PROMPT] ".concat(message));
                }
                if (jsPromptResult == null) {
                    return true;
                }
                // Cancelling makes the script's prompt() call return null, and the default value
                // is ignored.
                jsPromptResult.cancel();
                return true;
            default:
                return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
        }
    }
}
