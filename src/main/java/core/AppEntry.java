package core;

/**
 * Invented name for kotlin.Pair as AppLauncher and MemoryStore build their tables: a first and a second value, handed
 * to collections.AppAliasIndex.fromPairs (MapsKt.mapOf).
 */
public final class AppEntry {
    public final Object first;
    public final Object second;

    public AppEntry(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
