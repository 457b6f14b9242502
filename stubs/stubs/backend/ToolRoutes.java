// Stands in for the app's backend routes of the tool labs (circuit AI, circuit cloud save and load); part of BackendServer.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The tool labs' paths. /api/ai/circuit answers from the mode and the prompt (a circuit JSON is described part by
 * part, "generate" builds a battery, resistor and LED loop in the colour the prompt names); /api/circuit/save stores
 * the circuit sent under a code made from it, /api/circuit/load/{code} gives it back. Licence keys: none is ever
 * issued, so a request without one is refused (401) and any key but the app's FREE_MODE / POINTS_MODE markers too (403).
 */
final class ToolRoutes {
    private ToolRoutes() {}

    /** code -> circuit JSON text, as saved. */
    private static final Map<String, String> CIRCUITS = new ConcurrentHashMap<>();

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("/api/ai/circuit", ToolRoutes::circuitAi);
        routes.put("/api/circuit/save", ToolRoutes::save);
        routes.put("/api/circuit/load/", ToolRoutes::load);
    }

    private static BackendServer.Reply licence(Object key) {
        if (!(key instanceof String k) || k.isBlank()) return BackendServer.Reply.error(401, "NO_LICENSE", "a licence key is required");
        if ("FREE_MODE".equals(k) || "POINTS_MODE".equals(k)) return null;
        return BackendServer.Reply.error(403, "INVALID_LICENSE", "licence key not recognised");
    }

    // ---------------------------------------------------------------- POST /api/ai/circuit

    /** {licenseKey, mode, prompt[, lang]} -> {"text": the answer for the mode}. */
    @SuppressWarnings("unchecked")
    static BackendServer.Reply circuitAi(HttpExchange ex, byte[] raw) {
        if (!"POST".equals(ex.getRequestMethod())) return BackendServer.Reply.error(405, "METHOD_NOT_ALLOWED", "use POST");
        Map<String, Object> req = BackendServer.jsonObject(raw);
        if (req == null) return BackendServer.Reply.error(400, "BAD_JSON", "body must be a JSON object");
        BackendServer.Reply refused = licence(req.get("licenseKey"));
        if (refused != null) return refused;
        String miss = BackendServer.missing(req, "mode", "prompt");
        if (miss != null) return BackendServer.Reply.error(400, "MISSING_FIELD", "missing " + miss);
        String mode = (String) req.get("mode");
        String prompt = ((String) req.get("prompt")).trim();
        boolean ar = "ar".equals(req.get("lang"));
        String text;
        if (mode.equals("generate")) {
            String colour = "red";
            for (String c : new String[] {"green", "yellow", "blue", "white", "red"}) {
                if (prompt.toLowerCase().contains(c)) { colour = c; break; }
            }
            text = "{\"comps\":[{\"id\":\"B1\",\"type\":\"battery\",\"val\":9},{\"id\":\"R1\",\"type\":\"resistor\",\"val\":470},"
                    + "{\"id\":\"D1\",\"type\":\"led\",\"val\":\"" + colour + "\"}],"
                    + "\"wires\":[[\"B1.a\",\"R1.a\"],[\"R1.b\",\"D1.a\"],[\"D1.b\",\"B1.b\"]]}";
        } else {
            Object circuit;
            try {
                circuit = BackendServer.Json.parse(prompt);
            } catch (RuntimeException e) {
                circuit = null;
            }
            if (circuit instanceof Map<?, ?> c && c.get("comps") instanceof List<?> comps) {
                List<String> parts = new ArrayList<>();
                for (Object o : comps) {
                    if (o instanceof Map<?, ?> m) parts.add(m.get("id") + " (" + m.get("type") + ")");
                }
                int wires = c.get("wires") instanceof List<?> w ? w.size() : 0;
                if (mode.equals("fix")) {
                    // the same circuit back: nothing here simulates it, so nothing is changed
                    text = prompt;
                } else {
                    text = ar ? "الدائرة فيها " + parts.size() + " قطع: " + String.join("، ", parts) + "، و" + wires + " أسلاك."
                            : "The circuit has " + parts.size() + " parts: " + String.join(", ", parts) + ", and " + wires + " wires.";
                }
            } else {
                int words = prompt.isEmpty() ? 0 : prompt.split("\\s+").length;
                text = ar ? "(" + mode + ") سألتَ: «" + prompt + "» (" + words + " كلمات)."
                        : "(" + mode + ") You asked: \"" + prompt + "\" (" + words + (words == 1 ? " word)." : " words).");
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("text", text);
        return BackendServer.Reply.json(200, out);
    }

    // ---------------------------------------------------------------- circuit cloud

    /** POST {licenseKey, deviceId, circuit} -> {"code"}: the circuit is stored under the first 8 hex digits of its SHA-256. */
    static BackendServer.Reply save(HttpExchange ex, byte[] raw) throws NoSuchAlgorithmException {
        if (!"POST".equals(ex.getRequestMethod())) return BackendServer.Reply.error(405, "METHOD_NOT_ALLOWED", "use POST");
        Map<String, Object> req = BackendServer.jsonObject(raw);
        if (req == null) return BackendServer.Reply.error(400, "BAD_JSON", "body must be a JSON object");
        BackendServer.Reply refused = licence(req.get("licenseKey"));
        if (refused != null) return refused;
        String miss = BackendServer.missing(req, "deviceId", "circuit");
        if (miss != null) return BackendServer.Reply.error(400, "MISSING_FIELD", "missing " + miss);
        String circuit = (String) req.get("circuit");
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(circuit.getBytes(StandardCharsets.UTF_8));
        String code = HexFormat.of().formatHex(digest).substring(0, 8).toUpperCase();
        CIRCUITS.put(code, circuit);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        return BackendServer.Reply.json(200, out);
    }

    /** GET /api/circuit/load/{code} -> {"circuit"}, or 404 when nothing was saved under the code. */
    static BackendServer.Reply load(HttpExchange ex, byte[] raw) {
        if (!"GET".equals(ex.getRequestMethod())) return BackendServer.Reply.error(405, "METHOD_NOT_ALLOWED", "use GET");
        String path = ex.getRequestURI().getPath();
        String code = path.substring(path.lastIndexOf('/') + 1).toUpperCase();
        String circuit = CIRCUITS.get(code);
        if (circuit == null) return BackendServer.Reply.error(404, "NOT_FOUND", "no circuit saved under " + code);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("circuit", circuit);
        return BackendServer.Reply.json(200, out);
    }
}
