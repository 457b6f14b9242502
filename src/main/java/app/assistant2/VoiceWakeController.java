/*
 * Runs one spoken conversation for WakeWordService: it listens with a SpeechRecognizer, passes
 * recognized text to a coroutine, speaks replies and ends the session. A failed or empty
 * recognition is retried once through retryOrFinish, then the controller beeps and calls
 * finishListening. Network errors also switch to offline recognition for 60 s through
 * denyUntilMillis. speak arms timeoutRunnable and stores the next step, and onSpeechFinished posts
 * that step 250 ms later. releaseResources sets stopped, which startRecognizer, finishListening
 * and onSpeechFinished check before doing any work.
 */
package app.assistant2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.speech.SpeechRecognizer;

import app.ToneReleaseRunnable;
import app.assistant.AiChatClient;
import app.assistant.CompletionCallback;
import app.chat.Language;
import app.coroutines.ActiveJob;
import app.coroutines.CoroutineUtils;
import app.coroutines.IoDispatcher;
import app.coroutines.JobHandle;
import app.coroutines.MainDispatcher;
import app.functions.Action;
import app.lang.LanguageProvider;
import app.util.CollectionUtils;
import app.util.EdgeToEdgeUtils;
import app.voice.TextToSpeechManager;
import app.voice.VoiceSettings;
import app.voice.VoiceSettingsState;

import com.elraro.assistant.service.WakeWordService;

import java.util.List;
import java.util.Locale;

import text.search.PatternMatcher;
import text.search.StringUtils;

public final class VoiceWakeController {
    /**
     * Phrases that end a short utterance. SpeechRecognitionListener normalizes both sides and
     * matches them as substrings.
     */
    public static final List stopWords;
    public static volatile AiChatClient sharedInstance;
    /**
     * Matches the wake phrase only as a whole word: the lookbehind and lookahead reject a letter
     * of any script directly before or after it.
     */
    public static final PatternMatcher wakePattern;
    public static final AssistantApi fallbackLogger = new AssistantApi();
    public final Context appContext;
    public final AudioManager audioManager;
    public AudioFocusRequest audioFocusRequest;
    public final ActionTask callbacks;
    public TextToSpeechManager activeSession;
    /**
     * Wall-clock time until which startRecognizer prefers offline recognition; set 60 s ahead on
     * network errors.
     */
    public long denyUntilMillis;
    public boolean speaking;
    /**
     * Failed attempts since the last real utterance; two of them end the session.
     */
    public int failureCount;
    public final Handler handler;
    public PowerManager.WakeLock wakeLock;
    public SpeechRecognizer recognizer;
    /**
     * The step to run after the current reply is spoken; onSpeechFinished clears it before posting
     * it.
     */
    public Action pendingAction;
    public final SpeechRecognitionListener recognitionListener;
    public JobHandle transcriptJob;
    public boolean stopped;
    /**
     * Reposted 10 minutes ahead on each recognized utterance and removed, with every other handler
     * callback, by releaseResources.
     */
    public final ActionRunnable retryRunnable;
    public final M6.c_2 scope;
    /**
     * Armed by speak with a limit based on text length and disarmed by onSpeechFinished.
     */
    public final ActionRunnable timeoutRunnable;
    public final String name;
    public final Language language;

    public VoiceWakeController(WakeWordService service, String name, ActionTask callbacks) {
        this.name = name;
        this.callbacks = callbacks;
        Context applicationContext = service.getApplicationContext();
        this.appContext = applicationContext;
        // Uses the main looper, so posted runnables and recognizer restarts run on the main
        // thread.
        this.handler = new Handler(Looper.getMainLooper());
        H6.k0 job = CoroutineUtils.createJob();
        MainDispatcher mainDispatcher = H6.D_2.a;
        this.scope = CoroutineUtils.createScope(EdgeToEdgeUtils.plus(job, IoDispatcher.INSTANCE));
        m5.j_2.d("appContext", applicationContext);
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("va_proactive", 0);
        Language savedLanguage = null;
        String string = sharedPreferences.getString("lang", null);
        // Picks the enum constant whose name equals the lang value saved in va_proactive; a
        // missing or unknown value falls back to LanguageProvider's default.
        for (Language candidate : Language.values()) {
            if (m5.j_2.a(candidate.name(), string)) {
                savedLanguage = candidate;
                break;
            }
        }
        if (savedLanguage == null) {
            Language.Companion.getClass();
            savedLanguage = LanguageProvider.getDefaultLanguage();
        }
        this.language = savedLanguage;
        this.audioManager = applicationContext.getSystemService(AudioManager.class);
        this.retryRunnable = new ActionRunnable(this, 1);
        this.timeoutRunnable = new ActionRunnable(this, 2);
        this.recognitionListener = new SpeechRecognitionListener(0, this);
    }

