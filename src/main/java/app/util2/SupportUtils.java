/*
 * Schedules alarms and reminders with Android's AlarmManager and builds the assistant's localized
 * replies. scheduleRoutineAlarm turns an "HH:MM" string into the next matching local time and
 * registers a broadcast to RoutineReceiver that carries the command and time. scheduleReminder
 * takes an id from shared preferences and appends the reminder to the list kept by AssistantApi.
 * It then asks AssistantApi to schedule it and wraps the outcome in a Success, NeedsPermission or
 * Failure result whose text comes from lang.pick.
 */
package app.util2;

import app.assistant2.Reminder;
import app.assistant2.AssistantApi;

import app.chat.Language;

import app.assistant4.Failure;
import app.assistant4.LaunchResult;
import app.assistant4.NeedsPermission;
import app.assistant4.Success;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import com.elraro.assistant.service.RoutineReceiver;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class SupportUtils {

    /**
     * Returns true once AlarmManager has accepted the alarm, and false on malformed or
     * out-of-range time, a missing AlarmManager or a failed fallback. For example, "7:5" is
     * accepted as 07:05, while "24:00" and "12:30:00" are rejected.
     */
    public static boolean scheduleRoutineAlarm(Application application, String command, String timeStr) {
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(timeStr, "timeStr");
        // Kotlin split with limit 0 puts no cap on the number of parts, so any extra colon gives
        // more than two parts. An empty side such as "12:" gives an empty part that fails
        // toIntOrNull below.
        List list = StringsKt.split(StringsKt.trim((CharSequence) timeStr).toString(), new String[]{":"}, false, 0);
        if (list.size() != 2) {
            return false;
        }
        Integer hourValue = StringsKt.toIntOrNull(StringsKt.trim((CharSequence) (String) list.get(0)).toString());
        if (hourValue == null) {
            return false;
        }
        Integer minuteValue = StringsKt.toIntOrNull(StringsKt.trim((CharSequence) (String) list.get(1)).toString());
        if (minuteValue == null) {
            return false;
        }
        int hour = hourValue;
        int minute = minuteValue;
        if (hour < 0 || hour >= 24 || minute < 0 || minute >= 60) {
            return false;
        }
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so the calendar lands
        // exactly on today's HH:MM:00.000 in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set(11, hour);
        calendar.set(12, minute);
        calendar.set(13, 0);
        calendar.set(14, 0);
        // A time equal to or before now rolls to the same time tomorrow by adding one to
        // DAY_OF_YEAR (field 6). For example, at 09:00 "08:30" fires tomorrow at 08:30.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(6, 1);
        }
        Context context = application.getApplicationContext();
        Intent intent = new Intent(context, RoutineReceiver.class);
        intent.setAction("com.elraro.assistant.action.ROUTINE_STEP");
        intent.putExtra("routine_command", command);
        // The trimmed time is stored in the extras and also used in the request code, so both
        // agree even when the caller passed surrounding spaces.
        intent.putExtra("routine_time", StringsKt.trim((CharSequence) timeStr).toString());
        String time = StringsKt.trim((CharSequence) timeStr).toString();
        Intrinsics.checkNotNullParameter(time, "time");
        // The request code is derived from "command@time", so scheduling the same command at the
        // same time again addresses the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (command + "@" + time).hashCode(), intent, 201326592);
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        if (alarmManager == null) {
            return false;
        }
        try {
            // From API 31 exact alarms need the app to be allowed to schedule them; without that,
            // an inexact alarm is set instead of risking a SecurityException.
            if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
                alarmManager.setAndAllowWhileIdle(0, calendar.getTimeInMillis(), pendingIntent);
                return true;
            }
            alarmManager.setExactAndAllowWhileIdle(0, calendar.getTimeInMillis(), pendingIntent);
            return true;
        } catch (SecurityException exactDenied) {
            // Exact alarms were refused: fall back to an inexact one.
            try {
                alarmManager.setAndAllowWhileIdle(0, calendar.getTimeInMillis(), pendingIntent);
                return true;
            } catch (Exception fallbackFailed) {
                return false;
            }
        }
    }

    /**
     * A null triggerAtMillis means no time was understood, and the user gets a Failure that asks
     * when. On API 33+ the notification permission must be granted before anything is stored.
     */
    public static LaunchResult scheduleReminder(Context context, app.assistant4.Reminder request, Language lang) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(lang, "lang");
        Long triggerAt = request.triggerAtMillis;
        if (triggerAt != null) {
            long triggerAtMillis = triggerAt;
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 33 && androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
                String message = lang.pick("\u0623\u062d\u062a\u0627\u062c \u0625\u0630\u0646 \u0627\u0644\u0625\u0634\u0639\u0627\u0631\u0627\u062a \u0644\u0643\u064a \u0623\u0630\u0643\u0651\u0631\u0643.",
                        "I need the notification permission to remind you.");
                return new NeedsPermission("android.permission.POST_NOTIFICATIONS", message);
            }
            AssistantApi store = AssistantApi.INSTANCE;
            String text = request.text;
            boolean scheduled;
            // Locking the shared AssistantApi instance keeps the id read-increment and the
            // reminder list load-append-save together against other code that locks the same
            // object.
            synchronized (store) {
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNull(applicationContext);
                SharedPreferences preferences = applicationContext.getSharedPreferences("va_reminders", 0);
                // Ids start at 1000 and count up; once the stored value reaches 1000000 the next
                // stored value wraps to 1000. For example, reading 1000000 uses that id and stores
                // 1000.
                int id = preferences.getInt("next_id", 1000);
                preferences.edit().putInt("next_id", id < 1000000 ? id + 1 : 1000).apply();
                Reminder reminder = new Reminder(id, text, triggerAtMillis);
                store.saveReminders(applicationContext, (java.util.ArrayList) CollectionsKt.plus(store.loadReminders(applicationContext), reminder));
                scheduled = store.scheduleReminder(applicationContext, reminder);
            }
            Calendar now = Calendar.getInstance();
            Object[] timeArgs = new Object[2];
            Calendar target = Calendar.getInstance();
            target.setTimeInMillis(triggerAtMillis);
            Locale locale = Locale.US;
            timeArgs[0] = target.get(11);
            timeArgs[1] = target.get(12);
            String timeText = String.format(locale, "%02d:%02d", Arrays.copyOf(timeArgs, 2));
            // Compare local calendar days of the target and of now.
            long targetOffset = target.getTimeZone().getOffset(target.getTimeInMillis());
            long targetDay = (target.getTimeInMillis() + targetOffset) / 86400000L;
            Intrinsics.checkNotNull(now);
            long nowOffset = now.getTimeZone().getOffset(now.getTimeInMillis());
            long dayDifference = targetDay - (now.getTimeInMillis() + nowOffset) / 86400000L;
            String when;
            // Zero or negative differences, including a trigger already in the past, are phrased
            // with the time only.
            if (dayDifference <= 0L) {
                when = lang.pick("\u0627\u0644\u0633\u0627\u0639\u0629 ".concat(timeText), "at ".concat(timeText));
            } else if (dayDifference == 1L) {
                when = lang.pick("\u063a\u062f\u0627\u064b \u0627\u0644\u0633\u0627\u0639\u0629 ".concat(timeText),
                        "tomorrow at ".concat(timeText));
            } else {
                // Month is zero-based in Calendar, hence the +1. A target of 5 March at 17:00
                // gives "05/03 17:00".
                String dateText = String.format(locale, "%02d/%02d %s",
                        Arrays.copyOf(new Object[]{Integer.valueOf(target.get(5)),
                        Integer.valueOf(target.get(2) + 1), timeText}, 3));
                when = lang.pick("\u0628\u062a\u0627\u0631\u064a\u062e ".concat(dateText), "on ".concat(dateText));
            }
            String confirmation = lang.pick("\u062d\u0633\u0646\u0627\u064b\u060c \u0633\u0623\u0630\u0643\u0651\u0631\u0643 \u0628\u0640\u00ab" +
                    request.text + "\u00bb " + when + ".", "Okay, I'll remind you about \"" + request.text + "\" " + when + ".");
            if (scheduled) {
                return new Success(confirmation);
            }
            // When scheduling reported failure, on API 31+ the exact-alarm settings page for this
            // package is opened. NEW_TASK is added because the given context may not be an
            // activity.
            if (sdkInt >= 31) {
                try {
                    Uri uri = Uri.parse("package:" + context.getPackageName());
                    context.startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Exception settingsUnavailable) {
                    // The settings screen could not be opened; the reply still explains what to do.
                }
            }
            // The result is still a Success: the reminder was stored, and the reply adds a hint to
            // enable exact alarms.
            String fullReply = confirmation + " " +
                    lang.pick("\u0641\u0639\u0651\u0644 \u00ab\u0627\u0644\u062a\u0646\u0628\u064a\u0647\u0627\u062a \u0648\u0627\u0644\u062a\u0630\u0643\u064a\u0631\u0627\u062a\u00bb \u0645\u0646 \u0627\u0644\u0625\u0639\u062f\u0627\u062f\u0627\u062a \u0644\u064a\u0643\u0648\u0646 \u0627\u0644\u062a\u0630\u0643\u064a\u0631 \u0641\u064a \u0648\u0642\u062a\u0647 \u0628\u0627\u0644\u0636\u0628\u0637.",
                    "Turn on \"Alarms & reminders\" in Settings so it fires exactly on time.");
            return new Success(fullReply);
        }
        String question = lang.pick("\u0645\u062a\u0649 \u062a\u0631\u064a\u062f \u0623\u0646 \u0623\u0630\u0643\u0651\u0631\u0643\u061f \u0642\u0644 \u0645\u062b\u0644\u0627\u064b \u00ab\u0630\u0643\u0631\u0646\u064a \u0628\u0634\u0631\u0628 \u0627\u0644\u0645\u0627\u0621 \u0628\u0639\u062f 10 \u062f\u0642\u0627\u0626\u0642\u00bb \u0623\u0648 \u00ab\u0630\u0643\u0631\u0646\u064a \u0628\u0645\u0648\u0639\u062f \u0627\u0644\u0637\u0628\u064a\u0628 \u063a\u062f\u0627\u064b \u0627\u0644\u0633\u0627\u0639\u0629 5 \u0645\u0633\u0627\u0621\u064b\u00bb.",
                "When should I remind you? Say for example \"remind me to drink water in 10 minutes\" or \"remind me about the doctor tomorrow at 5 pm\".");
        return new Failure(question);
    }

    /**
     * Subclasses supply this text; neither static helper here calls it.
     */
    public abstract String label();
}
