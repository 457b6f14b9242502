package app.assistant3

import android.content.Intent
import app.assistant2.MessageContent
import com.elraro.assistant.ShareReceiverActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The share job's withContext block: the decompiled [SharedContentLoader] lambda, run in the
 * caller's scope. Null when nothing usable was shared.
 */
@Suppress("UNCHECKED_CAST")
suspend fun CoroutineScope.sharedContentLoader(activity: ShareReceiverActivity, intent: Intent): MessageContent? =
    (SharedContentLoader(activity, intent, null) as suspend CoroutineScope.() -> MessageContent?).invoke(this)
