package app.memory

/**
 * Kind of a long-term memory entry: something learned about the user, or a code project
 * (app.model.MemoryType to the Kotlin callers).
 */
enum class EntryType {
    FACT,
    PROJECT,
}
