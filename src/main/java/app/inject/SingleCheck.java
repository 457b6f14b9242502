package app.inject;

/**
 * Provider that asks the wrapped factory once, caches the result with double-checked locking and
 * hands out the cached value afterwards.
 */
public final class SingleCheck implements b5.a_2 {

  /**
   * Sentinel meaning "not computed yet". A factory result of null is not UNSET, so null is cached
   * like any other value.
   */
  public static final Object UNSET = new Object();

  public volatile ProviderSource factory;
  public volatile Object value;

  public static b5.a_2 wrap(ProviderSource factory) {
    if ((Object) factory instanceof SingleCheck) {
      return factory;
    }
    SingleCheck result = new SingleCheck();
    result.value = UNSET;
    result.factory = factory;
    return result;
  }

  @Override
  public final Object get() {
    // The volatile field is read once. After the first store, calls return here without taking the
    // lock.
    Object result = value;
    if (result == UNSET) {
      synchronized (this) {
        result = value;
        if (result == UNSET) {
          // The factory runs under the lock, so it is called once unless it re-enters get() on the
          // same thread.
          result = factory.get();
          Object currentInstance = value;
          // A reentrant call may already have stored a value; it has to match this one
          if (currentInstance != UNSET && currentInstance != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + currentInstance
                    + " & "
                    + result
                    + ". This is likely due to a "
                    + "circular dependency.");
          }
          value = result;
          // The factory is dropped after the value is stored. From then on value is never UNSET,
          // so factory is never read again.
          factory = null;
        }
      }
    }
    return result;
  }
}
