/*
 * Caches the first result of a wrapped provider so that each later get returns that same object.
 * UNINITIALIZED marks an empty cache. get uses double-checked locking on volatile fields and calls
 * the delegate only while the cache is empty. It then drops the delegate, since later calls never
 * reach it.
 */
package di.provider;

import di.Provider;

public final class ScopedProvider implements Provider {
  public static final Object UNINITIALIZED = new Object();

  /**
   * Returns a new {@link ScopedProvider} instance for the {@code delegate}.
   */
  public static Provider of(BaseProvider delegate) {
    // don't re-scope!
    if ((Object) delegate instanceof ScopedProvider) {
      return delegate;
    }

    ScopedProvider scoped = new ScopedProvider();
    scoped.value = UNINITIALIZED;
    scoped.provider = delegate;
    return scoped;
  }

  public volatile BaseProvider provider;
  public volatile Object value;

  @Override
  public final Object get() {
    Object result = value;
    // The unsynchronized read is the fast path once the cache is filled; the second read under the
    // lock stops two threads from both calling the delegate.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = value;
        if (result == UNINITIALIZED) {
          // If the delegate calls get on this provider recursively, the reentrant lock lets that
          // inner call fill value first. The check below accepts the same object but throws on a
          // different one.
          result = provider.get();
          Object current = value;
          if (current != UNINITIALIZED && current != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                + current + " & " + result + ". This is likely due to a circular dependency.");
          }
          value = result;
          /*
           * Releases the provider reference now that we have the instance.
           */
          provider = null;
        }
      }
    }
    return result;
  }
}
