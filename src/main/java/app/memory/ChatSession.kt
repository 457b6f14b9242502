package app.memory

/**
 * One long-term memory entry (app.model.MemoryItem to the Kotlin callers). [metadata] holds extra
 * keys ("key" for a named fact such as the user's name, "fileName" and "fileUri" for a project).
 */
data class ChatSession(
    @JvmField val id: Long,
    @JvmField val type: EntryType,
    @JvmField val content: String,
    @JvmField val createdAt: Long,
    @JvmField val lastUsedAt: Long,
    @JvmField val metadata: Map<String, String> = emptyMap(),
) {
    // The same fields under the names the Kotlin callers read.
    val text: String get() = content
    val meta: Map<String, String> get() = metadata
    val updatedAt: Long get() = lastUsedAt
}
