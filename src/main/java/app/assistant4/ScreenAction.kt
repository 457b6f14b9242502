package app.assistant4

/** Screen commands: take a screenshot, read the screen, or control the screen recording. */
enum class ScreenAction {
    SCREENSHOT,
    ANALYZE_SCREEN,
    RECORD_START,
    RECORD_STOP,
    RECORD_PAUSE,
    RECORD_RESUME,
}
