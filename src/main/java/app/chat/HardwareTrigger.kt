package app.chat

import android.content.Context
import android.content.Intent
import android.media.session.MediaSession
import android.os.Build
import android.view.KeyEvent

/**
 * The headset button as a hands-free trigger (the view model's `LocalModelManager(application) {
 * onHardwareTrigger() }`; no body in the tree): a media session that hands a press of the headset
 * hook or play/pause button to [onTrigger]. [release] gives the session up.
 */
class HardwareTrigger(context: Context, private val onTrigger: () -> Unit) {

    private val session: MediaSession? = try {
        MediaSession(context.applicationContext, "assistant_hardware_trigger").apply {
            setCallback(object : MediaSession.Callback() {
                override fun onMediaButtonEvent(mediaButtonIntent: Intent): Boolean {
                    val event = if (Build.VERSION.SDK_INT >= 33) {
                        mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
                    }
                    if (event != null && event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0 &&
                        (event.keyCode == KeyEvent.KEYCODE_HEADSETHOOK || event.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
                    ) {
                        onTrigger()
                        return true
                    }
                    return super.onMediaButtonEvent(mediaButtonIntent)
                }
            })
            isActive = true
        }
    } catch (e: Exception) {
        // No media session on this device: the headset button just does not start a turn.
        null
    }

    fun release() {
        session?.release()
    }
}
