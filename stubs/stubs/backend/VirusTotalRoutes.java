// Stands in for VirusTotal's file report API (GET /api/v3/files/{sha256} with an x-apikey header), served by BackendServer.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A file report computed from the SHA-256 asked about: 70 engines, of which the hash's first byte picks how many find
 * the file malicious (byte % 7 when that byte is below 0x20, else none) or suspicious (byte % 3 when below 0x40) and
 * the rest harmless or undetected. VirusTotal's API keys are 64 hex digits: any other key is refused (401); a path
 * that is no SHA-256 answers 400, as VirusTotal does.
 */
final class VirusTotalRoutes {
    private VirusTotalRoutes() {}

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("/api/v3/files/", VirusTotalRoutes::fileReport);
    }

    static BackendServer.Reply fileReport(HttpExchange ex, byte[] raw) {
        if (!"GET".equals(ex.getRequestMethod())) return BackendServer.Reply.error(405, "MethodNotAllowed", "use GET");
        String key = ex.getRequestHeaders().getFirst("x-apikey");
        if (key == null || !key.matches("[0-9a-fA-F]{64}")) return BackendServer.Reply.error(401, "WrongCredentialsError", "Wrong API key");
        String path = ex.getRequestURI().getPath();
        String hash = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
        if (!hash.matches("[0-9a-f]{64}")) return BackendServer.Reply.error(400, "InvalidArgumentError", "not a SHA-256: " + hash);
        int first = Integer.parseInt(hash.substring(0, 2), 16);
        int malicious = first < 0x20 ? first % 7 : 0;
        int suspicious = first < 0x40 ? first % 3 : 0;
        int harmless = (70 - malicious - suspicious) / 2;
        int undetected = 70 - malicious - suspicious - harmless;
        Map<String, Object> stats = new LinkedHashMap<>();
        stats.put("malicious", malicious);
        stats.put("suspicious", suspicious);
        stats.put("harmless", harmless);
        stats.put("undetected", undetected);
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("sha256", hash);
        attributes.put("last_analysis_stats", stats);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", hash);
        data.put("type", "file");
        data.put("attributes", attributes);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", data);
        return BackendServer.Reply.json(200, out);
    }
}
