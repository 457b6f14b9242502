package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

/**
 * Android's speech and sound side for the start and the tests: the platform recognizer hears the user ({@code say:TEXT},
 * {@code say-error:CODE} deliver its result or error to the recognizer the app started last, as Robolectric's
 * ShadowSpeechRecognizer holds it), and what the app handed to Android is printed: text spoken by TextToSpeech, audio
 * played by MediaPlayer (by its source) and notifications posted.
 */
public final class SpeechHost {
    private static final Map<TextToSpeech, Integer> spokenSeen = new IdentityHashMap<>();
    private static final Map<MediaPlayer, Boolean> playedSeen = new IdentityHashMap<>();
    private static final List<MediaPlayer> players = new ArrayList<>();
    /** Bytes written to AudioTracks since the last print, and their format. */
    private static long trackBytes;
    private static android.media.AudioFormat trackFormat;
    private static final ShadowAudioTrack.OnAudioDataWrittenListener TRACK_LISTENER = (track, audio, format) -> {
        synchronized (SpeechHost.class) {
            trackBytes += audio.length;
            trackFormat = format;
        }
    };
    private static final Map<Integer, Notification> postedSeen = new java.util.HashMap<>();
    /** What the microphone hears (the app's own captures read it through AudioRecord): the user's voice, a room's noise, or silence. */
    private static volatile short micLevel;
    private static final ShadowAudioRecord.AudioRecordSource MICROPHONE = new ShadowAudioRecord.AudioRecordSource() {
        @Override
        public int readInShortArray(short[] audio, int offset, int size, boolean blocking) {
            java.util.Arrays.fill(audio, offset, offset + size, micLevel);
            return size;
        }
    };

    private SpeechHost() {
    }

