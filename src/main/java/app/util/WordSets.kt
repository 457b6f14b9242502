// toWordSet moved unchanged out of AppUtils.kt (an R8-merged facade kept out of the build); SyntaxHighlighter calls it
// as AppUtils.toWordSet.
@file:JvmName("AppUtils")

package app.util

import java.util.regex.Pattern

fun toWordSet(string: String): HashSet<String> {
    // Trimming first keeps leading or trailing whitespace from producing empty words. Blank input
    // yields {""}, not an empty set. Example: " a  b a " gives {a, b}.
    val input = string.trim()
    val matcher = Pattern.compile("\\s+").matcher(input)
    return if (!matcher.find()) {
        HashSet(listOf(input))
    } else {
        val result = ArrayList<String>(10)
        var start = 0
        do {
            result.add(input.substring(start, matcher.start()))
            start = matcher.end()
        } while (matcher.find())
        result.add(input.substring(start))
        HashSet<String>(result)
    }
}

/** Starts [intent] as a new task (the app launcher opens apps from outside an activity). */
fun startActivityInNewTask(context: android.content.Context, intent: android.content.Intent) {
    context.startActivity(intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
}
