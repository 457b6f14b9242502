package app.model

/** The name the Kotlin callers give the memory entry. */
typealias MemoryItem = app.memory.ChatSession
