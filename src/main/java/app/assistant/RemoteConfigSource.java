package app.assistant;

/**
 * Remote config endpoint and the shared HTTP client used to fetch it.
 *
 * The endpoint URL is set here (replace the placeholder URL).
 * The JSON returned should have the format:
 * {
 *   "support": {
 *     "email": "...",
 *     "whatsapp": "...",
 *     "website": "..."
 *   },
 *   "notifications": [
 *     { "title": "...", "date": "...", "content": "..." }
 *   ]
 * }
 */
public abstract class RemoteConfigSource {
    /**
     * The placeholder URL is used when G6.m_2.u0 holds for the empty string. Otherwise the URL is
     * empty.
     * (The backend setting assistant.backend, when given, serves it at /config.json.)
     */
    public static final String configUrl = kotlin.text.StringsKt.isBlank("")
            ? (System.getProperty("assistant.backend") != null ? System.getProperty("assistant.backend") + "/config.json" : "https://raw.githubusercontent.com/YOUR_USERNAME/YOUR_REPO/main/config.json") : "";

    // Declared at class level so it's reused across all fetch calls.
    public static final okhttp3.OkHttpClient configClient = new okhttp3.OkHttpClient(new okhttp3.OkHttpClient.Builder());
}
