package text

import android.content.Context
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
