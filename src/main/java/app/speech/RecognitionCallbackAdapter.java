/*
 * Turns platform RecognitionListener callbacks into calls on the owning VoiceRecognizer's
 * listener, updating the recognizer's partialText, confidence, detectedLanguage, blockedUntil and
 * retryCount along the way. onError chooses between three outcomes: retrying by posting a kind-0
 * DelayedVoiceTask tagged with the recognizer's current generation, delivering saved partial text
 * as a final result, or forwarding the error. Final results clear partialText and call
 * resetSession before the listener is told.
 */
package app.speech;

import app.account.LanguagePicker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognitionListener;

import java.util.ArrayList;
import java.util.List;

/* Maps system speech callbacks to the app's VoiceEventListener. */
public final class RecognitionCallbackAdapter implements RecognitionListener {
    public final VoiceRecognizer recognizer;
    /**
     * When true, network and server errors skip the cooldown branch, and language errors may retry
     * at once.
     */
    public final boolean continuous;
    public final String languageTag;
    public final String prompt;

    public RecognitionCallbackAdapter(VoiceRecognizer recognizer, boolean continuous, String languageTag, String prompt) {
        this.recognizer = recognizer;
        this.continuous = continuous;
        this.languageTag = languageTag;
        this.prompt = prompt;
    }

    @Override
    public final void onBeginningOfSpeech() {
    }

    @Override
    public final void onBufferReceived(byte[] buffer) {
    }

    @Override
    public final void onEndOfSpeech() {
        VoiceEventListener l = recognizer.listener;
        if (l != null) l.onSpeechEnded();
    }

    @Override
    public final void onError(int errorCode) {
        // Codes 1, 2, 4 and 11 are SpeechRecognizer's network-timeout, network, server and
        // server-disconnected errors. Outside continuous mode they set blockedUntil 60 s ahead and
        // post an immediate restart.
        boolean cooldown = (errorCode == 2 || errorCode == 1 || errorCode == 4 || errorCode == 11);
        if (cooldown && !continuous) {
            recognizer.blockedUntil = System.currentTimeMillis() + 60000L;
            VoiceRecognizer target = recognizer;
            String tag = languageTag;
            String text = prompt;
            int curGen = target.generation;
            target.handler.postDelayed(new DelayedVoiceTask(curGen, target, tag, text), 0L);
            return;
        }
        // Codes 12 and 13 are the language-not-supported and language-unavailable errors; if the
        // connectivity check throws, connected stays true and the retry goes ahead.
        if ((errorCode == 12 || errorCode == 13) && continuous) {
            Context ctx = recognizer.appContext;
            // Retry at once unless the network is known to lack validated internet access.
            boolean connected = true;
            try {
                ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
                NetworkCapabilities caps = null;
                if (cm != null) {
                    caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
                }
                connected = caps != null && caps.hasCapability(12) && caps.hasCapability(16);
            } catch (Exception ignored) {
            }
            if (connected) {
                // blockedUntil is reset to 0 for this retry, unlike the 60-second value the
                // cooldown branch sets.
                recognizer.blockedUntil = 0L;
                VoiceRecognizer target = recognizer;
                String tag = languageTag;
                String text = prompt;
                int curGen = target.generation;
                target.handler.postDelayed(new DelayedVoiceTask(curGen, target, tag, text), 0L);
                return;
            }
        }
        // Code 8 (recognizer busy) gets at most two retries, each 350 ms later. retryCount is not
        // reset here, so later busy errors draw on the same budget.
        if (errorCode == 8 && recognizer.retryCount < 2) {
            recognizer.retryCount++;
            String tag = languageTag;
            String text = prompt;
            int curGen = recognizer.generation;
            recognizer.handler.postDelayed(new DelayedVoiceTask(curGen, recognizer, tag, text), 350L);
            return;
        }
        // For speech timeout (6) or no match (7), saved partial text is delivered as the final
        // result, and it is cleared first so it cannot be delivered twice.
        if (errorCode == 7 || errorCode == 6) {
            if (!L6.l_2.A0(recognizer.partialText)) {
                String fallback = recognizer.partialText;
                recognizer.partialText = "";
                recognizer.resetSession();
                VoiceEventListener l = recognizer.listener;
                if (l != null) l.onFinalResult(fallback);
                return;
            }
        }
        // Every other case, including 6 or 7 with nothing saved, ends the session and forwards the
        // raw code.
        recognizer.resetSession();
        VoiceEventListener l = recognizer.listener;
        if (l != null) l.onError(errorCode);
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
    }

    @Override
    public final void onPartialResults(Bundle bundle) {
        String best = null;
        if (bundle != null) {
            // A missing bundle or list leaves best empty.
            ArrayList<String> hyps = bundle.getStringArrayList("results_recognition");
            if (hyps != null) {
                best = (String) d5.n_2.q0(hyps);
            }
        }
        if (best == null) best = "";
        // partialText is replaced only when this check on best returns false; otherwise the
        // earlier partial is kept.
        if (!L6.l_2.A0(best)) {
            recognizer.partialText = best;
            VoiceEventListener l = recognizer.listener;
            if (l != null) l.onPartialResult(best);
        }
    }

    @Override
    public final void onReadyForSpeech(Bundle params) {
        VoiceEventListener l = recognizer.listener;
        if (l != null) l.onReady();
    }

    @Override
    public final void onResults(Bundle bundle) {
        List hyps = null;
        if (bundle != null) {
            hyps = bundle.getStringArrayList("results_recognition");
        }
        if (hyps == null) {
            hyps = d5.u_2.a;
        }
        float[] confs = null;
        if (bundle != null) {
            confs = bundle.getFloatArray("confidence_scores");
        }
        // detected_language is read only on API 33 or later, and older releases store null.
        recognizer.detectedLanguage = Build.VERSION.SDK_INT >= 33 && bundle != null
                ? bundle.getString("detected_language") : null;

        String best = (String) d5.n_2.q0(hyps);
        if (best == null) best = "";

        // With several hypotheses the languagePicker may choose one. Its exceptions are ignored,
        // and a null or rejected choice keeps the default.
        if (hyps.size() > 1) {
            String chosen = null;
            try {
                LanguagePicker picker = recognizer.languagePicker;
                if (picker != null) {
                    chosen = (String) picker.pick(hyps);
                }
            } catch (Exception ignored) {
            }
            if (chosen != null && !L6.l_2.A0(chosen)) {
                best = chosen;
            }
        }

        // Confidence follows the chosen hypothesis: hyps ["a", "b"] with scores [0.9, 0.4] and a
        // pick of "b" give index 1 and 0.4. Missing scores or an index past the array leave -1.
        int idx = hyps.indexOf(best);
        float conf = -1.0f;
        if (idx >= 0 && confs != null) {
            Float score = (idx >= 0 && idx < confs.length) ? Float.valueOf(confs[idx]) : null;
            if (score != null) conf = score;
        }
        recognizer.confidence = conf;
        recognizer.partialText = "";
        recognizer.resetSession();
        VoiceEventListener l = recognizer.listener;
        if (l != null) l.onFinalResult(best);
    }

    @Override
    public final void onRmsChanged(float rmsdB) {
    }
}
