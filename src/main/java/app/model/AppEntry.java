package app.model;

/** A pair (kotlin.Pair's first and second) as CharacterDrawer builds it under an invented name. */
public final class AppEntry {
    public final Object first;
    public final Object second;

    public AppEntry(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
