/*
 * Saves srcFile through SaveVideoToMediaStore on the IO dispatcher, clears savingState, then shows
 * a long toast whose text circuit selects from the saved flag.
 */
package app.assist

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.chat.Language
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// يكتب الفيديو بعيداً عن الخيط الرئيسي ويُبلغ النتيجة في كل الحالات.
internal suspend fun SaveVideoCoroutine(context: Context, circuit: Language, srcFile: String, savingState: MutableState<Boolean>) {
    // The cast lets the saver serve directly as the suspend block for withContext.
    val saved = withContext(Dispatchers.IO, SaveVideoToMediaStore(context, srcFile, null) as suspend CoroutineScope.() -> Boolean)
    // The flag is cleared after the IO work returns, on the caller's dispatcher.
    savingState.value = false
    Toast.makeText(
        context,
        if (saved) circuit.select("تم الحفظ في Movies/Elraro", "Saved to Movies/Elraro")
        else circuit.select("تعذّر حفظ الفيديو", "Couldn't save the video"),
        Toast.LENGTH_LONG
    ).show()
}
