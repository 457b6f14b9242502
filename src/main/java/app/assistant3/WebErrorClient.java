/*
 * WebViewClient that turns each failed resource load into a long Toast naming the URL and the
 * error description.
 */
package app.assistant3;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.elraro.assistant.ArchitectureActivity;
import com.elraro.assistant.FlightSimActivity;

/**
 * Toasts WebView load errors: kind 0 for the architecture designer,
 * any other kind for the flight sim.
 */
public final class WebErrorClient extends WebViewClient {

    public final int kind;
    public final ComponentActivity host;

    public WebErrorClient(ComponentActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onReceivedError(WebView w, WebResourceRequest r, WebResourceError e) {
        Uri u = r != null
                ? r.getUrl() : null;
        CharSequence d = e != null
                ? e.getDescription(): null;
        // A missing request or error prints as null, for example "Load error: null null".
        String m = "Load error: "
                + u + " " + d;
        switch (kind) {
            case 0:
                // The host must be the activity type that matches kind; otherwise the cast throws
                // ClassCastException and no Toast is shown.
                Toast.makeText((ArchitectureActivity) host, m, Toast.LENGTH_LONG).show();
                return;
            default:
                Toast.makeText((FlightSimActivity) host, m, Toast.LENGTH_LONG).show();
        }
    }
}
