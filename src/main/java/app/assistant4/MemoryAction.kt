package app.assistant4

/** What a memory command asks: store a fact, list what is known, forget one, or reopen the last project. */
enum class MemoryAction {
    ADD,
    LIST,
    FORGET,
    RETURN_TO_PROJECT,
}
