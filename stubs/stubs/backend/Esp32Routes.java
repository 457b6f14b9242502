// Stands in for the app's ESP32 AI server (POST /api/esp32/ai), part of the backend stand-in (BackendServer).
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The code studio's server: mode "generate" writes an Arduino sketch from the project description (what it asks for:
 * blinking, a button, a sensor, serial output; the pin and the interval it names; the board's built-in LED),
 * mode "fix" mends the faults a compile log names, mode "compile" checks the sketch (brackets, setup and loop) and
 * answers a firmware image in the board's format (ESP image, UF2 blocks, or the raw image for STM32) whose payload is
 * the sketch itself: there is no compiler toolchain here.
 */
final class Esp32Routes {
    private Esp32Routes() {}

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("/api/esp32/ai", Esp32Routes::ai);
    }

    /** board id -> {built-in LED pin, flash offset}. */
    private static final Map<String, String[]> BOARDS = Map.of(
            "esp32", new String[] {"2", "65536"},
            "esp32s3", new String[] {"48", "65536"},
            "esp32c3", new String[] {"8", "65536"},
            "esp8266", new String[] {"LED_BUILTIN", "0"},
            "stm32", new String[] {"PC13", "134217728"},
            "rp2040", new String[] {"LED_BUILTIN", "0"});

    static BackendServer.Reply ai(HttpExchange ex, byte[] raw) throws Exception {
        if (!"POST".equals(ex.getRequestMethod())) return BackendServer.Reply.error(405, "METHOD_NOT_ALLOWED", "use POST");
        Map<String, Object> req = BackendServer.jsonObject(raw);
        if (req == null) return BackendServer.Reply.error(400, "BAD_JSON", "body must be a JSON object");
        String miss = BackendServer.missing(req, "licenseKey", "deviceId", "mode", "board");
        if (miss != null) return BackendServer.Reply.error(400, "MISSING_FIELD", "missing " + miss);
        String board = (String) req.get("board");
        String[] info = BOARDS.get(board);
        if (info == null) return BackendServer.Reply.error(400, "UNKNOWN_BOARD", "no board " + board);
        boolean ar = "ar".equals(req.get("lang"));
        String prompt = req.get("prompt") instanceof String p ? p.trim() : "";
        String code = req.get("code") instanceof String c ? c : "";
        String log = req.get("log") instanceof String l ? l : "";
        switch ((String) req.get("mode")) {
            case "generate":
                if (prompt.isEmpty()) return BackendServer.Reply.error(400, "EMPTY_PROMPT", "describe the project");
                return BackendServer.Reply.json(200, Map.of("code", generate(prompt, board, info[0], ar)));
            case "fix":
                if (code.isBlank()) return BackendServer.Reply.error(400, "EMPTY_CODE", "no code to fix");
                return BackendServer.Reply.json(200, Map.of("code", fix(code, log)));
            case "compile":
                if (code.isBlank()) return BackendServer.Reply.error(400, "EMPTY_CODE", "no code to compile");
                return compile(code, board, Long.parseLong(info[1]));
            default:
                return BackendServer.Reply.error(400, "UNKNOWN_MODE", "no mode " + req.get("mode"));
        }
    }

    // ------------------------------------------------------------------ generate

    private static final Pattern PIN = Pattern.compile("(?:pin|gpio|الطرف|المنفذ)\\s*(?:رقم\\s*)?(\\d{1,2})", Pattern.CASE_INSENSITIVE);
    private static final Pattern INTERVAL = Pattern.compile(
            "(\\d+(?:\\.\\d+)?)\\s*(ms|milliseconds?|s\\b|sec(?:ond)?s?|ثوان[ٍي]?|ثانية|مللي)", Pattern.CASE_INSENSITIVE);

    private static boolean has(String text, String... words) {
        String t = text.toLowerCase(Locale.ROOT);
        for (String w : words) if (t.contains(w)) return true;
        return false;
    }

    static String generate(String prompt, String board, String builtinLed, boolean ar) {
        // Each pin goes to the part named before it: a button's or switch's pin, else the LED's (the first such).
        Matcher pm = PIN.matcher(prompt);
        String led = null, buttonPin = "0";
        for (int from = 0; pm.find(); from = pm.end()) {
            if (has(prompt.substring(from, pm.start()), "button", "switch", "زر")) buttonPin = pm.group(1);
            else if (led == null) led = pm.group(1);
        }
        if (led == null) led = builtinLed;
        long interval = 1000;
        Matcher im = INTERVAL.matcher(prompt);
        if (im.find()) {
            double v = Double.parseDouble(im.group(1));
            String unit = im.group(2).toLowerCase(Locale.ROOT);
            interval = Math.max(1, Math.round(unit.startsWith("m") || unit.startsWith("مل") ? v : v * 1000));
        }
        boolean blink = has(prompt, "blink", "led", "flash", "ليد", "يومض", "وميض", "ضوء");
        boolean button = has(prompt, "button", "switch", "زر");
        boolean sensor = has(prompt, "sensor", "analog", "temperature", "potentiometer", "حساس", "حرارة");
        boolean serial = sensor || has(prompt, "serial", "print", "hello", "اطبع", "طباعة");
        if (!blink && !button && !sensor) serial = true;

        StringBuilder s = new StringBuilder();
        s.append("// ").append(prompt.replace('\n', ' ')).append('\n');
        s.append("// Board: ").append(board).append('\n');
        if (blink || button) s.append("const int LED_PIN = ").append(led).append(";\n");
        if (button) s.append("const int BUTTON_PIN = ").append(buttonPin).append(";\n");
        if (sensor) s.append("const int SENSOR_PIN = A0;\n");
        s.append("\nvoid setup() {\n");
        if (serial) s.append("  Serial.begin(115200);\n");
        if (blink || button) s.append("  pinMode(LED_PIN, OUTPUT);\n");
        if (button) s.append("  pinMode(BUTTON_PIN, INPUT_PULLUP);\n");
        s.append("}\n\nvoid loop() {\n");
        if (button) s.append("  digitalWrite(LED_PIN, digitalRead(BUTTON_PIN) == LOW ? HIGH : LOW);\n");
        else if (blink) {
            s.append("  digitalWrite(LED_PIN, HIGH);\n  delay(").append(interval).append(");\n");
            s.append("  digitalWrite(LED_PIN, LOW);\n");
        }
        if (sensor) s.append("  int value = analogRead(SENSOR_PIN);\n  Serial.println(value);\n");
        else if (serial) s.append("  Serial.println(\"").append(ar ? "مرحباً من " : "Hello from ").append(board).append("\");\n");
        if (!button) s.append("  delay(").append(interval).append(");\n");
        s.append("}\n");
        return s.toString();
    }

    // ------------------------------------------------------------------ compile and fix

    /** The compiler-style errors of the sketch: unbalanced brackets, a missing setup() or loop(). */
    static List<String> check(String code) {
        List<String> errors = new ArrayList<>();
        String bare = code.replaceAll("(?s)/\\*.*?\\*/", " ").replaceAll("//[^\\n]*", "").replaceAll("\"(?:\\\\.|[^\"\\\\])*\"", "\"\"")
                .replaceAll("'(?:\\\\.|[^'\\\\])'", "' '");
        int lines = code.split("\n", -1).length;
        int braces = 0, parens = 0, line = 1;
        for (char c : bare.toCharArray()) {
            if (c == '\n') line++;
            else if (c == '{') braces++;
            else if (c == '}' && --braces < 0) { errors.add("sketch.ino:" + line + ":1: error: expected declaration before '}' token"); braces = 0; }
            else if (c == '(') parens++;
            else if (c == ')' && --parens < 0) { errors.add("sketch.ino:" + line + ":1: error: expected ';' before ')' token"); parens = 0; }
        }
        if (parens > 0) errors.add("sketch.ino:" + lines + ":1: error: expected ')' at end of input");
        for (int i = 0; i < braces; i++) errors.add("sketch.ino:" + lines + ":1: error: expected '}' at end of input");
        if (!bare.matches("(?s).*\\bvoid\\s+setup\\s*\\(\\s*\\)\\s*\\{.*")) errors.add("main.cpp: undefined reference to `setup()'");
        if (!bare.matches("(?s).*\\bvoid\\s+loop\\s*\\(\\s*\\)\\s*\\{.*")) errors.add("main.cpp: undefined reference to `loop()'");
        return errors;
    }

    /** The sketch with the faults the log names mended: closing brackets added, missing setup() / loop() added. */
    static String fix(String code, String log) {
        StringBuilder s = new StringBuilder(code.stripTrailing()).append('\n');
        for (String error : log.split("\n")) {
            if (error.contains("expected ')' at end of input")) s.append(")\n");
            if (error.contains("expected '}' at end of input")) s.append("}\n");
            if (error.contains("undefined reference to `setup()'")) s.append("\nvoid setup() {\n}\n");
            if (error.contains("undefined reference to `loop()'")) s.append("\nvoid loop() {\n}\n");
        }
        return s.toString();
    }

    static BackendServer.Reply compile(String code, String board, long offset) throws Exception {
        List<String> errors = check(code);
        Map<String, Object> out = new LinkedHashMap<>();
        if (!errors.isEmpty()) {
            out.put("status", "error");
            out.put("error", "COMPILE_ERROR");
            out.put("message", errors.size() + (errors.size() == 1 ? " error" : " errors"));
            out.put("log", String.join("\n", errors));
            return BackendServer.Reply.json(422, out);
        }
        byte[] payload = code.getBytes(StandardCharsets.UTF_8);
        byte[] image = switch (board) {
            case "rp2040" -> uf2(payload);
            case "stm32" -> payload;
            default -> espImage(payload);
        };
        out.put("status", "ok");
        out.put("bin", Base64.getEncoder().encodeToString(image));
        out.put("sha256", HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(image)));
        out.put("flashOffset", offset);
        out.put("log", "Sketch uses " + image.length + " bytes of program storage space (board " + board + ", "
                + code.split("\n", -1).length + " lines).");
        return BackendServer.Reply.json(200, out);
    }

    /** An ESP application image: header (magic 0xE9), one segment holding the payload, the XOR checksum. */
    static byte[] espImage(byte[] payload) {
        int len = (payload.length + 3) & ~3;
        ByteBuffer b = ByteBuffer.allocate(24 + 8 + len + 16).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 0xE9).put((byte) 1).put((byte) 2).put((byte) 0x20).putInt(0x400D0000);
        b.put(new byte[16]);
        b.putInt(0x3F400020).putInt(len);
        b.put(payload).put(new byte[len - payload.length]);
        int sum = 0xEF;
        for (byte x : payload) sum ^= x & 0xFF;
        while ((b.position() + 1) % 16 != 0) b.put((byte) 0);
        b.put((byte) sum);
        return java.util.Arrays.copyOf(b.array(), b.position());
    }

    /** UF2 blocks of 256 payload bytes for the RP2040 (flash at 0x10000000). */
    static byte[] uf2(byte[] payload) {
        int blocks = Math.max(1, (payload.length + 255) / 256);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < blocks; i++) {
            ByteBuffer b = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);
            b.putInt(0x0A324655).putInt(0x9E5D5157).putInt(0x00002000).putInt(0x10000000 + 256 * i).putInt(256)
                    .putInt(i).putInt(blocks).putInt(0xE48BFF56);
            int from = i * 256;
            b.put(payload, from, Math.min(256, payload.length - from));
            b.position(508);
            b.putInt(0x0AB16F30);
            out.writeBytes(b.array());
        }
        return out.toByteArray();
    }
}
