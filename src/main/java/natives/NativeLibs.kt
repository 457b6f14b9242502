package natives

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

/**
 * What the speaking service needs from the system before it can speak: the "va_speaking"
 * notification channel its foreground notification is posted to (a foreground start with a
 * channel that does not exist is refused). Creating an existing channel again changes nothing.
 */
object NativeLibs {
    @JvmStatic
    fun initialize(context: Context) {
        val nm = context.getSystemService(NotificationManager::class.java) ?: return
        val channel = NotificationChannel(
            "va_speaking",
            "النطق / Speaking",
            NotificationManager.IMPORTANCE_LOW,
        ).apply {
            setShowBadge(false)
        }
        nm.createNotificationChannel(channel)
    }
}
