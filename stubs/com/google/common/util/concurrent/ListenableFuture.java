// Stand-in for Guava's ListenableFuture (com.google.guava:listenablefuture, the type CameraX's provider future has);
// the same one-method interface as the library's (Guava itself is only on the test classpath).
package com.google.common.util.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
