/*
 * Runs a voice conversation loop. Recognized text goes to sendText, which launches a coroutine for
 * the reply, and flushSentences speaks that reply in sentence chunks through either the
 * human-voice audio queue or the platform TextToSpeech engine before listening resumes. Every
 * UI-visible change goes through stateFlow in compare-and-set retry loops. The generation counter
 * is bumped at each new turn, on resume and on stop, and delayed tasks and jobs carry the value
 * current when they were created. While listening, three system streams are muted and later
 * restored, and stop cancels the coroutine scope for good.
 */
package app.speech;

import app.tasks.UnmuteTask;
import app.tasks.VoiceListenerAdapter;

import app.bridge.CallbackFunction;
import kotlin.Unit;

import app.voice.DeferredCallback;
import app.voice.TtsInitListener;

import app.assistant.AiChatClient;

import app.chat.Language;

import app.voice.SpeechInputController;
import app.voice.VoiceCatalog;
import app.voice.VoiceInfo;
import app.voice.VoiceSettings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.regex.Pattern;

/* Controller that orchestrates speech-to-text, AI streaming, and TTS output. */
public final class LiveVoiceController {

    /**
     * Streams muted while recognition runs; the loop in startRecognition is bounded at exactly
     * three, so its bound must change with this array.
     */
    public static final int[] MUTED_STREAMS = {
            android.media.AudioManager.STREAM_MUSIC,
            android.media.AudioManager.STREAM_NOTIFICATION,
            android.media.AudioManager.STREAM_SYSTEM,
    };

