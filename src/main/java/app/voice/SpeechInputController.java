/*
 * Runs one SpeechRecognizer listening session at a time. Each start destroys the previous
 * recognizer and chooses on-device or network recognition. It then builds a recognize intent with
 * language, silence and biasing extras, requests transient audio focus and starts listening.
 * Events go to a new RecognitionListenerAdapter for each session, which receives this controller
 * and the session's settings. cancel, destroy and restart all increment sessionCounter.
 * Construction also reloads the launcher label cache in the background when it is empty or older
 * than ten minutes.
 */
package app.voice;

import app.assistant.ui.SpeechEventHandler;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SpeechInputController {
    public AudioFocusRequest audioFocusRequest;
    public final Context context;
    /**
     * A value of -1 means no confidence is known yet. It is reset to -1 at every start.
     */
    public volatile float confidence;
    public SpeechCallback errorListener;
    public final Handler mainHandler;
    public volatile String partialText;
    public SpeechRecognizer recognizer;
    public SpeechEventHandler resultListener;
    public int retryCount;
    /**
     * Epoch milliseconds before which startListening prefers on-device recognition. It starts at
     * zero, so network recognition is allowed at first.
     */
    public volatile long retryAfterMillis;
    public int sessionCounter;
    public String transcript;

    public SpeechInputController(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the application context is kept, not the context passed in.
        this.context = context.getApplicationContext();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.transcript = "";
        this.confidence = -1.0f;
        List list = CommandPhrases.appNames;
        Context context2 = this.context;
        Intrinsics.checkNotNullExpressionValue(context2, "appContext");
        long currentTimeMillis = System.currentTimeMillis();
        // Reload the launcher app names used as recognition hints when none are cached or the cache is stale
        if (CommandPhrases.isRefreshing || (!CommandPhrases.appNames.isEmpty() && currentTimeMillis - CommandPhrases.lastRefreshTime < 600000)) {
            return;
        }
        CommandPhrases.isRefreshing = true;
        // BackgroundTask clears isRefreshing in its finally block.
        new Thread(new BackgroundTask(context2.getApplicationContext(), 0)).start();
    }

    /**
     * The field is cleared before focus is abandoned, so a second call does nothing. Exceptions
     * from the audio service are ignored.
     */
    public final void abandonAudioFocus() {
        try {
            AudioFocusRequest audioFocusRequest = this.audioFocusRequest;
            if (audioFocusRequest != null) {
                this.audioFocusRequest = null;
                AudioManager audioManager = this.context.getSystemService(AudioManager.class);
                if (audioManager != null) {
                    audioManager.abandonAudioFocusRequest(audioFocusRequest);
                }
            }
        } catch (Exception unused) {
        }
    }

    public final void startListening(String language, String additionalLanguage) {
        boolean preferOffline;
        // Focus is released and the old recognizer destroyed first, so each start has one
        // recognizer and a fresh focus request.
        abandonAudioFocus();
        SpeechRecognizer speechRecognizer = this.recognizer;
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        this.recognizer = null;
        this.partialText = null;
        this.confidence = -1.0f;
        // Prefer on-device recognition while a retry delay is pending or the network has no validated internet
        if (System.currentTimeMillis() >= this.retryAfterMillis) {
            Context context = this.context;
            Intrinsics.checkNotNullExpressionValue(context, "appContext");
            try {
                ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
                NetworkCapabilities networkCapabilities = connectivityManager != null ? connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()) : null;
                // 12 and 16 are NET_CAPABILITY_INTERNET and NET_CAPABILITY_VALIDATED. No network
                // or no internet gives true. Internet that is not validated also gives true. Only
                // validated internet gives false.
                if (networkCapabilities == null || !networkCapabilities.hasCapability(12)) {
                    preferOffline = true;
                } else {
                    preferOffline = true;
                    if (networkCapabilities.hasCapability(16)) {
                        preferOffline = false;
                    }
                }
            } catch (Exception unused) {
                // If the capability query throws, network recognition is used.
                preferOffline = false;
            }
        } else {
            preferOffline = true;
        }
        SpeechRecognizer createSpeechRecognizer;
        try {
            Context applicationContext = this.context;
            Intrinsics.checkNotNullExpressionValue(applicationContext, "appContext");
            // An on-device recognizer is created only when offline is preferred, the SDK is 33 or
            // higher and on-device recognition is reported available. Otherwise the default
            // recognizer is used, and the PREFER_OFFLINE extra still carries the preference.
            createSpeechRecognizer = (!preferOffline || Build.VERSION.SDK_INT < 33 || !SpeechRecognizer.isOnDeviceRecognitionAvailable(applicationContext)) ? SpeechRecognizer.createSpeechRecognizer(applicationContext) : SpeechRecognizer.createOnDeviceSpeechRecognizer(applicationContext);
            Intrinsics.checkNotNull(createSpeechRecognizer);
        } catch (Exception unused3) {
            // A creation failure reports code 3 to the error listener and leaves recognizer null,
            // so no focus is requested.
            SpeechCallback speechCallback = this.errorListener;
            if (speechCallback != null) {
                speechCallback.onError(3);
            }
            return;
        }
        // The adapter is built with this session's preferOffline flag and both languages.
        createSpeechRecognizer.setRecognitionListener(new RecognitionListenerAdapter(this, preferOffline, language, additionalLanguage));
        this.recognizer = createSpeechRecognizer;
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        intent.putExtra("android.speech.extra.LANGUAGE", language);
        // A second language is sent as an additional language. On SDK 33+, language detection is
        // enabled over both languages. On SDK 34+, balanced language switching is enabled too.
        // Both use the same two-item list.
        if (additionalLanguage != null) {
            intent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES", new String[]{additionalLanguage});
            ArrayList arrayListOf = CollectionsKt.arrayListOf(new String[]{language, additionalLanguage});
            if (Build.VERSION.SDK_INT >= 33) {
                intent.putExtra("android.speech.extra.ENABLE_LANGUAGE_DETECTION", true);
                intent.putStringArrayListExtra("android.speech.extra.LANGUAGE_DETECTION_ALLOWED_LANGUAGES", arrayListOf);
            }
            if (Build.VERSION.SDK_INT >= 34) {
                intent.putExtra("android.speech.extra.ENABLE_LANGUAGE_SWITCH", "balanced");
                intent.putStringArrayListExtra("android.speech.extra.LANGUAGE_SWITCH_ALLOWED_LANGUAGES", arrayListOf);
            }
        }
        intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true);
        intent.putExtra("android.speech.extra.MAX_RESULTS", 5);
        intent.putExtra("calling_package", this.context.getPackageName());
        intent.putExtra("android.speech.extra.PREFER_OFFLINE", preferOffline);
        // Input ends after 1.8 s of silence and is treated as possibly complete after 1.4 s.
        intent.putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", 1800L);
        intent.putExtra("android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS", 1400L);
        // Biasing strings are sent only on SDK 33+. A language starting with lowercase "ar", such
        // as "ar-EG", uses the Arabic phrases and any other language uses the English phrases. The
        // cached app names (at most 120) follow the phrases.
        if (Build.VERSION.SDK_INT >= 33) {
            List list = CommandPhrases.appNames;
            List list2 = StringsKt.startsWith(language, "ar", false) ? CommandPhrases.arabicPhrases : CommandPhrases.englishPhrases;
            ArrayList arrayList = new ArrayList(CommandPhrases.appNames.size() + list2.size());
            arrayList.addAll(list2);
            arrayList.addAll(CommandPhrases.appNames);
            intent.putStringArrayListExtra("android.speech.extra.BIASING_STRINGS", arrayList);
        }
        try {
            // startListening abandons focus at its top, so this request runs on every start.
            // Builder(3) is AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, with assistant usage and speech
            // content. The request is stored only when it is granted (1), so abandonAudioFocus
            // skips a denied one.
            if (this.audioFocusRequest == null) {
                AudioManager audioManager = this.context.getSystemService(AudioManager.class);
                if (audioManager != null) {
                    AudioManager audioManager2 = audioManager;
                    AudioFocusRequest build = new AudioFocusRequest.Builder(3).setAudioAttributes(new AudioAttributes.Builder().setUsage(16).setContentType(1).build()).setOnAudioFocusChangeListener(new AudioFocusListener()).build();
                    if (audioManager2.requestAudioFocus(build) == 1) {
                        this.audioFocusRequest = build;
                    }
                }
            }
        } catch (Exception unused2) {
        }
        // Listening starts even when focus was denied or the focus request threw.
        createSpeechRecognizer.startListening(intent);
    }

    public final void cancelListening() {
        // The session is cancelled but the recognizer object is kept. The next startListening
        // destroys it.
        this.sessionCounter++;
        SpeechRecognizer speechRecognizer = this.recognizer;
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
        }
        abandonAudioFocus();
    }

    public final void destroyRecognizer() {
        // Unlike cancelListening, this also releases the recognizer and sets the field to null.
        this.sessionCounter++;
        abandonAudioFocus();
        SpeechRecognizer speechRecognizer = this.recognizer;
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        this.recognizer = null;
    }

    public final void restartListening(String language, String additionalLanguage) {
        // Unlike a plain start, this clears the retry count and transcript for a fresh session.
        this.sessionCounter++;
        this.retryCount = 0;
        this.transcript = "";
        startListening(language, additionalLanguage);
    }
}
