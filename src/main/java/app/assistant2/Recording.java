package app.assistant2;

/**
 * One saved screen recording: its content uri, the file path when it was written to a file (then the
 * path is what gets deleted), the display name, its length and size, and whether it went to the gallery.
 */
public final class Recording {
    public final String uri;
    public final String path;
    public final String name;
    public final long durationMillis;
    public final long sizeBytes;
    public final boolean inGallery;

    public Recording(String uri, String path, String name, long durationMillis, long sizeBytes, boolean inGallery) {
        this.uri = uri;
        this.path = path;
        this.name = name;
        this.durationMillis = durationMillis;
        this.sizeBytes = sizeBytes;
        this.inGallery = inGallery;
    }
}
