package app.chat

import java.util.Locale

/**
 * The assistant's two languages. [code] is the speech-recognition tag, [locale] the voice of the
 * text-to-speech engine, and [pick] chooses between an Arabic and an English text.
 */
enum class Language(@JvmField val code: String, @JvmField val locale: Locale) {
    ARABIC("ar-SA", Locale("ar", "SA")),
    ENGLISH("en-US", Locale.US);

    /** Same as [code]; some callers name the tag this way. */
    @JvmField
    val tag: String = code

    fun pick(arabic: String, english: String): String = if (this == ARABIC) arabic else english

    // The same choice under the other names its callers use.
    fun localize(arabic: String, english: String): String = pick(arabic, english)
    fun localized(arabic: String, english: String): String = pick(arabic, english)
    fun choose(arabic: String, english: String): String = pick(arabic, english)
    fun select(arabic: String, english: String): String = pick(arabic, english)
    fun translate(arabic: String, english: String): String = pick(arabic, english)
    fun text(arabic: String, english: String): String = pick(arabic, english)

    companion object {
        /** Arabic when the text holds any Arabic letter (U+0600..U+06FF), else English. */
        @JvmStatic
        fun fromText(text: String): Language = if (text.any { it in '\u0600'..'\u06FF' }) ARABIC else ENGLISH

        /** Arabic when the device's language is Arabic, else English. */
        @JvmStatic
        fun systemDefault(): Language = if (Locale.getDefault().language == "ar") ARABIC else ENGLISH

        @JvmStatic
        fun deviceDefault(): Language = systemDefault()

        @JvmStatic
        fun defaultLanguage(): Language = systemDefault()

        @JvmStatic
        fun fallback(): Language = systemDefault()
    }
}
