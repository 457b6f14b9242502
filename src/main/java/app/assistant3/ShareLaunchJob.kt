/*
 * Loads the shared content off the main thread and posts it on EventBus if any was found. It then
 * opens MainActivity with a share-launch extra and closes this activity.
 */
package app.assistant3

import android.content.Intent
import app.assistant2.EventBus
import app.assistant2.MessageContent
import com.elraro.assistant.MainActivity
import com.elraro.assistant.ShareReceiverActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun shareLaunchJob(activity: ShareReceiverActivity, intent: Intent) {
  val result: MessageContent? = withContext(Dispatchers.IO) { sharedContentLoader(activity, intent) }
  if (result != null) {
    EventBus.post(result)
  }
  // MainActivity is launched even when nothing was loaded.
  activity.startActivity(Intent(activity, MainActivity::class.java).putExtra("com.elraro.assistant.SHARE_LAUNCH", true).addFlags(872415232))
  activity.finish()
}
