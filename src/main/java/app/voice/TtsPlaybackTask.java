package app.voice;

import android.media.AudioTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Plays one reply of TtsPlayer with the online voice, on its own daemon thread. Each chunk is
 * synthesized by a TtsRequest while the chunk before it plays, and its audio (mono 16-bit PCM at
 * 24 kHz, the format of TtsPlayer.createAudioTrack) is written to the player's track.
 *
 * onStart runs on the main thread when the first audio is about to play. onDone runs on the main
 * thread at the end with the text the online voice did not speak: "" when every chunk was played,
 * or the chunks from the first one that could not be synthesized, for the caller to speak another
 * way. Once the player's generation has moved on (a newer speak or interrupt), the task stops
 * without calling either.
 */
public final class TtsPlaybackTask implements Runnable {
    /** Bytes written per call, 0.1 s of audio. */
    public static final int WRITE_BLOCK = 4800;
    public static final int SAMPLE_RATE = 24000;

    public final ArrayList chunks;
    public final int generation;
    public final TtsPlayer player;
    public final boolean alarm;
    public final String voiceId;
    public final String replyId;
    public final Function0 onStart;
    public final Function1 onDone;

    public TtsPlaybackTask(ArrayList chunks, int generation, TtsPlayer player, boolean alarm, String voiceId,
            String replyId, Function0 onStart, Function1 onDone) {
        this.chunks = chunks;
        this.generation = generation;
        this.player = player;
        this.alarm = alarm;
        this.voiceId = voiceId;
        this.replyId = replyId;
        this.onStart = onStart;
        this.onDone = onDone;
    }

    private boolean current() {
        return generation == player.generation;
    }

    private void finish(String remaining) {
        player.mainHandler.post(() -> {
            if (current()) onDone.invoke(remaining);
        });
    }

    @Override
    public void run() {
        ExecutorService fetcher = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "tts-fetch");
            t.setDaemon(true);
            return t;
        });
        try {
            int count = chunks.size();
            Future next = fetcher.submit(new TtsRequest(generation, player, chunks, 0, voiceId, replyId));
            AudioTrack track = null;
            long framesWritten = 0;
            int headAtStart = 0;
            boolean started = false;
            for (int i = 0; i < count; i++) {
                byte[] audio;
                try {
                    audio = (byte[]) next.get();
                } catch (Exception e) {
                    audio = null;
                }
                if (!current()) return;
                if (audio == null) {
                    // Synthesis failed or returned nothing: the rest is handed back unspoken.
                    finish(String.join(" ", (List<String>) chunks.subList(i, count)));
                    return;
                }
                // The next chunk is synthesized while this one plays.
                if (i + 1 < count) {
                    next = fetcher.submit(new TtsRequest(generation, player, chunks, i + 1, voiceId, replyId));
                }
                if (track == null) {
                    track = player.audioTrack;
                    if (track == null) {
                        track = TtsPlayer.createAudioTrack(alarm);
                        player.audioTrack = track;
                    }
                    track.play();
                    headAtStart = track.getPlaybackHeadPosition();
                }
                if (!started) {
                    started = true;
                    player.mainHandler.post(() -> {
                        if (current()) onStart.invoke();
                    });
                }
                int offset = 0;
                while (offset < audio.length) {
                    if (!current()) return;
                    int written = track.write(audio, offset, Math.min(WRITE_BLOCK, audio.length - offset), AudioTrack.WRITE_NON_BLOCKING);
                    if (written < 0) {
                        finish(String.join(" ", (List<String>) chunks.subList(i, count)));
                        return;
                    }
                    if (written == 0) {
                        Thread.sleep(20);
                    }
                    offset += written;
                }
                framesWritten += audio.length / 2;
            }
            // Waits until the track has played what was written, or for as long as that audio
            // lasts plus a second when the track does not report its position.
            if (track != null) {
                long deadline = System.currentTimeMillis() + framesWritten * 1000 / SAMPLE_RATE + 1000;
                while (current() && (track.getPlaybackHeadPosition() - headAtStart) < framesWritten
                        && System.currentTimeMillis() < deadline) {
                    Thread.sleep(20);
                }
            }
            if (current()) finish("");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            fetcher.shutdownNow();
        }
    }
}
