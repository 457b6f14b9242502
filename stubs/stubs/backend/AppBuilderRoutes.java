// Stands in for the app builder's backend (web-app generation through the AI chat path, app packaging jobs); part of BackendServer.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The app builder's paths. Generation goes through POST /api/ai/chat with the builder's prompts: a plan request gets
 * "FILE: path - purpose" lines, a file request gets that file written from the app request (name, description,
 * language), a change request gets the plan and the current file with the change worked in. Packaging jobs
 * (POST /api/appbuilder/build, GET status/{jobId}, download/{jobId}) pack the sent files into a ZIP: this stand-in
 * has no Android or iOS toolchain, so every target gets the web package. Only the app's FREE_MODE / POINTS_MODE
 * markers pass the licence check.
 */
final class AppBuilderRoutes {
    private AppBuilderRoutes() {}

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("/api/appbuilder/build", AppBuilderRoutes::build);
        routes.put("/api/appbuilder/status/", AppBuilderRoutes::status);
        routes.put("/api/appbuilder/download/", AppBuilderRoutes::download);
    }

    // ---------------------------------------------------------------- generation through /api/ai/chat

    private static final Pattern NAME = Pattern.compile("(?:App name|اسم التطبيق): *([^\\n]+)");
    private static final Pattern DESC = Pattern.compile("(?:App description|وصف التطبيق): *([^\\n]+)");
    private static final Pattern CONTENT_OF = Pattern.compile("Return ONLY the full content of (\\S+) - ");
    private static final Pattern CURRENT = Pattern.compile("=== CURRENT CONTENT OF (\\S+) ===\\n([\\s\\S]*?)\\n\\n(?:===|Write the COMPLETE)");
    private static final Pattern CHANGE = Pattern.compile("REQUESTED CHANGE:\\n([\\s\\S]*?)(?:\\n\\n|$)");
    private static final Pattern PROJECT_FILE = Pattern.compile("^=== (\\S+) ===$", Pattern.MULTILINE);

    /** The reply text for an app-builder prompt, or null when {@code system} is not one (the chat route answers it). */
    static String chatReply(String system, String user) {
        boolean en = !system.contains("Arabic (dir=rtl)");
        if (system.contains("Plan a SMALL project")) {
            App app = App.of(user, en);
            StringBuilder plan = new StringBuilder("FILE: index.html - the page of ").append(app.name).append('\n');
            plan.append("FILE: css/style.css - the look of ").append(app.name).append('\n');
            plan.append("FILE: js/app.js - the list of ").append(app.name).append(" and its buttons");
            return plan.toString();
        }
        if (system.contains("Decide which files must be rewritten")) {
            List<String> paths = new ArrayList<>();
            Matcher m = PROJECT_FILE.matcher(user);
            while (m.find()) paths.add(m.group(1));
            return paths.contains("index.html") || paths.isEmpty() ? "CHANGE: index.html" : "CHANGE: " + paths.get(0);
        }
        if (system.startsWith("You are changing ONE file")) {
            Matcher path = CONTENT_OF.matcher(system), cur = CURRENT.matcher(user), change = CHANGE.matcher(user);
            if (!path.find() || !cur.find() || !change.find()) return null;
            return changed(path.group(1), cur.group(2), change.group(1).trim());
        }
        if (system.contains("writing ONE file of a web project")) {
            Matcher path = CONTENT_OF.matcher(system);
            if (!path.find()) return null;
            App app = App.of(user, en);
            return switch (path.group(1)) {
                case "index.html" -> app.html(true);
                case "css/style.css" -> app.css();
                case "js/app.js" -> app.js();
                default -> path.group(1).endsWith(".css") ? "body { margin: 0; }\n" : "function " + ident(path.group(1)) + "() { return 0; }\n";
            };
        }
        if (system.contains("Build the app the user describes as ONE complete, self-contained HTML file")) {
            return App.of(user, en).html(false);
        }
        return null;
    }

    /** The file with the requested change worked in: a page gets a note with the change, code a comment. */
    private static String changed(String path, String current, String change) {
        if (path.endsWith(".html")) {
            String note = "<p class=\"change\">" + esc(change) + "</p>\n";
            int at = current.lastIndexOf("</main>");
            if (at < 0) at = current.lastIndexOf("</body>");
            return at < 0 ? current + note : current.substring(0, at) + note + current.substring(at);
        }
        return current + "\n/* " + change.replace("*/", "* /") + " */\n";
    }

    private static String ident(String path) {
        String base = path.replaceAll("^.*/", "").replaceAll("\\..*$", "").replaceAll("[^A-Za-z0-9]", "");
        return base.isEmpty() ? "part" : "part" + Character.toUpperCase(base.charAt(0)) + base.substring(1);
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A JavaScript string literal. */
    private static String lit(String s) {
        StringBuilder b = new StringBuilder("'");
        for (char c : s.toCharArray()) {
            if (c == '\'' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20 || c == '<') b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('\'').toString();
    }

    /** The app the request asks for: its name, its description and the parts the description lists. */
    private record App(String name, String description, List<String> parts, boolean en) {
        static App of(String request, boolean en) {
            String text = request.startsWith("APP REQUEST:\n") ? request.substring(13) : request;
            int cut = text.indexOf("\n\n=== ");
            if (cut >= 0) text = text.substring(0, cut);
            Matcher n = NAME.matcher(text), d = DESC.matcher(text);
            String name = n.find() ? n.group(1).trim() : "";
            String desc = d.find() ? d.group(1).trim() : text.replace("Now write the next file of the plan.", "").trim();
            if (name.isEmpty()) {
                String[] words = desc.split("\\s+");
                name = String.join(" ", java.util.Arrays.copyOf(words, Math.min(3, words.length)));
            }
            List<String> parts = new ArrayList<>();
            for (String p : desc.split("[.,;،؛\\n]+|\\s+(?:and|و)\\s+")) {
                String t = p.trim();
                if (!t.isEmpty() && !parts.contains(t) && parts.size() < 6) parts.add(t);
            }
            return new App(name, desc, parts, en);
        }

        String title() { return esc(name); }

        String html(boolean linked) {
            StringBuilder h = new StringBuilder("<!DOCTYPE html>\n<html lang=\"").append(en ? "en" : "ar\" dir=\"rtl")
                .append("\">\n<head>\n<meta charset=\"utf-8\">\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n<title>")
                .append(title()).append("</title>\n");
            h.append(linked ? "<link rel=\"stylesheet\" href=\"css/style.css\">\n" : "<style>\n" + css() + "</style>\n");
            h.append("</head>\n<body>\n<main>\n<h1>").append(title()).append("</h1>\n<p class=\"about\">").append(esc(description))
                .append("</p>\n<ul id=\"parts\">\n");
            for (String p : parts) h.append("<li>").append(esc(p)).append("</li>\n");
            h.append("</ul>\n<div class=\"add\"><input id=\"entry\" placeholder=\"").append(en ? "New item" : "عنصر جديد")
                .append("\"><button id=\"addButton\">").append(en ? "Add" : "أضف").append("</button></div>\n<ol id=\"items\"></ol>\n<p id=\"count\"></p>\n</main>\n");
            h.append(linked ? "<script src=\"js/app.js\"></script>\n" : "<script>\n" + js() + "</script>\n");
            return h.append("</body>\n</html>\n").toString();
        }

        String css() {
            return "body { font-family: sans-serif; margin: 0; background: #101522; color: #f2f4f8; }\n"
                + "main { max-width: 640px; margin: 0 auto; padding: 16px; }\n"
                + "h1 { color: #7fd4ff; }\n"
                + ".add { display: flex; gap: 8px; }\n"
                + "input { flex: 1; padding: 10px; border-radius: 8px; border: 1px solid #394260; }\n"
                + "button { padding: 10px 16px; border: 0; border-radius: 8px; background: #2d7ff9; color: #fff; }\n";
        }

        String js() {
            String key = "items:" + name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
            return "var memory = {};\n"
                + "function load(key, fallback) { try { var v = localStorage.getItem(key); return v === null ? fallback : JSON.parse(v); } catch (e) { return key in memory ? memory[key] : fallback; } }\n"
                + "function save(key, value) { memory[key] = value; try { localStorage.setItem(key, JSON.stringify(value)); } catch (e) { } }\n"
                + "function render() { var items = load(" + lit(key) + ", []); var list = document.getElementById('items'); list.innerHTML = '';\n"
                + "  items.forEach(function (t) { var li = document.createElement('li'); li.textContent = t; list.appendChild(li); });\n"
                + "  document.getElementById('count').textContent = items.length + " + lit(en ? " item(s)" : " عنصر") + "; }\n"
                + "function init() { document.getElementById('addButton').onclick = function () { var box = document.getElementById('entry');\n"
                + "  if (box.value.trim()) { var items = load(" + lit(key) + ", []); items.push(box.value.trim()); save(" + lit(key) + ", items); box.value = ''; render(); } };\n"
                + "  render(); }\n"
                + "try { init(); } catch (e) { document.body.appendChild(document.createTextNode(String(e))); }\n";
        }
    }

    // ---------------------------------------------------------------- packaging jobs

    private record Job(String appName, String platform, String fileName, byte[] bytes, String error) {}

    private static final Map<String, Job> JOBS = new ConcurrentHashMap<>();
    /** The reason the next build fails with, as a project that does not compile would (tests only: BackendServer.failNextBuild). */
    static final AtomicReference<String> FAIL_NEXT_BUILD = new AtomicReference<>();
    private static final AtomicLong JOB_SEQ = new AtomicLong();

    /** The licence check: only the app's own markers pass; a real key is never issued, so any other value is refused. */
    private static BackendServer.Reply licence(String key) {
        if ("FREE_MODE".equals(key) || "POINTS_MODE".equals(key)) return null;
        return BackendServer.Reply.error(403, "INVALID_LICENSE", "licence key not recognised");
    }

    /** POST /api/appbuilder/build {licenseKey, deviceId, appName, packageName, platform, files{path: text}} -> {ok, jobId}. */
    static BackendServer.Reply build(HttpExchange ex, byte[] raw) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) return BackendServer.Reply.error(405, "METHOD_NOT_ALLOWED", "use POST");
        Map<String, Object> req = BackendServer.jsonObject(raw);
        if (req == null) return BackendServer.Reply.error(400, "BAD_JSON", "body must be a JSON object");
        BackendServer.Reply refused = licence(String.valueOf(req.get("licenseKey")));
        if (refused != null) return refused;
        String name = req.get("appName") instanceof String s ? s.trim() : "";
        if (name.isEmpty() || name.length() > 80) return BackendServer.Reply.error(400, "BAD_APP_NAME", "appName must have 1 to 80 characters");
        String pkg = req.get("packageName") instanceof String s ? s : "";
        if (!pkg.matches("[a-z][a-z0-9_]*(\\.[a-z][a-z0-9_]*)+")) return BackendServer.Reply.error(400, "BAD_PACKAGE_NAME", "bad packageName");
        String platform = String.valueOf(req.get("platform"));
        if (!List.of("apk", "ipa", "windows").contains(platform)) return BackendServer.Reply.error(400, "BAD_PLATFORM", "platform must be apk, ipa or windows");
        if (!(req.get("files") instanceof Map<?, ?> files) || !(files.get("index.html") instanceof String)) {
            return BackendServer.Reply.error(400, "BAD_PROJECT", "files must hold index.html");
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (Map.Entry<?, ?> f : files.entrySet()) {
                String path = String.valueOf(f.getKey());
                if (path.contains("..") || path.startsWith("/") || !(f.getValue() instanceof String text)) {
                    return BackendServer.Reply.error(400, "BAD_PROJECT", "bad file " + path);
                }
                out.putNextEntry(new ZipEntry("www/" + path));
                out.write(text.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
            out.putNextEntry(new ZipEntry("app.json"));
            out.write(BackendServer.Json.write(Map.of("appName", name, "packageName", pkg, "platform", platform,
                "versionName", String.valueOf(req.getOrDefault("versionName", "1.0.0")))).getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        String slug = pkg.substring(pkg.lastIndexOf('.') + 1);
        String jobId = "job" + JOB_SEQ.incrementAndGet();
        JOBS.put(jobId, new Job(name, platform, slug + "-" + platform + ".zip", zip.toByteArray(), FAIL_NEXT_BUILD.getAndSet(null)));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("ok", true);
        out.put("jobId", jobId);
        return BackendServer.Reply.json(200, out);
    }

    private static Job job(HttpExchange ex, String prefix) {
        return JOBS.get(ex.getRequestURI().getPath().substring(prefix.length()));
    }

    /** GET /api/appbuilder/status/{jobId} -> {status: "ok", fileName, platform} (packing is done when the job is made). */
    static BackendServer.Reply status(HttpExchange ex, byte[] raw) {
        BackendServer.Reply refused = licence(ex.getRequestHeaders().getFirst("x-license-key"));
        if (refused != null) return refused;
        Job job = job(ex, "/api/appbuilder/status/");
        if (job == null) return BackendServer.Reply.error(404, "JOB_NOT_FOUND", "no such job");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", job.error == null ? "ok" : "failed");
        out.put("fileName", job.fileName);
        out.put("platform", job.platform);
        if (job.error != null) out.put("error", job.error);
        return BackendServer.Reply.json(200, out);
    }

    /** GET /api/appbuilder/download/{jobId} -> the packed file. */
    static BackendServer.Reply download(HttpExchange ex, byte[] raw) {
        BackendServer.Reply refused = licence(ex.getRequestHeaders().getFirst("x-license-key"));
        if (refused != null) return refused;
        Job job = job(ex, "/api/appbuilder/download/");
        if (job == null || job.bytes == null) return BackendServer.Reply.error(404, "JOB_NOT_FOUND", "no such job");
        return new BackendServer.Reply(200, "application/zip", job.bytes);
    }
}
