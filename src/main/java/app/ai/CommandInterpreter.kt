/*
 * Turns an utterance that was not recognised as a command into a structured CommandResult by
 * asking a chat model. interpret checks a one-minute cache, builds a message listing installed
 * apps and hints, and sends it with the fixed system prompt. It keeps only the outermost braces of
 * the reply as JSON and accepts the result only when its action is in SUPPORTED_ACTIONS. The cache
 * is shared by all callers and guarded by synchronizing on it.
 */
package app.ai

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object CommandInterpreter {
    /**
     * Maps each key to the time it was stored and its result; stale entries are ignored on lookup
     * but only removed when the map is cleared.
     */
    private val cache = HashMap<String, Pair<Long, CommandResult>>()

    /**
     * Keep in step with the action names in SYSTEM_PROMPT, since model replies are filtered
     * against this set.
     */
    val SUPPORTED_ACTIONS = setOf(
        "open_app", "open_app_search", "screenshot", "read_screen",
        "record_start", "record_stop", "record_pause", "record_resume",
        "show_last", "share_last", "delete_last", "web_search", "chat"
    )

    private const val SYSTEM_PROMPT = """You are the command interpreter of a phone voice assistant.
The user said something the assistant could not map to a command with certainty (speech recognition may have misheard it).
Decide what the user wants. Reply with ONE JSON object and nothing else (no markdown, no explanation) with these keys:
"action": one of open_app, open_app_search, screenshot, read_screen, record_start, record_stop, record_pause, record_resume, show_last, share_last, delete_last, web_search, chat
"app": for open_app / open_app_search: the EXACT name of one app from the Installed apps list, otherwise ""
"query": for open_app_search / web_search: the text to search for, otherwise ""
"kind": for show_last / share_last / delete_last: "screenshot" or "recording", otherwise ""
"confidence": a number from 0 to 1
Meaning of the actions: screenshot = save a picture of the screen; read_screen = look at the screen and explain it; record_start/stop/pause/resume = screen video recording; show_last/share_last/delete_last = the last saved screenshot or screen recording.
Rules: never invent an app that is not in the Installed apps list; if the user is asking a question, chatting, or you cannot tell, answer action "chat" with a low confidence; the user may write Arabic or English."""

    /** Ask the model what the user's unrecognized utterance means. Cached per text for a minute. */
    suspend fun interpret(
        service: AiService,
        context: Context,
        text: String,
        appName: String?,
        appCandidates: List<String>,
        confidence: Float,
    ): CommandResult? {
        // Text is trimmed and lowercased so casing and outer spaces share an entry, while app name
        // and candidates stay exact; e.g. " Open Maps " with no app and no candidates gives "open
        // maps||".
        val key = text.trim().lowercase() + "|" + (appName ?: "") + "|" + appCandidates.joinToString(",")
        val now = System.currentTimeMillis()
        // The return inside let leaves interpret straight from the synchronized block when a
        // result younger than 60 seconds exists.
        synchronized(cache) { cache[key]?.takeIf { now - it.first < 60_000L }?.let { return it.second } }

        val apps = withContext(Dispatchers.IO) { installedApps(context) }
        val userMessage = buildString {
            append("Installed apps: ").append(apps.joinToString(" | ")).append('\n')
            if (appName != null) append("No installed app matched the name \"").append(appName).append("\".\n")
            if (appCandidates.isNotEmpty()) {
                append("The name matched several apps: ").append(appCandidates.joinToString(" | "))
                append(". Pick the one the user means, or answer chat if you cannot tell.\n")
            }
            // Only confidences from 0 to 0.6 inclusive add the hint, so a negative value such as
            // -1 skips it.
            if (confidence in 0f..0.6f) {
                append("Speech recognition confidence was low (").append(confidence)
                append("): some words may be misheard; infer the most likely intended command.\n")
            }
            // Double quotes become single quotes so the text cannot end the quoted span early, and
            // it is cut to 200 characters.
            append("User said: \"").append(text.replace('"', '\'').take(200)).append('"')
        }

        val reply = withContext(Dispatchers.IO) {
            service.chat(modelName = null, systemPrompt = SYSTEM_PROMPT, userMessage = userMessage)
        } as? EditStarted ?: return null
        val raw = reply.text
        // Taking the first '{' to the last '}' drops text around the object; e.g. 'ok
        // {"action":"chat"} done' keeps only the object.
        val start = raw.indexOf('{')
        val end = raw.lastIndexOf('}')
        if (start < 0 || end <= start) return null

        val json = try {
            JSONObject(raw.substring(start, end + 1))
        } catch (_: Exception) {
            return null
        }
        val action = json.optString("action").trim().lowercase()
        if (action !in SUPPORTED_ACTIONS) return null
        val result = CommandResult(
            action = action,
            app = json.optString("app").trim(),
            query = json.optString("query").trim(),
            kind = json.optString("kind").trim().lowercase(),
            confidence = json.optDouble("confidence", 0.0),
        )
        synchronized(cache) {
            // Emptying the whole map once it holds more than 30 entries bounds its size; null
            // results never reach the cache.
            if (cache.size > 30) cache.clear()
            cache[key] = Pair(now, result)
        }
        return result
    }
}
