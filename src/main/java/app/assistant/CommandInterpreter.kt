/*
 * Asks a backend chat model to turn an uncertain voice command into a SearchHit. interpret builds
 * a cache key and returns a recent cached hit if there is one. Otherwise it loads the installed
 * app names and writes a user message with hints about mishearing, ambiguous matches and low
 * recognition confidence. It sends that message through chat together with the fixed system
 * prompt. The reply's outer braces are parsed as JSON, the result is kept only when its action is
 * in the allowed set, and it is then cached; the shared cache map is only touched inside
 * synchronized blocks.
 */
package app.assistant

import android.content.Context
import app.assistant.AiErrorType as AiError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Interprets a voice command that the assistant could not map to an action with certainty.
 * The model is given the list of installed apps and answers with one JSON object that names
 * the command, or "chat" when it cannot tell.
 */
object CommandInterpreter {

    suspend fun interpret(
        client: AiChatClient,
        context: Context,
        text: String,
        mishearing: String?,
        candidates: List<String>,
        confidence: Float,
    ): SearchHit? {
        // The key holds the trimmed, lowercased text, the mishearing or nothing, and the
        // candidates joined by commas, so " Open Maps " with no mishearing and no candidates gives
        // "open maps||". Confidence is not part of the key, so the same phrase reuses a cached hit
        // whatever its confidence.
        val cacheKey = "${text.trim().lowercase()}|${mishearing.orEmpty()}|${candidates.joinToString(",")}"
        val now = System.currentTimeMillis()
        // Parsed replies are reused for one minute per phrase; replies that fail to parse are
        // never cached.
        synchronized(cache) {
            val hit = cache[cacheKey]
            // A hit is served only while it is younger than 60000 ms; an older entry stays in the
            // map until it is overwritten or the map is cleared.
            if (hit != null && now - hit.first < CACHE_MS) return hit.second
        }

        val apps = withContext(Dispatchers.IO, InstalledAppsLoader(context, null) as suspend CoroutineScope.() -> List<String>)
        val listing = buildString {
            appendLine("Installed apps: " + apps.joinToString(" | "))
            if (mishearing != null) {
                appendLine("No installed app matched the name \"$mishearing\".")
            }
            if (candidates.isNotEmpty()) {
                appendLine(
                    "The name matched several apps: ${candidates.joinToString(" | ")}. " +
                        "Pick the one the user means, or answer chat if you cannot tell."
                )
            }
            // Only values from 0 up to 0.6 add the hint, so a negative confidence adds nothing.
            if (confidence in 0f..0.6f) {
                appendLine(
                    "Speech recognition confidence was low ($confidence): some words " +
                        "may be misheard; infer the most likely intended command."
                )
            }
            // Double quotes become single quotes so the quoted phrase cannot close early, and the
            // text is cut to 200 characters.
            append("User said: \"${text.replace('"', '\'').take(200)}\"")
        }

        // Any result other than SuccessResult, including every error type from chat, makes
        // interpret return null without caching anything.
        val reply = when (val r = chat(client, systemPrompt, listing)) {
            is SuccessResult -> r.text
            else -> return null
        }

        val start = reply.indexOf('{')
        val end = reply.lastIndexOf('}')
        // This needs an opening brace before the last closing brace. For "Sure: {"action":"chat"}"
        // it takes the span from the first brace to the end, and a reply with no braces gives
        // null.
        if (start !in 0..<end) return null

        val parsed = try {
            val json = JSONObject(reply.substring(start, end + 1))
            val action = json.optString("action").trim().lowercase()
            // An action outside the allowed set, or a missing one that reads as "", is rejected.
            if (action !in actions) return null
            // Missing keys read as empty strings, and a missing confidence reads as 0.0.
            SearchHit(
                action,
                json.optString("app").trim(),
                json.optString("query").trim(),
                json.optString("kind").trim().lowercase(),
                json.optDouble("confidence", 0.0),
            )
        } catch (e: Exception) {
            // Malformed JSON becomes null here and is then returned by the elvis operator below.
            null
        } ?: return null

        synchronized(cache) {
            // The map is emptied once it holds more than 30 entries before an insert, so it never
            // grows past 31.
            if (cache.size > 30) cache.clear()
            cache[cacheKey] = Pair(now, parsed)
        }
        return parsed
    }

    /** Sends one system prompt and one user message to the backend chat endpoint. */
    private suspend fun chat(client: AiChatClient, systemPrompt: String, userText: String): AiResult =
        withContext(Dispatchers.IO) {
            // Without an active entitlement the key is "FREE_MODE". Otherwise it is the saved
            // backend code, or "POINTS_MODE" when that code is blank.
            val licenseKey = if (!LicenseManager2.hasActiveEntitlement()) {
                "FREE_MODE"
            } else {
                LicenseManager2.getSavedBackendCode().ifBlank { "POINTS_MODE" }
            }
            if (licenseKey.isEmpty()) {
                return@withContext AiResult.Error(AiError.NOT_CONFIGURED, "no license")
            }
            val deviceId = CreditsStore.deviceId
            if (deviceId.isEmpty()) {
                return@withContext AiResult.Error(AiError.NOT_CONFIGURED, "no device id")
            }
            // The first provider in the order is sent as the primary one, and the whole ordered
            // list is sent as well.
            val providers = AiChatClient.providerOrder().map { it.name.lowercase() }
            val body = JSONObject()
                .put("licenseKey", licenseKey)
                .put("deviceId", deviceId)
                .put("provider", providers.first())
                .put("providers", JSONArray(providers))
                .put("models", ProviderSettings.toJson())
                .put("fallback", ProviderSettings.isFallbackEnabled())
                .put("systemPrompt", systemPrompt)
                .put(
                    "messages",
                    JSONArray().put(JSONObject().put("role", "user").put("content", userText)),
                )
            try {
                val request = Request.Builder()
                    .url(ApiConfig.apiBaseUrl + "/api/ai/chat")
                    .method("POST", body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .build()
                // use closes the response whether the body is read or an exception is thrown.
                AiChatClient.awaitCall(client.client.newCall(request)).use { response ->
                    val raw = response.body?.string() ?: ""
                    if (!response.isSuccessful) {
                        AiChatClient.errorFromStatus(response.code, raw)
                    } else {
                        // A body that is not JSON throws here and is reported as OTHER by the last
                        // catch.
                        val answer = JSONObject(raw).optString("text", "").trim()
                        if (answer.isEmpty()) {
                            AiResult.Error(AiError.EMPTY, "")
                        } else {
                            SuccessResult(answer, null, emptyList())
                        }
                    }
                }
            } catch (e: IOException) {
                AiResult.Error(AiError.NETWORK, e.toString().take(160))
            } catch (e: CancellationException) {
                // Rethrowing lets coroutine cancellation propagate instead of being turned into an
                // OTHER error.
                throw e
            } catch (e: Exception) {
                AiResult.Error(AiError.OTHER, e.toString().take(160))
            }
        }

    private val cache = HashMap<String, Pair<Long, SearchHit>>()
    private const val CACHE_MS = 60L * 1000L

    /**
     * This set must match the action list in systemPrompt, because any other action is dropped
     * during parsing.
     */
    private val actions = setOf(
        "open_app", "open_app_search", "screenshot", "read_screen", "record_start", "record_stop", "record_pause", "record_resume",
        "show_last", "share_last", "delete_last", "web_search", "chat",
    )

    private val systemPrompt = """
        You are the command interpreter of a phone voice assistant.
        The user said something the assistant could not map to a command with certainty (speech recognition may have misheard it).
        Decide what the user wants. Reply with ONE JSON object and nothing else (no markdown, no explanation) with these keys:
        "action": one of open_app, open_app_search, screenshot, read_screen, record_start, record_stop, record_pause, record_resume, show_last, share_last, delete_last, web_search, chat
        "app": for open_app / open_app_search: the EXACT name of one app from the Installed apps list, otherwise ""
        "query": for open_app_search / web_search: the text to search for, otherwise ""
        "kind": for show_last / share_last / delete_last: "screenshot" or "recording", otherwise ""
        "confidence": a number from 0 to 1
        Meaning of the actions: screenshot = save a picture of the screen; read_screen = look at the screen and explain it; record_start/stop/pause/resume = screen video recording; show_last/share_last/delete_last = the last saved screenshot or screen recording.
        Rules: never invent an app that is not in the Installed apps list; if the user is asking a question, chatting, or you cannot tell, answer action "chat" with a low confidence; the user may write Arabic or English.
    """.trimIndent()
}
