package app.assistant.ui

import androidx.compose.runtime.MutableState

/** Sets a shown flag of the screen's dialogs and sheets (a dialog closes when its flag goes down). */
object CharacterState {
    @JvmStatic
    fun set(state: MutableState<Boolean>, shown: Boolean) {
        state.value = shown
    }

    @JvmStatic
    fun setOpen(state: MutableState<Boolean>, open: Boolean) {
        state.value = open
    }
}
