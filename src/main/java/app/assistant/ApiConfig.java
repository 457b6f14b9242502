package app.assistant;

/**
 * Single source of truth for the backend host.
 *
 * Report submission is built by `ReportSender` as:
 *   apiBaseUrl + "/api/report"
 */
public abstract class ApiConfig {
    // Backend base URL — single source of truth
    public static final String apiBaseUrl;

    static {
        // The default endpoint is written in full here, and only its host part is kept.
        String raw = kotlin.text.StringsKt.trim((CharSequence) System.getProperty("assistant.backend", "https://backend.example/api/generate-video")).toString();

        String scheme = kotlin.text.StringsKt.isBlank(raw)
            ? "https://backend.example/api/generate-video"
            : (kotlin.text.StringsKt.startsWith(raw, "http://", false) || kotlin.text.StringsKt.startsWith(raw, "https://", false))
                ? raw
                : "https://" + raw;

        // Strip the generate-video path and a trailing /api
        String cleaned = kotlin.text.StringsKt.removeSuffix(scheme
                .replace("/api/generate-video", ""), "/api");

        // Strip trailing slash
        apiBaseUrl = kotlin.text.StringsKt.trimEnd(cleaned, '/');
    }
}