    /**
     * The device's speech and sound: the engine has the voices the app asks for (Robolectric's engine has none), media
     * files play for their length (a WAV file's from its header, else a second), and audio written to an AudioTrack is
     * noted.
     */
    public static void setUp() {
        players.clear();
        SpeechEngineShadow.engines.clear();
        spokenSeen.clear();
        postedSeen.clear();
        playedSeen.clear();
        trackBytes = 0;
        micLevel = 0;
        ShadowAudioRecord.setSource(MICROPHONE);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durationMs(source), 0));
        ShadowAudioTrack.removeAudioDataListener(TRACK_LISTENER);
        ShadowAudioTrack.addAudioDataListener(TRACK_LISTENER);
        ShadowTextToSpeech.addLanguageAvailability(java.util.Locale.US);
        ShadowTextToSpeech.addLanguageAvailability(java.util.Locale.ENGLISH);
        ShadowTextToSpeech.addLanguageAvailability(new java.util.Locale("ar"));
        ShadowTextToSpeech.addLanguageAvailability(new java.util.Locale("ar", "SA"));
    }

    /** Runs a speech step (say:TEXT, say-error:CODE, mic:voice, mic:noise, mic:quiet); false when the step is none of these. */
    public static boolean step(String step) {
        if (step.startsWith("mic:")) {
            String heard = step.substring("mic:".length()).trim();
            micLevel = (short) (heard.equals("voice") ? 6000 : heard.equals("noise") ? 1000 : 0);
            return true;
        }
        if (step.startsWith("say:")) {
            say(step.substring("say:".length()));
            return true;
        }
        if (step.startsWith("say-error:")) {
            sayError(Integer.parseInt(step.substring("say-error:".length()).trim()));
            return true;
        }
        return false;
    }

    private static ShadowSpeechRecognizer listening() {
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        if (recognizer == null) {
            throw new AssertionError("The app started no speech recognizer");
        }
        ShadowSpeechRecognizer shadow = shadowOf(recognizer);
        if (shadow.isDestroyed()) {
            throw new AssertionError("The app's last speech recognizer is destroyed");
        }
        return shadow;
    }

    /** The user says text: the recognizer is ready, hears it (partial result), the speech ends, the result comes. */
    public static void say(String text) {
        ShadowSpeechRecognizer shadow = listening();
        shadow.triggerOnReadyForSpeech(new Bundle());
        shadow.triggerOnPartialResults(results(text));
        shadow.triggerOnEndOfSpeech();
        shadow.triggerOnResults(results(text));
    }

    /** The recognizer fails with a SpeechRecognizer error code (7 no match, 9 no permission...). */
    public static void sayError(int code) {
        listening().triggerOnError(code);
    }

    private static Bundle results(String text) {
        Bundle bundle = new Bundle();
        ArrayList<String> list = new ArrayList<>();
        list.add(text);
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, list);
        bundle.putFloatArray(SpeechRecognizer.CONFIDENCE_SCORES, new float[] {0.9f});
        return bundle;
    }

    /** Text spoken by the device engines since the last call, one line each, after its language ("[ar-SA] ..."). */
    public static List<String> newSpoken() {
        for (TextToSpeech engine : SpeechEngineShadow.engines) {
            spokenSeen.putIfAbsent(engine, 0);
        }
        List<String> out = new ArrayList<>();
        for (Map.Entry<TextToSpeech, Integer> entry : spokenSeen.entrySet()) {
            List<String> spoken = shadowOf(entry.getKey()).getSpokenTextList();
            Object shadow = org.robolectric.shadow.api.Shadow.extract(entry.getKey());
            List<java.util.Locale> languages = shadow instanceof SpeechEngineShadow engine ? engine.languages : List.of();
            for (int i = entry.getValue(); i < spoken.size(); i++) {
                java.util.Locale language = i < languages.size() ? languages.get(i) : null;
                out.add((language == null ? "" : "[" + language.toLanguageTag() + "] ") + spoken.get(i));
            }
            entry.setValue(spoken.size());
        }
        return out;
    }

    /** Prints what the app handed to Android's speech, sound and notification services since the last call. */
    public static void printOutput(Context context) {
        for (String text : newSpoken()) {
            System.out.println("-> spoken: " + text);
        }
        for (String source : newPlayed()) {
            System.out.println("-> played: " + source);
        }
        for (String note : newNotifications(context)) {
            System.out.println("-> notification " + note);
        }
    }

    private static int durationMs(DataSource source) {
        String path = source.toString();
        java.io.File file = new java.io.File(path.startsWith("file://") ? path.substring(7) : path);
        if (file.isFile() && file.length() > 44) {
            try (java.io.RandomAccessFile in = new java.io.RandomAccessFile(file, "r")) {
                byte[] header = new byte[44];
                in.readFully(header);
                java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(header).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                int byteRate = b.getInt(28);
                if (byteRate > 0) {
                    return (int) ((file.length() - 44) * 1000L / byteRate);
                }
            } catch (java.io.IOException e) {
                return 1000;
            }
        }
        return 1000;
    }

    /** Sources of MediaPlayers started since the last call, then audio written to AudioTracks. */
    public static List<String> newPlayed() {
        List<String> out = new ArrayList<>();
        for (MediaPlayer player : new ArrayList<>(players)) {
            ShadowMediaPlayer shadow = shadowOf(player);
            if (playedSeen.containsKey(player)) {
                continue;
            }
            ShadowMediaPlayer.State state = shadow.getState();
            if (state == ShadowMediaPlayer.State.STARTED || state == ShadowMediaPlayer.State.PLAYBACK_COMPLETED
                    || state == ShadowMediaPlayer.State.PAUSED) {
                playedSeen.put(player, true);
                DataSource source = shadow.getDataSource();
                out.add(source == null ? "(no source)" : source.toString());
            }
        }
        synchronized (SpeechHost.class) {
            if (trackBytes > 0) {
                long frameBytes = 2L * trackFormat.getChannelCount();
                out.add("audio track: " + trackBytes + " bytes of " + trackFormat.getSampleRate() + " Hz 16-bit PCM ("
                        + trackBytes * 1000L / (frameBytes * trackFormat.getSampleRate()) + " ms)");
                trackBytes = 0;
            }
        }
        return out;
    }

    /** Notifications posted (or changed) since the last call: "ID title: text". */
    public static List<String> newNotifications(Context context) {
        List<String> out = new ArrayList<>();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        java.util.Set<Integer> active = new java.util.HashSet<>();
        for (StatusBarNotification posted : shadowOf(manager).getActiveNotifications()) {
            active.add(posted.getId());
        }
        for (Integer id : new ArrayList<>(postedSeen.keySet())) {
            if (!active.contains(id)) {
                postedSeen.remove(id);
                out.add(id + " removed");
            }
        }
        for (StatusBarNotification posted : shadowOf(manager).getActiveNotifications()) {
            Notification notification = posted.getNotification();
            if (postedSeen.get(posted.getId()) == notification) {
                continue;
            }
            postedSeen.put(posted.getId(), notification);
            Bundle extras = notification.extras;
            out.add(posted.getId() + " " + extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                    + extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        return out;
    }
}
