package app.theme

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The stored dark-mode choice (theme_prefs "dark_mode"); null follows the system theme. */
object ThemeStore {
    @JvmField
    val darkMode: MutableState<Boolean?> = mutableStateOf(null)
}
