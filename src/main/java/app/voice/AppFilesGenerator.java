/*
 * Turns a user's app description into a map of web files and returns a GeneratedApp, or a
 * GenerationError when generation fails. A first chat call asks for a file plan. If the sorted
 * plan starts with index.html, each planned file is generated in turn, with the files written so
 * far fed back as context, and the finished map goes through injectAssets. Otherwise a single
 * self-contained index.html is requested straight from /api/ai/chat, retrying once on a reply
 * without HTML. Progress text goes to the ProgressSink in the chosen language, and every exception
 * is rethrown to the coroutine caller.
 */
package app.voice;

import app.bridge.ApiResponse;
import app.bridge.ProgressSink;
import app.bridge.SwitchMapper;
import app.chat.ChatResult;
import app.esp.GenerateResult;
import app.codegen.CodeResult;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Single-argument suspend lambda whose inputs stay fixed; create copies them into a fresh instance
 * for each run.
 */
public final class AppFilesGenerator extends SuspendLambda implements Function1<Object, Object> {
    public final String deviceId;
    public final String request;
    /**
     * "en" selects English prompts and progress text; any other value selects the Arabic page text
     * and the non-English messages.
     */
    public final String language;
    public final ProgressSink progressListener;
    public final String appName;

    /**
     * Runs the whole job in one pass with no suspension point, and returns either a
     * GenerationError or a GeneratedApp as the coroutine's result.
     */
    @Override
    public final Object invokeSuspend(Object object) {
        try {
            ResultKt.throwOnFailure(object);
            String string = this.language.equals("en") ? "Planning the app files..." : "جارٍ تخطيط ملفات التطبيق...";
            this.progressListener.report(string);
            // The planner is asked for one line per file in the form "FILE: path - description",
            // and parseFilePlan turns that reply into entries.
            ChatResult chatResult = ApiClient.INSTANCE.chat(this.deviceId, "You are a senior front-end architect. The user describes an app or a game. Plan a SMALL project of 1 to 5 files: index.html first, then optional css/style.css and js/*.js files (only .html, .css and .js files; lowercase paths; never under libs/). A simple app can be ONE file (index.html alone, with its CSS and JavaScript inline). Games and bigger apps split their code into a few js files (for example js/game.js, js/ui.js). " + ApiClient.INSTANCE.buildRules(this.language) + "Reply with ONLY lines in this exact format, one per file and nothing else:\nFILE: index.html - what it contains\nFILE: js/game.js - what it contains", this.request, this.language);
            String s = (String) chatResult.text;
            // A null reply text gives an empty plan, which sends control to the single-file path.
            // The sort moves index.html to the front and keeps the other entries in plan order.
            List list = CollectionsKt.sortedWith(s != null ? ApiClient.INSTANCE.parseFilePlan(s) : Collections.emptyList(), new IndexFirstComparator());
            GenerateResult generateResult;
            build: {
                // After sorting, a first entry other than index.html means the plan has no
                // index.html at all, so the multi-file path needs a non-empty plan that contains
                // index.html.
                if (!list.isEmpty() && ((FileEntry) list.get(0)).path.equals("index.html")) {
                    LinkedHashMap map = new LinkedHashMap();
                    int index = 0;
                    // Files are generated one at a time in plan order, so each call sees every
                    // file written before it.
                    for (FileEntry fileEntry : (List<FileEntry>) list) {
                        index++;
                        // Shows position and total; for the second of three entries in English
                        // this reads "Writing js/game.js (2/3)...".
                        this.progressListener.report((this.language.equals("en") ? "Writing " : "\u062c\u0627\u0631\u064d \u0643\u062a\u0627\u0628\u0629 ")
                                + fileEntry.path + " (" + index + "/" + list.size() + ")...");
                        String instruction = ApiClient.INSTANCE.buildRules(this.language);
                        // The full plan, with each entry rendered by SwitchMapper(11) and joined
                        // with newlines; a limit of -1 means no entry is cut.
                        String plan = CollectionsKt.joinToString(list, "\n", "", "", -1, "...", new SwitchMapper(11));
                        String path = fileEntry.path;
                        // HTML files are told to start with <!DOCTYPE html> and end with </html>;
                        // for other files the sentence just ends with a period.
                        String ending = StringsKt.endsWith(path, ".html", false)
                                ? ", starting with <!DOCTYPE html> and ending with </html>." : ".";
                        String systemPrompt = new StringBuilder()
                                .append("You are an expert front-end developer writing ONE file of a web project. ")
                                .append(instruction)
                                .append("PROJECT PLAN:\n")
                                .append(plan)
                                .append("\nindex.html loads the other files with relative paths, for example <link rel=\"stylesheet\" href=\"css/style.css\"> in the head and <script src=\"js/game.js\"></script> at the end of the body, in dependency order, after any libs/ scripts. If index.html is the only file, put all CSS and JavaScript inline in it. Keep function, class and element names consistent with the files already written (shown in the user message). Keep the file compact (under about 500 lines, no comments, no duplicated code) so the reply is never cut off. The app starts by calling init() once inside try/catch that prints any error into the page. Return ONLY the full content of ")
                                .append(path).append(" - no markdown fences and no explanations").append(ending).toString();
                        StringBuilder builder = new StringBuilder().append("APP REQUEST:\n").append(this.request).append("\n\n");
                        // Already written files are passed back as context, up to 30000 characters in total.
                        int budget = 30000;
                        // Written files are visited in insertion order, so earlier files get the
                        // budget first, each taking at most 9000 characters. Four written files of
                        // 12000 characters each take 9000, 9000, 9000 and then 3000, which leaves
                        // 0, so a fifth would be skipped.
                        for (Map.Entry written : (Set<Map.Entry>) map.entrySet()) {
                            String key = (String) written.getKey();
                            String value = (String) written.getValue();
                            if (budget <= 0) {
                                break;
                            }
                            String excerpt = StringsKt.take(value, Math.min(9000, budget));
                            budget -= excerpt.length();
                            builder.append("=== ALREADY WRITTEN: ");
                            builder.append(key);
                            builder.append(" ===\n");
                            builder.append(excerpt);
                            builder.append("\n\n");
                        }
                        String userMessage = builder.append("Now write the next file of the plan.").toString();
                        CodeResult replyResult = ApiClient.INSTANCE.generateFile(this.deviceId, systemPrompt, userMessage, path, this.language);
                        String content = (String) replyResult.value;
                        // A null reply aborts the whole build and drops the files already written.
                        // The reply's error, or AI_BAD_REPLY when it has none, becomes the result.
                        if (content == null) {
                            GenerationError error = (GenerationError) replyResult.error;
                            generateResult = new GenerateResult(null, 4, error == null ? new GenerationError("AI_BAD_REPLY", "", "") : error);
                            break build;
                        }
                        // Stored only after success, so the next file sees it as context; a
                        // repeated path overwrites the content but keeps its first place in the
                        // map.
                        map.put(path, content);
                    }
                    // Reached only when every planned file was written.
                    generateResult = new GenerateResult(ApiClient.INSTANCE.injectAssets(map), 4, null);
                } else {
                    this.progressListener.report(this.language.equals("en") ? "Writing the app..."
                            : "\u062c\u0627\u0631\u064d \u0643\u062a\u0627\u0628\u0629 \u0627\u0644\u062a\u0637\u0628\u064a\u0642...");
                    // Request body for /api/ai/chat, with the user's request as the only message
                    // and a fixed system prompt whose page-text language follows this.language.
                    JSONObject body = new JSONObject().put("licenseKey", "FREE_MODE").put("deviceId", this.deviceId)
                            .put("messages",
                            new JSONArray().put(new JSONObject().put("role", "user").put("content", this.request)))
                            .put("systemPrompt",
                            "You are an expert front-end developer. Build the app the user describes as ONE complete, self-contained HTML file (inline CSS and JavaScript). It runs offline inside an Android WebView that may be OLD, opened from a file:// page. STRICT RULES: no CDN, no external fonts, images, scripts or stylesheets, no fetch or XMLHttpRequest, no ES modules (no type=module, no import/export) and no libraries - draw any chart yourself with inline SVG or canvas. Use only ES2015-level JavaScript: var/let/const, function and arrow functions, template strings; NEVER use optional chaining (?.), nullish coalescing (??), top-level await, or other very new syntax, because old WebViews fail on it and show a blank page. Save data with localStorage ONLY through two helper functions load(key, fallback) and save(key, value) that wrap every access in try/catch and fall back to an in-memory object; never touch localStorage anywhere else. Keep the whole file compact (under about 600 lines): short CSS, no comments, no duplicated code, so the reply is never cut off. Put one script at the end of the body and start the app by calling a single init() inside try/catch that prints any error into the page. The main screen must show real content immediately, even when there is no saved data yet. Make it responsive for phones, with every screen the user asked for, working buttons and a clean modern design. Use the app name as the page title. Write all visible text in "
                            + (this.language.equals("en") ? "English" : "Arabic (dir=rtl)")
                            + ". Return ONLY the HTML code starting with <!DOCTYPE html> and ending with </html> - no markdown fences and no explanations.")
                            .put("keepAlive", true).put("lang", this.language);
                    JSONObject clientInfo = ApiClient.INSTANCE.chatProviderInfo();
                    // Fields from chatProviderInfo are copied into the body, and a key already
                    // present there is replaced.
                    Iterator<String> keys = clientInfo.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        body.put(key, clientInfo.get(key));
                    }
                    // attempt counts requests. Only a non-blank reply without extractable HTML is
                    // retried, so at most two requests go out. After two such replies attempt is
                    // 3, and the next pass returns lastError (AI_BAD_REPLY) without sending a
                    // request.
                    int attempt = 1;
                    GenerationError lastError = null;
                    while (true) {
                        GenerateResult htmlResult;
                        request: {
                            if (attempt < 3) {
                                ApiResponse response = ApiClient.INSTANCE.postJson("/api/ai/chat", body, 240000);
                                JSONObject json = (JSONObject) response.json;
                                // optString returns an empty string for a missing key, so an
                                // absent error field passes the length check below.
                                String text = json.optString("text");
                                String error = json.optString("error");
                                if (error.length() <= 0) {
                                    if (!StringsKt.isBlank(text)) {
                                        String html = ApiClient.extractHtml(text);
                                        if (html != null) {
                                            htmlResult = new GenerateResult(html, 4, null);
                                            break request;
                                        }
                                        lastError = new GenerationError("AI_BAD_REPLY", "", "");
                                        attempt++;
                                        continue;
                                    }
                                }
                                // A server error field or a blank text is not retried. A 2xx
                                // status maps to AI_BAD_REPLY and any other status to HTTP_ plus
                                // the number, for example HTTP_503.
                                int status = response.code;
                                GenerationError failure = ApiClient.errorFrom(response, 200 <= status && status < 300 ? "AI_BAD_REPLY" : "HTTP_" + status);
                                htmlResult = new GenerateResult(null, 4, failure);
                            } else {
                                htmlResult = new GenerateResult(null, 4, lastError);
                            }
                        }
                        String html = (String) htmlResult.value;
                        // On success the page becomes the only entry, keyed index.html.
                        if (html != null) {
                            Pair[] pairs = {new Pair("index.html", html)};
                            LinkedHashMap map = new LinkedHashMap(MapsKt.mapCapacity(1));
                            MapsKt.putAll(map, pairs);
                            generateResult = new GenerateResult(map, 4, null);
                            break;
                        }
                        GenerationError error = (GenerationError) htmlResult.error;
                        // The error falls back from the request's error to the planning chat's
                        // error, then to a generic AI_BAD_REPLY.
                        if (error == null) {
                            error = (GenerationError) chatResult.error;
                            if (error == null) {
                                error = new GenerationError("AI_BAD_REPLY", "", "");
                            }
                        }
                        generateResult = new GenerateResult(null, 4, error);
                        break;
                    }
                }
            }
            // Both paths meet here; a null file map returns its error, or AI_BAD_REPLY when there
            // is none, as the coroutine's result.
            Map files = (Map) generateResult.value;
            if (files == null) {
                GenerationError error = (GenerationError) generateResult.error;
                return error == null ? new GenerationError("AI_BAD_REPLY", "", "") : error;
            }
            // The app name is trimmed and a blank one becomes "App"; description and subtitle are
            // left empty and no icon is set.
            String name = StringsKt.trim(this.appName).toString();
            String title = StringsKt.isBlank(name) ? "App" : name;
            return new GeneratedApp(title, "", null, "", files);
        }
        catch (Throwable throwable) {
            // Any throwable, checked ones included, leaves the coroutine exactly as it was thrown,
            // and no GenerationError is built for it.
            throw prefetch(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException prefetch(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public AppFilesGenerator(String deviceId, String request, String language, ProgressSink progressListener, String appName, Continuation continuation) {
        super(1, continuation);
        this.deviceId = deviceId;
        this.request = request;
        this.language = language;
        this.progressListener = progressListener;
        this.appName = appName;
    }

    /**
     * Copies the five inputs into a new instance bound to the given continuation.
     */
    @Override
    public final Continuation create(Continuation continuation) {
        ProgressSink progressSink = this.progressListener;
        String string = this.language;
        return new AppFilesGenerator(this.deviceId, this.request, string, progressSink, this.appName, continuation);
    }

    /**
     * Function1 entry point: the argument is the completion continuation, and a fresh instance
     * runs with Unit as its resume value.
     */
    @Override
    public final Object invoke(Object object) {
        return ((AppFilesGenerator) create((Continuation) object)).invokeSuspend(Unit.INSTANCE);
    }
}
