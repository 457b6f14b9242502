// Stand-in for Google datatransport (com.google.android.datatransport:transport-runtime): the event store's function type.
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class SQLiteEventStore {
    private SQLiteEventStore() {
    }

    public interface Function<T, U> {
        U apply(T input);
    }
}
