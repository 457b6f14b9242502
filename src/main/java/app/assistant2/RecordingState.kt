package app.assistant2

/** Where the screen recording is: not running, recording, or paused. */
enum class RecordingState {
    IDLE,
    RECORDING,
    PAUSED,
}
