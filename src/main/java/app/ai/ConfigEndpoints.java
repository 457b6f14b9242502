package app.ai;

/**
 * Endpoint and HTTP client for the remote config.json.
 *
 * The config carries a "support" object (email, whatsapp, website) and a
 * "notifications" array whose entries have a title, date and content.
 */
public abstract class ConfigEndpoints {
    /** URL to fetch config.json from. */
    public static final String CONFIG_URL = L6.l_2.A0("")
            ? "https://raw.githubusercontent.com/YOUR_USERNAME/YOUR_REPO/main/config.json" : "";

    /**
     * Built once at class load and shared by every RemoteConfigFetcher call.
     */
    public static final V6.r_2 HTTP_CLIENT = new V6.r_2(new V6.q_2());
}
