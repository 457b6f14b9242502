/*
 * Speaks assistant text by stripping markup, cutting the text into chunks and handing them, with a
 * generation number, to a daemon TtsPlaybackTask thread. speak and interrupt bump the volatile
 * generation counter under lock; TtsRequest compares its own copy against it and gives up once
 * they differ. activeCalls holds in-flight HTTP calls and audioTrack holds the current output, so
 * stopPlayback can cancel the calls and pause and flush the track. TtsRequest reads cache for
 * fetched audio and baseUrl for the endpoint root.
 */
package app.voice;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import app.assistant.ByteArrayCache;
import app.assistant.MapperLambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TtsPlayer {
    public final CopyOnWriteArraySet activeCalls;
    public volatile AudioTrack audioTrack;
    public final String baseUrl;
    public final Handler mainHandler;
    public final ByteArrayCache cache;
    public final Object lock;
    public final OkHttpClient ttsClient;
    /**
     * Incremented inside synchronized (lock) here and read by worker threads without the lock,
     * hence volatile.
     */
    public volatile int generation;

    public TtsPlayer() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(15L, timeUnit);
        builder.writeTimeout(20L, timeUnit);
        builder.readTimeout(60L, timeUnit);
        this.ttsClient = builder.build();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.lock = new Object();
        this.activeCalls = new CopyOnWriteArraySet();
        String url = StringsKt.trim((CharSequence) System.getProperty("assistant.backend", "https://voice-backend.example/api/generate-video")).toString();
        if (StringsKt.isBlank(url)) {
            url = "https://voice-backend.example/api/generate-video";
        } else if (!StringsKt.startsWith(url, "http://", false) && !StringsKt.startsWith(url, "https://", false)) {
            url = "https://".concat(url);
        }
        // Reduces the configured endpoint to the server root
        this.baseUrl = StringsKt.trimEnd(StringsKt.removeSuffix(StringsKt.replace(url, "/api/generate-video", "", false), "/api"), '/');
        // Shared with TtsRequest, which keys entries by voice id and chunk text.
        this.cache = new ByteArrayCache(6291456, 1);
    }

    /**
     * Builds a streaming (mode 1), 24 kHz, mono, 16-bit PCM track with speech content type. Usage
     * is alarm (4) when z is true and assistant (16) otherwise. The buffer is at least 48000
     * bytes, one second of audio at 24000 samples × 2 bytes.
     */
    public static AudioTrack createAudioTrack(boolean z) {
        int minBufferSize = AudioTrack.getMinBufferSize(24000, 4, 2);
        AudioTrack build = new AudioTrack.Builder().setAudioAttributes(new AudioAttributes.Builder().setUsage(z ? 4 : 16).setContentType(1).build()).setAudioFormat(new AudioFormat.Builder().setEncoding(2).setSampleRate(24000).setChannelMask(4).build()).setBufferSizeInBytes(Math.max(minBufferSize, 48000)).setTransferMode(1).build();
        return build;
    }

    /**
     * Cancels every registered call, which makes a blocked OkHttp execute throw so its TtsRequest
     * returns null. It then pauses and flushes the track without releasing it; failures in either
     * step are ignored.
     */
    public final void stopPlayback() {
        for (Call call : (CopyOnWriteArraySet<Call>) this.activeCalls) {
            try {
                call.cancel();
            } catch (Exception unused) {
            }
        }
        this.activeCalls.clear();
        AudioTrack audioTrack2 = this.audioTrack;
        if (audioTrack2 != null) {
            try {
                audioTrack2.pause();
                audioTrack2.flush();
            } catch (Exception unused2) {
            }
        }
    }

    public final void speak(String str, String str2, boolean z, Function0<?> action, Function1<? super String, ?> function1) {
        int i;
        String str9 = str;
        // Cleaning runs in order: fenced code blocks, inline code spans (rewritten through
        // MapperLambda), URLs, markup characters and symbol, surrogate or unassigned characters
        // each give way to a space. The text is then trimmed and cut to 2000 characters.
        Pattern compile = Pattern.compile("```[\\s\\S]*?```");
        String replaceAll = compile.matcher(str9).replaceAll(" ");
        String stripped = new Regex("`([^`]*)`").replace(replaceAll, new MapperLambda(10));
        Pattern compile2 = Pattern.compile("https?://\\S+");
        String replaceAll2 = compile2.matcher(stripped).replaceAll(" ");
        Pattern compile3 = Pattern.compile("[*_#>~|=^\\[\\]{}\\\\]+");
        String replaceAll3 = compile3.matcher(replaceAll2).replaceAll(" ");
        Pattern compile4 = Pattern.compile("[\\p{So}\\p{Cs}\\p{Cn}]");
        String replaceAll4 = compile4.matcher(replaceAll3).replaceAll(" ");
        // Collapses only spaces, tabs and no-break spaces, so newlines survive for the sentence
        // splitter.
        Pattern compile5 = Pattern.compile("[ \\t\\u00A0]+");
        String replaceAll5 = compile5.matcher(replaceAll4).replaceAll(" ");
        String obj = StringsKt.trim((CharSequence) replaceAll5).toString();
        if (obj.length() > 2000) {
            obj = obj.substring(0, 2000);
        }
        Function1<? super String, ?> function12 = function1;
        // With nothing left to say, function1 gets an empty string on the main thread and no
        // generation is consumed, so current playback keeps going.
        if (obj.length() == 0) {
            this.mainHandler.post(() -> function12.invoke(""));
            return;
        }
        // Bumping and reading generation in one locked step gives this call a number that no
        // concurrent speak or interrupt shares; stopping first silences the previous reply.
        synchronized (this.lock) {
            this.generation++;
            stopPlayback();
            i = this.generation;
        }
        ArrayList arrayList = new ArrayList();
        // Splits after sentence-ending punctuation or line breaks
        Pattern compile6 = Pattern.compile("(?<=[.!?\\u061F\\u2026\\n])\\s+");
        StringsKt.requireNonNegativeLimit(0);
        Matcher matcher = compile6.matcher(obj);
        List sentences;
        if (!matcher.find()) {
            sentences = CollectionsKt.listOf(obj.toString());
        } else {
            ArrayList arrayList2 = new ArrayList(10);
            int i3 = 0;
            do {
                arrayList2.add(obj.subSequence(i3, matcher.start()).toString());
                i3 = matcher.end();
            } while (matcher.find());
            arrayList2.add(obj.subSequence(i3, obj.length()).toString());
            sentences = arrayList2;
        }
        Iterator it = sentences.iterator();
        while (it.hasNext()) {
            String obj2 = StringsKt.trim((CharSequence) it.next()).toString();
            // Breaks long sentences at a space, or hard at 260 characters
            while (obj2.length() > 260) {
                // lastIndexOf searches backwards from index 260. A space found before index 130,
                // or no space at all (-1), moves the cut to 260. For example, a 300-character
                // sentence whose last space in range is at 250 yields a 250-character piece and a
                // 50-character rest.
                int w0 = StringsKt.lastIndexOf(obj2, ' ', 260, false);
                if (w0 < 130) {
                    w0 = 260;
                }
                String substring = obj2.substring(0, w0);
                arrayList.add(StringsKt.trim((CharSequence) substring).toString());
                obj2 = obj2.substring(w0);
            }
            // Empty sentences left after trimming are dropped.
            if (obj2.length() > 0) {
                arrayList.add(obj2);
            }
        }
        ArrayList arrayList3 = new ArrayList();
        StringBuilder sb = new StringBuilder();
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            String str10 = (String) next;
            // The first chunk is limited to 110 characters, the rest to 260
            int i4 = arrayList3.isEmpty() ? 110 : 260;
            // Pieces are joined greedily with single spaces until the next one would pass the
            // limit. For example, pieces of 60 and 70 characters need 131 > 110, so the first
            // chunk holds only the 60; a single piece longer than the limit still forms its own
            // chunk.
            if (sb.length() > 0) {
                if ((sb.length() + 1) + str10.length() > i4) {
                    arrayList3.add(sb.toString());
                    sb = new StringBuilder();
                }
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(str10);
        }
        if (sb.length() > 0) {
            arrayList3.add(sb.toString());
        }
        // A fresh random id per call goes to the playback task together with the chunks, the
        // generation, the flag, the voice string and both callbacks.
        String uuid = UUID.randomUUID().toString();
        Thread thread2 = new Thread(new TtsPlaybackTask(arrayList3, i, this, z, str2, uuid, action, function1));
        thread2.setDaemon(true);
        thread2.start();
    }

    /**
     * Stops speech without starting new speech; TtsRequests that begin after this see the old
     * generation and return null before any network call.
     */
    public final void interrupt() {
        synchronized (this.lock) {
            this.generation++;
            stopPlayback();
        }
    }
}
