package app.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Density
import app.assistant.ui.ThemeToggleAction
import app.settings.AppearanceSettings
import kotlin.jvm.internal.Ref

/**
 * The app theme: Material 3 colours in the app's violet and cyan, dark or light as [ThemeStore.darkMode] says (null
 * follows the system), with the appearance choices of [AppearanceSettings] (dynamic colours from the system
 * palette, AMOLED black backgrounds in dark mode, the font scale). It also paints the window background and the
 * system bar icons to match (ThemeToggleAction kind 1).
 */
object Theme {
    private val violet = Color(0xFF6C5CE7)
    private val cyan = Color(0xFF00CEC9)

    private val lightColors = lightColorScheme(
        primary = violet,
        onPrimary = Color.White,
        primaryContainer = Color(0xFFE6E1FF),
        onPrimaryContainer = Color(0xFF21005E),
        secondary = cyan,
        onSecondary = Color.White,
        tertiary = Color(0xFFFD79A8),
        background = Color(0xFFF8F7FF),
        onBackground = Color(0xFF1B1B21),
        surface = Color(0xFFFFFFFF),
        onSurface = Color(0xFF1B1B21),
        surfaceVariant = Color(0xFFE5E1EC),
        onSurfaceVariant = Color(0xFF47464F),
    )

    private val darkColors = darkColorScheme(
        primary = Color(0xFFA29BFE),
        onPrimary = Color(0xFF2A0D8F),
        primaryContainer = Color(0xFF4834D4),
        onPrimaryContainer = Color(0xFFE6E1FF),
        secondary = Color(0xFF81ECEC),
        onSecondary = Color(0xFF003735),
        tertiary = Color(0xFFFFA8C9),
        background = Color(0xFF121218),
        onBackground = Color(0xFFE5E1E9),
        surface = Color(0xFF1B1B22),
        onSurface = Color(0xFFE5E1E9),
        surfaceVariant = Color(0xFF47464F),
        onSurfaceVariant = Color(0xFFC8C5D0),
    )

    /**
     * Wraps [content] in the app theme. [dynamicColor] asks for the system palette even when the appearance setting
     * is off (the palette is used only where the system has one, Android 12 and later).
     */
    @JvmStatic
    @Composable
    fun appTheme(dynamicColor: Boolean, content: @Composable () -> Unit) {
        val dark = ThemeStore.darkMode.value ?: isSystemInDarkTheme()
        val context = LocalContext.current
        val dynamic = (dynamicColor || AppearanceSettings.dynamicColors.value) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        var colors = when {
            dynamic && dark -> dynamicDarkColorScheme(context)
            dynamic -> dynamicLightColorScheme(context)
            dark -> darkColors
            else -> lightColors
        }
        if (dark && AppearanceSettings.amoledBlack.value) {
            colors = colors.copy(background = Color.Black, surface = Color.Black, surfaceContainer = Color(0xFF0A0A0A))
        }
        val colorsRef = Ref.ObjectRef<ColorScheme>()
        colorsRef.element = colors
        val view = LocalView.current
        SideEffect { ThemeToggleAction(view, colorsRef, dark).invoke() }
        val density = LocalDensity.current
        val scaled = Density(density.density, density.fontScale * AppearanceSettings.fontScale.value)
        CompositionLocalProvider(LocalDensity provides scaled) {
            MaterialTheme(colorScheme = colors, content = content)
        }
    }
}
