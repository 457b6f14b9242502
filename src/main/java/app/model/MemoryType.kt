package app.model

/** The name the Kotlin callers give the memory entry kind. */
typealias MemoryType = app.memory.EntryType
