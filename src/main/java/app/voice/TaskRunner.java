package app.voice;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Map;

/**
 * One Runnable for three jobs chosen by kind. Kind 0 restarts listening on a
 * SpeechInputController, kind 1 works with an L2.h_2 target, and any other kind parses bytes into
 * a shared map.
 */
public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int attempt;
    public final Object extra;

    /**
     * The first int is attempt and the second is kind, unlike the field order.
     */
    public TaskRunner(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.kind = i2;
        this.target = obj;
        this.payload = obj2;
        this.attempt = i;
        this.extra = obj3;
    }

    public TaskRunner(int attempt, SpeechInputController target, String payload, String extra) {
        this.kind = 0;
        this.attempt = attempt;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SpeechInputController speechInputController = (SpeechInputController) this.target;
                // Only restarts if no newer session has begun
                if (this.attempt == speechInputController.sessionCounter) {
                    speechInputController.startListening((String) this.payload, (String) this.extra);
                }
                return;
            }
            case 1: {
                F2.i_2 transportContext = (F2.i_2) this.payload;
                int attempt = this.attempt;
                Runnable done = (Runnable) this.extra;
                L2.h_2 uploader = (L2.h_2) this.target;
                N2.c_2 guard = uploader.f;
                try {
                    M2.d_2 store = uploader.c;
                    ((M2.h_2) guard).q(new B3.a_2(12, store));
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.a.getSystemService("connectivity")).getActiveNetworkInfo();
                    // With a connected network the work runs at once. Otherwise a separate task is
                    // handed to guard.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        uploader.a(transportContext, attempt);
                        return;
                    }
                    ((M2.h_2) guard).q(new L2.e_2(uploader, attempt, transportContext));
                } catch (N2.a_2 unused) {
                    // On N2.a_2 the context is passed on with attempt + 1. done runs on every
                    // path, including the early return.
                    uploader.d.a(transportContext, attempt + 1, false);
                } finally {
                    done.run();
                }
                return;
            }
            default: {
                B5.M_2 parser = (B5.M_2) this.target;
                byte[] bArr = (byte[]) this.payload;
                int i2 = this.attempt;
                Map map = (Map) this.extra;
                S3.d_2 q = parser.q(bArr, i2);
                // The map is locked because several runners may write to it at once.
                synchronized (map) {
                    map.put(q.b.a, q);
                }
                return;
            }
        }
    }
}
