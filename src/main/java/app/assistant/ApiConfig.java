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
        String raw = G6.m_2.N0("https://backend.example/api/generate-video").toString();

        String scheme = G6.m_2.u0(raw)
            ? "https://backend.example/api/generate-video"
            : (G6.t_2.i0(raw, "http://", false) || G6.t_2.i0(raw, "https://", false))
                ? raw
                : "https://" + raw;

        // Strip the generate-video path and a trailing /api
        String cleaned = G6.m_2.C0(scheme
                .replace("/api/generate-video", ""), "/api");

        // Strip trailing slash
        apiBaseUrl = G6.m_2.Q0(cleaned, '/');
    }
}
