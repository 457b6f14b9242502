package text.search

/*
 * Invented names MarkdownKt uses for kotlin.text.StringsKt members (their compiled $default forms take a mask: a set
 * bit leaves that argument at its default).
 */

object StringChecks {
    @JvmStatic
    fun replace(text: String, old: String, new: String, ignoreCase: Boolean): String = text.replace(old, new, ignoreCase)

    @JvmStatic
    fun replaceChar(text: String, old: Char, new: Char): String = text.replace(old, new)

    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)

    @JvmStatic
    fun endsWith(text: String, suffix: String, ignoreCase: Boolean): Boolean = text.endsWith(suffix, ignoreCase)

    @JvmStatic
    fun repeat(count: Int, text: String): String = text.repeat(count)

    @JvmStatic
    fun regionMatches(offset: Int, text: String, other: String, ignoreCase: Boolean): Boolean =
        text.startsWith(other, offset, ignoreCase)
}

/** kotlin.text.Charsets under the board flasher's name (app/assistant2/BootloaderFlasher): DEFAULT is UTF_8. */
object Charsets {
    @JvmField
    val DEFAULT: java.nio.charset.Charset = kotlin.text.Charsets.UTF_8
}

object StringUtils {
    /** app/syntaxcheck's normalizeArabicForMatching (the accessibility service's label search). */
    @JvmStatic
    fun normalizeArabicChars(text: String): String = app.syntaxcheck.normalizeArabicForMatching(text)

    /** CharSequence.trim() (the routine handler's names and steps). */
    @JvmStatic
    fun trimmed(text: CharSequence): CharSequence = text.trim()

    /** String.take(n) (the memory store's length caps). */
    @JvmStatic
    fun take(n: Int, text: String): String = text.take(n)

    /** String.substringAfterLast(delimiter, missing) (the audio file's extension). */
    @JvmStatic
    fun substringAfterLast(text: String, delimiter: Char, missing: String): String = text.substringAfterLast(delimiter, missing)

    /** CharSequence.lines() (the board flasher's HEX file). */
    @JvmStatic
    fun splitLines(text: CharSequence): List<String> = text.lines()

    @JvmStatic
    fun splitByChars(text: String, delimiters: CharArray): List<String> = text.split(*delimiters)

    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun substringBefore(text: String, delimiter: Char): String = text.substringBefore(delimiter)

    @JvmStatic
    fun removePrefix(text: String, prefix: String): String = text.removePrefix(prefix)

    @JvmStatic
    fun contains(text: CharSequence, c: Char): Boolean = text.contains(c)

    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()

    @JvmStatic
    fun indexOf(text: CharSequence, c: Char, startIndex: Int, mask: Int): Int =
        text.indexOf(c, if (mask and 2 != 0) 0 else startIndex)

    @JvmStatic
    fun indexOfString(text: CharSequence, other: String, startIndex: Int, ignoreCase: Boolean, mask: Int): Int =
        text.indexOf(other, if (mask and 2 != 0) 0 else startIndex, if (mask and 4 != 0) false else ignoreCase)

    @JvmStatic
    fun split(text: CharSequence, delimiters: Array<String>, mask: Int): List<String> = text.split(*delimiters)
}
