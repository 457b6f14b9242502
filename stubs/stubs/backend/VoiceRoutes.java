// Stands in for the app's backend speech route (the human voice, POST /api/ai/tts); part of BackendServer.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The human voice: POST {licenseKey, deviceId, text, voiceId, replyId} answers the text as audio in the format the app
 * plays (mono 16-bit little-endian PCM at 24 kHz). No speech engine runs here: the audio is a tone whose length
 * follows the text (one syllable-long beat per word, 70 ms per letter) and whose pitch follows the voice, so two
 * voices sound different. Only the app's FREE_MODE marker passes, and only while the server has payments off; any
 * other key is refused (no key is ever issued here).
 */
final class VoiceRoutes {
    static final int SAMPLE_RATE = 24000;

    /** "voiceId|text" of each answered request, in order. */
    static final java.util.List<String> SPOKEN = new java.util.concurrent.CopyOnWriteArrayList<>();

    private VoiceRoutes() {}

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("/api/ai/tts", VoiceRoutes::tts);
    }

    @SuppressWarnings("unchecked")
    static BackendServer.Reply tts(HttpExchange ex, byte[] raw) {
        if (!"POST".equals(ex.getRequestMethod())) return BackendServer.Reply.error(405, "METHOD_NOT_ALLOWED", "use POST");
        Object parsed;
        try {
            parsed = BackendServer.Json.parse(new String(raw, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return BackendServer.Reply.error(400, "BAD_JSON", e.getMessage());
        }
        if (!(parsed instanceof Map)) return BackendServer.Reply.error(400, "BAD_JSON", "body must be a JSON object");
        Map<String, Object> req = (Map<String, Object>) parsed;
        for (String field : new String[] {"licenseKey", "deviceId", "text", "voiceId"}) {
            if (!(req.get(field) instanceof String s) || s.isBlank()) return BackendServer.Reply.error(400, "MISSING_FIELD", "missing " + field);
        }
        if (!"FREE_MODE".equals(req.get("licenseKey")) || BackendServer.paymentsEnabled()) {
            return BackendServer.Reply.error(403, "INVALID_LICENSE", "licence key not recognised");
        }
        byte[] pcm = speech((String) req.get("text"), (String) req.get("voiceId"));
        SPOKEN.add(req.get("voiceId") + "|" + req.get("text"));
        return new BackendServer.Reply(200, "audio/L16; rate=" + SAMPLE_RATE + "; channels=1", pcm);
    }

    /** The text as a tone: per word a beat of 70 ms per letter (at least 140 ms) and 60 ms of silence after it. */
    static byte[] speech(String text, String voiceId) {
        double pitch = 140 + Math.floorMod(voiceId.hashCode(), 120);
        String[] words = text.trim().split("\\s+");
        int samples = 0;
        for (String word : words) samples += beat(word) + gap();
        ByteBuffer out = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        int t = 0;
        for (String word : words) {
            int n = beat(word);
            for (int i = 0; i < n; i++, t++) {
                // A short fade in and out keeps each word free of clicks.
                double envelope = Math.min(1.0, Math.min(i, n - i) / (SAMPLE_RATE * 0.01));
                out.putShort((short) (envelope * 8000 * Math.sin(2 * Math.PI * pitch * t / SAMPLE_RATE)));
            }
            for (int i = 0; i < gap(); i++, t++) out.putShort((short) 0);
        }
        return out.array();
    }

    private static int beat(String word) {
        int letters = (int) word.codePoints().filter(Character::isLetterOrDigit).count();
        return SAMPLE_RATE * Math.max(140, 70 * letters) / 1000;
    }

    private static int gap() {
        return SAMPLE_RATE * 60 / 1000;
    }
}
