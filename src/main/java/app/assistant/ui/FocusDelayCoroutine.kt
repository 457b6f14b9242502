/*
 * Waits 150 ms, then makes a focus-manager call only if focusing is still enabled.
 */
package app.assistant.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.b_2
import kotlinx.coroutines.delay

suspend fun focusDelay(focusEnabledState: MutableState<Boolean>, focusRequester: FocusManager) {
    delay(150)
    // The flag is read after the wait, so clearing it during those 150 ms skips the call.
    if (focusEnabledState.value) (focusRequester as b_2).a(8, true, true)
}
