/*
 * Uploads the file named by pathState through FlashStateMachine, clears runningState, then shows
 * the result's headline and detail through MessageFormatter.
 */
package app.assist

import android.content.Context
import androidx.compose.runtime.MutableState
import app.MessageFormatter
import app.assistant2.FlashResult
import app.assistant2.FlashStateMachine as UsbSerialManager
import app.chat.Language
import java.util.concurrent.CancellationException

// يفتح الملف ويُبلّغ النتيجة، والإلغاء يُعيد حالة التشغيل ثم يُمرَّر.
internal suspend fun OpenFileCoroutine(
    context: Context,
    texts: Language,
    pathState: MutableState<String>,
    runningState: MutableState<Boolean>,
) {
    val result = try {
        UsbSerialManager.uploadSketch(context.applicationContext, pathState.value)
    } catch (e: CancellationException) {
        // On cancellation the running flag is cleared and the exception rethrown, so the coroutine
        // still cancels. Without this branch, the Exception catch below would swallow it.
        runningState.value = false
        throw e
    } catch (e: Exception) {
        // Any other failure becomes OPEN_FAILED, so a message is still shown.
        FlashResult.OPEN_FAILED
    }
    runningState.value = false
    MessageFormatter.show(1, texts, context, result.headline, result.detail)
}
