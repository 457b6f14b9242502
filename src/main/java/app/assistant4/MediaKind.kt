package app.assistant4

/** The two kinds of saved screen capture a voice command can name. */
enum class MediaKind {
    SCREENSHOT,
    RECORDING,
}
