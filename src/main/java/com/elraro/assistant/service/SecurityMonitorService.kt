/*
 * Runs a low-priority foreground service that keeps a clipboard listener registered for as long as
 * the service lives, and publishes whether it is running through a shared state flow. onCreate
 * creates the "va_security" channel, registers the watcher with the clipboard manager and sets the
 * flag. onStartCommand then moves the service to the foreground with the notification from
 * buildNotification, and onDestroy undoes the registration and clears the flag. Because
 * runningState lives in the companion object, every observer of runningFlow sees one value across
 * service instances.
 */
package com.elraro.assistant.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.assistant2.ClipboardWatcher
import com.elraro.assistant.MainActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.chat.Language
import locale.LanguageProvider
import util.SerialSignals

/**
 * A foreground service that watches clipboard changes through [ClipboardWatcher].
 */
class SecurityMonitorService : Service() {

    /**
     * The same instance is added in onCreate and removed in onDestroy, so removal matches the
     * registration.
     */
    val clipboardListener = ClipboardWatcher(this)

    /**
     * Kept so onDestroy unregisters from the same manager; when the system service is unavailable
     * it stays null and both registration and removal are skipped by the ?. calls.
     */
    @JvmField
    var clipboardManager: ClipboardManager? = null

    @JvmField
    var lastClipText: String? = null

    @JvmField
    var lastClipTime = 0L

    /**
     * The stored name must equal a Language constant's name exactly, so a missing value or an
     * unknown name such as "xx" falls through firstOrNull to LanguageProvider.fallback(); the
     * texts are then picked from each Arabic and English pair by lang.localized.
     */
    fun buildNotification(): Notification {
        // The saved alert language, else the fallback language.
        val lang = getSharedPreferences(
            "va_proactive", Context.MODE_PRIVATE
        ).getString("lang", null)
            ?.let { name -> Language.values().firstOrNull { it.name == name } }
            ?: LanguageProvider.fallback()
        // Tapping the notification opens the app.
        val openApp = PendingIntent.getActivity(
            this, 9002,
            Intent(this, MainActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            ),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Posts to the "va_security" channel that onCreate creates; request code 9002 with
        // FLAG_UPDATE_CURRENT lets later builds reuse and refresh the same pending intent.
        return NotificationCompat.Builder(this, "va_security")
            .setSmallIcon(android.R.drawable.ic_lock_idle_lock)
            .setContentTitle(
                lang.localized("الحماية نشطة", "Protection is active")
            )
            .setContentText(
                lang.localized(
                    "مراقبة الحافظة بحثاً عن الروابط والنصوص المشبوهة",
                    "Watching the clipboard for suspicious links and texts"
                )
            )
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setContentIntent(openApp)
            .build()
    }

    /**
     * Started-only service, so binding returns null.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Creates the notification channel, registers the clipboard listener, and
     * publishes the running state to [runningFlow].
     */
    override fun onCreate() {
        super.onCreate()

        val nm = getSystemService(NotificationManager::class.java)
        // Channel setup is skipped when the manager is unavailable; creating the same id again
        // only refreshes its name and description.
        if (nm != null) {
            val channel = NotificationChannel(
                "va_security",
                "الحماية / Security",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "إشعار دائم أثناء مراقبة الحافظة / Shown while the clipboard is monitored"
                setShowBadge(false)
            }
            nm.createNotificationChannel(channel)
        }

        clipboardManager = getSystemService(ClipboardManager::class.java)
        clipboardManager?.addPrimaryClipChangedListener(clipboardListener)

        // Set in onCreate rather than after the foreground start, so it reads true even if that
        // start fails; the failure path calls stopSelf, which leads to onDestroy clearing it.
        runningState.value = true
    }

    /**
     * Unregisters the clipboard listener and clears the running flag.
     */
    override fun onDestroy() {
        clipboardManager?.removePrimaryClipChangedListener(clipboardListener)
        clipboardManager = null
        runningState.value = false
        super.onDestroy()
    }

    override fun onTimeout(startId: Int, fgsType: Int) {
        // The platform calls this when a time-limited foreground type such as data sync reaches
        // its allowed run time; stopping runs onDestroy, which clears the running flag.
        stopSelf()
    }

    /**
     * Starts the service in the foreground.
     */
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        return try {
            // Id 7002 differs from the speaking service's 7001, so both notifications can be shown
            // at once; below API 29 the typed constant does not exist and 0 is passed.
            SerialSignals.startForegroundCompat(
                this,
                7002,
                buildNotification(),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0
            )
            // Asks the system to recreate the service after it is killed; the intent argument is
            // not read, so a null restart intent changes nothing.
            START_STICKY
        } catch (e: Exception) {
            // If the platform refuses the foreground start, the service stops and asks not to be
            // restarted.
            stopSelf()
            START_NOT_STICKY
        }
    }

    companion object {
        /** Known indicators of a suspicious message. */
        @JvmField
        val suspiciousKeywords = listOf(
            "حسابك محظور", "تحديث بياناتك", "فيروس", "اختراق"
        )

        val runningState = MutableStateFlow(false)
        /**
         * Read-only view for observers; it starts false until the first onCreate.
         */
        val runningFlow: StateFlow<Boolean> = runningState.asStateFlow()
    }
}
