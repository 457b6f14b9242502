/*
 * Saves the recording at path through SaveMusicToMediaStore on the IO dispatcher, clears
 * busyState, then shows a long toast for success or failure in the language texts selects.
 */
package app.assist

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.chat.Language
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// يكتب التسجيل بعيداً عن الخيط الرئيسي ويُبلغ النتيجة في كل الحالات.
internal suspend fun SaveTrackCoroutine(
    context: Context,
    texts: Language,
    path: String,
    busyState: MutableState<Boolean>,
) {
    // The save block is passed straight to withContext, and its Boolean tells whether the write
    // succeeded.
    val saved = withContext(Dispatchers.IO,
        SaveMusicToMediaStore(context, path, null) as suspend CoroutineScope.() -> Boolean
    )
    // This runs once the IO block returns, back on the caller's context.
    busyState.value = false
    Toast.makeText(
        context,
        if (saved) {
            texts.select("تم الحفظ في Music/Elraro", "Saved to Music/Elraro")
        } else {
            texts.select("تعذّر حفظ المقطع", "Couldn't save the track")
        },
        Toast.LENGTH_LONG,
    ).show()
}
