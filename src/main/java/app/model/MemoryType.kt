package app.model

/** Kind of a long-term memory entry: something learned about the user, or a code project. */
enum class MemoryType {
    FACT,
    PROJECT,
}
