// toWordSet and startActivityInNewTask moved unchanged out of AppUtils.kt (an R8-merged facade kept out of the build);
// SyntaxHighlighter calls AppUtils.toWordSet, the app launcher AppUtils.startActivityInNewTask.
@file:JvmMultifileClass
@file:JvmName("AppUtils")

package app.util

import android.content.Context
import android.content.Intent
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

fun Context.startActivityInNewTask(intent: Intent) {
    // NEW_TASK lets a non-Activity context start the activity. The flag is added to the caller's
    // own intent object.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
