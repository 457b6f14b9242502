/*
 * Future completed from outside through set, setException or setFuture. The first call that moves
 * the shared value field away from null wins, and later calls return false. setFuture either
 * copies a finished future's result at once or parks a FutureSetter in the value field and
 * registers it as a listener.
 */
package app.future;

import concurrent.ListenableFuture;

public final class ResolvableFuture extends AbstractResolvableFuture {
    public final boolean set(Object obj) {
        // A null result is stored as the NULL marker, since a null value field means not yet
        // completed.
        if (obj == null) {
            obj = AbstractResolvableFuture.NULL;
        }
        if (!AbstractResolvableFuture.ATOMIC_HELPER.compareAndSet(this, null, obj)) {
            return false;
        }
        AbstractResolvableFuture.complete(this);
        return true;
    }

    public final boolean setException(Throwable th) {
        FailureHolder failureHolder = new FailureHolder(th);
        if (!AbstractResolvableFuture.ATOMIC_HELPER.compareAndSet(this, null, failureHolder)) {
            return false;
        }
        AbstractResolvableFuture.complete(this);
        return true;
    }

    public final boolean setFuture(ListenableFuture listenableFuture) {
        // Throws NullPointerException for a null argument before any state is touched.
        listenableFuture.getClass();
        Object obj = this.value;
        if (obj == null) {
            if (listenableFuture.isDone()) {
                Object done = AbstractResolvableFuture.getDoneValue(listenableFuture);
                if (!AbstractResolvableFuture.ATOMIC_HELPER.compareAndSet(this, null, done)) {
                    return false;
                }
                AbstractResolvableFuture.complete(this);
                return true;
            }
            FutureSetter futureSetter = new FutureSetter(this, listenableFuture);
            if (AbstractResolvableFuture.ATOMIC_HELPER.compareAndSet(this, null, futureSetter)) {
                try {
                    listenableFuture.addListener(futureSetter, DirectExecutor.INSTANCE);
                    return true;
                } catch (Throwable th) {
                    // Used if building the FailureHolder itself throws.
                    FailureHolder failureHolder = FailureHolder.FALLBACK;
                    try {
                        failureHolder = new FailureHolder(th);
                    } catch (Throwable unused) {
                    }
                    // Replaces the FutureSetter only if it is still the stored value; true is
                    // returned because this call already claimed the future.
                    AbstractResolvableFuture.ATOMIC_HELPER.compareAndSet(this, futureSetter, failureHolder);
                    return true;
                }
            }
            obj = this.value;
        }
        // Reached when another result is already stored; a stored cancellation is passed on to the
        // given future.
        if (obj instanceof Cancellation) {
            listenableFuture.cancel(((Cancellation) obj).mayInterruptIfRunning);
        }
        return false;
    }
}
