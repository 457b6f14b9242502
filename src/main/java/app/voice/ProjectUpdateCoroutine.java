/*
 * Runs one AI-driven edit of a multi-file web project as a one-argument suspend lambda. A planning
 * call picks which files to rewrite, then each picked file is regenerated in turn and merged back
 * into a copy of the project. The fields hold the inputs, create copies them onto a new
 * continuation, and invoke runs that copy. invokeSuspend returns a GeneratedApp holding the
 * updated file map, or a GenerationError from the first step that fails, and in that case no
 * partial map comes back.
 */
package app.voice;

import app.bridge.LibraryDownloader;
import app.bridge.SwitchMapper;
import app.chat.ChatResult;
import app.codegen.CodeResult;
import kotlin.collections.CollectionsKt;
import app.bridge.ProgressSink;
import app.esp.GenerateResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Incrementally updates a multi-file project: the planner picks only the files the requested change
 * touches, and each of those files is rewritten in full while the other files are included, within a
 * size budget, as context. Files not mentioned in the plan are kept exactly as they were.
 */
public final class ProjectUpdateCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final String apiKey;
    public final String request;
    public final String originalRequest;
    public final Map files;
    public final String language;
    public final ProgressSink progress;

    /**
     * Arity 1 matches the single Continuation that invoke receives.
     */
    public ProjectUpdateCoroutine(String apiKey, String request, String originalRequest, Map files, String language, ProgressSink progress, Continuation continuation) {
        super(1, continuation);
        this.apiKey = apiKey;
        this.request = request;
        this.originalRequest = originalRequest;
        this.files = files;
        this.language = language;
        this.progress = progress;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ProjectUpdateCoroutine(this.apiKey, this.request, this.originalRequest, this.files, this.language, this.progress, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // A fresh instance bound to the given continuation runs the body, with Unit as the initial
        // resumed value.
        return ((ProjectUpdateCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws if the value passed in is a failed Result; after this check the body runs
        // straight through.
        ResultKt.throwOnFailure(obj);
        String apiKey = this.apiKey;
        String request = this.request;
        String language = this.language;
        ProgressSink progress = this.progress;
        // Language code "en" picks English progress text, and every other code gets the Arabic
        // text.
        progress.report(language.equals("en") ? "Working out what to change..." : "جارٍ تحليل التعديل المطلوب...");
        GenerateResult res;
        // With a single file there is nothing to plan: only index.html is rewritten.
        List plan = CollectionsKt.listOf(new FileEntry("index.html", ""));
        // Every failure sets res and breaks out of this labelled block, so the result is converted
        // in one place below.
        update:
        {
            if (this.files.size() > 1) {
                // ── Plan: which files does this change touch? ─────────────────────
                StringBuilder ab = new StringBuilder();
                // Planner input is capped at 40000 characters in total and 12000 per file. With
                // four files of 15000 characters, the excerpts are 12000, 12000, 12000 and 4000,
                // and any fifth file is left out because the loop stops once the budget reaches 0.
                int budget = 40000;
                for (Map.Entry entry : (Set<Map.Entry>) this.files.entrySet()) {
                    String path = (String) entry.getKey();
                    String content = (String) entry.getValue();
                    if (budget <= 0) break;
                    String clipped = StringsKt.take(content, Math.min(12000, budget));
                    budget -= clipped.length();
                    ab.append("=== ").append(path).append(" ===\n").append(clipped).append("\n\n");
                }
                // The system prompt limits the reply to CHANGE and NEW lines, then appends the
                // local library list joined with "; " and with no item limit.
                String system = String.join("", 
                        "You are a senior front-end engineer. A multi-file web project and a requested change follow. "
                        + "Decide which files must be rewritten. Reply with ONLY lines, one per file and nothing else: "
                        + "CHANGE: path (an existing file to rewrite) or NEW: path - purpose (a new .html, .css or .js file; "
                        + "lowercase path; never under libs/). Choose the fewest files, at most 5. "
                        + "Local libraries available: ",
                        CollectionsKt.joinToString((Iterable) LibraryDownloader.INSTANCE.getLibraries().entrySet(), "; ", "", "", -1, "...", new SwitchMapper(0)),
                        ".");
                ChatResult r = ApiClient.INSTANCE.chat(apiKey, system, "PROJECT FILES:\n" + ab + "\nREQUESTED CHANGE:\n" + request, language);
                String planReply = (String) r.text;
                // A null reply keeps the API error when there is one, otherwise it becomes
                // AI_BAD_REPLY.
                if (planReply == null) {
                    res = new GenerateResult(null, 4, r.error != null ? (GenerationError) r.error : new GenerationError("AI_BAD_REPLY", "", ""));
                    break update;
                }
                ArrayList parsed = ApiClient.INSTANCE.parseFilePlan(planReply);
                // A reply that parses to no entries counts as a bad reply, not as an empty change.
                if (parsed.isEmpty()) {
                    res = new GenerateResult(null, 4, new GenerationError("AI_BAD_REPLY", "", ""));
                    break update;
                }
                plan = parsed;
            }
            // ── Rewrite each planned file, with the rest of the project as context ──
            LinkedHashMap merged = new LinkedHashMap(this.files);
            int i = 0;
            for (Object item : plan) {
                FileEntry f = (FileEntry) item;
                i++;
                progress.report((language.equals("en") ? "Updating " : "جارٍ تعديل ") + f.path + " (" + i + "/" + plan.size() + ")...");
                String path = f.path;
                // The CURRENT content of the one file being rewritten (null when it is brand new).
                String currentContent = (String) merged.get(path);
                String systemPrompt = ApiClient.INSTANCE.buildRules(language);
                // Only .html targets get the DOCTYPE and closing-tag instruction; for other files
                // the sentence just ends with a period.
                String ending = StringsKt.endsWith(path, ".html", false) ? ", starting with <!DOCTYPE html> and ending with </html>." : ".";
                String systemPromptValid = new StringBuilder(String.join("", 
                        "You are changing ONE file of an existing web project. "
                                + "Apply the requested change and return the COMPLETE updated file (every unchanged part included). ",
                        systemPrompt,
                        "Keep names, ids and functions used by the other files unchanged unless the change "
                                + "requires otherwise, and keep the <script> and <link> tags that load the other files. "
                                + "Keep the file compact so the reply is never cut off. "
                                + "Return ONLY the full content of ",
                        path,
                        " - no markdown fences and no explanations")).append(ending).toString();
                StringBuilder userBuilder = new StringBuilder();
                String orig = this.originalRequest;
                // The original request is optional; when it is present it is clipped to 3000
                // characters.
                if (!StringsKt.isBlank(orig)) {
                    userBuilder.append("ORIGINAL APP REQUEST:\n");
                    userBuilder.append(StringsKt.take(orig, 3000)).append("\n\n");
                }
                userBuilder.append("REQUESTED CHANGE:\n");
                userBuilder.append(request);
                userBuilder.append("\n\n");
                // Each other file is included as a truncated excerpt within a shared budget.
                int siblingBudget = 24000;
                // Unlike the planning loop, this one never stops early. It skips the target file
                // and, once the 24000 budget is spent, every later file. Each excerpt is at most
                // 6000 characters, so five siblings of 6000 characters give four full excerpts.
                for (Map.Entry otherEntry : (Set<Map.Entry>) merged.entrySet()) {
                    String otherPath = (String) otherEntry.getKey();
                    String otherContent = (String) otherEntry.getValue();
                    if (!Intrinsics.areEqual(otherPath, path) && siblingBudget > 0) {
                        String clipped = StringsKt.take(otherContent, Math.min(6000, siblingBudget));
                        siblingBudget -= clipped.length();
                        userBuilder.append("=== OTHER FILE: ").append(otherPath).append(" ===\n").append(clipped).append("\n\n");
                    }
                }
                // The target file's own content is sent whole, not clipped; a brand-new file gets
                // no such section.
                if (currentContent != null) {
                    userBuilder.append("=== CURRENT CONTENT OF ").append(path).append(" ===\n").append(currentContent).append("\n\n");
                }
                userBuilder.append("Write the COMPLETE updated ").append(path).append(" now.");
                String user = userBuilder.toString();

                // Any file that fails aborts the whole update, and files already rewritten in this
                // run are dropped along with merged.
                CodeResult gr = ApiClient.INSTANCE.generateFile(apiKey, systemPromptValid, user, path, language);
                String content = (String) gr.value;
                if (content == null) {
                    res = new GenerateResult(null, 4, gr.error != null ? (GenerationError) gr.error : new GenerationError("AI_BAD_REPLY", "", ""));
                    break update;
                }
                merged.put(path, content);
            }
            // This is reached only after every planned file has content; the map goes through
            // injectAssets before it becomes the result.
            res = new GenerateResult(ApiClient.INSTANCE.injectAssets(merged), 4, null);
        }
        Map fileMap = (Map) res.value;
        if (fileMap != null) {
            // Only the file map is filled in; the other GeneratedApp fields are empty strings or
            // null.
            return new GeneratedApp("", "", null, "", fileMap);
        }
        GenerationError error = (GenerationError) res.error;
        // Falls back to AI_BAD_REPLY, so the caller always gets an object back.
        return error != null ? error : new GenerationError("AI_BAD_REPLY", "", "");
    }

}
