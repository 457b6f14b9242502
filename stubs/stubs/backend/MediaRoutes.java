// Stands in for the app's backend media routes (image generation and editing, music and video jobs); part of BackendServer.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * The media paths the app calls. Images are drawn from the request (colours and stripes from the prompt; an edit
 * changes the sent picture as the prompt asks). Music and video are paid with points: no purchase is ever verified
 * here, so no device has points and every job is refused with 402 (a test alone may mark the points paid, see
 * BackendServer.setMediaPaid), unless the server's payments are off and the app asks in FREE_MODE. A paid job makes
 * its file at once (a small video or WAV made from the prompt), serves it under /media/ and leaves the push the
 * backend sends when a job ends (video_ready / music_ready with the file's URL on the backend's host) for the test to
 * deliver, as Firebase would. A licence key other than the app's FREE_MODE / POINTS_MODE markers is never valid here
 * (403).
 */
final class MediaRoutes {
    private MediaRoutes() {}

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("/api/ai/image", MediaRoutes::image);
        routes.put("/api/ai/image-edit", MediaRoutes::imageEdit);
        routes.put("/api/generate-music", MediaRoutes::pointsJob);
        routes.put("/api/generate-video", MediaRoutes::pointsJob);
        routes.put("/api/generate-video-ref", MediaRoutes::pointsJob);
        routes.put("/api/edit-video", MediaRoutes::pointsJob);
        routes.put("/media/", MediaRoutes::media);
    }

    /** Set only by tests: the device's points are paid. */
    static volatile boolean paid;
    /** Finished jobs' files by name, and the pushes that tell of them (oldest first). */
    private static final Map<String, byte[]> FILES = new java.util.concurrent.ConcurrentHashMap<>();
    static final List<Map<String, String>> PUSHES = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The licence check: only the app's own markers pass; a real key is never issued, so any other value is refused. */
    private static BackendServer.Reply licence(String key) {
        if ("FREE_MODE".equals(key) || "POINTS_MODE".equals(key)) return null;
        return BackendServer.Reply.error(403, "INVALID_LICENSE", "licence key not recognised");
    }

    // ---------------------------------------------------------------- POST /api/ai/image

    /** {licenseKey, deviceId, prompt, imageModel[, model]} -> {"image": base64 PNG drawn from the prompt}. */
    static BackendServer.Reply image(HttpExchange ex, byte[] raw) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) return BackendServer.Reply.error(405, "METHOD_NOT_ALLOWED", "use POST");
        Map<String, Object> req = BackendServer.jsonObject(raw);
        if (req == null) return BackendServer.Reply.error(400, "BAD_JSON", "body must be a JSON object");
        String miss = BackendServer.missing(req, "licenseKey", "deviceId", "prompt");
        if (miss != null) return BackendServer.Reply.error(400, "MISSING_FIELD", "missing " + miss);
        BackendServer.Reply refused = licence((String) req.get("licenseKey"));
        if (refused != null) return refused;
        String prompt = ((String) req.get("prompt")).trim();
        BufferedImage img = draw(prompt, 256);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("image", Base64.getEncoder().encodeToString(png(img)));
        out.put("model", req.get("model") instanceof String m ? m : req.get("imageModel") instanceof String im ? im : "agents");
        out.put("prompt", prompt);
        return BackendServer.Reply.json(200, out);
    }

    /** A square picture for the prompt: a two-colour gradient from its hash, one stripe per word. */
    private static BufferedImage draw(String prompt, int size) {
        int h = prompt.hashCode();
        int c1 = 0xFF000000 | (h & 0xFFFFFF);
        int c2 = 0xFF000000 | (Integer.rotateLeft(h, 13) & 0xFFFFFF);
        String[] words = prompt.isEmpty() ? new String[0] : prompt.split("\\s+");
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < size; y++) {
            float t = y / (float) (size - 1);
            int rgb = mix(c1, c2, t);
            for (int x = 0; x < size; x++) img.setRGB(x, y, rgb);
        }
        int n = Math.min(words.length, 16);
        for (int i = 0; i < n; i++) {
            int stripe = 0xFF000000 | (words[i].hashCode() & 0xFFFFFF);
            int x0 = (i * size) / Math.max(n, 1);
            int w = Math.max(2, size / (Math.max(n, 1) * 3));
            for (int x = x0; x < Math.min(size, x0 + w); x++)
                for (int y = size / 4; y < size - size / 4; y++) img.setRGB(x, y, stripe);
        }
        return img;
    }

    private static int mix(int a, int b, float t) {
        int r = Math.round(((a >> 16) & 255) * (1 - t) + ((b >> 16) & 255) * t);
        int g = Math.round(((a >> 8) & 255) * (1 - t) + ((b >> 8) & 255) * t);
        int bl = Math.round((a & 255) * (1 - t) + (b & 255) * t);
        return 0xFF000000 | (r << 16) | (g << 8) | bl;
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- POST /api/ai/image-edit

    private static final Pattern GRAY = Pattern.compile("gr[ae]y|black and white|b&w|أبيض وأسود|ابيض واسود|رمادي");
    private static final Pattern INVERT = Pattern.compile("invert|negative|اعكس الألوان|عكس الالوان|سلبي");
    private static final Pattern MIRROR = Pattern.compile("flip|mirror|اقلب|مرآة|مراه");
    private static final Pattern BRIGHT = Pattern.compile("bright|lighter|lighten|فتّح|فتح|أفتح|افتح|سطوع");
    private static final Pattern DARK = Pattern.compile("dark|dim|غمّق|غمق|أغمق|اغمق|ظلم");

    /** {licenseKey, deviceId, prompt, mime, image(base64)[, model]} -> {"image": the sent picture changed as the prompt asks}. */
    static BackendServer.Reply imageEdit(HttpExchange ex, byte[] raw) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) return BackendServer.Reply.error(405, "METHOD_NOT_ALLOWED", "use POST");
        Map<String, Object> req = BackendServer.jsonObject(raw);
        if (req == null) return BackendServer.Reply.error(400, "BAD_JSON", "body must be a JSON object");
        String miss = BackendServer.missing(req, "licenseKey", "deviceId", "prompt", "image");
        if (miss != null) return BackendServer.Reply.error(400, "MISSING_FIELD", "missing " + miss);
        BackendServer.Reply refused = licence((String) req.get("licenseKey"));
        if (refused != null) return refused;
        BufferedImage src;
        try {
            src = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode((String) req.get("image"))));
        } catch (IllegalArgumentException e) {
            src = null;
        }
        if (src == null) return BackendServer.Reply.error(400, "BAD_IMAGE", "image is not a readable picture ("
                + req.get("mime") + ")");
        String prompt = ((String) req.get("prompt")).toLowerCase(Locale.ROOT);
        int w = src.getWidth(), h = src.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        int tint = 0xFF000000 | (prompt.hashCode() & 0xFFFFFF);
        String applied;
        if (GRAY.matcher(prompt).find()) applied = "grayscale";
        else if (INVERT.matcher(prompt).find()) applied = "invert";
        else if (MIRROR.matcher(prompt).find()) applied = "mirror";
        else if (BRIGHT.matcher(prompt).find()) applied = "brighten";
        else if (DARK.matcher(prompt).find()) applied = "darken";
        else applied = "tint";
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = src.getRGB(applied.equals("mirror") ? w - 1 - x : x, y);
                int a = p >>> 24, r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
                switch (applied) {
                    case "grayscale" -> { int l = (r * 299 + g * 587 + b * 114) / 1000; r = g = b = l; }
                    case "invert" -> { r = 255 - r; g = 255 - g; b = 255 - b; }
                    case "brighten" -> { r = Math.min(255, r + 60); g = Math.min(255, g + 60); b = Math.min(255, b + 60); }
                    case "darken" -> { r = Math.max(0, r - 60); g = Math.max(0, g - 60); b = Math.max(0, b - 60); }
                    case "tint" -> { int m = mix(p, tint, 0.3f); r = (m >> 16) & 255; g = (m >> 8) & 255; b = m & 255; }
                    default -> { }
                }
                out.setRGB(x, y, (a << 24) | (r << 16) | (g << 8) | b);
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("image", Base64.getEncoder().encodeToString(png(out)));
        reply.put("edit", applied);
        return BackendServer.Reply.json(200, reply);
    }

    // ---------------------------------------------------------------- music and video jobs (points, never paid)

    /**
     * POST /api/generate-music, /api/generate-video (JSON {prompt, licenseKey, deviceId[, model]}),
     * /api/generate-video-ref and /api/edit-video (multipart form with the same fields and the files): checks the
     * request, then refuses it for lack of points, since no purchase is ever verified here (free mode aside).
     */
    static BackendServer.Reply pointsJob(HttpExchange ex, byte[] raw) {
        if (!"POST".equals(ex.getRequestMethod())) return BackendServer.Reply.error(405, "METHOD_NOT_ALLOWED", "use POST");
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, Object> req;
        List<String> files = new java.util.ArrayList<>();
        if (type.startsWith("multipart/form-data")) {
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (!bm.find()) return BackendServer.Reply.error(400, "BAD_FORM", "multipart without boundary");
            req = form(raw, bm.group(1), files);
        } else {
            req = BackendServer.jsonObject(raw);
            if (req == null) return BackendServer.Reply.error(400, "BAD_JSON", "body must be a JSON object");
        }
        String miss = BackendServer.missing(req, "prompt", "licenseKey", "deviceId");
        if (miss != null) return BackendServer.Reply.error(400, "MISSING_FIELD", "missing " + miss);
        String path = ex.getRequestURI().getPath();
        if (path.endsWith("/edit-video") && !files.contains("video"))
            return BackendServer.Reply.error(400, "MISSING_FIELD", "missing video");
        BackendServer.Reply refused = licence((String) req.get("licenseKey"));
        if (refused != null) return refused;
        String job = path.substring(path.lastIndexOf('/') + 1);
        if (paid || "FREE_MODE".equals(req.get("licenseKey")) && !BackendServer.paymentsEnabled()) {
            String prompt = String.valueOf(req.get("prompt"));
            boolean music = job.equals("generate-music");
            String name = job + "-" + (FILES.size() + 1) + (music ? ".wav" : ".mp4");
            FILES.put(name, music ? wav(prompt) : mp4(prompt));
            Map<String, String> push = new LinkedHashMap<>();
            push.put("type", music ? "music_ready" : "video_ready");
            push.put("url", "https://backend.example/media/" + name);
            push.put("prompt", prompt);
            PUSHES.add(push);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("status", "started");
            reply.put("jobId", name);
            return BackendServer.Reply.json(200, reply);
        }
        return BackendServer.Reply.error(402, "INSUFFICIENT_CREDITS", "device " + req.get("deviceId") + " has 0 points for "
                + job + (files.isEmpty() ? "" : " (" + String.join(", ", files) + ")"));
    }

    /** GET /media/{name}: a finished job's file. */
    static BackendServer.Reply media(HttpExchange ex, byte[] raw) {
        String path = ex.getRequestURI().getPath();
        byte[] file = FILES.get(path.substring(path.lastIndexOf('/') + 1));
        if (file == null) return BackendServer.Reply.error(404, "NOT_FOUND", "no file " + path);
        return new BackendServer.Reply(200, path.endsWith(".wav") ? "audio/wav" : "video/mp4", file);
    }

    /** A short mono WAV: one tone a second long, its pitch from the prompt. */
    private static byte[] wav(String prompt) {
        int rate = 8000;
        double hz = 220 + Math.floorMod(prompt.hashCode(), 440);
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + rate * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + rate * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(rate * 2);
        for (int i = 0; i < rate; i++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * hz * i / rate)));
        return b.array();
    }

    /** A small MP4 container: its ftyp box, then the prompt as the media data. */
    private static byte[] mp4(String prompt) {
        byte[] text = prompt.getBytes(StandardCharsets.UTF_8);
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(24 + 8 + text.length);
        b.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(512).put("isomiso2".getBytes(StandardCharsets.US_ASCII));
        b.putInt(8 + text.length).put("mdat".getBytes(StandardCharsets.US_ASCII)).put(text);
        return b.array();
    }

    /** The text fields of a multipart form; the names of its file parts go to {@code files}. */
    private static Map<String, Object> form(byte[] raw, String boundary, List<String> files) {
        Map<String, Object> out = new LinkedHashMap<>();
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            if (head.contains("filename=")) {
                files.add(name.group(1));
                continue;
            }
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            out.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return out;
    }
}
