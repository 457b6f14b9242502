package text

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.chat.Language

/** The language the assistant's own texts are shown in. */
object LocalizedText {
    /**
     * The saved UI language ("lang" in the "va_proactive" preferences), or the default language
     * when none is stored or the stored name matches no [Language] value.
     */
    @JvmStatic
    fun current(context: Context): Language {
        val saved = context.getSharedPreferences("va_proactive", Context.MODE_PRIVATE).getString("lang", null)
        return Language.values().firstOrNull { it.name == saved } ?: Language.defaultLanguage()
    }
}

/** A tool screen's content laid out in [language]'s direction (right to left for Arabic), as the chat's MainScreen is. */
@Composable
fun AppDirection(language: Language, content: @Composable () -> Unit) {
    val direction = if (language == Language.ARABIC) LayoutDirection.Rtl else LayoutDirection.Ltr
    CompositionLocalProvider(LocalLayoutDirection provides direction, content = content)
}
