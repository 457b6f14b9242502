package app.assistant3

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The copy of a UF2 firmware onto the Pico's drive ([FilePickHandler] mode 1 launches it under the name
 * CopyToBoardSuspend): [copyToBoard] with the arguments in the order the handler gives them; the firmware state is
 * cleared when the copy ends.
 */
class CopyToBoardSuspend(
    private val busy: MutableState<Boolean>,
    private val isArabic: Boolean,
    private val status: MutableState<String>,
    private val context: Context,
    private val uri: Uri,
    private val value: ByteArray,
    private val progress: MutableIntState,
    private val firmware: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        copyToBoard(busy, isArabic, status, context, uri, value, progress, firmware)
    }
}
