package format

/** Invented name the code export (app/assistant/CodeBlockFiles) uses for a checked value's fresh StringBuilder. */
object ReplyFormatter {
    /** Checks [value] is not null (its [expression] named in the error) and returns a new, empty StringBuilder. */
    @JvmStatic
    fun builderFor(value: Any?, expression: String): StringBuilder {
        checkNotNull(value) { "$expression must not be null" }
        return StringBuilder()
    }
}
