package locale

import app.chat.Language

/** Invented name the wake-word service uses for Language.defaultLanguage: the device locale's language. */
object LocaleDefaults {
    @JvmStatic
    fun defaultLanguage(): Language = Language.defaultLanguage()
}