    /**
     * The first failure posts ActionRunnable kind 3 after 200 ms; the second beeps and ends the
     * session. For example, one no-match gives failureCount 1 and a retry, and a second gives 2
     * and finishListening.
     */
    public static final void retryOrFinish(VoiceWakeController controller) {
        int i = controller.failureCount + 1;
        controller.failureCount = i;
        if (i >= 2) {
            controller.playBeep();
            controller.finishListening();
        } else {
            controller.handler.postDelayed(new ActionRunnable(controller, 3), 200L);
        }
    }

    /**
     * Stops the recognizer, cancels any earlier reply coroutine and launches TranscriptCoroutine
     * in scope for this text, so only one reply runs at a time.
     */
    public final void handleTranscript(String text) {
        destroyRecognizer();
        ActiveJob activeJob = this.transcriptJob;
        if (activeJob != null) {
            activeJob.cancel(null);
        }
        TranscriptCoroutine coroutine = new TranscriptCoroutine(this, text, null);
        this.transcriptJob = CoroutineUtils.launch(this.scope, null, coroutine, 3);
    }

    public final void playBeep() {
        try {
            // Plays tone 25 on stream 3 at volume 70 for 120 ms and hands the generator to
            // ToneReleaseRunnable 400 ms later. Any exception is swallowed, and the session goes
            // on without a beep.
            ToneGenerator generator = new ToneGenerator(3, 70);
            generator.startTone(25, 120);
            new Handler(Looper.getMainLooper()).postDelayed(new ToneReleaseRunnable(9, generator), 400L);
        } catch (Exception unused) {
        }
    }

    /**
     * Errors are ignored and the field is cleared in every case, so calling this twice is
     * harmless.
     */
    public final void destroyRecognizer() {
        SpeechRecognizer speechRecognizer = this.recognizer;
        if (speechRecognizer != null) {
            try {
                speechRecognizer.cancel();
                speechRecognizer.destroy();
            } catch (Exception unused) {
            }
        }
        this.recognizer = null;
    }

    public final void finishListening() {
        // releaseResources sets stopped, so the owner's callbacks run at most once per controller,
        // even if later errors or results call this again.
        if (this.stopped) {
            return;
        }
        releaseResources();
        this.callbacks.invoke();
    }