    public final Context appContext;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and work runs on the main
     * dispatcher, the same thread mainHandler posts to.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));

    public final AiChatClient aiService = new AiChatClient(null);
    public final SpeechInputController recognizer;
    public final app.voice.TtsPlayer audioQueue;

    public final android.media.AudioManager audioManager;
    public final TtsPlayer ttsPlayer;

    /**
     * Role/text Pair entries, added two at a time by resumeListening and capped at the 16 most
     * recent.
     */
    public final ArrayList history = new ArrayList();

    /**
     * Reply text not yet handed to speech; flushSentences removes spoken prefixes from the front.
     */
    public final StringBuilder pendingText = new StringBuilder();
    /**
     * Cleared at the start of each turn and read by resumeListening to record the model's turn in
     * history.
     */
    public final StringBuilder spokenText = new StringBuilder();
    /**
     * Holds only streams this controller muted itself, so restoreVolumes never unmutes a stream
     * that was already muted.
     */
    public final ArrayList mutedStreams = new ArrayList();

    public TextToSpeech tts;
    public volatile boolean ttsReady;
    public volatile String currentUtteranceId;
    public int utteranceCounter;

    public boolean active;
    public boolean speaking;
    /**
     * When true, flushSentences speaks leftover text that has no terminator and, once the buffer
     * is empty, ends the spoken turn.
     */
    public boolean restartPending;
    public boolean historyRecorded;
    /**
     * Incremented by stop, sendText and resumeListening; RestartTask, PlaybackDoneCallback and
     * ResponseJob receive the value current when they are created.
     */
    public int generation;
    public String userInput = "";
    /**
     * Counts consecutive silence timeouts and is reset to 0 on real input, on a microphone start
     * and on resume.
     */
    public int idleCount;
    public boolean continuous;
    public Job responseJob;
    public CallbackFunction textFilter;
    public DeferredCallback onIdle;
    public DeferredCallback pendingFinish;
    public int maxIdleTicks;
    public final UnmuteTask unmuteRunnable = new UnmuteTask(23, this);
    public final Language language;
    public final MutableStateFlow stateFlow;
    public final StateFlow state;

    public LiveVoiceController(Context context, Language language) {
        this.language = language;
        this.appContext = context.getApplicationContext();
        this.recognizer = new SpeechInputController(appContext);
        this.audioQueue = new app.voice.TtsPlayer();
        this.audioManager = appContext.getSystemService(android.media.AudioManager.class);

        ControllerCallback callback = new ControllerCallback(this, 0);
        this.ttsPlayer = new TtsPlayer(appContext, callback);

        // The saved voice id is looked up in VoiceCatalog; a missing or unknown id falls back to
        // "Kore", and rotation defaults to off.
        VoiceInfo saved = VoiceCatalog.findVoice(
                appContext.getSharedPreferences("live_voice_prefs", 0).getString("voice", null)
        );
        String id = saved != null ? saved.id : "Kore";
        boolean rot = appContext.getSharedPreferences("live_voice_prefs", 0).getBoolean("rotate", false);

        // Starts in IDLE with empty text fields, the chosen voice, the rotate flag, true for the
        // seventh field and an empty error message.
        this.stateFlow = StateFlowKt.MutableStateFlow(new LiveVoiceState(LiveVoicePhase.IDLE, "", "", "", id,rot,true,""));
        this.state = FlowKt.asStateFlow(stateFlow);

        this.maxIdleTicks = 40;

        VoiceSettings.instance.loadSettings(appContext);

        TtsInitListener listener = new TtsInitListener(1, this);
        // The engine initializes asynchronously, and speakWithTts refuses to speak until ttsReady
        // is true.
        this.tts = new TextToSpeech(appContext, listener);
        this.recognizer.errorListener = new VoiceListenerAdapter(16, this);
    }

    /**
     * Removes runs of *, #, `, _, >, ~ and |, then collapses whitespace and trims: "**Hi**
     * _there_ " becomes "Hi there".
     */
    public static String stripMarkdown(String text) {
        Pattern re = Pattern.compile("[*#`_>~|]+");
        String stripped = re.matcher(text).replaceAll("");
        Pattern re2 = Pattern.compile("\\s+");
        String collapsed = re2.matcher(stripped).replaceAll(" ");
        return StringsKt.trim(collapsed).toString();
    }

    /**
     * Order matters here. Clearing active first makes startRecognition and resumeListening return
     * early during teardown, and the generation bump marks tasks that carry the old value.
     * removeCallbacksAndMessages then drops every pending post on mainHandler after restoreVolumes
     * has already unmuted.
     */
    public final void stop() {
        active = false;
        generation++;
        Job job = responseJob;
        if (job != null) job.cancel((CancellationException) null);
        cancelOutput();
        recognizer.cancelListening();
        recognizer.destroyRecognizer();
        restoreVolumes();
        mainHandler.removeCallbacksAndMessages(null);
        // Shutdown errors are swallowed so that the scope below is still cancelled.
        try {
            TextToSpeech engine = this.tts;
            if (engine != null) {
                engine.shutdown();
            }

        } catch (Exception ignored) {

        }
        this.tts = null;
        // Cancelling the scope is final, so a later sendText would launch into a cancelled scope.
        CoroutineScopeKt.cancel(scope, null);
    }

    /**
     * Blank input counts as a silence timeout. Non-blank input first goes to textFilter, and a
     * true result consumes it without starting a turn.
     */
    public final void sendText(String text) {
        String raw = text;
        String trimmed = StringsKt.trim(raw).toString();
        if (trimmed.length() > 0) {
            CallbackFunction filter = textFilter;
            if (filter != null) {
                if (((Boolean) filter.invoke(trimmed)).booleanValue()) {
                    return;
                }
            }
        }
        if (trimmed.length() == 0) {
            onSilenceTimeout();
        } else {
            idleCount = 0;
            userInput = trimmed;
            // The last argument of copy() flags the fields taken over from the current state.
            while (true) {
                MutableStateFlow flow = stateFlow;
                Object value = flow.getValue();
                // 241 is binary 11110001. Bits 0 and 4 to 7 keep phase, voice, rotate, the seventh
                // field and the error, while bits 1 to 3 take "", the trimmed input and "".
                if (flow.compareAndSet(value, LiveVoiceState.copy((LiveVoiceState) value, (LiveVoicePhase) null, "", trimmed, "", (String) null, false,false,null,241))) {
                    break;
                }
            }
            // The generation is bumped before ResponseJob is built so the job carries the new
            // value, and cancelOutput stops any reply still playing.
            generation++;
            cancelOutput();
            pendingText.setLength(0);
            spokenText.setLength(0);
            restartPending = false;
            historyRecorded = false;

            // Rotation advances to the next catalog voice and wraps around. With three voices and
            // the current one at index 2, (2 + 1) % 3 picks index 0; an id not in the catalog
            // leaves i at -1, which also picks index 0.
            if (((LiveVoiceState) stateFlow.getValue()).rotate) {
                List<VoiceInfo> list = VoiceCatalog.VOICES;
                Iterator<VoiceInfo> it = list.iterator();
                int i = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    }
                    VoiceInfo vo = it.next();
                    if (vo.id.equals(((LiveVoiceState) stateFlow.getValue()).voice)) break;
                    i++;
                }
                VoiceInfo nextVoice = list.get((i + 1) % list.size());
                while (true) {
                    MutableStateFlow flow = stateFlow;
                    Object value = flow.getValue();
                    // 239 clears only bit 4, so voice is the one field replaced.
                    if (flow.compareAndSet(value, LiveVoiceState.copy((LiveVoiceState) value,  null, null, null, null, nextVoice.id, false,false,null, 239))) {
                        break;
                    }
                }
            }
            while (true) {
                MutableStateFlow flow = stateFlow;
                Object value = flow.getValue();
                // 0x076 is binary 01110110, so phase becomes THINKING, the fourth field "" and the
                // error message "".
                if (flow.compareAndSet(value, LiveVoiceState.copy((LiveVoiceState) value,
                        LiveVoicePhase.THINKING, null, null, "", null, false,false,"",0x076))) {
                    break;
                }
            }

            Job existing = responseJob;
            // The previous reply job is cancelled before the new one replaces the reference.
            if (existing != null) existing.cancel((CancellationException) null);

            ResponseJob response = new ResponseJob(this,trimmed, generation, null);
            responseJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, response);
        }
    }

    public final void setErrorMessage(String message) {
        while (true) {
            MutableStateFlow flow = stateFlow;
            Object value = flow.getValue();
            // 0x07f leaves only bit 7 clear, so just the error message is replaced.
            if (flow.compareAndSet(value, LiveVoiceState.copy((LiveVoiceState) value,null,null,null,null,null,false,false, message,0x07f))) {
                break;
            }
        }
    }

    public final void onMicrophoneTapped() {
        // Ordinal 0 starts recognition, 1 asks the platform recognizer to stop listening, and 3
        // goes to resumeListening, which acts only in SPEAKING; any ordinal above 3 throws.
        int ordinal = ((LiveVoiceState) stateFlow.getValue()).phase.ordinal();
        if (ordinal == 0) {
            idleCount = 0;
            active = true;
            startRecognition();
        } else if (ordinal == 1) {
            SpeechRecognizer sp = recognizer.recognizer;
            if (sp != null) sp.stopListening();

        } else if (ordinal == 2) {
            // Taps are ignored while a reply is being prepared.
        } else {
            if (ordinal != 3) {
                throw new NoWhenBranchMatchedException();
            }
            resumeListening();
        }
    }

    public final void resumeListening() {
        // Proceeds only while the session is active, the phase is SPEAKING and no pendingFinish is
        // waiting.
        if (!active) return;
        if (!(((LiveVoiceState) stateFlow.getValue()).phase == LiveVoicePhase.SPEAKING) || pendingFinish != null) return;

        // History is written once per turn because historyRecorded blocks a second resume from
        // adding the pair again; a reply stripped to blank is stored as "...".
        if (!historyRecorded && !StringsKt.isBlank(userInput)) {
            String spoken = spokenText.toString();
            String clean = stripMarkdown(spoken);
            ArrayList h = history;
            String inp = userInput;
            h.add(new Pair("user", inp));
            h.add(new Pair("model", StringsKt.isBlank(clean) ? "..." : clean));
            // Removes from the front, so when one pair pushes the size to 18 the two oldest
            // entries go and the newest 16 stay.
            while (h.size() > 16) {
                h.remove(0);
            }
            historyRecorded = true;
        }

        // Bumping the generation and cancelling the reply job leave anything tagged with the old
        // value stale, and restartPending changes how flushSentences treats an empty buffer.
        generation++;
        Job existing = responseJob;
        if (existing != null) existing.cancel((CancellationException) null);

        pendingText.setLength(0);
        restartPending = true;
        idleCount = 0;
        startRecognition();
    }

    public final void onSilenceTimeout() {
        // In continuous mode the counter is zeroed first, so count is always 1 below and the limit
        // is reached only if maxIdleTicks is 1 or less.
        if (continuous) {
            idleCount = 0;
        }
        int count = ++idleCount;
        int max = maxIdleTicks;
        // With the default of 40, the fortieth consecutive timeout stops the loop: the phase goes
        // to IDLE, then either onIdle runs or a tap hint becomes the error message.
        if (count >= max) {
            DeferredCallback cb = onIdle;
            if (cb != null) {
                while (true) {
                    MutableStateFlow flow = stateFlow;
                    Object value = flow.getValue();
                    // 0x0fc clears bits 0 and 1, so phase becomes IDLE and the second field "".
                    if (flow.compareAndSet(value, LiveVoiceState.copy((LiveVoiceState) value, LiveVoicePhase.IDLE, "", null, null, null,false,false,null, 0x0fc))) {
                        break;
                    }
                }
                cb.invoke();
                return;
            }
            while (true) {
                MutableStateFlow flow = stateFlow;
                Object value = flow.getValue();
                if (flow.compareAndSet(value, LiveVoiceState.copy((LiveVoiceState) value, LiveVoicePhase.IDLE, "", null, null, null,false,false,null, 0x0fc))) {
                    break;
                }
            }
            setErrorMessage(language.localize("اضغط الميكروفون لنكمل الحديث.", "Tap the microphone to continue."));
            return;
        }
        // Below the limit, the current generation goes into a RestartTask posted 600 ms later.
        int gen = generation;
        while (true) {
            MutableStateFlow flow = stateFlow;
            Object value = flow.getValue();
            if (flow.compareAndSet(value, LiveVoiceState.copy((LiveVoiceState) value, LiveVoicePhase.IDLE, "", null, null,null,false,false,null, 0x0fc))) {
                break;
            }
        }
        mainHandler.postDelayed(new RestartTask(this, gen, 0), 600L);
    }

    public final void flushSentences() {
        // Does nothing while speaking is true or the session is inactive.
        if (!speaking && active) {
            StringBuilder buffer = pendingText;
            String text = buffer.toString();
            // Position of the last sentence terminator (Latin and Arabic marks, ellipsis, newline).
            int end = -1;
            for (int idx = text.length() - 1; idx >= 0; idx--) {
                if (StringsKt.indexOf(".!?\u061f\u2026\u06d4\n", text.charAt(idx), 0, false) >= 0) {
                    end = idx;
                    break;
                }
            }
            // Everything up to the last terminator is spoken as one chunk. With "Hi. How are", the
            // terminator is at index 2, so "Hi." is spoken and " How are" waits for more text.
            if (end >= 0) {
                int cut = end + 1;
                String sentence = text.substring(0, cut);
                buffer.delete(0, cut);
                speakSentence(sentence);
                return;
            }
            // Text without a terminator waits unless restartPending is set. In that case leftover
            // text is spoken, or an empty buffer ends the turn.
            if (restartPending) {
                if (!StringsKt.isBlank(buffer)) {
                    String rest = buffer.toString();
                    buffer.setLength(0);
                    speakSentence(rest);
                    return;
                }
                speaking = false;
                ttsPlayer.stopWithFadeOut();
                // A waiting pendingFinish takes the place of the automatic restart and is cleared
                // before it runs, so it fires once.
                DeferredCallback finish = pendingFinish;
                if (finish != null) {
                    pendingFinish = null;
                    while (true) {
                        MutableStateFlow flow = stateFlow;
                        Object value = flow.getValue();
                        if (flow.compareAndSet(value, LiveVoiceState.copy((LiveVoiceState) value, LiveVoicePhase.IDLE, null, null, null, null, false, false, null, 254))) {
                            break;
                        }
                    }
                    finish.invoke();
                    return;
                }
                int gen = generation;
                while (true) {
                    MutableStateFlow flow = stateFlow;
                    Object value = flow.getValue();
                    if (flow.compareAndSet(value, LiveVoiceState.copy((LiveVoiceState) value, LiveVoicePhase.IDLE, null, null, null, null, false, false, null, 254))) {
                        break;
                    }
                }
                // Restarts after 400 ms, carrying the generation read before the post.
                mainHandler.postDelayed(new RestartTask(this, gen, 1), 400L);
            }
        }
    }

    public final void speakSentence(String text) {
        String clean = stripMarkdown(text);
        // A chunk that is only markup or whitespace is skipped by flushing again; it has already
        // left the buffer, so this moves on.
        if (StringsKt.isBlank(clean)) {
            flushSentences();
            return;
        }
        speaking = true;
        while (true) {
            MutableStateFlow flow = stateFlow;
            Object value = flow.getValue();
            if (flow.compareAndSet(value, LiveVoiceState.copy((LiveVoiceState) value, LiveVoicePhase.SPEAKING, null, null, null, null, false, false, null, 254))) {
                break;
            }
        }
        ttsPlayer.prepare();
        int gen = generation;
        // If the human voice can be used, 191 sets the seventh field to true and audioQueue plays
        // the text with a PlaybackDoneCallback holding the generation. Otherwise the field is set
        // to false and the platform engine speaks.
        if (VoiceSettings.canUseHumanVoice(appContext)) {
            while (true) {
                MutableStateFlow flow = stateFlow;
                Object value = flow.getValue();
                if (flow.compareAndSet(value, LiveVoiceState.copy((LiveVoiceState) value, null, null, null, null, null, false, true, null, 191))) {
                    break;
                }
            }
            String voice = ((LiveVoiceState) stateFlow.getValue()).voice;
            audioQueue.speak(clean, voice, false, (Function0) () -> Unit.INSTANCE, new PlaybackDoneCallback(this, gen));
            return;
        }
        while (true) {
            MutableStateFlow flow = stateFlow;
            Object value = flow.getValue();
            if (flow.compareAndSet(value, LiveVoiceState.copy((LiveVoiceState) value, null, null, null, null, null, false, false, null, 191))) {
                break;
            }
        }
        speakWithTts(clean);
    }

    public final void speakWithTts(String text) {
        TextToSpeech engine = this.tts;
        if (ttsReady && engine != null) {
            engine.setLanguage(Language.fromText(text).locale);
            // Ids run "live-1", "live-2" and so on, and the counter is never reset within the
            // controller.
            String utteranceId = "live-" + (++utteranceCounter);
            currentUtteranceId = utteranceId;
            // QUEUE_FLUSH drops anything the engine still has queued, and the input is cut to 3500
            // characters. A non-SUCCESS return clears speaking and moves on to the next chunk, so
            // the loop does not stall.
            if (engine.speak(StringsKt.take(text, 3500), TextToSpeech.QUEUE_FLUSH, null, utteranceId) != TextToSpeech.SUCCESS) {
                currentUtteranceId = null;
                speaking = false;
                flushSentences();
            }
            return;
        }
        // An engine that is not ready or has been shut down is treated like a failed speak.
        speaking = false;
        flushSentences();
    }

    public final void startListening(String text) {
        // Ignored while a session is already active, so repeated starts do not reset it.
        if (active) return;
        active = true;
        idleCount = 0;
        while (true) {
            MutableStateFlow flow = stateFlow;
            Object value = flow.getValue();
            // 0x0bf replaces only bit 6, recording whether the human voice is available for this
            // session.
            if (flow.compareAndSet(value, LiveVoiceState.copy((LiveVoiceState) value, null, null, null, null,null, false,VoiceSettings.canUseHumanVoice(appContext),null, 0x0bf))) {
                break;
            }
        }
        if (!StringsKt.isBlank(text)) {
            sendText(text);
        } else {
            startRecognition();
        }
    }

    public final void startRecognition() {
        if (!active) return;
        // With no platform recognizer, the error is shown, the phase is set to IDLE and onIdle is
        // invoked if present.
        if (!SpeechRecognizer.isRecognitionAvailable(appContext)) {
            setErrorMessage(language.localize("خدمة التعرف على الصوت غير متوفرة على هذا الجهاز.", "Speech recognition isn't available on this device."));
            while (true) {
                MutableStateFlow flow = stateFlow;
                Object value = flow.getValue();
                if (flow.compareAndSet(value, LiveVoiceState.copy((LiveVoiceState) value, LiveVoicePhase.IDLE, null, null,null,null,false,false,null,254))) {
                    break;
                }
            }
            DeferredCallback cb = onIdle;
            if (cb != null) {
                cb.invoke();
                return;
            }
        } else {
            // Output is stopped and earlier mutes are undone before muting again, so mutedStreams
            // holds only this round's streams.
            cancelOutput();
            android.media.AudioManager am = audioManager;
            if (am != null) {
                restoreVolumes();
                int[] arr = MUTED_STREAMS;
                for (int i = 0; i < 3; i++) {
                    int stream = arr[i];
                    try {
                        // A stream that is already muted is left alone and not recorded, and an
                        // exception on one stream does not stop the others.
                        if (!am.isStreamMute(stream)) {
                            am.adjustStreamVolume(stream, android.media.AudioManager.ADJUST_MUTE, 0);
                            mutedStreams.add(Integer.valueOf(stream));
                        }
                    } catch (Exception ignored) {
                    }
                }
                Handler h = mainHandler;
                UnmuteTask ur = unmuteRunnable;
                h.removeCallbacks(ur);
                // Removing the task before re-posting it keeps a single pending copy, due 60 s
                // after the latest start.
                h.postDelayed(ur, 60000L);
            }
            while (true) {
                MutableStateFlow flow = stateFlow;
                Object value = flow.getValue();
                // 0x07c replaces bits 0, 1 and 7, so phase becomes LISTENING and the second field
                // and the error both become "".
                if (flow.compareAndSet(value, LiveVoiceState.copy((LiveVoiceState) value,
                        LiveVoicePhase.LISTENING, "", null, null,null,false,false, "",0x07c))) {
                    break;
                }
            }

            recognizer.restartListening(language.tag, null);
        }
    }

    public final void cancelOutput() {
        // Stops all three outputs (audioQueue, the platform engine and ttsPlayer's fade-out), and
        // clearing currentUtteranceId leaves no utterance marked current.
        speaking = false;
        currentUtteranceId = null;
        audioQueue.interrupt();
        try {
            TextToSpeech engine = tts;
            if (engine != null) {
                engine.stop();
            }
        } catch (Exception ignored) {
        }
        ttsPlayer.stopWithFadeOut();
    }

    public final void restoreVolumes() {
        // Cancels the pending unmute task first, since the streams are unmuted right here.
        mainHandler.removeCallbacks(unmuteRunnable);
        ArrayList<Integer> list = mutedStreams;
        android.media.AudioManager am = audioManager;
        if (am != null) {
            for (Integer streamObj : list) {
                int stream = streamObj.intValue();
                try {
                    am.adjustStreamVolume(stream, android.media.AudioManager.ADJUST_UNMUTE, 0);
                } catch (Exception ignored) {
                }
            }
        }
        // The list is cleared even when audioManager is null or an unmute throws.
        list.clear();
    }
}
