/*
 * Sends WebView console messages to the Android error log and returns true so the WebView does not
 * log them again itself. Mode 0 adds the source id before the line number; any other mode logs
 * only the message and line, for example JS: boom @12.
 */
package app.assistant3;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public final class ConsoleLogChromeClient extends WebChromeClient {
    public final int mode;

    public ConsoleLogChromeClient(int n) {
        this.mode = n;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (this.mode) {
            default: {
                Log.e("AcmeLab", "JS: " + consoleMessage.message() + " @" + consoleMessage.lineNumber());
                return true;
            }
            case 0: 
        }
        String string = consoleMessage.message();
        String string2 = consoleMessage.sourceId();
        int lineNumber = consoleMessage.lineNumber();
        Log.e("AcmeLab", new StringBuilder("JS: ").append(string).append(" @").append(string2).append(":").append(lineNumber).toString());
        return true;
    }
}
