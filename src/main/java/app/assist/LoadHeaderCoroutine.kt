/*
 * Loads the thumbnail for path through ScaledBitmapLoader on the IO dispatcher, then publishes the
 * bitmap, possibly null, to bitmapState.
 */
package app.assist

import androidx.compose.ui.graphics.ImageBitmap as h_2
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// يفتح الصورة المصغّرة بعيداً عن الخيط الرئيسي ويُنشر النتيجة للواجهة.
internal suspend fun LoadHeaderCoroutine(path: String, bitmapState: MutableState<h_2?>) {
    val thumb = withContext(Dispatchers.IO) {
        (ScaledBitmapLoader(path, null) as suspend CoroutineScope.() -> h_2?).invoke(this)
    }
    // This runs after withContext returns, so the state is written back on the caller's
    // dispatcher.
    bitmapState.value = thumb
}
