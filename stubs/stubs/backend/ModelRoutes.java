// Stands in for the local models' catalogue host (Hugging Face's model list, GET /api/models, and its file downloads,
// GET or HEAD /{author}/{model}/resolve/main/{file}), served by BackendServer.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A few model repositories, each with its files and a download count that each full download of one of its files
 * raises. The list answers the query's author, sort (downloads or id), direction and limit, and lists each
 * repository's files (siblings) when full=true. A file's bytes are made from its name: a header naming the file, then
 * a pattern of the name's bytes, 50 MiB and a little more in all (the app's models folder takes no smaller model);
 * HEAD gives its size alone.
 */
final class ModelRoutes {
    private ModelRoutes() {}

    private record Repo(String id, List<String> files, AtomicLong downloads) {}

    private static final List<Repo> REPOS = List.of(
            new Repo("litert-community/Gemma3-1B-IT", List.of("gemma3-1b-it-int4.litertlm", "README.md"), new AtomicLong(1200)),
            new Repo("litert-community/Qwen2.5-0.5B-Instruct", List.of("Qwen2.5-0.5B-Instruct_q8_ekv1280.litertlm"), new AtomicLong(800)),
            new Repo("google/gemma-3n-E2B-it-litert-preview", List.of("gemma-3n-E2B-it-int4.litertlm"), new AtomicLong(3000)));

    private static final long MIN_MODEL_BYTES = 50L * 1024 * 1024;

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("/api/models", ModelRoutes::list);
        for (Repo repo : REPOS) routes.put("/" + repo.id() + "/resolve/main/", ModelRoutes::file);
    }

    static BackendServer.Reply list(HttpExchange ex, byte[] raw) {
        Map<String, String> q = query(ex);
        String author = q.get("author");
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 1000;
        Comparator<Repo> order = "downloads".equals(q.get("sort"))
                ? Comparator.comparingLong(r -> r.downloads().get()) : Comparator.comparing(Repo::id);
        if ("-1".equals(q.get("direction"))) order = order.reversed();
        boolean full = "true".equals(q.get("full"));
        List<Object> out = new ArrayList<>();
        REPOS.stream().filter(r -> author == null || r.id().startsWith(author + "/")).sorted(order).limit(limit).forEach(r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", r.id());
            m.put("author", r.id().substring(0, r.id().indexOf('/')));
            m.put("downloads", r.downloads().get());
            if (full) {
                List<Object> siblings = new ArrayList<>();
                for (String f : r.files()) siblings.add(Map.of("rfilename", f));
                m.put("siblings", siblings);
            }
            out.add(m);
        });
        return new BackendServer.Reply(200, "application/json; charset=utf-8", BackendServer.Json.write(out).getBytes(StandardCharsets.UTF_8));
    }

    static BackendServer.Reply file(HttpExchange ex, byte[] raw) {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
        int at = path.indexOf("/resolve/main/");
        String id = path.substring(1, at);
        String name = path.substring(at + "/resolve/main/".length());
        Repo repo = REPOS.stream().filter(r -> r.id().equals(id)).findFirst().orElse(null);
        if (repo == null || !repo.files().contains(name)) return BackendServer.Reply.error(404, "EntryNotFound", "no file " + name + " in " + id);
        long size = MIN_MODEL_BYTES + 1024L * name.length();
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", Long.toString(size));
            return new BackendServer.Reply(200, "application/octet-stream", new byte[0]);
        }
        byte[] body = new byte[(int) size];
        byte[] head = ("LITERTLM stand-in model " + id + "/" + name + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] pattern = name.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < body.length; i++) body[i] = i < head.length ? head[i] : pattern[i % pattern.length];
        repo.downloads().incrementAndGet();
        return new BackendServer.Reply(200, "application/octet-stream", body);
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
}
