/*
 * Passes submitted tasks to a backing ExecutorService in submission order. execute wraps and
 * queues each task under lock, and starts one only when active is null. scheduleNext moves the
 * head of the queue into active and hands it to the executor, or sets active to null when the
 * queue is empty.
 */
package app.work;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
    public Runnable active;
    public final ExecutorService executor;
    public final Object lock;
    public final ArrayDeque tasks;

    public SerialExecutor(ExecutorService executorService) {
        this.executor = executorService;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }

    /**
     * Takes no lock of its own; the call from execute runs inside lock.
     */
    public final void scheduleNext() {
        Runnable runnable = (Runnable) this.tasks.poll();
        this.active = runnable;
        if (runnable != null) {
            this.executor.execute(runnable);
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        synchronized (this.lock) {
            this.tasks.add(new D.e_2(this, 28, runnable));
            // While a task is active, a new one only waits in tasks.
            if (this.active == null) {
                scheduleNext();
            }
        }
    }
}
