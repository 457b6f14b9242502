package app.assistant

/** State of the on-device Gemma model that [GemmaManager] loads. */
sealed class GemmaState {
    /** Not loaded yet, or released. */
    object Idle : GemmaState()

    /** No model file could be used on this device. */
    object Unavailable : GemmaState()

    object Loading : GemmaState()

    object Ready : GemmaState()

    /** Loading failed; [details] says which file and why. */
    data class Error(val details: String) : GemmaState()
}
