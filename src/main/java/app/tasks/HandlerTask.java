package app.tasks;

import android.os.Handler;
import android.util.Log;

import app.assistant.ApiConfig;
import app.assistant.RemoteConfigInit;
import app.assistant.ServerPaymentRunnable;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * A job for a worker thread that reports back through `handler`, the handler of the thread that
 * made it. `kind` picks the job.
 *
 * Kind 5 is the payment worker RemoteConfigInit starts once on a daemon thread: it asks the
 * backend for the server payment flag. A flag from the server wins over Remote Config: the worker
 * raises RemoteConfigInit.paymentOverride before it hands the value to the handler's thread, where
 * ServerPaymentRunnable applies it. Without an answer (no network, an error status, a body without
 * the flag) nothing changes and Remote Config decides.
 */
public final class HandlerTask implements Runnable {
    /** Path of the server payment flag under the backend base URL. */
    public static final String PAYMENT_FLAG_PATH = "/api/payments/enabled";

    public final int kind;
    public final Handler handler;

    public HandlerTask(int kind, Handler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 5:
                Boolean enabled = fetchServerPaymentFlag();
                if (enabled != null) {
                    RemoteConfigInit.paymentOverride = true;
                    handler.post(new ServerPaymentRunnable(enabled));
                }
                return;
            default:
                return;
        }
    }

    /** GET {base}/api/payments/enabled; the reply's "is_payment_enabled", or null without one. */
    private static Boolean fetchServerPaymentFlag() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ApiConfig.apiBaseUrl + PAYMENT_FLAG_PATH).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Accept", "application/json");
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                Log.w("RemoteConfig", "Server payment flag: HTTP " + status);
                return null;
            }
            JSONObject body;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                body = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            }
            if (!body.has("is_payment_enabled")) {
                return null;
            }
            return body.getBoolean("is_payment_enabled");
        } catch (Exception e) {
            Log.w("RemoteConfig", "Server payment flag unavailable", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
