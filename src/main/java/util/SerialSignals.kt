package util

import android.app.Notification
import android.app.Service
import androidx.core.app.ServiceCompat

/** Invented name the speaking and security services use for androidx.core's ServiceCompat.startForeground. */
object SerialSignals {
    @JvmStatic
    fun startForegroundCompat(service: Service, id: Int, notification: Notification, foregroundServiceType: Int) =
        ServiceCompat.startForeground(service, id, notification, foregroundServiceType)
}
