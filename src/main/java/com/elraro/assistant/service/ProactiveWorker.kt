package com.elraro.assistant.service

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.work.Worker
import androidx.work.WorkerParameters
import text.LocalizedText
import java.util.Calendar

/**
 * The proactive check-in that app.device.scheduleProactiveCheckin enqueues every six hours: one
 * notification inviting the user back to the assistant, worded for the time of day, in the
 * language saved under "va_proactive" / "lang". Tapping it opens the app. Nothing is posted during
 * the quiet hours or while notifications are not allowed; each new check-in replaces the last.
 */
class ProactiveWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val ctx = applicationContext
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        if (hour >= QUIET_FROM_HOUR || hour < QUIET_UNTIL_HOUR) return Result.success()
        if (Build.VERSION.SDK_INT >= 33 &&
            ctx.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) return Result.success()
        val nm = ctx.getSystemService(NotificationManager::class.java) ?: return Result.failure()
        if (!nm.areNotificationsEnabled()) return Result.success()

        val lang = LocalizedText.current(ctx)

        nm.createNotificationChannel(
            NotificationChannel(
                CHANNEL_ID,
                lang.pick("متابعة المساعد", "Assistant check-ins"),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
        val (title, text) = when {
            hour < 12 -> lang.pick("صباح الخير!", "Good morning!") to
                lang.pick("هل تريد أن نرتّب يومك معًا؟", "Want to plan your day together?")
            hour < 18 -> lang.pick("كيف يسير يومك؟", "How is your day going?") to
                lang.pick("أنا هنا إن احتجت أي شيء.", "I'm here if you need anything.")
            else -> lang.pick("مساء الخير!", "Good evening!") to
                lang.pick("هل هناك ما تريد تذكّره غدًا؟", "Anything you want to remember for tomorrow?")
        }
        val builder = Notification.Builder(ctx, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_btn_speak_now)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
        val open = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)
        if (open != null) {
            open.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            builder.setContentIntent(
                PendingIntent.getActivity(
                    ctx, NOTIFICATION_ID, open,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
        nm.notify(NOTIFICATION_ID, builder.build())
        return Result.success()
    }

    companion object {
        const val CHANNEL_ID = "va_proactive"
        const val NOTIFICATION_ID = 7020

        /** No check-in from 22:00 up to 07:00. */
        const val QUIET_FROM_HOUR = 22
        const val QUIET_UNTIL_HOUR = 7
    }
}
