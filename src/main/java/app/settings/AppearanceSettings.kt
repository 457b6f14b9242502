package app.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Appearance choices loaded from appearance_prefs at start and changed from the appearance sheet. */
object AppearanceSettings {
    /** The font scales the appearance sheet offers. */
    @JvmField
    val fontScales: List<Float> = listOf(0.85f, 1.0f, 1.15f, 1.3f)

    @JvmField
    val dynamicColors: MutableState<Boolean> = mutableStateOf(false)

    @JvmField
    val amoledBlack: MutableState<Boolean> = mutableStateOf(false)

    @JvmField
    val fontScale: MutableState<Float> = mutableStateOf(1.0f)

    @JvmField
    val lightHaptics: MutableState<Boolean> = mutableStateOf(true)

    @JvmField
    val voiceBargeIn: MutableState<Boolean> = mutableStateOf(true)
}
