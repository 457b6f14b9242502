/*
 * Turns a scheduled routine step into a high-priority notification and also tries to open
 * MainActivity directly; both the notification tap and the direct launch use the same intent,
 * which carries the command text and the notification id. The id is derived from the command's
 * hash, so the same command always maps to the same id and replaces its earlier notification.
 */
package com.elraro.assistant.service

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import app.chat.Language

import com.elraro.assistant.MainActivity

import notifications.ensureReminderChannel

class RoutineReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "com.elraro.assistant.action.ROUTINE_STEP") return
        // A missing or blank command ends the handler with nothing posted.
        val command = intent.getStringExtra("routine_command")?.takeIf { it.isNotBlank() } ?: return
        // Stable per-command id in the range 30000..62767
        val notifId = 30000 + (command.hashCode() and 0x7FFF)

        // Example: a hash of 0x12345 masked to 0x2345 (9029) gives notification id 39029.
        val openIntent = Intent(context, MainActivity::class.java).apply {
            // NEW_TASK is needed because a receiver's context is not an activity; CLEAR_TOP with
            // SINGLE_TOP delivers to an existing MainActivity instance instead of stacking a new
            // one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("com.elraro.assistant.ROUTINE_COMMAND", command)
            putExtra("routine_notif_id", notifId)
        }
        try {
            ensureReminderChannel(context)
            // The language detected from the command chooses between the two notification titles.
            val lang = Language.fromText(command)
            // Using notifId as request code keeps different commands' PendingIntents apart, and
            // FLAG_UPDATE_CURRENT refreshes the extras when the same id is reused.
            val pending = PendingIntent.getActivity(
                context, notifId, openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            val notif = NotificationCompat.Builder(context, "va_reminders")
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(lang.pick("أمر مجدول", "Scheduled command"))
                .setContentText(command)
                .setStyle(NotificationCompat.BigTextStyle().bigText(command))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setAutoCancel(true)
                .setContentIntent(pending)
                .build()
            // Any failure in this block is swallowed so the direct launch below is still
            // attempted.
            NotificationManagerCompat.from(context).notify(notifId, notif)
        } catch (e: Exception) {
        }
        try {
            // If this launch throws, the exception is discarded and the notification posted above
            // remains the way to open the command.
            context.startActivity(openIntent)
        } catch (e: Exception) {
        }
    }
}
