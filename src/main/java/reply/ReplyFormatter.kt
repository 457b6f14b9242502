package reply

import app.chat.Language

/** Invented name the app launcher (app/contacts/AppLauncher) uses for a reply in the chat language. */
object ReplyFormatter {
    /** [arabic] when [language] is Arabic, else the English parts joined. */
    @JvmStatic
    fun localized(english: String, value: String?, englishEnd: String, language: Language, arabic: String): String =
        language.pick(arabic, english + value + englishEnd)
}
