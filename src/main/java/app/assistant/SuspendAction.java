package app.assistant;

import android.graphics.Rect;
import android.view.View;

import app.services.TaskDispatcher;
import app.voice.TextToSpeechManager;
import app.assistant.ui.KeyboardVisibilityListener;
import app.ui.TextToSpeechService;
import app.assistant.ui.TextToSpeechSpeaker;
import app.chat.AssistantMessage;
import app.chat.AssistantViewModel;
import app.chat.ChatUiState;
import app.chat.RefreshJob;

import com.elraro.assistant.service.SpeakingService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * One callback type for several uses. `tag` picks the behaviour and fixes what receiver, source
 * and the argument hold.
 */
public final class SuspendAction implements l5.k_2 {
    public final int tag;
    public final Object receiver;
    public final Object source;


    public SuspendAction(Object obj, int i, Object obj2) {
        this.tag = i;
        this.receiver = obj;
        this.source = obj2;
    }

    /**
     * The manager is not stored. Tag 0 uses only the license and the document.
     */
    public SuspendAction(String license, L3.f_2 document, LicenseManager manager) {
        this.tag = 0;
        this.receiver = license;
        this.source = document;
    }


    @Override
    public final Object i(Object obj) {
        switch (this.tag) {
            case 0:
                String license = (String) this.receiver;
                L3.f_2 document = (L3.f_2) this.source;
                L3.g_2 snapshot = (L3.g_2) obj;
                // The same timestamp value goes into lastLogin and, for a new document, into
                // createdAt.
                L3.l_2 timestamp = L3.m_2.a;
                X4.i_2[] entries = {new X4.i_2("lastLogin", timestamp), new X4.i_2("clientLicense", license)};
                // Capacity is sized for the two fixed entries; createdAt may add a third.
                int capacity = Y4.y_2.F(2);
                LinkedHashMap fields = new LinkedHashMap(capacity);
                Y4.y_2.I(fields, entries);
                // only a new user document gets a creation time
                if (snapshot.c == null) {
                    fields.put("createdAt", timestamp);
                }
                L3.v_2 options = L3.v_2.b;
                o5.a_2.m("Provided options must not be null.", options);
                B5.M_2 parsed;
                // With options.a set, the paths collected while parsing become a field mask
                // carried by the mutation. Otherwise the mutation has no mask.
                if (options.a) {
                    A.p_2 reader = document.b.g;
                    N3.C_2 context = new N3.C_2(2, 0);
                    R3.j_2 root = R3.j_2.d;
                    R3.l_2 value = reader.r(fields, new G0.v_2(context, root, false));
                    HashSet maskPaths = (HashSet) context.d;
                    ArrayList transforms = (ArrayList) context.f;
                    S3.f_2 fieldMask = new S3.f_2(maskPaths);
                    List transformList = Collections.unmodifiableList(transforms);
                    parsed = new B5.M_2(value, fieldMask, transformList);
                } else {
                    A.p_2 reader = document.b.g;
                    N3.C_2 context = new N3.C_2(1, 0);
                    R3.j_2 root = R3.j_2.d;
                    R3.l_2 value = reader.r(fields, new G0.v_2(context, root, false));
                    List transformList = Collections.unmodifiableList((ArrayList) context.f);
                    parsed = new B5.M_2(value, null, transformList);
                }
                R3.h_2 key = document.a;
                S3.m_2 precondition = S3.m_2.c;
                S3.f_2 mask = (S3.f_2) parsed.f;
                S3.h_2 mutation;
                if (mask != null) {
                    mutation = new S3.l_2(key, (R3.l_2) parsed.b, mask, precondition, (List) parsed.d);
                } else {
                    mutation = new S3.o_2(key, (R3.l_2) parsed.b, precondition, (List) parsed.d);
                }
                List mutations = Collections.singletonList(mutation);
                B5.M_2 client = document.b.i;
                m3.o_2 writeTask;
                synchronized (client) {
                    client.w();
                    N3.o_2 syncClient = (N3.o_2) client.d;
                    synchronized (syncClient.d.a) {
                    }
                    m3.h_2 completion = new m3.h_2();
                    A.L_2 write = new A.L_2(syncClient, mutations, completion, 7);
                    syncClient.d.b(write);
                    writeTask = completion.a;
                }
                // On success kind 3 ignores the result. On failure kind 4 logs "users write
                // failed".
                m3.o_2 resultTask = writeTask.f(V3.l_2.a, V3.p_2.a);
                MapperLambda mapper = new MapperLambda(1);
                TaskDispatcher onWritten = new TaskDispatcher(mapper);
                m3.n_2 executor = m3.i_2.a;
                resultTask.e(executor, onWritten);
                resultTask.d(executor, new TaskDispatcher(4));
                return X4.u_2.a;
            case 1:
                String speech = (String) obj;
                return SpeakingService.onHumanSpeechDone((SpeakingService) this.receiver, (X4.i_2) this.source, speech);
            case 2:
                String remaining = (String) obj;
                TextToSpeechManager textToSpeechManager = (TextToSpeechManager) this.receiver;
                Locale locale = (Locale) this.source;
                m5.j_2.e("remaining", remaining);
                // isSpeaking is cleared first, so the manager ends idle even when nothing more is
                // spoken. The completion gets FALSE only when the remainder is blank or
                // speakDirect declines it.
                textToSpeechManager.isSpeaking = false;
                if (G6.m_2.u0(remaining) || !textToSpeechManager.speakDirect(remaining, locale)) {
                    l5.k_2 callback = textToSpeechManager.completion;
                    if (callback != null) {
                        callback.i(Boolean.FALSE);
                    }
                }
                return X4.u_2.a;
            case 3:
                p0.F_2 effectScope = (p0.F_2) obj;
                m5.j_2.e("$this$DisposableEffect", effectScope);
                View view = (View) this.receiver;
                // The screen stays on while the effect is active. The returned object is what the
                // effect runs when it is disposed.
                view.setKeepScreenOn(true);
                return new TextToSpeechService(view, 0, (TextToSpeechSpeaker) this.source);
            case 4:
                p0.F_2 layoutScope = (p0.F_2) obj;
                m5.j_2.e("$this$DisposableEffect", layoutScope);
                Rect rect = new Rect();
                m5.s_2 heightRef = new m5.s_2();
                View view2 = (View) this.receiver;
                KeyboardVisibilityListener listener = new KeyboardVisibilityListener(view2, rect, heightRef, (p0.V_2) this.source);
                // The listener is registered here, and the returned object keeps both the view and
                // the listener.
                view2.getViewTreeObserver().addOnGlobalLayoutListener(listener);
                return new TextToSpeechService(view2, 1, listener);
            case 5:
                String name = (String) obj;
                AssistantViewModel assistantViewModel = (AssistantViewModel) this.receiver;
                p0.V_2 mutableState = (p0.V_2) this.source;
                m5.j_2.e("name", name);
                // The state is reset first in every case. The refresh starts only when the model
                // is neither busy nor PROCESSING, so a name picked during processing is dropped,
                // not queued.
                mutableState.setValue(Boolean.FALSE);
                if (!assistantViewModel.busy && ((ChatUiState) assistantViewModel.uiState.getValue()).status != AssistantMessage.PROCESSING) {
                    H6.x_2.r(androidx.lifecycle.W_2.h(assistantViewModel), null, new RefreshJob(assistantViewModel, name, null), 3);
                }
                return X4.u_2.a;
            case 6:
                // True runs the receiver's callback. False turns off the wake word on the view
                // model.
                if (((Boolean) obj).booleanValue()) {
                    ((l5.a_2) this.receiver).b();
                } else {
                    ((AssistantViewModel) this.source).setWakeWordEnabled(false);
                }
                return X4.u_2.a;
            case 7:
                ((I6.d_2) this.receiver).d.removeCallbacks((D.e_2) this.source);
                return X4.u_2.a;
            default:
                ((P6.b_2) this.source).getClass();
                ((P6.c_2) this.receiver).e(null);
                return X4.u_2.a;
        }
    }
}
