package app.voice;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import app.chat.Language;
import app.speech.LiveVoiceController;
import app.bridge.SwitchAction;

import com.elraro.assistant.service.WakeWordService;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

/**
 * One hands-free wake-word session. Owns, and always releases, its own listener, audio
 * focus and wake lock, then hands control back via {@link #callback}.
 */
public final class WakeWordSession {

    public static final List<String> STOP_WORDS =
        CollectionsKt.listOf(new String[]{
            // Arabic stop phrases.
             "توقف", "كفى", "شكرا", "الى اللقاء", "مع السلامة", "وداعا",
            // English stop phrases.
            "stop", "bye", "goodbye", "thank you"
        });

    // Whole-word match of the Arabic request, with either ث or ت as its third letter.
    public static final Regex wakePattern =
        new Regex("(?<![\\p{L}])حد[ثت]ني(?![\\p{L}])");

    public final Context context;
    public final Handler handler;
    public final SwitchAction callback;
    public final LiveVoiceController session;
    public final AudioManager audioManager;
    public AudioFocusRequest audioFocus;
    public PowerManager.WakeLock wakeLock;

    public final String wakeWord;
    public final DeferredAction timeoutTask;

    public boolean stopped;

    /**
     * Only the application context is kept, so the session does not hold on to the service.
     */
    public WakeWordSession(WakeWordService service, String wakeWord, SwitchAction callback) {
        this.wakeWord = wakeWord;
        this.callback = callback;
        this.context = service.getApplicationContext();
        this.handler = new Handler(Looper.getMainLooper());
        this.audioManager = context.getSystemService(AudioManager.class);
        // Falls back to the default language when no language is saved or the saved name matches
        // no Language value.
        String savedLang = context.getSharedPreferences("va_proactive", Context.MODE_PRIVATE)
            .getString("lang", null);
        Language lang = Arrays.stream(Language.values()).filter(l -> l.name().equals(savedLang))
            .findFirst().orElseGet(Language::defaultLanguage);
        this.session = new LiveVoiceController(context, lang);
        this.timeoutTask = new DeferredAction(this, 1);
    }

    /**
     * Play a short beep to signal the assistant is now listening. Failures are ignored.
     */
    public final void playBeep() {
        try {
            // Volume 70 on ToneGenerator's 0 to 100 scale.
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 70);
            tone.startTone(25, 120);
            // Releases the generator 400 ms after start, well after the 120 ms tone has ended.
            new Handler(Looper.getMainLooper()).postDelayed(() -> tone.release(), 400);
        } catch (Exception ignored) { }
    }

    public final void finish() {
        // Once release has run, stopped is set, so a repeated finish neither releases twice nor
        // calls the callback again.
        if (stopped) return;
        // Release all held resources, then hand control back.
        release();
        callback.invoke();
    }

    // ---- cleanup ----
    public final void release() {
        stopped = true;
        // Drops every pending post on this handler, so no queued callback runs after the session
        // has stopped.
        handler.removeCallbacksAndMessages(null);
        // Hooks are cleared before stop(), so the controller no longer holds them while stopping.
        session.onIdle = null;
        session.textFilter = null;
        // Each step has its own try, so one failure still lets the remaining resources be
        // released.
        try { session.stop(); } catch (Exception ignored) { }
        try {
            if (audioFocus != null && audioManager != null) audioManager.abandonAudioFocusRequest(audioFocus);
        } catch (Exception ignored) { }
        audioFocus = null;
        // The isHeld check keeps release() from being called on a lock that is not held, which
        // throws.
        try { if (wakeLock != null && wakeLock.isHeld()) wakeLock.release(); } catch (Exception ignored) { }
        wakeLock = null;
    }
}
