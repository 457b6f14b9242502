package text.search

/**
 * Lazy iterator over the ranges of text between successive matches found by
 * the [matcher]'s finder; the last range runs to the end of the text.
 */
class MatchIterator(private val matcher: SearchInput) : Iterator<IntRange> {
    // -1: next range not computed yet; 0: no more ranges; 1: range pending
    private var state = -1
    // Start offset of the next range to emit.
    private var rangeStart = 0
    // Position from which the next search begins; -1 once the text is exhausted.
    private var nextSearchIndex: Int

    // Number of ranges computed so far, checked against the matcher's limit.
    private var matchCount = 0
    private var currentRange: IntRange? = null

    init {
        nextSearchIndex = 0.coerceIn(0, matcher.text.length)
        rangeStart = nextSearchIndex
    }

    /**
     * Computes the next range and sets state to 1, or sets it to 0 once the text is exhausted.
     */
    private fun advance() {
        if (nextSearchIndex < 0) {
            state = 0 // Stopping state
            currentRange = null
            return
        }

        // Stop at the limit or past the end of the text
        if (matcher.limit > 0 && ++matchCount >= matcher.limit || nextSearchIndex > matcher.text.length) {
            // With limit 3, the third call emits everything left, so at most 3 ranges result.
            // matchCount grows only when limit > 0.
            currentRange = IntRange(rangeStart, matcher.text.lastIndex)
            nextSearchIndex = -1
        } else {
            val match = matcher.finder(matcher.text, nextSearchIndex)
            if (match == null) {
                currentRange = IntRange(rangeStart, matcher.text.lastIndex)
                nextSearchIndex = -1
            } else {
                val (index, length) = match
                // The match itself is excluded; a match at rangeStart yields an empty range.
                currentRange = rangeStart until index
                rangeStart = index + length
                // Empty match: skip one char to avoid an infinite loop
                nextSearchIndex = rangeStart + (if (length == 0) 1 else 0)
            }
        }

        state = 1 // Pending state
    }

    override fun hasNext(): Boolean {
        if (state == -1)
            advance()
        return state == 1
    }

    override fun next(): IntRange {
        if (state == -1)
            advance()
        if (state == 0)
            throw NoSuchElementException()
        // next works without a prior hasNext, since both call advance lazily.
        val answer = currentRange as IntRange
        currentRange = null
        // Reset so the following call computes a fresh range.
        state = -1
        return answer
    }

}
