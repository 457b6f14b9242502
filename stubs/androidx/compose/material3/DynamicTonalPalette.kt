// Stand-in for material3's Android-only dynamic colour schemes (Android 12+): the colour scheme built from the
// system's tonal palettes (android.R.color.system_accent1_*, accent2, accent3, neutral1, neutral2), tone by tone.
package androidx.compose.material3

import android.content.Context
import androidx.compose.ui.graphics.Color

/** The system colour android.R.color.system_<palette>_<shade> (shade 0 = tone 100 ... 1000 = tone 0). */
private fun Context.system(palette: String, shade: Int): Color {
    val id = resources.getIdentifier("system_${palette}_$shade", "color", "android")
    return Color(resources.getColor(id, theme))
}

fun dynamicLightColorScheme(context: Context): ColorScheme = with(context) {
    // Roles not listed, such as outlineVariant, keep lightColorScheme's defaults in this stub,
    // while material3 also takes outlineVariant from the neutral2 palette.
    lightColorScheme(
        primary = system("accent1", 600),
        onPrimary = system("accent1", 0),
        primaryContainer = system("accent1", 100),
        onPrimaryContainer = system("accent1", 900),
        inversePrimary = system("accent1", 200),
        secondary = system("accent2", 600),
        onSecondary = system("accent2", 0),
        secondaryContainer = system("accent2", 100),
        onSecondaryContainer = system("accent2", 900),
        tertiary = system("accent3", 600),
        onTertiary = system("accent3", 0),
        tertiaryContainer = system("accent3", 100),
        onTertiaryContainer = system("accent3", 900),
        background = system("neutral1", 10),
        onBackground = system("neutral1", 900),
        surface = system("neutral1", 10),
        onSurface = system("neutral1", 900),
        surfaceVariant = system("neutral2", 100),
        onSurfaceVariant = system("neutral2", 700),
        inverseSurface = system("neutral1", 800),
        inverseOnSurface = system("neutral1", 50),
        outline = system("neutral2", 500),
    )
}

fun dynamicDarkColorScheme(context: Context): ColorScheme = with(context) {
    // Likewise outlineVariant keeps darkColorScheme's default here instead of coming from the
    // neutral2 palette.
    darkColorScheme(
        primary = system("accent1", 200),
        onPrimary = system("accent1", 800),
        primaryContainer = system("accent1", 700),
        onPrimaryContainer = system("accent1", 100),
        inversePrimary = system("accent1", 600),
        secondary = system("accent2", 200),
        onSecondary = system("accent2", 800),
        secondaryContainer = system("accent2", 700),
        onSecondaryContainer = system("accent2", 100),
        tertiary = system("accent3", 200),
        onTertiary = system("accent3", 800),
        tertiaryContainer = system("accent3", 700),
        onTertiaryContainer = system("accent3", 100),
        background = system("neutral1", 900),
        onBackground = system("neutral1", 100),
        surface = system("neutral1", 900),
        onSurface = system("neutral1", 100),
        surfaceVariant = system("neutral2", 700),
        onSurfaceVariant = system("neutral2", 200),
        inverseSurface = system("neutral1", 100),
        inverseOnSurface = system("neutral1", 800),
        outline = system("neutral2", 400),
    )
}
