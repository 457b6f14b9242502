package app

import android.content.Context
import android.widget.Toast
import app.chat.Language

/** Short notices to the user in the chat language. */
object MessageFormatter {
    /** Shows [arabic] or [english] (as [language] picks) as a toast; [duration] is Toast.LENGTH_SHORT (0) or LONG (1). */
    @JvmStatic
    fun showMessage(duration: Int, language: Language, context: Context, arabic: String, english: String) {
        Toast.makeText(context, language.pick(arabic, english), duration).show()
    }

    /** The data-class hash step the compiled hashCode outlines: (hash + value's hash) * multiplier. */
    @JvmStatic
    fun mixHash(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}
