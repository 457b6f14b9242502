/*
 * Runs one action for the circuit simulator screen. Some kinds run on the UI thread and call into
 * its WebView; others talk to the circuit server or write an image. The network kinds, 5 and 6,
 * block on the HTTP call and then post their result back with runOnUiThread, either as a new
 * CircuitActionTask of kind 1 or 2 or as a WebViewCallbackTask error code. A script call is
 * skipped whenever the activity has no WebView. Voice input shares the activity's pendingText
 * field with WebViewCallbackTask, which clears it when listening is cancelled.
 */
package app.bridge;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.WebView;

import com.elraro.assistant.CircuitSimulatorActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.ai.ChatInit;
import app.account.LicenseStore;
import app.calls.Call;
import app.compat.PermissionChecker;
import app.engine.Request;
import app.files.FileUtils;
import app.http.Regexes;
import app.http.RequestConfig;
import app.http.Response;
import app.http.ResponseBody;
import app.media.MediaTypes;
import app.refs.BooleanRef;
import app.resources.Closer;
import app.shared.RequestBuilder;
import app.shared.ResultTask;
import app.text.StringUtils;
import app.utils.Utils;

/**
 * Runs one simulator page action chosen by {@code kind}: 0 and 3 evaluate a script, 1 and 2 report
 * cloud save/load results, 4 starts voice input, 5 loads a circuit, 6 saves one, 7 exports an image.
 */
public final class CircuitActionTask implements Runnable {
    public final int kind;
    /**
     * The activity supplies the WebView, HTTP client, voice state and content resolver that the
     * branches use.
     */
    public final CircuitSimulatorActivity activity;
    /**
     * Its meaning depends on kind: script text, a quoted JSON string, text kept as pendingText for
     * voice input, a circuit code, circuit data or base64 image data.
     */
    public final String argument;

    public CircuitActionTask(CircuitSimulatorActivity circuitSimulatorActivity, String argument, int kind) {
        this.kind = kind;
        this.activity = circuitSimulatorActivity;
        this.argument = argument;
    }

    /**
     * Builds the image-export task; kind 7 falls to the default branch.
     */
    public CircuitActionTask(String argument, CircuitSimulatorActivity circuitSimulatorActivity) {
        this.kind = 7;
        this.argument = argument;
        this.activity = circuitSimulatorActivity;
    }

