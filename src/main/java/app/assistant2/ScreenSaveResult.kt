package app.assistant2

/**
 * Outcome of saving a screen capture, emitted on LastMediaStore.buffer: ScreenCaptureService
 * reports screenshots, the recording side reports recordings (saved or not kept).
 */
enum class ScreenSaveResult {
    SCREENSHOT_SAVED,
    SCREENSHOT_FAILED,
    RECORDING_SAVED,
    CANCELLED,
}
