package app

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composer
import app.chat.Language

/** Short notices to the user in the chat language. */
object MessageFormatter {
    /** Shows [arabic] or [english] (as [language] picks) as a toast; [duration] is Toast.LENGTH_SHORT (0) or LONG (1). */
    @JvmStatic
    fun showMessage(duration: Int, language: Language, context: Context, arabic: String, english: String) {
        Toast.makeText(context, language.pick(arabic, english), duration).show()
    }

    /** [showMessage] under the name the board upload's report calls (OpenFileCoroutine). */
    @JvmStatic
    fun show(duration: Int, language: Language, context: Context, arabic: String, english: String) =
        showMessage(duration, language, context, arabic, english)

    /** The data-class hash step the compiled hashCode outlines: (hash + value's hash) * multiplier. */
    @JvmStatic
    fun mixHash(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    /**
     * The compiled key-hash step of a layout node (the code card's header, FileViewerContent): [value] is remembered
     * and [setter] (ComposeUiNode's SetCompositeKeyHash) applies it to the node being emitted; [hash] is the same value.
     */
    @JvmStatic
    fun setCompositeKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        @Suppress("UNCHECKED_CAST")
        composer.apply(value, setter as Any?.(Int) -> Unit)
    }

    /** [setCompositeKeyHash] under the name the code preview's layout nodes call (app.assist.PreviewContent). */
    @JvmStatic
    fun updateCompositeKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) =
        setCompositeKeyHash(hash, composer, value, setter)

    /** The three parts joined (the export button's suggested ZIP name: prefix, time stamp, extension). */
    @JvmStatic
    fun concat(first: String, second: String, third: String): String = first + second + third
}
