/*
 * Pairs a file path with a purpose string; the default plan uses an empty purpose.
 */
package app.voice;

public final class FileEntry {
    public final String path;
    public final String purpose;

    public FileEntry(String path, String purpose) {
        this.path = path;
        this.purpose = purpose;
    }
}
