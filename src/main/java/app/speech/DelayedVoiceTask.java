/*
 * Runs one of three deferred jobs chosen by kind, and each branch casts target, payload and extra
 * to its own set of types. Kind 0 restarts a VoiceRecognizer, but only if the generation captured
 * at construction still equals the recognizer's current generation, so a restart queued before a
 * newer session is dropped. Kind 1 does work that depends on connectivity and then runs its
 * completion Runnable. Every other kind stores a computed entry in a map shared across threads.
 */
package app.speech;

import app.bridge.ScopedCallback;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Map;

/* Runnable that, by its kind, restarts recognition for a still-current generation,
   runs an upload attempt, or loads an entry into a shared map. */
public final class DelayedVoiceTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int generation;
    public final Object extra;

    public DelayedVoiceTask(int generation, int kind, Object target, Object payload, Object extra) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.generation = generation;
        this.extra = extra;
    }

    /**
     * Fixes kind to 0 so the fields match the casts in the first branch of run: payload is the
     * language tag and extra is the prompt text passed to restart.
     */
    public DelayedVoiceTask(int generation, VoiceRecognizer target, String payload, String extra) {
        this.kind = 0;
        this.generation = generation;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                VoiceRecognizer rec = (VoiceRecognizer) target;
                String tag = (String) payload;
                String text = (String) extra;
                int activeGen = rec.generation;
                if (this.generation == activeGen) {
                    rec.restart(tag, text);
                }
                break;
            }
            case 1: {
                J2.i_2 request = (J2.i_2) payload;
                int gen = generation;
                Runnable onDone = (Runnable) extra;
                P2.g_2 fetcher = (P2.g_2) target;
                R2.c_2 queue = fetcher.f;
                // The finally block runs onDone whether the branch returns normally, catches
                // R2.a_2 or throws anything else.
                try {
                    try {
                        Q2.d_2 network = fetcher.c;
                        ((Q2.h_2) queue).m(new ScopedCallback(15, network));
                        Object systemService = fetcher.a.getSystemService("connectivity");
                        ConnectivityManager cm = (ConnectivityManager) systemService;
                        NetworkInfo info = cm.getActiveNetworkInfo();
                        // A null NetworkInfo means there is no active network and takes the else
                        // path, as does a network that exists but is not connected.
                        if (info != null && info.isConnected()) {
                            fetcher.a(request, gen);
                        } else {
                            ((Q2.h_2) queue).m(new P2.e_2(fetcher, gen, request));
                        }
                    } catch (R2.a_2 ex) {
                        // On R2.a_2 the generation passed on is gen + 1, not the gen used on the
                        // other paths.
                        fetcher.d.a(request, gen + 1, false);
                    }
                } finally {
                    onDone.run();
                }
                break;
            }
            default: {
                B0.p_2 downloader = (B0.p_2) target;
                byte[] bytes = (byte[]) payload;
                int gen = generation;
                Map map = (Map) extra;
                W3.d_2 entry = downloader.o(bytes, gen);
                // The entry is computed outside the lock, and only the put holds the map's own
                // monitor.
                synchronized (map) {
                    map.put(entry.b.a, entry);
                }
                break;
            }
        }
    }
}
