/*
 * Turns failed resource loads in a WebView into a long toast of the form "Load error: <url>
 * <description>". When the request or the error is null, the text shows "null" in its place. Mode
 * chooses the activity the toast is shown with: 0 for the architecture screen, any other value for
 * the flight simulator screen.
 */
package app.bridge;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.elraro.assistant.ArchitectureActivity;
import com.elraro.assistant.FlightSimActivity;

/** Shows a toast when a page resource fails to load. */
public final class LoadErrorWebViewClient extends WebViewClient {
    public final int mode;
    public final c.m_2 activity;

    public LoadErrorWebViewClient(c.m_2 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // The captured activity is cast to the type that matches mode. A client built with the
        // wrong activity for its mode therefore throws a ClassCastException only when a load error
        // arrives.
        switch (mode) {
            case 0:
                {
                    Uri uri = request != null ? request.getUrl() : null;
                    CharSequence description = error != null ? error.getDescription() : null;
                    String text = "Load error: " + uri + " " + description;
                    Toast.makeText((ArchitectureActivity) activity, text, 1).show();
                    return;
                }
            default:
                {
                    Uri uri = request != null ? request.getUrl() : null;
                    CharSequence description = error != null ? error.getDescription() : null;
                    String text = "Load error: " + uri + " " + description;
                    Toast.makeText((FlightSimActivity) activity, text, 1).show();
                    return;
                }
        }
    }
}
