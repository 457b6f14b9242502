package app.bridge;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.firebase.firestore.FirebaseFirestore;
import com.elraro.assistant.SecurityActivity;
import com.elraro.assistant.service.WakeWordService;

import data.AccountInfo;
import dispatch.DispatchRunnable;
import app.voice2.ScreenKeepOnReleaser;
import app.account.FeatureItem;
import app.assistant.ui.AssistantUtils;
import voice.SpeechSession;
import voice.VoiceHandle;
import app.voice.DeferredAction;
import wake.WakeSessionState;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** Single-argument callbacks; {@link #type} selects the behaviour and {@link #target} holds the captured value. */
public final class CallbackFunction implements q5.k_2 {

    public final int type;
    public final Object target;

    public CallbackFunction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Any Throwable, checked ones included, is rethrown unchanged. A target or argument of the
     * wrong type for the chosen case ends in a ClassCastException.
     */
    @Override
    public final Object h(Object obj) {
        try {
            switch (this.type) {
                case 0:
                    Context context = (Context) obj;
                    r5.j_2.e("it", context);
                    return this.target;
                case 1:
                    Context webContext = (Context) obj;
                    int defaultValue = SecurityActivity.DEFAULT_VALUE;
                    r5.j_2.e("context", webContext);
                    WebView webView = new WebView(webContext);
                    // JavaScript runs, but the page gets no file or content access. Only the
                    // bundled asset is loaded.
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setAllowFileAccess(false);
                    webView.getSettings().setAllowContentAccess(false);
                    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
                    webView.setWebViewClient(new WebViewClient());
                    SecurityActivity securityActivity = (SecurityActivity) this.target;
                    // The interface must be added before loadUrl. WebView injects such objects
                    // only on the next page load. Page script sees it as "Android".
                    webView.addJavascriptInterface(new SecurityBridge(securityActivity, webView, securityActivity.scope, securityActivity.state), "Android");
                    webView.loadUrl("file:///android_asset/security_lab.html");
                    return webView;
                case 2:
                    JSONObject jsonObject = (JSONObject) obj;
                    r5.j_2.e("it", jsonObject);
                    // A label not in the map gives 3. A missing "sev" key makes getString throw
                    // JSONException, which is rethrown.
                    Integer severity = (Integer) ((Map) this.target).get(jsonObject.getString("sev"));
                    return severity == null ? Integer.valueOf(3) : severity;
                case 3:
                    P3.g_2 snapshot = (P3.g_2) obj;
                    boolean exists = snapshot.c != null;
                    ResultCallback resultCallback = (ResultCallback) this.target;
                    // With no document the callback gets null rather than an AccountInfo.
                    if (!exists) {
                        resultCallback.h(null);
                    } else {
                        V0.a_2.n(2, "Provided serverTimestampBehavior value must not be null.");
                        P3.j_2 createdPath = P3.j_2.a("createdAt");
                        FirebaseFirestore firestore = snapshot.a;
                        V3.k_2 document = snapshot.c;
                        t4.k0_2 createdValue;
                        Object createdRaw;
                        // Each field is optional on its own. A null document or an absent field
                        // leaves that value null.
                        if (document != null && (createdValue = document.e.f(createdPath.a)) != null) {
                            createdRaw = new B4.A_2(firestore, 2, 4).d(createdValue);
                        } else {
                            createdRaw = null;
                        }
                        y3.n_2 createdTimestamp = (y3.n_2) P3.g_2.a(createdRaw, "createdAt", y3.n_2.class);
                        Long createdAt;
                        if (createdTimestamp != null) {
                            // Worked: a = 2 and b = 750000000 give 2 * 1000 + 750 = 2750.
                            // Sub-millisecond remainders are truncated by integer division.
                            long createdMillis = createdTimestamp.a * 1000 + createdTimestamp.b / 1000000;
                            createdAt = new Date(createdMillis).getTime();
                        } else {
                            createdAt = null;
                        }
                        V0.a_2.n(2, "Provided serverTimestampBehavior value must not be null.");
                        P3.j_2 lastLoginPath = P3.j_2.a("lastLogin");
                        t4.k0_2 lastLoginValue;
                        Object lastLoginRaw;
                        if (document != null && (lastLoginValue = document.e.f(lastLoginPath.a)) != null) {
                            lastLoginRaw = new B4.A_2(firestore, 2, 4).d(lastLoginValue);
                        } else {
                            lastLoginRaw = null;
                        }
                        y3.n_2 lastLoginTimestamp = (y3.n_2) P3.g_2.a(lastLoginRaw, "lastLogin", y3.n_2.class);
                        Long lastLogin;
                        if (lastLoginTimestamp != null) {
                            long lastLoginMillis = lastLoginTimestamp.a * 1000 + lastLoginTimestamp.b / 1000000;
                            lastLogin = new Date(lastLoginMillis).getTime();
                        } else {
                            lastLogin = null;
                        }
                        P3.j_2 licensePath = P3.j_2.a("licenseStatus");
                        t4.k0_2 licenseValue;
                        Object licenseRaw;
                        if (document != null && (licenseValue = document.e.f(licensePath.a)) != null) {
                            licenseRaw = new B4.A_2(firestore, 1, 4).d(licenseValue);
                        } else {
                            licenseRaw = null;
                        }
                        // licenseStatus may be null and is passed on as is.
                        String licenseStatus = (String) P3.g_2.a(licenseRaw, "licenseStatus", String.class);
                        resultCallback.h(new AccountInfo(createdAt, lastLogin, licenseStatus));
                    }
                    return c5.u_2.a;
                case 4:
                    String text = (String) obj;
                    r5.j_2.e("text", text);
                    WakeSessionState wakeSessionState = (WakeSessionState) this.target;
                    List list = WakeWordService.WAKE_PHRASES;
                    String normalizedText = AssistantUtils.normalize(text);
                    // Short utterances that contain a stop phrase are handed to the session.
                    if (L6.l_2.N0(normalizedText, new char[]{' '}).size() <= 4) {
                        List stopPhrases = WakeSessionState.stopPhrases;
                        boolean isEmpty = stopPhrases.isEmpty();
                        if (!isEmpty) {
                            Iterator iterator = stopPhrases.iterator();
                            while (iterator.hasNext()) {
                                String stopWord = (String) iterator.next();
                                List wakePhrases = WakeWordService.WAKE_PHRASES;
                                if (L6.l_2.p0(normalizedText, AssistantUtils.normalize(stopWord), false)) {
                                    // On a match the stop is posted to the session handler and
                                    // true returned. The idle timeout is not re-armed in that
                                    // case.
                                    wakeSessionState.handler.post(new DispatchRunnable(wakeSessionState, 20, text));
                                    return Boolean.TRUE;
                                }
                            }
                        }
                    }
                    // Any other text, including every utterance over four words, re-arms the idle
                    // timeout. The old callback is removed first, so one 600000 ms (10 min)
                    // timeout is pending.
                    DeferredAction deferredAction = wakeSessionState.idleTimeout;
                    Handler handler = wakeSessionState.handler;
                    handler.removeCallbacks(deferredAction);
                    handler.postDelayed(deferredAction, 600000L);
                    return Boolean.FALSE;
                case 5:
                    N0.d_2 drawScope = (N0.d_2) obj;
                    r5.j_2.e("$this$drawBehind", drawScope);
                    float height = K0.f_2.c(drawScope.d());
                    L0.u_2[] colors = new L0.u_2[2];
                    colors[0] = new L0.u_2(L0.u_2.b(0.55F, ((FeatureItem) this.target).color));
                    colors[1] = new L0.u_2(L0.u_2.g);
                    N0.d_2.k(drawScope, V2.i_2.i(B.p_2.L(colors), 0L, height, 10), height, 0L, 124);
                    return c5.u_2.a;
                case 6:
                    int index = ((Integer) obj).intValue();
                    L6.g_2 groups = (L6.g_2) this.target;
                    return groups.g(index);
                case 7:
                    r5.j_2.e("$this$DisposableEffect", (s0.E_2) obj);
                    SpeechSession speechSession = (SpeechSession) this.target;
                    if (speechSession != null) {
                        // Listening starts only when a session exists. The dispose action is still
                        // built with a null session, so it must tolerate null.
                        speechSession.startListening("");
                    }
                    return new DisposeAction(3, speechSession);
                case 8:
                    L0.N_2 layerScope = (L0.N_2) obj;
                    r5.j_2.e("$this$graphicsLayer", layerScope);
                    V.G_2 animation = (V.G_2) this.target;
                    layerScope.a(((Number) animation.f.getValue()).floatValue());
                    return c5.u_2.a;
                case 9:
                    r5.j_2.e("$this$DisposableEffect", (s0.E_2) obj);
                    View view = (View) this.target;
                    // Screen stays on while the effect is active. The returned releaser is what
                    // runs when the effect is disposed.
                    view.setKeepScreenOn(true);
                    return new ScreenKeepOnReleaser(view, 1);
                case 10:
                    r5.j_2.e("$this$DisposableEffect", (s0.E_2) obj);
                    VoiceHandle voiceHandle = (VoiceHandle) this.target;
                    return new DisposeAction(4, voiceHandle);
                case 11:
                    d5.a_2 collection = (d5.a_2) this.target;
                    // A collection that contains itself prints a marker instead of recursing into
                    // its own toString.
                    if (obj == collection) {
                        return "(this Collection)";
                    }
                    return String.valueOf(obj);
                default:
                    Map.Entry entry = (Map.Entry) obj;
                    r5.j_2.e("it", entry);
                    StringBuilder sb = new StringBuilder();
                    d5.f_2 map = (d5.f_2) this.target;
                    Object key = entry.getKey();
                    // Same self-reference guard as above, for both key and value.
                    sb.append(key == map ? "(this Map)" : String.valueOf(key));
                    sb.append('=');
                    Object value = entry.getValue();
                    sb.append(value == map ? "(this Map)" : String.valueOf(value));
                    return sb.toString();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