    @Override
    public final void run() {
        CircuitSimulatorActivity circuitSimulatorActivity = this.activity;
        String argument = this.argument;
        switch (this.kind) {
            case 0: {
                WebView webView = circuitSimulatorActivity.webView;
                if (webView != null) {
                    webView.evaluateJavascript(argument, null);
                    return;
                }
                return;
            }
            case 1: {
                WebView webView = circuitSimulatorActivity.webView;
                if (webView != null) {
                    // argument must already be a JavaScript literal. Kind 6 wraps the server's
                    // code with JSONObject.quote before posting this, giving for example
                    // onCloudSaved("ab12").
                    webView.evaluateJavascript("onCloudSaved(" + argument + ")", null);
                    return;
                }
                return;
            }
            case 2: {
                WebView webView = circuitSimulatorActivity.webView;
                if (webView != null) {
                    // Same contract as the save callback. Kind 5 posts the circuit text already
                    // quoted, so an unsuccessful response ends as onCloudLoaded("").
                    webView.evaluateJavascript("onCloudLoaded(" + argument + ")", null);
                    return;
                }
                return;
            }
            case 3: {
                WebView webView = circuitSimulatorActivity.webView;
                if (webView != null) {
                    webView.evaluateJavascript(argument, null);
                    return;
                }
                return;
            }
            case 4:
                // A non-null pendingText marks a session already in progress. The new request is
                // answered with busy and does not replace it.
                if (circuitSimulatorActivity.pendingText != null) {
                    circuitSimulatorActivity.finishListening("busy", false);
                    return;
                }
                // Stored before the permission check, so the text is kept while the permission
                // request is open.
                circuitSimulatorActivity.pendingText = argument;
                // 0 is PackageManager.PERMISSION_GRANTED. Without the permission, the launcher
                // asks the user instead of listening starting at once.
                if (PermissionChecker.checkSelfPermission(circuitSimulatorActivity, "android.permission.RECORD_AUDIO") == 0) {
                    circuitSimulatorActivity.startListening();
                    return;
                } else {
                    circuitSimulatorActivity.permissionLauncher.launch("android.permission.RECORD_AUDIO");
                    return;
                }
            case 5:
                try {
                    // execute() below blocks until the server answers; each outcome is posted back
                    // through runOnUiThread.
                    String serverBaseUrl = CircuitSimulatorActivity.getServerBaseUrl();
                    // With no server configured, the page gets onCloudLoaded('') through
                    // WebViewCallbackTask kind 3.
                    if (serverBaseUrl.length() == 0) {
                        circuitSimulatorActivity.runOnUiThread(new WebViewCallbackTask(circuitSimulatorActivity, 3));
                        return;
                    }
                    // Keep only letters and digits of the requested code, at most 16 of them.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < argument.length(); i++) {
                        char charAt = argument.charAt(i);
                        if (Character.isLetterOrDigit(charAt)) {
                            sb.append(charAt);
                        }
                    }
                    // For example, "ab-12 cd" filters to "ab12cd", which is within 16 characters
                    // and is used whole.
                    String circuitCode = StringUtils.truncate(16, sb.toString());
                    // A code with no letters or digits, such as "--", becomes empty and is
                    // answered with kind 4 without any request.
                    if (circuitCode.length() == 0) {
                        circuitSimulatorActivity.runOnUiThread(new WebViewCallbackTask(circuitSimulatorActivity, 4));
                        return;
                    }
                    RequestBuilder requestBuilder = new RequestBuilder(7);
                    requestBuilder.url(serverBaseUrl + "/api/circuit/load/" + circuitCode);
                    requestBuilder.method("GET", null);
                    Request request = requestBuilder.build();
                    RequestConfig requestConfig = (RequestConfig) circuitSimulatorActivity.httpClient.getValue();
                    Response response = new Call(requestConfig, request).execute();
                    try {
                        ResponseBody responseBody = response.body;
                        // A missing body is read as an empty string.
                        String responseText = responseBody != null ? responseBody.string() : "";
                        // Only a successful response is parsed; a failed status yields an empty
                        // circuit. A body that is not JSON throws, closes the response and ends in
                        // kind 5. Quoting turns the text into a JavaScript string literal, so a"b
                        // becomes "a\"b".
                        String quoted = JSONObject.quote(response.isSuccessful() ? new JSONObject(responseText).optString("circuit", "") : "");
                        circuitSimulatorActivity.runOnUiThread(new CircuitActionTask(circuitSimulatorActivity, quoted, 2));
                    } catch (Throwable failure) {
                        // The response is closed once on either path: here before rethrowing, or
                        // by the close call after the block.
                        Closer.closeSuppressed(response, failure);
                        throw failure;
                    }
                    response.close();
                    return;
                } catch (Exception e) {
                    // Any exception, including a network failure, is reported as onCloudLoaded('')
                    // through kind 5.
                    circuitSimulatorActivity.runOnUiThread(new WebViewCallbackTask(circuitSimulatorActivity, 5));
                    return;
                }
            case 6:
                try {
                    String serverBaseUrl = CircuitSimulatorActivity.getServerBaseUrl();
                    String licenseKey = LicenseStore.licenseKey();
                    String deviceId = ChatInit.deviceId;
                    // Checked in order: a missing server gives no_server (kind 7) before missing
                    // credentials give no_license (kind 1). A null key or id would throw on
                    // length() and end in network_error.
                    if (serverBaseUrl.length() == 0) {
                        circuitSimulatorActivity.runOnUiThread(new WebViewCallbackTask(circuitSimulatorActivity, 7));
                        return;
                    } else if (licenseKey.length() == 0 || deviceId.length() == 0) {
                        circuitSimulatorActivity.runOnUiThread(new WebViewCallbackTask(circuitSimulatorActivity, 1));
                        return;
                    } else {
                        // The request body carries the license key, the device id and the raw
                        // circuit text from the page.
                        JSONObject payload = new JSONObject().put("licenseKey", licenseKey).put("deviceId", deviceId).put("circuit", argument);
                        RequestBuilder requestBuilder = new RequestBuilder(7);
                        requestBuilder.url(serverBaseUrl + "/api/circuit/save");
                        String payloadText = payload.toString();
                        Pattern pattern = Regexes.pattern;
                        // The JSON text is sent as an application/json body.
                        requestBuilder.method("POST", Utils.requestBody(payloadText, MediaTypes.parse("application/json")));
                        Request request = requestBuilder.build();
                        RequestConfig requestConfig = (RequestConfig) circuitSimulatorActivity.httpClient.getValue();
                        Response response = new Call(requestConfig, request).execute();
                        try {
                            ResponseBody responseBody = response.body;
                            String responseText = responseBody != null ? responseBody.string() : "";
                            String code;
                            if (response.isSuccessful()) {
                                // A missing code field gives "". A failed status also gives "", so
                                // the page then gets onCloudSaved("").
                                code = new JSONObject(responseText).optString("code", "");
                            } else {
                                code = "";
                            }
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < code.length(); i++) {
                                char charAt = code.charAt(i);
                                if (Character.isLetterOrDigit(charAt)) {
                                    sb.append(charAt);
                                }
                            }
                            // The returned code is cleaned the same way as a requested code in
                            // kind 5: letters and digits only, at most 16, before quoting.
                            String quoted = JSONObject.quote(StringUtils.truncate(16, sb.toString()));
                            circuitSimulatorActivity.runOnUiThread(new CircuitActionTask(circuitSimulatorActivity, quoted, 1));
                        } catch (Throwable failure) {
                            Closer.closeSuppressed(response, failure);
                            throw failure;
                        }
                        response.close();
                        return;
                    }
                } catch (Exception e) {
                    // Any exception here, including a failed request, becomes onCloudSaved('',
                    // 'network_error') through kind 2.
                    circuitSimulatorActivity.runOnUiThread(new WebViewCallbackTask(circuitSimulatorActivity, 2));
                    return;
                }
            default: {
                // Saves the base64 PNG from the page into the pictures folder.
                BooleanRef booleanRef = new BooleanRef();
                try {
                    String base64Data = StringUtils.replaceFirst(argument, "base64,", "");
                    // 14,000,000 base64 characters decode to about 10,500,000 bytes, the largest
                    // image accepted. Empty data is rejected too.
                    if (base64Data.length() == 0 || base64Data.length() > 14000000) {
                        throw new IOException("bad image");
                    }
                    // Flag 0 is Base64.DEFAULT. Malformed data throws IllegalArgumentException,
                    // which the catch below turns into a false result.
                    byte[] imageBytes = Base64.decode(base64Data, 0);
                    String fileName = "circuit_" + System.currentTimeMillis() + ".png";
                    // Below API 29 the file goes to the app's own pictures folder; from API 29 on
                    // it is inserted through MediaStore.
                    if (Build.VERSION.SDK_INT < 29) {
                        File externalFilesDir = circuitSimulatorActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                        if (externalFilesDir == null) {
                            throw new IOException("no dir");
                        }
                        File file = new File(externalFilesDir, fileName);
                        FileUtils.writeBytes(file, imageBytes);
                    } else {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("_display_name", fileName);
                        contentValues.put("mime_type", "image/png");
                        contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/CircuitLab");
                        // is_pending 1 keeps the entry hidden from other apps until the bytes are
                        // written.
                        contentValues.put("is_pending", (Integer) 1);
                        Uri imageUri = circuitSimulatorActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        if (imageUri != null) {
                            OutputStream outputStream = circuitSimulatorActivity.getContentResolver().openOutputStream(imageUri);
                            if (outputStream != null) {
                                try {
                                    outputStream.write(imageBytes);
                                } catch (Throwable failure) {
                                    Closer.closeSuppressed(outputStream, failure);
                                    throw failure;
                                }
                                outputStream.close();
                                // Clearing first makes the update change only is_pending, which
                                // publishes the finished image.
                                contentValues.clear();
                                contentValues.put("is_pending", (Integer) 0);
                                circuitSimulatorActivity.getContentResolver().update(imageUri, contentValues, null, null);
                            } else {
                                throw new IOException("stream failed");
                            }
                        } else {
                            throw new IOException("insert failed");
                        }
                    }
                    // Reached only when every write step finished without throwing.
                    booleanRef.value = true;
                } catch (Exception e) {
                    booleanRef.value = false;
                }
                // The outcome goes to the UI thread through ResultTask in both the success and the
                // failure case.
                circuitSimulatorActivity.runOnUiThread(new ResultTask(circuitSimulatorActivity, 4, booleanRef));
                return;
            }
        }
    }
}
