package app.assistant2

/**
 * How an upload to the board over USB serial ended ([FlashStateMachine.uploadSketch], which names it Checkpoint; the
 * robot studio page gets [label]).
 */
enum class FlashResult {
    OK,
    NO_DEVICE,
    PERMISSION_DENIED,
    OPEN_FAILED,
    BUSY,
    RESET_FAILED,
    SEND_FAILED;

    /** The name the page is told. */
    val label: String get() = name
}
