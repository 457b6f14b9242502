package locale

import app.chat.Language

/** Invented name the speaking and security services use for app.chat.Language's companion lookups. */
object LanguageProvider {
    /** Language.fromText: the language a text is written in. */
    @JvmStatic
    fun detect(text: String): Language = Language.fromText(text)

    /** Language.fallback: the language when none is saved. */
    @JvmStatic
    fun fallback(): Language = Language.fallback()
}