    public final void startRecognizer() {
        if (this.stopped) {
            return;
        }
        // Destroys any earlier recognizer first so that only one is listening.
        destroyRecognizer();
        Context context = this.appContext;
        try {
            // Prefer offline recognition while online recognition is backed off or the network is not usable.
            boolean preferOffline;
            if (System.currentTimeMillis() >= this.denyUntilMillis) {
                m5.j_2.d("appContext", context);
                try {
                    ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
                    NetworkCapabilities networkCapabilities;
                    if (connectivityManager != null) {
                        networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                    } else {
                        networkCapabilities = null;
                    }
                    // 12 is NET_CAPABILITY_INTERNET and 16 is NET_CAPABILITY_VALIDATED. No active
                    // network, no internet or an unvalidated network all prefer offline; an
                    // exception while checking prefers online.
                    if (networkCapabilities == null || !networkCapabilities.hasCapability(12)) {
                        preferOffline = true;
                    } else if (!networkCapabilities.hasCapability(16)) {
                        preferOffline = true;
                    } else {
                        preferOffline = false;
                    }
                } catch (Exception unused) {
                    preferOffline = false;
                }
            } else {
                preferOffline = true;
            }
            m5.j_2.d("appContext", context);
            SpeechRecognizer speechRecognizer;
            // The on-device recognizer is used only when offline is preferred, on API 33 or later,
            // and when it is available. Otherwise the default recognizer is created, which is
            // still asked to prefer offline through the intent extra.
            if (preferOffline && Build.VERSION.SDK_INT >= 33 && SpeechRecognizer.isOnDeviceRecognitionAvailable(context)) {
                speechRecognizer = SpeechRecognizer.createOnDeviceSpeechRecognizer(context);
                m5.j_2.b(speechRecognizer);
            } else {
                speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context);
                m5.j_2.b(speechRecognizer);
            }
            speechRecognizer.setRecognitionListener(this.recognitionListener);
            this.recognizer = speechRecognizer;
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            intent.putExtra("android.speech.extra.LANGUAGE", this.language.code);
            intent.putExtra("android.speech.extra.PARTIAL_RESULTS", false);
            intent.putExtra("android.speech.extra.MAX_RESULTS", 1);
            intent.putExtra("calling_package", context.getPackageName());
            intent.putExtra("android.speech.extra.PREFER_OFFLINE", preferOffline);
            // Input ends after 1500 ms of silence; one result is requested and no partial results.
            intent.putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", 1500L);
            speechRecognizer.startListening(intent);
            return;
        } catch (Exception unused) {
        }
        // Reached only when creating or starting the recognizer throws; the session ends instead
        // of retrying.
        finishListening();
    }

    public final void releaseResources() {
        // Set first, so callbacks that arrive during teardown already see the session as stopped.
        this.stopped = true;
        this.handler.removeCallbacksAndMessages(null);
        ActiveJob activeJob = this.transcriptJob;
        if (activeJob != null) {
            activeJob.cancel(null);
        }
        CoroutineUtils.cancelScope(this.scope, null);
        destroyRecognizer();
        TextToSpeechManager textToSpeechManager = this.activeSession;
        if (textToSpeechManager != null) {
            textToSpeechManager.shutdown();
        }
        this.activeSession = null;
        try {
            AudioFocusRequest audioFocusRequest = this.audioFocusRequest;
            if (audioFocusRequest != null) {
                AudioManager audioManager = this.audioManager;
                if (audioManager != null) {
                    audioManager.abandonAudioFocusRequest(audioFocusRequest);
                }
            }
        } catch (Exception unused) {
        }
        this.audioFocusRequest = null;
        try {
            PowerManager.WakeLock wakeLock = this.wakeLock;
            if (wakeLock != null) {
                // Releases the wake lock only while it is held, since releasing one that is not
                // held throws.
                if (!wakeLock.isHeld()) {
                    wakeLock = null;
                }
                if (wakeLock != null) {
                    wakeLock.release();
                }
            }
        } catch (Exception unused2) {
        }
        this.wakeLock = null;
    }

    public final void speak(String text, Action onDone) {
        // Stores onDone for onSpeechFinished and arms the timeout at 90 ms per character plus 6 s.
        // For example, a 50-character reply gets 50 × 90 + 6000 = 10500 ms.
        this.pendingAction = onDone;
        this.speaking = false;
        this.handler.removeCallbacks(this.timeoutRunnable);
        this.handler.postDelayed(this.timeoutRunnable, text.length() * 90L + 6000L);
        TextToSpeechManager textToSpeechManager = this.activeSession;
        // With no active session nothing is spoken, but the timeout is still armed and will fire.
        if (textToSpeechManager != null) {
            Locale locale = this.language.locale;
            if (!StringUtils.isBlank(text)) {
                VoiceSettings voiceSettings = VoiceSettings.INSTANCE;
                Context context = textToSpeechManager.appContext;
                m5.j_2.d("appContext", context);
                // Non-blank text goes to the remote speaker with the stored voice id when
                // VoiceSettings enables it. Otherwise local TTS speaks it if ready, or else
                // pendingSpeech stores it, replacing any text already queued.
                if (VoiceSettings.isEnabled(context)) {
                    textToSpeechManager.usingRemote = true;
                    textToSpeechManager.remoteSpeaker.speak(text, ((VoiceSettingsState) VoiceSettings.state.getValue()).voiceId, false,
                            new ActionTask(3, textToSpeechManager), new CompletionCallback(textToSpeechManager, 2, locale));
                    return;
                }
            }
            if (textToSpeechManager.ready) {
                textToSpeechManager.speakLocal(text, locale);
                return;
            }
            textToSpeechManager.pendingSpeech = new X4.i_2(text, locale);
        }
    }

    public final void onSpeechFinished() {
        Handler mainHandler = this.handler;
        // Clears pendingAction before posting, so a second call does nothing; the step is dropped
        // if the controller has stopped.
        mainHandler.removeCallbacks(this.timeoutRunnable);
        Action action = this.pendingAction;
        if (action != null) {
            this.pendingAction = null;
            if (!this.stopped) {
                mainHandler.postDelayed(new DelayedCallback(action, 0), 250L);
            }
        }
    }

    static {
        String[] objArr = {"\u062a\u0648\u0642\u0641", "\u0643\u0641\u0649", "\u0634\u0643\u0631\u0627",
                "\u0627\u0644\u0649 \u0627\u0644\u0644\u0642\u0627\u0621",
                "\u0645\u0639 \u0627\u0644\u0633\u0644\u0627\u0645\u0629", "\u0648\u062f\u0627\u0639\u0627", "stop", "bye",
                "goodbye", "thank you"};
        // Stop phrases are stored as written; SpeechRecognitionListener normalizes them at match
        // time.
        stopWords = CollectionUtils.asList(objArr);
        wakePattern = new PatternMatcher("(?<![\\p{L}])\u062d\u062f[\u062b\u062a]\u0646\u064a(?![\\p{L}])");
    }

}
