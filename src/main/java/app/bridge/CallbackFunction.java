/*
 * Packs several one-argument callbacks into one Function1: the type given at construction picks a
 * branch of invoke, and target is the value that branch reads or acts on. The branches cover a
 * severity lookup from JSON, wake-word text handling against a session's stop words and timeout,
 * Compose effects for alpha and keep-screen-on, and text for collection elements and map entries
 * that is safe when an element refers to its own container. Any exception, checked ones included,
 * leaves invoke unchanged through sneakyThrow.
 */
package app.bridge;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.elraro.assistant.service.WakeWordService;

import app.voice2.ScreenKeepOnReleaser;
import app.assistant.ui.AssistantUtils;
import app.speech.LiveVoiceController;
import app.voice.DeferredAction;
import app.voice.WakeWordSession;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchGroupCollection;
import kotlin.text.StringsKt;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** Single-argument callbacks; {@link #type} selects the behaviour and {@link #target} holds the captured value. */
public final class CallbackFunction implements Function1 {

    /**
     * Chooses the branch in invoke; values with no case of their own, such as 1 or 3, fall to the
     * map-entry formatter.
     */
    public final int type;
    /**
     * Captured value whose runtime class must match the branch chosen by type, or invoke fails
     * with ClassCastException.
     */
    public final Object target;

    public CallbackFunction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Casts obj and target to the types the current branch expects; nothing is cached, so each
     * call reads target again.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.type) {
                case 0:
                    Context context = (Context) obj;
                    Intrinsics.checkNotNullParameter(context, "it");
                    return this.target;
                // Looks up the object's "sev" string in the target map; a severity absent from the
                // map, such as "extreme", yields 3, while a missing "sev" field makes getString
                // throw a JSONException that escapes unchecked.
                case 2:
                    JSONObject jsonObject = (JSONObject) obj;
                    Intrinsics.checkNotNullParameter(jsonObject, "it");
                    Integer severity = (Integer) ((Map) this.target).get(jsonObject.getString("sev"));
                    return severity == null ? Integer.valueOf(3) : severity;
                // Returns TRUE when a short utterance holds a stop word, after posting the
                // session's stop action; otherwise returns FALSE and restarts the inactivity
                // timeout.
                case 4:
                    String text = (String) obj;
                    Intrinsics.checkNotNullParameter(text, "text");
                    WakeWordSession wakeSessionState = (WakeWordSession) this.target;
                    List list = WakeWordService.WAKE_PHRASES;
                    // The utterance and each stop word are normalized the same way, so the
                    // case-sensitive contains test compares like with like.
                    String normalizedText = AssistantUtils.normalizeArabicText(text);
                    // Short utterances that contain a stop phrase are handed to the session.
                    if (StringsKt.split(normalizedText, new char[]{' '}, false, 0).size() <= 4) {
                        // Splitting on single spaces keeps empty pieces, so doubled spaces count
                        // toward the four-piece limit; "please stop" is two pieces and gets
                        // checked, while a six-word sentence skips straight to the timeout.
                        List stopPhrases = WakeWordSession.STOP_WORDS;
                        boolean isEmpty = stopPhrases.isEmpty();
                        if (!isEmpty) {
                            Iterator iterator = stopPhrases.iterator();
                            while (iterator.hasNext()) {
                                String stopWord = (String) iterator.next();
                                List wakePhrases = WakeWordService.WAKE_PHRASES;
                                if (StringsKt.contains(normalizedText, AssistantUtils.normalizeArabicText(stopWord), false)) {
                                    // The first matching stop word wins; the action runs later on
                                    // the session handler, not inside this call.
                                    wakeSessionState.handler.post(new DeferredAction(wakeSessionState, 2));
                                    return Boolean.TRUE;
                                }
                            }
                        }
                    }
                    DeferredAction deferredAction = wakeSessionState.timeoutTask;
                    Handler handler = wakeSessionState.handler;
                    // Removing before posting leaves one pending timeout, so each utterance pushes
                    // the deadline to 600000 ms, ten minutes, from now.
                    handler.removeCallbacks(deferredAction);
                    handler.postDelayed(deferredAction, 600000L);
                    return Boolean.FALSE;
                // Kotlin's MatchGroupCollection returns null for a group that took no part in the
                // match.
                case 6:
                    int index = ((Integer) obj).intValue();
                    MatchGroupCollection groups = (MatchGroupCollection) this.target;
                    return groups.get(index);
                // Reads the state's current number as the layer alpha each time the layer block
                // runs.
                case 8:
                    GraphicsLayerScope layerScope = (GraphicsLayerScope) obj;
                    Intrinsics.checkNotNullParameter(layerScope, "$this$graphicsLayer");
                    State animation = (State) this.target;
                    layerScope.setAlpha(((Number) animation.getValue()).floatValue());
                    return Unit.INSTANCE;
                // Turns keep-screen-on on when the effect starts; the returned
                // ScreenKeepOnReleaser, built with the view and 1, is the effect's dispose result.
                case 9:
                    Intrinsics.checkNotNullParameter((DisposableEffectScope) obj, "$this$DisposableEffect");
                    View view = (View) this.target;
                    view.setKeepScreenOn(true);
                    return new ScreenKeepOnReleaser(view, 1);
                // The identity test stops a collection that contains itself from printing itself
                // recursively.
                case 11:
                    kotlin.collections.AbstractCollection collection = (kotlin.collections.AbstractCollection) this.target;
                    if (obj == collection) {
                        return "(this Collection)";
                    }
                    return String.valueOf(obj);
                // Formats an entry as key=value, so key "a" with value 1 gives "a=1"; either side
                // that is the target map itself prints as "(this Map)".
                default:
                    Map.Entry entry = (Map.Entry) obj;
                    Intrinsics.checkNotNullParameter(entry, "it");
                    StringBuilder sb = new StringBuilder();
                    kotlin.collections.AbstractMap map = (kotlin.collections.AbstractMap) this.target;
                    Object key = entry.getKey();
                    sb.append(key == map ? "(this Map)" : String.valueOf(key));
                    sb.append('=');
                    Object value = entry.getValue();
                    sb.append(value == map ? "(this Map)" : String.valueOf(value));
                    return sb.toString();
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable as it is rather than wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw so the compiler sees the branch
        // end.
        throw (T) thrown;
    }
}
