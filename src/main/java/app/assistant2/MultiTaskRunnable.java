/*
 * A Runnable that carries an int and an object and, by its kind code, does one of five jobs:
 * starts a ScreenRecordService recording, forwards a speech engine status, runs a loudness-based
 * voice detector, releases an entry held in Q3.f_2 fields, or hands the int to an IntConsumer. The
 * detector opens an AudioRecord, learns a noise floor, and waits for a run of loud frames. It
 * stops when it fires, times out, hits a read error, or the AppCandidate stops listening or moves
 * to another session id. It then releases its audio resources and reports its outcome through
 * onDetectionResult.
 */
package app.assistant2;

import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;
import android.os.SystemClock;
import android.util.SparseArray;

import com.elraro.assistant.service.ScreenRecordService;
import com.elraro.assistant.service.SpeakingService;

import java.util.Iterator;
import java.util.function.IntConsumer;

import voice.AppCandidate;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final int target;

    /**
     * This constructor always builds kind 1, the speech engine status path.
     */
    public MultiTaskRunnable(int target, SpeakingService speakingService) {
        this.kind = 1;
        this.target = target;
        this.payload = speakingService;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ScreenRecordService this$0 = (ScreenRecordService) this.payload;
                // The stored value is one above the index that startRecording receives, so 1 gives
                // 0.
                this$0.startRecording(this.target - 1);
                return;
            case 1:
                SpeakingService.handleEngineStatus(this.target, (SpeakingService) this.payload);
                return;
            case 2: {
                final AppCandidate wakeDetector = (AppCandidate) this.payload;
                final int requestId = this.target;
                // A non-positive minimum buffer size is reported as no detection, and no recorder
                // is opened.
                int minBufferSize = AudioRecord.getMinBufferSize(16000, 16, 2);
                if (minBufferSize <= 0) {
                    wakeDetector.onDetectionResult(requestId, false);
                    return;
                }
                // At least 16000 bytes are requested, even when the device minimum is smaller.
                int bufferSize = Math.max(minBufferSize, 16000);
                AcousticEchoCanceler acousticEchoCanceler = null;
                NoiseSuppressor noiseSuppressor = null;
                AudioRecord audioRecord = null;
                boolean triggered;
                try {
                    audioRecord = new AudioRecord(7, 16000, 16, 2, bufferSize);
                    // Any state other than 1 counts as a failed recorder: false is reported, then
                    // the recorder is stopped and released, and errors from either step are
                    // ignored.
                    if (audioRecord.getState() != 1) {
                        wakeDetector.onDetectionResult(requestId, false);
                        try {
                            audioRecord.stop();
                        } catch (Exception ignored) {
                        }
                        try {
                            audioRecord.release();
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    // Echo cancelling and noise suppression are attached only when the device
                    // offers them. A null from create just leaves that effect off.
                    if (AcousticEchoCanceler.isAvailable()) {
                        AcousticEchoCanceler acousticEchoCanceler2 = AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
                        if (acousticEchoCanceler2 != null) {
                            acousticEchoCanceler2.setEnabled(true);
                            acousticEchoCanceler = acousticEchoCanceler2;
                        }
                    }
                    if (NoiseSuppressor.isAvailable()) {
                        NoiseSuppressor noiseSuppressor2 = NoiseSuppressor.create(audioRecord.getAudioSessionId());
                        if (noiseSuppressor2 != null) {
                            noiseSuppressor2.setEnabled(true);
                            noiseSuppressor = noiseSuppressor2;
                        }
                    }
                    audioRecord.startRecording();
                    short[] buffer = new short[320];
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int loudFrames = 0;
                    double noiseFloor = 0.0d;
                    triggered = false;
                    while (true) {
                        // The loop exits as soon as listening stops or sessionId no longer equals
                        // this request's id, so an older request gives up the microphone to a
                        // newer one.
                        if (!(wakeDetector.isListening && requestId == wakeDetector.sessionId)) {
                            break;
                        }
                        int read = audioRecord.read(buffer, 0, 320);
                        // A negative read is an error and ends the loop. A zero-length read is
                        // skipped without touching the counters or the floor.
                        if (read < 0) {
                            break;
                        }
                        if (read != 0) {
                            double sum = 0.0d;
                            for (int index = 0; index < read; index++) {
                                // Squaring in int cannot overflow: the largest square is 32768
                                // squared, 1073741824, which is below the int maximum.
                                sum += buffer[index] * buffer[index];
                            }
                            // This is the root mean square loudness of the frame just read.
                            double sqrt = Math.sqrt(sum / read);
                            long elapsed = SystemClock.elapsedRealtime() - elapsedRealtime;
                            // A session lasts at most 120000 ms of elapsed time and then ends with
                            // triggered still false.
                            if (elapsed > 120000) {
                                break;
                            } else if (elapsed < 600) {
                                // Learn the background noise level during the first moments
                                noiseFloor = Math.max(sqrt, noiseFloor * 0.995d);
                            } else {
                                // A frame is loud when its value exceeds both 1500 and 1.8 times
                                // the floor, so a floor of 1000 needs more than 1800 and a floor
                                // of 500 needs more than 1500. Ten loud frames in a row fire the
                                // detector. Any quiet frame resets the count and sets the floor to
                                // the larger of this frame's value and 0.995 times the old floor.
                                if (sqrt > Math.max(1500.0d, noiseFloor * 1.8d)) {
                                    loudFrames++;
                                    if (loudFrames >= 10) {
                                        triggered = true;
                                        break;
                                    }
                                } else {
                                    loudFrames = 0;
                                    noiseFloor = Math.max(sqrt, noiseFloor * 0.995d);
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                    triggered = false;
                } catch (Throwable error) {
                    if (audioRecord != null) {
                        try {
                            audioRecord.stop();
                        } catch (Exception ignored) {
                        }
                    }
                    if (acousticEchoCanceler != null) {
                        try {
                            acousticEchoCanceler.release();
                        } catch (Exception ignored) {
                        }
                    }
                    if (noiseSuppressor != null) {
                        try {
                            noiseSuppressor.release();
                        } catch (Exception ignored) {
                        }
                    }
                    if (audioRecord != null) {
                        try {
                            audioRecord.release();
                        } catch (Exception ignored) {
                        }
                    }
                    throw error;
                }
                // Cleanup stops the recorder, releases both effects, then releases the recorder.
                // Each step swallows its own error, so the later steps still run.
                if (audioRecord != null) {
                    try {
                        audioRecord.stop();
                    } catch (Exception ignored) {
                    }
                }
                if (acousticEchoCanceler != null) {
                    try {
                        acousticEchoCanceler.release();
                    } catch (Exception ignored) {
                    }
                }
                if (noiseSuppressor != null) {
                    try {
                        noiseSuppressor.release();
                    } catch (Exception ignored) {
                    }
                }
                if (audioRecord != null) {
                    try {
                        audioRecord.release();
                    } catch (Exception ignored) {
                    }
                }
                // The result is reported with the request id this run started with, not the
                // detector's current session id.
                wakeDetector.onDetectionResult(requestId, triggered);
                return;
            }
            case 3: {
                Q3.f_2 registry = (Q3.f_2) this.payload;
                SparseArray sparseArray = registry.j;
                int targetId = this.target;
                Q3.E_2 state = (Q3.E_2) sparseArray.get(targetId);
                // The entry for targetId is expected to exist: the check and a message naming
                // targetId are passed to c3.e_2.w before state is used below.
                c3.e_2.w(state != null, "Tried to release nonexistent target: %s", targetId);
                Iterator iterator = registry.h.Q(targetId).iterator();
                Q3.y_2 persistence;
                // Each item from registry.h.Q(targetId) is passed to c on persistence.f(). Then
                // state is rebuilt through b and handed on through e.
                while (true) {
                    D3.d_2 keys = (D3.d_2) iterator;
                    boolean hasNext = ((Iterator) keys.b).hasNext();
                    persistence = registry.a;
                    if (!hasNext) {
                        break;
                    }
                    persistence.f().c((R3.h_2) keys.next());
                }
                Q3.s_2 delegate = persistence.f();
                Q3.E_2 updated = state.b(delegate.b());
                ((Q3.y_2) delegate.b).c.e(updated);
                // The entry is then removed from registry.j by id and from registry.k by state.a.
                sparseArray.remove(targetId);
                registry.k.remove(state.a);
                return;
            }
            default:
                ((IntConsumer) this.payload).accept(this.target);
                return;
        }
    }

    /**
     * The general constructor takes the object, then the int value, then the kind code that picks
     * the branch in run.
     */
    public MultiTaskRunnable(Object obj, int i, int i2) {
        this.kind = i2;
        this.payload = obj;
        this.target = i;
    }
}
