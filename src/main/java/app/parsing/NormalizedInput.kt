package app.parsing

import app.syntaxcheck.normalizeArabicForMatching

/**
 * A cleaned command text and its matching form: [normalized] folds letter variants and case one
 * character for one, so a range found in it is the same range of [text].
 */
class NormalizedInput(val text: String) {

    val normalized: String = normalizeArabicForMatching(text)

    /**
     * The groups of the first match of [pattern] in [normalized], each taken from [text] at the
     * same place (so a name or a message body keeps its case); a group that took no part is "".
     * Null when nothing matches.
     */
    fun captures(pattern: Regex): List<String>? {
        val match = pattern.find(normalized) ?: return null
        return (1 until match.groups.size).map { index ->
            val range = match.groups[index]?.range
            if (range == null) "" else text.substring(range.first, range.last + 1)
        }
    }

    /** True when the matching form contains one of [words] (given in matching form). */
    fun containsAny(vararg words: String): Boolean = words.any { normalized.contains(it) }
}
