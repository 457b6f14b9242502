package app.chat

/** What the assistant is doing now, shown by the chat screen. */
enum class AssistantMessage {
    IDLE,
    LISTENING,
    PROCESSING,
    SPEAKING,
    ERROR,
}
