/*
 * Posts an app-build request to the backend and, if a multi-file upload is rejected, retries once
 * with the JavaScript and CSS folded into a single index.html. Whichever response results is then
 * handed to the polling step. AppBuildCoroutine wraps the same call as a parameterless suspend
 * function.
 */
package app.voice

import app.voice.ApiClient.awaitBuild as pollBuildJob
import app.voice.ApiClient.buildAppRequest as buildAppPayload
import app.voice.ApiClient.postJson

suspend fun appBuildCoroutine(
    id: String,
    name: String,
    description: String,
    prompt: String,
    token: String,
    files: Map<String, String>,
): Any? {
    var response = postJson(
        "/api/appbuilder/build",
        buildAppPayload(id, name, description, prompt, token, files),
        readTimeoutMs = 60_000
    )
    // ── Degrade-to-inline ──
    if (!response.json.optBoolean("ok", false) &&
        files.size > 1 &&
        (response.code == 400 || response.code == 413 ||
                response.json.optString("error") == "BAD_PROJECT")
    ) {
        // The retry happens only when the reply is not ok, more than one file was sent, and the
        // status is 400 or 413 or the error is BAD_PROJECT.
        val html = files["index.html"]
        var retryFiles = files
        // Without an index.html the retry resends the original files unchanged.
        if (html != null) {
            var inlined: String = html
            for ((p, body) in files) {
                if (p == "index.html") continue
                // Escaping makes dots in the path match literally. The pattern also accepts a
                // leading "./" or "/", so src="./app.js" matches the file app.js.
                val q = Regex.escape(p)
                inlined = if (p.endsWith(".js")) {
                    // The body's "</script" is escaped so it cannot close the inline tag early.
                    // The lambda form of replace inserts the text literally, so "$" in the body is
                    // not read as a group reference.
                    val script = body.replace("</script", "<\\/script")
                    Regex(
                        "<script\\b[^>]*\\bsrc\\s*=\\s*[\"']\\.?/?$q[\"'][^>]*>\\s*</script>",
                        RegexOption.IGNORE_CASE
                    ).replace(inlined) { "<script>$script</script>" }
                } else if (p.endsWith(".css")) {
                    Regex(
                        "<link\\b[^>]*\\bhref\\s*=\\s*[\"']\\.?/?$q[\"'][^>]*>",
                        RegexOption.IGNORE_CASE
                    ).replace(inlined) { "<style>$body</style>" }
                } else {
                    // Files that are neither .js nor .css leave the HTML unchanged.
                    inlined
                }
            }
            // Only index.html is sent on the retry, so any file that was not inlined is dropped.
            retryFiles = mapOf("index.html" to inlined)
        }
        response = postJson(
            "/api/appbuilder/build",
            buildAppPayload(id, name, description, prompt, token, retryFiles),
            readTimeoutMs = 60_000
        )
    }
    // The backend base comes from the assistant.backend system property, with a fixed fallback.
    return pollBuildJob(System.getProperty("assistant.backend") ?: "https://builder-api.example", id, response)
}

/** One app-build request as a job for RequestRunner: runs [appBuildCoroutine] with these arguments. */
class AppBuildCoroutine(
    private val id: String,
    private val name: String,
    private val description: String,
    private val prompt: String,
    private val token: String,
    private val files: Map<String, String>,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = appBuildCoroutine(id, name, description, prompt, token, files)
}
