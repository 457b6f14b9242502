/*
 * Receives push messages and, for "music_ready" and "video_ready" payloads that carry an https
 * url, emits a url/prompt pair into CommandFlows.commands or EventFlows.events respectively. After
 * that check, every message, matched or not, posts a high-priority notification whose tap opens
 * MainActivity. The title and body come from the notification payload first, then the data map,
 * then built-in defaults. A "video_error" or "music_error" message flagged refunded="true" gets a
 * fixed body.
 */
package com.elraro.assistant.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.elraro.assistant.MainActivity
import app.voice.CommandFlows
import app.voice.EventFlows
import app.assistant2.UrlPromptEvent2 as UrlPrompt
import app.assistant2.UrlPromptEvent as VideoReadyEvent

class ElraroFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Handle the music_ready type specifically
        if (remoteMessage.data["type"] == "music_ready") {
            val url = remoteMessage.data["url"]?.trim().orEmpty()
            val prompt = remoteMessage.data["prompt"]
            if (url.startsWith("https://", ignoreCase = true)) {
                // tryEmit is the non-suspending call, which is required because onMessageReceived
                // is not a suspend function.
                CommandFlows.commands.tryEmit(
                    UrlPrompt(
                        url,
                        prompt?.trim().orEmpty()
                    )
                )
            }
        }

        // Handle the video_ready type specifically
        if (remoteMessage.data["type"] == "video_ready") {
            val url = remoteMessage.data["url"]?.trim().orEmpty()
            val prompt = remoteMessage.data["prompt"]
            if (url.startsWith("https://", ignoreCase = true)) {
                EventFlows.events.tryEmit(
                    VideoReadyEvent(
                        url,
                        prompt?.trim().orEmpty()
                    )
                )
            }
        }

        val fb = remoteMessage.notification
        // Precedence per field: notification payload, then data map, then the default, so a data
        // "title" is used only when the notification block has none.
        val title = fb?.title ?: remoteMessage.data["title"] ?: "Elraro AI"
        var body  = fb?.body ?: remoteMessage.data["body"]  ?: "لديك إشعار جديد!"

        // رسالة مخصصة عند فشل التوليد مع تأكيد استعادة النقاط
        if ((remoteMessage.data["type"] == "video_error" || remoteMessage.data["type"] == "music_error") &&
            remoteMessage.data["refunded"] == "true") {
            // This replaces any body taken from the payload, but only when both conditions above
            // hold.
            body = "فشل التوليد، وتم إرجاع النقاط إلى رصيدك."
        }

        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Re-creating an existing channel with the same id is allowed on every message; Android
        // keeps the user's settings for it.
        manager.createNotificationChannel(NotificationChannel("elraro_push", "إشعارات التطبيق", NotificationManager.IMPORTANCE_HIGH))
        val tap = Intent(this, MainActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP }
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification from this method shares
        // one PendingIntent.
        val pi  = PendingIntent.getActivity(this, 0, tap, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // The id is the current time truncated to Int, so notifications posted in different
        // milliseconds get different ids and stack instead of replacing each other.
        manager.notify(System.currentTimeMillis().toInt(), NotificationCompat.Builder(this, "elraro_push").apply {
            setSmallIcon(android.R.drawable.ic_dialog_info); setContentTitle(title); setContentText(body)
            setStyle(NotificationCompat.BigTextStyle().bigText(body)); setPriority(NotificationCompat.PRIORITY_HIGH); setAutoCancel(true); setContentIntent(pi)
        }.build())
    }
}
