package text.search

/** The invented name MarkdownKt, MemoryStore and AppLauncher use (and AssistantViewModel reads) for kotlin.text.Regex: the members they call. */
class PatternMatcher(pattern: String) {
    private val regex = Regex(pattern)

    fun matchEntire(input: CharSequence): MatchResult? = regex.matchEntire(input)

    fun matches(input: CharSequence): Boolean = regex.matches(input)

    fun split(input: CharSequence): List<String> = regex.split(input)

    fun replace(input: CharSequence, replacement: String): String = regex.replace(input, replacement)
}
