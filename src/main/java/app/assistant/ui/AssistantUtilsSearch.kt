// Web search handler moved out of AssistantUtilsScreen.kt (it came from AssistantUtils.kt): the device-command
// executor app.chat.SettingsStore runs WebSearch commands through it, so it builds.
package app.assistant.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.assistant4.WebSearch as Command
import app.assistant4.LaunchResult as CommandResult
import app.assistant4.Success as CompletedResult
import app.assistant4.Failure as NeedsInputResult
import app.chat.Language

/** Starts [intent] from any context (a non-activity context needs a new task). */
private fun launchActivity(context: Context, intent: Intent) = context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

fun searchWeb(context: Context, command: Command, lang: Language): CommandResult {
    val query = command.query.trim()
    // A blank argument asks for input instead of launching anything.
    if (query.isEmpty()) {
        return NeedsInputResult(
            lang.pick(
                "\u0645\u0627\u0630\u0627 \u062a\u0631\u064a\u062f \u0623\u0646 \u0623\u0628\u062d\u062b \u0639\u0646\u0647\u061f",
                "What would you like me to search for?",
            ),
        )
    }
    try {
        val intent = Intent("android.intent.action.WEB_SEARCH").putExtra("query", query)
        launchActivity(context, intent)
    } catch (e: ActivityNotFoundException) {
        val url = "https://www.google.com/search?q=" + Uri.encode(query)
        launchActivity(context, Intent("android.intent.action.VIEW", Uri.parse(url)))
    }
    // The same message is returned whichever route launched the search.
    return CompletedResult(lang.pick("\u0623\u0628\u062d\u062b \u0639\u0646 $query.", "Searching for $query."))
}
