/*
 * Provider whose delegate may arrive later: while delegate is the SENTINEL placeholder, new
 * handlers are chained onto pending; once it is set, they run at once with it.
 */
package app.services;

public final class DeferredProvider implements Y3.b_2 {

    public static final TaskDispatcher NO_OP = new TaskDispatcher(0);
    public static final PlaceholderProvider SENTINEL = new PlaceholderProvider(1);
    public Y3.a_2 pending;
    public volatile Y3.b_2 delegate;

    public DeferredProvider(TaskDispatcher dispatcher, Y3.b_2 initial) {
        this.pending = dispatcher;
        this.delegate = initial;
    }

    public final void addListener(Y3.a_2 handler) {
        Y3.b_2 current = this.delegate;
        PlaceholderProvider sentinel = SENTINEL;
        // The unlocked volatile read serves the ready case; re-reading under the lock catches a
        // delegate set between the two reads.
        if (current == sentinel) {
            synchronized (this) {
                current = this.delegate;
                if (current == sentinel) {
                    // Not available yet: chain the handler so it runs once the delegate is set
                    Y3.a_2 prior = this.pending;
                    this.pending = new ChainedHandler(prior, 0, handler);
                    return;
                }
            }
        }
        handler.d(current);
    }

    @Override
    public final Object get() {
        // Passes through to whichever delegate is current, even the placeholder.
        return this.delegate.get();
    }
}
