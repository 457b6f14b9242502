// Out of the build. Cases of CallbackDispatcher.i that nothing in the tree constructs (no `new CallbackDispatcher(1|2|4..9`:
// only kinds 0, 3 and 10 are built, by UserProfileLoader, OnboardingScreensKt and SecurityContent), moved here unchanged. Their bodies need
// classes no built code uses: Firestore snapshot internals (L3/R3/p4/K1/u3), VoiceWakeController/FlagRunnable, the
// character drawing (AnimeCharacter, CharacterDrawer, AvatarPose, a draw-context facade), DisposeAction/TtsPlayer,
// and kotlin/compose library internals copied into the tree (G6.g_2, G0.t_2, Y4.a_2/Y4.f_2 toString, M.k_2).
package app.assistant;

import app.assist.DisposeAction;
import app.assistant.ui.StateUpdateLambda;
import app.assistant2.FlagRunnable;
import app.assistant2.VoiceWakeController;
import app.assist.AnimeCharacter;
import app.assist.AvatarPose;
import app.assist.CharacterDrawer;
import app.voice.TtsPlayer;

import android.content.Context;

import com.google.android.gms.internal.play_billing.M0_2;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.Map;

/**
 * Runs one callback chosen by kind on a fixed receiver: i casts the receiver and its argument to
 * the types that kind expects, so a mismatched pair fails with ClassCastException at the cast.
 * Both fields are set once in the constructor.
 */
final class CallbackDispatcherCases {
    public final int kind;
    public final Object receiver;

    CallbackDispatcherCases(int i, Object obj) {
        this.kind = i;
        this.receiver = obj;
    }

    public final Object i(Object obj) {
        X4.u_2 unit = X4.u_2.a;
        switch (this.kind) {
            // Kind 1 unboxes the flag (a null argument throws here) and does not act on it itself:
            // it posts a FlagRunnable built from 0, the controller and the flag to the
            // controller's handler, so that work runs when the handler's looper reaches it, after
            // this call has returned unit.
            case 1:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                VoiceWakeController voiceWakeController = (VoiceWakeController) this.receiver;
                voiceWakeController.handler.post(new FlagRunnable(0, voiceWakeController, booleanValue));
                return unit;
            case 2:
                int intValue = ((Integer) obj).intValue();
                return ((G6.g_2) this.receiver).h(intValue);
            case 4:
                AnimeCharacter animeCharacter = (AnimeCharacter) this.receiver;
                K0.d_2 canvasScope = (K0.d_2) obj;
                m5.j_2.e("$this$Canvas", canvasScope);
                // The pivot is built from two readings of canvasScope.c(): half of H0.f_2.d of it
                // and 0.42 of H0.f_2.b of it; for readings of 200 and 300 that gives 100 and 126.
                long pivot = M0_2.c(H0.f_2.d(canvasScope.c()) * 0.5f, H0.f_2.b(canvasScope.c()) * 0.42f);
                B5.M_2 drawContext = canvasScope.E();
                // H() is read before B().o() changes the draw context and is handed back to
                // S.l0_2.p in the finally block, so that call runs even when drawCharacter throws.
                long savedSize = drawContext.H();
                drawContext.B().o();
                try {
                    ((A.p_2) drawContext.b).H(1.75f, 1.75f, pivot);
                    CharacterDrawer.drawCharacter(canvasScope, animeCharacter, new AvatarPose(1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.3f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
                    return unit;
                } finally {
                    S.l0_2.p(drawContext, savedSize);
                }
            case 5:
                G0.t_2 state = (G0.t_2) obj;
                m5.j_2.e("it", state);
                // state.a() gives a boxed Boolean that goes to the receiver's i without unboxing,
                // so a null reading reaches it as null.
                Boolean checked = state.a();
                ((l5.k_2) this.receiver).i(checked);
                return unit;
            case 6:
                m5.j_2.e("$this$DisposableEffect", (p0.F_2) obj);
                return new DisposeAction(0, (TtsPlayer) this.receiver);
            case 7:
                // The collection itself is matched by identity and written as a marker instead of
                // going through String.valueOf, which would call its toString again.
                return obj == ((Y4.a_2) this.receiver) ? "(this Collection)" : String.valueOf(obj);
            case 8:
                Map.Entry entry = (Map.Entry) obj;
                m5.j_2.e("it", entry);
                Y4.f_2 thisMap = (Y4.f_2) this.receiver;
                StringBuilder sb = new StringBuilder();
                Object key = entry.getKey();
                // Key and value are each checked by identity against the map, not with equals: an
                // entry ("a", 1) gives "a=1", and one whose value is the map gives "a=(this Map)".
                if (key == thisMap) {
                    key = "(this Map)";
                }
                sb.append(key);
                sb.append('=');
                Object value = entry.getValue();
                if (value == thisMap) {
                    value = "(this Map)";
                }
                sb.append(value);
                return sb.toString();
            case 9:
                m5.j_2.e("it", (Context) obj);
                return (M.k_2) this.receiver;
            // Any other kind, 0, 3 and 10 included, returns unit and never reads obj.
            default:
                return unit;
        }
    }
}
