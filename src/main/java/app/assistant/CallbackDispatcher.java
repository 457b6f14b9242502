/*
 * Packs several unrelated one-argument callbacks into one Function1. The kind fixed at
 * construction picks which branch invoke runs, and receiver supplies that branch's context object.
 * Kind 0 turns a Firestore user document into AccountInfo for a state-update callback. Kind 3
 * draws a glowing circle behind a composable, and kind 10 builds the WebView for SecurityActivity.
 * Every other kind maps a JSON record's severity through a lookup table. Callers must pair each
 * kind with the receiver and argument types its branch casts to, or invoke throws
 * ClassCastException.
 */
package app.assistant;

import app.assistant3.JsBridge;
import app.assistant.ui.StateUpdateLambda;
import app.assistant.ui.OnboardingSlide;
import app.ui.UiCompat;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.elraro.assistant.SecurityActivity;

import java.util.Date;
import java.util.Map;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

// Single-argument callback whose behaviour is selected by kind.
public final class CallbackDispatcher implements Function1 {
    /**
     * Selects the branch in invoke; only 0, 3 and 10 have their own cases, and every other value
     * takes the default branch.
     */
    public final int kind;
    public final Object receiver;

    public CallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                DocumentSnapshot snapshot = (DocumentSnapshot) obj;
                StateUpdateLambda stateUpdateLambda = (StateUpdateLambda) this.receiver;
                if (snapshot.exists()) {
                    Timestamp createdAtStamp = snapshot.getTimestamp("createdAt");
                    // Converts seconds plus nanoseconds to epoch milliseconds; e.g. 1 s and
                    // 500,000,000 ns give 1000 + 500 = 1500. A missing field yields null, not
                    // zero.
                    Long createdAt = createdAtStamp != null ? Long.valueOf(new Date((createdAtStamp.getSeconds() * 1000) + (createdAtStamp.getNanoseconds() / 1000000)).getTime()) : null;
                    Timestamp lastLoginStamp = snapshot.getTimestamp("lastLogin");
                    Long lastLogin = lastLoginStamp != null ? Long.valueOf(new Date((lastLoginStamp.getSeconds() * 1000) + (lastLoginStamp.getNanoseconds() / 1000000)).getTime()) : null;
                    String licenseStatus = snapshot.getString("licenseStatus");
                    stateUpdateLambda.invoke(new AccountInfo(createdAt, lastLogin, licenseStatus));
                } else {
                    // A missing document is reported to the callback as null instead of an
                    // AccountInfo.
                    stateUpdateLambda.invoke(null);
                }
                return unit;
            case 3:
                DrawScope drawScope = (DrawScope) obj;
                Intrinsics.checkNotNullParameter(drawScope, "$this$drawBehind");
                // The circle's radius is the smaller of the draw area's width and height.
                float extent = UiCompat.minDimension(UiCompat.size(drawScope));
                // The gradient runs from the slide's accent colour at 55% opacity out to
                // transparent.
                UiCompat.drawCircle(drawScope, UiCompat.radialGradient(CollectionsKt.listOf(new Object[]{UiCompat.color(UiCompat.withAlpha(0.55f, ((OnboardingSlide) this.receiver).getAccent())), UiCompat.color(UiCompat.TRANSPARENT)}), 0L, extent, 10), extent, 0L, 124);
                return unit;
            case 10:
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "context");
                WebView webView = new WebView(context);
                // Scripts run, but the next lines stop the page from reading local files or
                // content providers and from opening windows on its own.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setAllowFileAccess(false);
                webView.getSettings().setAllowContentAccess(false);
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
                // A plain WebViewClient keeps link navigation inside this view instead of handing
                // it to another app.
                webView.setWebViewClient(new WebViewClient());
                SecurityActivity securityActivity = (SecurityActivity) this.receiver;
                // Exposes the bridge to page scripts as the global object Android, built from the
                // activity's scope and view model.
                webView.addJavascriptInterface(new JsBridge(securityActivity, webView, securityActivity.getScope(), securityActivity.getViewModel()), "Android");
                webView.loadUrl("file:///android_asset/security_lab.html");
                // Unlike the other branches, this one returns the view itself rather than Unit.
                return webView;
            default:
                // Here receiver must be a map from severity names to integers.
                JSONObject json = (JSONObject) obj;
                Intrinsics.checkNotNullParameter(json, "it");
                Integer severity;
                try {
                    severity = (Integer) ((Map) this.receiver).get(json.getString("sev"));
                } catch (JSONException e) {
                    // A missing sev field surfaces as an unchecked JSONException.
                    throw sneakyThrow(e);
                }
                // A sev value that has no entry in the map defaults to 3.
                return severity == null ? Integer.valueOf(3) : severity;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed. The
        // erased cast passes the original exception through unchanged. The RuntimeException return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
