package state

import androidx.compose.runtime.MutableState

/**
 * The code card's dismiss actions (CodeBlockCard: kind 25 the check dialog's, kind 26 the preview's): lowers the flag
 * that shows the dialog.
 */
class FlagSetter(private val flag: MutableState<Any?>, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
