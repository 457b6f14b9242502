package app.assistant2

/** How a screen capture ended: what the capture and recording services report on [LastMediaStore.buffer]. */
enum class ScreenSaveResult {
    SCREENSHOT_SAVED,
    SCREENSHOT_FAILED,
    RECORDING_SAVED,
    CANCELLED,
}
