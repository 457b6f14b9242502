// Cases of CallbackFunction moved here unchanged, out of the build: no code outside a class nothing
// constructs builds them (case 1 only from SecurityContentLambda, itself built only by its own
// cases; the SecurityActivity screen uses app.assistant3.SecurityContent), and each needs classes
// missing from the build (SecurityBridge's AppScanner/ReportEngine/ActivityHolder, app.canvas via
// AccountInfo, app.account.FeatureItem, DisposeAction's window/selection/voice classes, voice.VoiceHandle).
package app.bridge;

import com.elraro.assistant.SecurityActivity;
import app.assistant.AccountInfo;
import app.account.FeatureItem;
import voice.VoiceHandle;

final class CallbackFunctionCases {
    /**
     * Each case casts obj and target to the types it needs, so a wrong pairing throws
     * ClassCastException. Any tag other than 1, 3, 5, 7 or 10 returns null.
     */
    final Object invoke(int caseTag, Object obj, Object target) {
        switch (caseTag) {
                case 1:
                    Context webContext = (Context) obj;
                    Intrinsics.checkNotNullParameter(webContext, "context");
                    // Case 1 enables JavaScript but turns off file access, content access and
                    // script-opened windows. The page loaded from the app's assets talks to the
                    // activity through the SecurityBridge object exposed to its scripts as
                    // Android.
                    WebView webView = new WebView(webContext);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setAllowFileAccess(false);
                    webView.getSettings().setAllowContentAccess(false);
                    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
                    // Setting a plain WebViewClient makes this WebView load navigated links itself
                    // rather than hand them to another app.
                    webView.setWebViewClient(new WebViewClient());
                    SecurityActivity securityActivity = (SecurityActivity) target;
                    // The bridge is handed the activity, this WebView, and the activity's scope
                    // and state.
                    webView.addJavascriptInterface(new SecurityBridge(securityActivity, webView, securityActivity.scope, securityActivity.state), "Android");
                    webView.loadUrl("file:///android_asset/security_lab.html");
                    return webView;
                case 3:
                    DocumentSnapshot snapshot = (DocumentSnapshot) obj;
                    boolean exists = snapshot.exists();
                    Function1 resultCallback = (Function1) target;
                    // Case 3 reads an account document. A missing document gives the callback null
                    // instead of an AccountInfo.
                    if (!exists) {
                        resultCallback.invoke(null);
                    } else {
                        Timestamp createdTimestamp = snapshot.getTimestamp("createdAt");
                        Long createdAt;
                        if (createdTimestamp != null) {
                            // Seconds times 1000 plus nanoseconds divided by 1,000,000 gives epoch
                            // milliseconds. For example, 12 s and 345,000,000 ns give 12,345 ms,
                            // and the round trip through Date keeps that value.
                            long createdMillis = createdTimestamp.getSeconds() * 1000 + createdTimestamp.getNanoseconds() / 1000000;
                            createdAt = new Date(createdMillis).getTime();
                        } else {
                            // An absent field stays null rather than becoming zero.
                            createdAt = null;
                        }
                        Timestamp lastLoginTimestamp = snapshot.getTimestamp("lastLogin");
                        Long lastLogin;
                        if (lastLoginTimestamp != null) {
                            long lastLoginMillis = lastLoginTimestamp.getSeconds() * 1000 + lastLoginTimestamp.getNanoseconds() / 1000000;
                            lastLogin = new Date(lastLoginMillis).getTime();
                        } else {
                            lastLogin = null;
                        }
                        // getString returns null when licenseStatus is absent, and AccountInfo
                        // receives that null.
                        String licenseStatus = snapshot.getString("licenseStatus");
                        resultCallback.invoke(new AccountInfo(createdAt, lastLogin, licenseStatus));
                    }
                    return Unit.INSTANCE;
                case 5:
                    N0.d_2 drawScope = (N0.d_2) obj;
                    Intrinsics.checkNotNullParameter(drawScope, "$this$drawBehind");
                    // Case 5 builds two colours, the item's color combined with 0.55F and
                    // L0.u_2.g. It passes them to N0.d_2.k along with the height taken from the
                    // draw scope.
                    float height = K0.f_2.c(drawScope.d());
                    L0.u_2[] colors = new L0.u_2[2];
                    colors[0] = new L0.u_2(L0.u_2.b(0.55F, ((FeatureItem) target).color));
                    colors[1] = new L0.u_2(L0.u_2.g);
                    N0.d_2.k(drawScope, V2.i_2.i(B.p_2.L(colors), 0L, height, 10), height, 0L, 124);
                    return Unit.INSTANCE;
                case 7:
                    Intrinsics.checkNotNullParameter((DisposableEffectScope) obj, "$this$DisposableEffect");
                    LiveVoiceController speechSession = (LiveVoiceController) target;
                    // Case 7 starts listening with an empty string only when a controller exists.
                    // A DisposeAction of kind 3 holding it is returned either way, for the effect
                    // to run when it leaves.
                    if (speechSession != null) {
                        speechSession.startListening("");
                    }
                    return new DisposeAction(3, speechSession);
                case 10:
                    // Case 10 starts nothing and only returns a DisposeAction of kind 4 holding
                    // the voice handle, for the effect's disposal.
                    Intrinsics.checkNotNullParameter((DisposableEffectScope) obj, "$this$DisposableEffect");
                    VoiceHandle voiceHandle = (VoiceHandle) target;
                    return new DisposeAction(4, voiceHandle);
        }
        return null;
    }
}
