package app.text

import app.syntaxcheck.cleanSpokenText
import app.syntaxcheck.normalizeArabicForMatching

/**
 * The text clean-up steps used when matching what the user said or typed: [clean] drops
 * diacritics, folds digits and trims punctuation; [normalize] folds letter variants and case.
 */
object TextNormalizer {

    @JvmStatic
    fun normalize(text: String): String = normalizeArabicForMatching(text)

    @JvmStatic
    fun clean(text: String): String = cleanSpokenText(text)
}
