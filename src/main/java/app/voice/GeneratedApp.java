/*
 * Successful GenerationOutcome carrying the app title, optional icon bytes, a subtitle and the
 * generated files.
 */
package app.voice;

import java.util.Map;

public final class GeneratedApp
extends GenerationOutcome {
    public final String appName;
    public final byte[] iconBytes;
    public final String subtitle;
    /**
     * In AppFilesGenerator these are keyed by relative path, such as index.html.
     */
    public final Map files;

    public GeneratedApp(String appName, String description, byte[] iconBytes, String subtitle, Map files) {
        super();
        this.appName = appName;
        this.iconBytes = iconBytes;
        this.subtitle = subtitle;
        this.files = files;
    }
}
