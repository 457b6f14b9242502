/*
 * Dispatches a job on kind. Kind 2 opens the microphone at 16 kHz with echo cancelling and noise
 * suppression when available, listens until it hears about 200 ms of sound clearly above a learned
 * noise floor, and reports true or false to the detector under the session number. Kind 4 hands
 * arg to an IntConsumer.
 */
package app.voice;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;
import android.os.SystemClock;

import app.speech.SpeechDetector;

import com.elraro.assistant.service.ScreenRecordService;
import com.elraro.assistant.service.SpeakingService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.function.IntConsumer;

/**
 * Runs one of several jobs chosen by kind; target must be the type that kind casts to, or the cast
 * fails and the ClassCastException leaves run() through rethrow. Kinds 2 (the barge-in capture of
 * SpeechEventHandler kind 2) and 4 are built; the others stand in ServiceTaskCases, out of the build.
 */
public final class ServiceTask implements Runnable {

    public final int kind;
    public final int arg;
    public final Object target;

    public ServiceTask(int arg, SpeakingService target) {
        this.kind = 1;
        this.arg = arg;
        this.target = target;
    }

    public ServiceTask(Object target, int arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        try {
            switch (kind) {
                case 2: {
                    SpeechDetector engine = (SpeechDetector) target;
                    // arg carries the session number, and both the loop check and the reported
                    // result use it.
                    int sessionId = arg;

                    int samplesPerFrame = 320; // 20 ms of 16 kHz mono audio
                    int min = AudioRecord.getMinBufferSize(16000,
                            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                    // A zero or negative size is an error code for an unsupported setup, so the
                    // job fails fast with false.
                    if (min <= 0) {
                        engine.onDetectionResult(sessionId, false);
                        return;
                    }

                    AudioRecord record = null;
                    AcousticEchoCanceler aec = null;
                    NoiseSuppressor ns = null;
                    boolean usable = false;
                    try {
                        // The buffer is at least 16000 bytes, which is half a second of 16-bit
                        // mono samples at 16 kHz.
                        int buffer = Math.max(min, 16000);
                        record = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                                16000, AudioFormat.CHANNEL_IN_MONO,
                                AudioFormat.ENCODING_PCM_16BIT, buffer);
                        // Returning here still runs the finally block, which releases the
                        // recorder; if stopping an uninitialized recorder throws, that is caught
                        // there.
                        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                            engine.onDetectionResult(sessionId, false);
                            return;
                        }
                        // Both effects bind to the recorder's audio session and are optional; a
                        // null from create just leaves that effect off.
                        if (AcousticEchoCanceler.isAvailable()) {
                            aec = AcousticEchoCanceler.create(record.getAudioSessionId());
                            if (aec != null) aec.setEnabled(true);
                        }
                        if (NoiseSuppressor.isAvailable()) {
                            ns = NoiseSuppressor.create(record.getAudioSessionId());
                            if (ns != null) ns.setEnabled(true);
                        }
                        record.startRecording();

                        // Speech is detected after 10 consecutive loud frames,
                        // measured once an adaptive noise baseline has been learned.
                        short[] frame = new short[samplesPerFrame];
                        long startedAt = SystemClock.elapsedRealtime();
                        double baseline = 0.0;   // running noise floor (RMS)
                        int loudRun = 0;
                        // The loop ends as soon as the detector moves to another generation or
                        // stops listening, and usable then stays false.
                        while (sessionId == engine.generation && engine.listening) {
                            int n = record.read(frame, 0, samplesPerFrame);
                            if (n < 0) break;       // recorder died
                            if (n == 0) continue;
                            double sum = 0.0;
                            for (int idx = 0; idx < n; idx++) sum += (double) frame[idx] * frame[idx];
                            // Root-mean-square amplitude of the frame, on the 16-bit sample scale.
                            double rms = Math.sqrt(sum / n);
                            long now = SystemClock.elapsedRealtime();
                            long waited = now - startedAt;

                            // After 120 seconds without a detection, the job gives up and reports
                            // false.
                            if (waited > 120000L) break;

                            // During the first 600 ms every frame only trains the baseline, which
                            // follows rises at once and decays by 0.5% per frame.
                            if (waited < 600) {
                                baseline = Math.max(rms, baseline * 0.995);
                                continue;
                            }
                            // The threshold is 1.8 times the baseline, with a floor of 1500. A
                            // baseline of 1000 needs an RMS above 1800, while a baseline of 500
                            // needs one above 1500.
                            boolean loud = rms > Math.max(1500.0, baseline * 1.8);
                            if (loud) {
                                if (++loudRun >= 10) { // ~200 ms of speech-level sound
                                    usable = true;
                                    break;
                                }
                            } else {
                                // Any quiet frame resets the run count, and only quiet frames
                                // update the baseline, so speech does not raise the noise floor.
                                loudRun = 0;
                                baseline = Math.max(rms, baseline * 0.995);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while setting up or reading counts as no speech.
                        usable = false;
                    } finally {
                        // Each step is guarded on its own, so one failure does not skip the rest;
                        // the recorder is stopped first and released last, after its effects.
                        try { if (record != null) record.stop(); } catch (Exception ignored) {}
                        try { if (aec != null) aec.release(); } catch (Exception ignored) {}
                        try { if (ns != null) ns.release(); } catch (Exception ignored) {}
                        try { if (record != null) record.release(); } catch (Exception ignored) {}
                    }
                    // Sent after cleanup, once for each run that gets past the buffer-size check.
                    engine.onDetectionResult(sessionId, usable);
                    return;
                }

                case 4: {
                    ((IntConsumer) target).accept(arg);
                    return;
                }

            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Casting to the erased type T lets any Throwable, checked ones included, leave run without
     * being wrapped; the return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
