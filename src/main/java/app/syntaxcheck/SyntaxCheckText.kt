package app.syntaxcheck

/**
 * Folds Arabic letter variants (alef forms, taa marbuta, alef maqsura) to one form
 * and lowercases everything else, for matching text.
 */
fun normalizeArabicForMatching(text: String): String {
    val builder = StringBuilder(text.length)
    for (i in 0 until text.length) {
        val ch = text[i]
        // One character is always written per input character, so positions line up between the
        // input and the result.
        val mapped = when (ch) {
            '\u0622', '\u0623', '\u0625' -> '\u0627'
            '\u0629' -> '\u0647'
            '\u0649' -> '\u064a'
            '\u0671' -> '\u0627'
            else -> ch.lowercaseChar()
        }
        builder.append(mapped)
    }
    return builder.toString()
}

/**
 * Drops Arabic diacritics and tatweel, turns Arabic-Indic digits into ASCII digits,
 * collapses whitespace and strips trailing punctuation.
 */
fun cleanSpokenText(raw: String): String {
    val builder = StringBuilder(raw.length)
    for (i in 0 until raw.length) {
        var code = raw[i].code
        // Code points 1611 to 1631 are dropped, and so are 1600 and 1648.
        if ((1611 > code || code >= 1632) && code != 1600 && code != 1648) {
            if (1632 <= code && code < 1642) {
                // 1632 to 1641 minus 1584 give 48 to 57, the ASCII digits '0' to '9'.
                code -= 1584
                builder.append(code.toChar())
            } else if (1776 <= code && code < 1786) {
                // 1776 to 1785 minus 1728 also give 48 to 57.
                code -= 1728
                builder.append(code.toChar())
            } else if (code == 8217) {
                builder.append('\'')
            } else {
                builder.append(code.toChar())
            }
        }
    }
    val collapsed = Regex("\\s+").replace(builder.toString(), " ")
    // Trailing punctuation is removed after trimming, then the text is trimmed again, so "نعم ،"
    // becomes "نعم".
    return collapsed.trim().trimEnd('.', ',', '\u060c', '\u061f', '?', '!', '\u061b').trim()
}
