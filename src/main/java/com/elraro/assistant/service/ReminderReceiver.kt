/*
 * Handles two kinds of broadcast: a fired reminder, which is deleted from the stored list, posted
 * as a notification and spoken aloud, and the boot, package-replaced or exact-alarm-permission
 * events, which re-schedule reminders still in the future and show past ones as overdue. Both
 * paths load, filter and save the stored list while holding AssistantApi.lock, so two receivers
 * cannot interleave a load with another's save.
 */
package com.elraro.assistant.service

import app.assistant2.AssistantApi
import app.assistant2.SpeechLauncher
import app.assistant2.Reminder
import app.chat.Language
import app.device.scheduleProactiveCheckin
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import notifications.showReminder

class ReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.elraro.assistant.action.REMINDER" -> {
                // A missing extra yields id 0, which would then delete any stored reminder whose
                // id is 0.
                val id = intent.getIntExtra("reminder_id", 0)
                val text = intent.getStringExtra("reminder_text") ?: ""
                // Blank text returns before storage is touched, so that reminder stays saved.
                if (text.isBlank()) return
                synchronized(AssistantApi.lock) {
                    val ctx = context.applicationContext
                    // Every stored entry with this id is removed, so the fired reminder is not
                    // shown again as overdue after a reboot.
                    val list = AssistantApi.loadReminders(ctx).filterNot { it.id == id }
                    AssistantApi.saveReminders(ctx, ArrayList(list))
                }
                showReminder(context, id, text, overdue = false)
                try {
                    // Any exception from speech is swallowed; the notification already posted
                    // still stands.
                    SpeechLauncher.startSpeaking(
                        context,
                        Language.fromText(text).pick("تذكير: $text", "Reminder: $text"),
                        true,
                    )
                } catch (e: Exception) {
                }
            }
            "android.intent.action.BOOT_COMPLETED",
            "android.intent.action.MY_PACKAGE_REPLACED",
            "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED" -> {
                // Re-arm future reminders; those already due are shown as overdue and dropped.
                synchronized(AssistantApi.lock) {
                    val ctx = context.applicationContext
                    val now = System.currentTimeMillis()
                    val remaining = ArrayList<Reminder>()
                    for (r in AssistantApi.loadReminders(ctx)) {
                        // A reminder due exactly now fails this test and counts as overdue.
                        if (r.atMillis > now) {
                            AssistantApi.scheduleReminder(ctx, r)
                            remaining.add(r)
                        } else {
                            showReminder(ctx, r.id, r.text, overdue = true)
                        }
                    }
                    // Overdue reminders are left out here, so each is shown once and then
                    // forgotten.
                    AssistantApi.saveReminders(ctx, remaining)
                }
                // Runs after the lock is released, for each of the three system events.
                scheduleProactiveCheckin(context)
            }
        }
    }
}
