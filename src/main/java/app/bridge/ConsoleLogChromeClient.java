/*
 * Logs each JavaScript console message from a WebView at error level under one fixed tag, and
 * returns true so the message counts as handled.
 */
package app.bridge;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

/** Logs the page's JavaScript console messages. */
public final class ConsoleLogChromeClient extends WebChromeClient {
    public final int mode;

    public ConsoleLogChromeClient(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage message) {
        switch (mode) {
            // Mode 0 also includes the source id before the line number; any other mode logs only
            // the text and the line number.
            case 0:
                {
                    String text = message.message();
                    String source = message.sourceId();
                    int lineNumber = message.lineNumber();
                    Log.e("AcmeLab", "JS: " + text + " @" + source + ":" + lineNumber);
                    return true;
                }
            default:
                {
                    Log.e("AcmeLab", "JS: " + message.message() + " @" + message.lineNumber());
                    return true;
                }
        }
    }
}
