/*
 * Translates Android speech recognizer callbacks into updates on the owning SpeechInputController
 * and into calls to the SpeechCallback it keeps in errorListener. Partial results keep the latest
 * non-blank hypothesis in the owner's transcript. Final results pick one hypothesis, record its
 * confidence and detected language, clear the transcript, release audio focus and report it. An
 * error does one of three things: it posts a TaskRunner restart on the owner's main handler,
 * tagged with the owner's current sessionCounter so that a newer session voids it; it turns a
 * leftover transcript into a result; or it releases focus and passes the code on.
 */
package app.voice;

import app.assistant.ui.SpeechEventHandler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognitionListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class RecognitionListenerAdapter implements RecognitionListener {
    /**
     * Decides which failures restart listening: network and server errors only when false,
     * language errors only when true.
     */
    public final boolean offlineMode;
    /**
     * Controller whose state and listeners the callbacks read and update.
     */
    public final SpeechInputController owner;
    /**
     * sessionBlock and text are only handed back unchanged to startListening when a restart is
     * scheduled.
     */
    public final String sessionBlock;
    public final String text;

    public RecognitionListenerAdapter(SpeechInputController speechInputController, boolean z, String str, String str2) {
        this.owner = speechInputController;
        this.offlineMode = z;
        this.text = str;
        this.sessionBlock = str2;
    }

    @Override // android.speech.RecognitionListener
    public final void onBeginningOfSpeech() {
    }

    @Override // android.speech.RecognitionListener
    public final void onBufferReceived(byte[] bArr) {
    }

    @Override // android.speech.RecognitionListener
    public final void onEndOfSpeech() {
        SpeechCallback speechCallback = this.owner.errorListener;
        if (speechCallback != null) {
            speechCallback.onSpeechEnd();
        }
    }

    @Override // android.speech.RecognitionListener
    public final void onError(int i) {
        boolean z;
        // Codes 1, 2, 4 and 11 are the SpeechRecognizer network-timeout, network, server and
        // server-disconnected errors; when online they trigger a restart.
        if (i == 2 || i == 1 || i == 4 || i == 11) {
            z = true;
        } else {
            z = false;
        }
        if (z && !this.offlineMode) {
            // Stamps retryAfterMillis one minute (60000 ms) ahead before the restart; even with a
            // delay of 0 the restart goes through the handler queue, so it runs after this
            // callback returns.
            this.owner.retryAfterMillis = System.currentTimeMillis() + 60000L;
            SpeechInputController speechInputController = this.owner;
            int sessionCounter = speechInputController.sessionCounter;
            speechInputController.mainHandler.postDelayed(new TaskRunner(sessionCounter, speechInputController, this.text, this.sessionBlock), 0L);
            return;
        }
        // Codes 12 and 13 are language-not-supported and language-unavailable; when offline they
        // restart only if the active network has the internet (12) and validated (16)
        // capabilities, or if the check throws.
        if ((i == 12 || i == 13) && this.offlineMode) {
            Context context = this.owner.context;
            // Retries when the network is validated, and also when the check itself fails
            boolean retry = true;
            try {
                ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
                NetworkCapabilities networkCapabilities = connectivityManager != null ? connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()) : null;
                retry = networkCapabilities != null && networkCapabilities.hasCapability(12) && networkCapabilities.hasCapability(16);
            } catch (Exception unused) {
            }
            if (retry) {
                // Clears retryAfterMillis, unlike the online branch, which pushes it a minute
                // ahead.
                this.owner.retryAfterMillis = 0L;
                SpeechInputController speechInputController2 = this.owner;
                int sessionCounter2 = speechInputController2.sessionCounter;
                speechInputController2.mainHandler.postDelayed(new TaskRunner(sessionCounter2, speechInputController2, this.text, this.sessionBlock), 0L);
                return;
            }
        }
        // Code 8 means the recognizer is busy: up to two restarts are posted 350 ms later each,
        // and once retryCount reaches 2 a busy error falls through to the generic report.
        if (i == 8) {
            SpeechInputController speechInputController3 = this.owner;
            if (speechInputController3.retryCount < 2) {
                speechInputController3.retryCount++;
                int sessionCounter3 = speechInputController3.sessionCounter;
                speechInputController3.mainHandler.postDelayed(new TaskRunner(sessionCounter3, speechInputController3, this.text, this.sessionBlock), 350L);
                return;
            }
        }
        // Codes 7 and 6 (no match, speech timeout) deliver a non-blank partial transcript as the
        // final result instead of an error; the transcript is cleared first so the same text is
        // not delivered twice.
        if ((i == 7 || i == 6) && !StringsKt.isBlank(this.owner.transcript)) {
            SpeechInputController speechInputController5 = this.owner;
            String str = speechInputController5.transcript;
            speechInputController5.transcript = "";
            speechInputController5.abandonAudioFocus();
            SpeechCallback speechCallback = this.owner.errorListener;
            if (speechCallback != null) {
                speechCallback.onResult(str);
                return;
            }
            return;
        }
        // Every other case, including retries whose conditions failed, releases focus and reports
        // the raw code.
        this.owner.abandonAudioFocus();
        SpeechCallback speechCallback2 = this.owner.errorListener;
        if (speechCallback2 != null) {
            speechCallback2.onError(i);
        }
    }

    @Override // android.speech.RecognitionListener
    public final void onEvent(int i, Bundle bundle) {
    }

    @Override // android.speech.RecognitionListener
    public final void onPartialResults(Bundle bundle) {
        ArrayList<String> stringArrayList;
        String str;
        String str2;
        // Uses the first hypothesis; a null bundle, a missing key or an empty list all yield an
        // empty string.
        if (bundle == null || (stringArrayList = bundle.getStringArrayList("results_recognition")) == null || (str2 = (String) CollectionsKt.firstOrNull(stringArrayList)) == null) {
            str = null;
        } else {
            str = str2;
        }
        String str3 = "";
        if (str != null) {
            str3 = str;
        }
        // Blank partials are dropped, so transcript keeps the last non-blank text for the no-match
        // fallback in onError.
        if (!StringsKt.isBlank(str3)) {
            SpeechInputController speechInputController = this.owner;
            speechInputController.transcript = str3;
            SpeechCallback speechCallback = speechInputController.errorListener;
            if (speechCallback != null) {
                speechCallback.onPartialResult(str3);
            }
        }
    }

    @Override // android.speech.RecognitionListener
    public final void onReadyForSpeech(Bundle bundle) {
        SpeechCallback speechCallback = this.owner.errorListener;
        if (speechCallback != null) {
            speechCallback.onReady();
        }
    }

    @Override // android.speech.RecognitionListener
    public final void onResults(Bundle bundle) {
        Float f;
        List list;
        float[] floatArray;
        if (bundle != null) {
            list = bundle.getStringArrayList("results_recognition");
        } else {
            list = null;
        }
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        if (bundle != null) {
            floatArray = bundle.getFloatArray("confidence_scores");
        } else {
            floatArray = null;
        }
        // partialText receives the detected language on API 33 and later; it gets null on older
        // versions or when the bundle is null.
        this.owner.partialText = Build.VERSION.SDK_INT >= 33 && bundle != null ? bundle.getString("detected_language") : null;
        String str = (String) CollectionsKt.firstOrNull(list);
        if (str == null) {
            str = "";
        }
        // With more than one hypothesis the resultListener may pick one; a missing listener, a
        // thrown exception, or a null or blank choice leaves the first hypothesis.
        if (list.size() > 1) {
            String chosen;
            try {
                SpeechEventHandler speechEventHandler = this.owner.resultListener;
                if (speechEventHandler != null) {
                    chosen = (String) speechEventHandler.invoke(list);
                } else {
                    chosen = null;
                }
            } catch (Exception unused) {
                chosen = null;
            }
            if (chosen != null && !StringsKt.isBlank(chosen)) {
                str = chosen;
            }
        }
        // Confidence is the score at the chosen string's position: for list [a, b] with scores
        // [0.9, 0.4] and choice b, the result is 0.4. A choice not in the list, missing scores or
        // a too-short score array leave -1.
        int indexOf = list.indexOf(str);
        SpeechInputController speechInputController = this.owner;
        float f2 = -1.0f;
        if (indexOf >= 0 && floatArray != null) {
            if (indexOf >= 0 && indexOf < floatArray.length) {
                f = Float.valueOf(floatArray[indexOf]);
            } else {
                f = null;
            }
            if (f != null) {
                f2 = f.floatValue();
            }
        }
        speechInputController.confidence = f2;
        // Clearing transcript stops a later no-match error from re-sending text that was already
        // reported.
        this.owner.transcript = "";
        this.owner.abandonAudioFocus();
        SpeechCallback speechCallback = this.owner.errorListener;
        if (speechCallback != null) {
            speechCallback.onResult(str);
        }
    }

    @Override // android.speech.RecognitionListener
    public final void onRmsChanged(float f) {
    }
}
