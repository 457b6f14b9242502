package app.tasks;

import android.os.Handler;

/**
 * A job for a worker thread that reports back through `handler`, the handler of the thread that
 * made it. `kind` picks the job.
 *
 * Kind 5 is the payment worker RemoteConfigInit starts once on a daemon thread. What it asks and
 * where is not in this source tree (no endpoint or store for a server payment flag appears in it),
 * so it finishes at once; payment state then comes from Remote Config alone.
 */
public final class HandlerTask implements Runnable {
    public final int kind;
    public final Handler handler;

    public HandlerTask(int kind, Handler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 5:
            default:
                return;
        }
    }
}
