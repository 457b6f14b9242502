package arabic

import app.syntaxcheck.cleanSpokenText
import app.syntaxcheck.normalizeArabicForMatching

/** Invented name the app launcher (app/contacts/AppLauncher) uses for the spoken-text clean-up of app/syntaxcheck. */
object ArabicText {
    /** cleanSpokenText: drops diacritics, folds digits, trims punctuation. */
    @JvmStatic
    fun cleanArabicText(text: String): String = cleanSpokenText(text)

    /** normalizeArabicForMatching: folds letter variants and case. */
    @JvmStatic
    fun normalizeArabicChars(text: String): String = normalizeArabicForMatching(text)
}
