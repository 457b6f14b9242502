/*
 * Holds shared helpers: a Handler on the main looper, a CallbackQueue given this runner, and a
 * SerialExecutor wrapping the supplied pool.
 */
package app.async;

import H6.ContactLoader;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

import m3.CallbackQueue;

import app.work.SerialExecutor;

public final class TaskRunner implements TaskHost {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final CallbackQueue callbackQueue = new CallbackQueue(this);
    public final SerialExecutor executor;
    public final ContactLoader loader;

    public TaskRunner(ExecutorService executor) {
        this.executor = new SerialExecutor(executor);
        // Must follow the line above, because the loader takes the wrapped executor.
        this.loader = new ContactLoader(this.executor);
    }

}
