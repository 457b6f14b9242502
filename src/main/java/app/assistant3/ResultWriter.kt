package app.assistant3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * The flasher's status callback for the MCU flash screen (kind 1): each message replaces [text]; a percent of 0 to
 * 100 moves [percent], a negative one (a step without progress) leaves it.
 */
class ResultWriter(
    private val text: MutableState<String>,
    private val percent: MutableIntState,
    @Suppress("unused") private val kind: Int,
) : (String, Int) -> Unit {
    override fun invoke(message: String, value: Int) {
        text.value = message
        if (value >= 0) percent.intValue = value
    }
}
