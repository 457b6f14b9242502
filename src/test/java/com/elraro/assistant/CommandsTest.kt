package com.elraro.assistant

import app.assistant.LanguageConfig
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.hardware.camera2.CameraManager
import android.provider.AlarmClock
import android.provider.Settings
import androidx.compose.ui.text.style.ResolvedTextDirection
import com.elraro.assistant.service.ReminderReceiver
import com.elraro.assistant.service.RoutineReceiver
import com.elraro.assistant.service.SecurityMonitorService
import com.elraro.assistant.service.SpeakingService
import example.DeviceSetup
import example.ScreenDriver
import example.Start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** What the user types in the chat is carried out: each command kind through MainActivity, as the user types it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class CommandsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            System.setProperty("assistant.backend", BackendServer.start())
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity

    /** The chat screen; the notification dialog the app shows at launch is declined. */
    private fun chat(): ScreenDriver {
        DeviceSetup.online(app)
        DeviceSetup.deviceData(app)
        // A fresh process: no translation cached yet (an earlier test class in this JVM may have cached one).
        LanguageConfig.BYTE_CACHE.evictAll()
        app.getSharedPreferences("intro_prefs", Context.MODE_PRIVATE).edit().putBoolean("intro_seen_v2", true).commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = ScreenDriver(activity).also { it.settle() }
        Start.answerPermission(activity, "deny")
        screen.settle()
        started()
        return screen
    }

    private fun ScreenDriver.send(text: String, ms: Long = 800) {
        type(text)
        click("Send")
        waitMs(ms)
    }

    private fun ScreenDriver.shows(text: String) = assertTrue(texts().toString(), text in texts())

    /** The activities started since the last call, oldest first (Robolectric hands out the newest first). */
    private fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()

    private fun startedServices(): List<Intent> = generateSequence { shadowOf(app).nextStartedService }.toList().asReversed()

    /** The last request to the AI chat, read as the UTF-8 it was sent in. */
    private fun aiRequest() = org.json.JSONObject(String(BackendServer.lastRequest("/api/ai/chat")!!.toByteArray(Charsets.ISO_8859_1)))

    private fun alarms() = shadowOf(app.getSystemService(AlarmManager::class.java)!!).scheduledAlarms

    private fun notifications(): List<Notification> = shadowOf(app.getSystemService(NotificationManager::class.java)!!).allNotifications

    @Test
    fun aReminderIsScheduledOnceTheNotificationPermissionIsGrantedAndFiresAfterARestart() {
        val screen = chat()
        val sentAt = System.currentTimeMillis()
        screen.send("remind me in 5 minutes to drink water")
        screen.shows("I need the notification permission to remind you.")
        Start.answerPermission(activity, "allow")
        screen.waitMs(800)
        val reminder = alarms().single { it.operation != null && shadowOf(it.operation).savedIntent.action == "com.elraro.assistant.action.REMINDER" }
        assertEquals("drink water", shadowOf(reminder.operation).savedIntent.getStringExtra("reminder_text"))
        assertEquals(sentAt + 300_000.0, reminder.triggerAtMs.toDouble(), 60_000.0)
        assertEquals(AlarmManager.RTC_WAKEUP, reminder.type)
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Okay, I'll remind you about \"drink water\"") })
        assertTrue(screen.texts().toString(), screen.texts().any { "\"drink water\" at " + java.text.SimpleDateFormat("HH:mm", java.util.Locale.US).format(reminder.triggerAtMs) + "." in it })

        // A restart loses the scheduled alarms; the stored reminder is scheduled again, and when it fires it is shown and spoken.
        app.getSystemService(AlarmManager::class.java)!!.cancel(reminder.operation!!)
        ReminderReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val again = alarms().single { shadowOf(it.operation).savedIntent.action == "com.elraro.assistant.action.REMINDER" }
        assertEquals(reminder.triggerAtMs, again.triggerAtMs)
        assertTrue("drink water" in app.getSharedPreferences("va_reminders", Context.MODE_PRIVATE).getString("list", "")!!)
        ReminderReceiver().onReceive(app, shadowOf(again.operation).savedIntent)
        // Fired, it leaves the stored reminders (a later restart does not show it again).
        assertTrue("drink water" !in app.getSharedPreferences("va_reminders", Context.MODE_PRIVATE).getString("list", "")!!)
        val shown = notifications().last()
        assertEquals("drink water", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // titled as a reminder (not a missed one); a tap opens the chat
        assertEquals("Reminder", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(MainActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component?.className)
        val speak = startedServices().last()
        assertEquals(SpeakingService::class.java.name, speak.component?.className)
        assertEquals("Reminder: drink water", speak.getStringExtra("speak_text"))
        assertTrue(speak.getBooleanExtra(SpeakingService.EXTRA_ALARM, false))

        // «بعد يومين» (in two days): the dual is a unit of its own, two days on (the reminder above is 5 minutes on).
        screen.send("ذكرني بعد يومين بدفع الفاتورة")
        assertEquals("دفع الفاتورة", shadowOf(alarms().last().operation).savedIntent.getStringExtra("reminder_text"))
        assertEquals(2 * 86_400_000.0 - 300_000, (alarms().last().triggerAtMs - reminder.triggerAtMs).toDouble(), 60_000.0)
        // its date told (day/month), and an id of its own (a shared one would replace the other reminder's alarm)
        assertTrue(screen.texts().toString(), screen.texts().any { java.text.SimpleDateFormat("dd/MM HH:mm", java.util.Locale.US).format(alarms().last().triggerAtMs) in it })
        assertTrue(shadowOf(alarms().last().operation).savedIntent.getIntExtra("reminder_id", 0) != shadowOf(reminder.operation).savedIntent.getIntExtra("reminder_id", 0))
        // in hours, or counted by an Arabic word; a day with no time at 09:00 that day; a "pm" hour in the evening, and
        // one with no time of day read as the afternoon
        fun due(text: String) = alarms().single { it.operation != null && shadowOf(it.operation).savedIntent.getStringExtra("reminder_text") == text }.triggerAtMs
        screen.send("remind me in 2 hours to call mom")
        assertEquals(System.currentTimeMillis() + 7_200_000.0, due("call mom").toDouble(), 60_000.0)
        screen.send("ذكرني بعد خمس دقائق بالاجتماع")
        assertEquals(System.currentTimeMillis() + 300_000.0, due("الاجتماع").toDouble(), 60_000.0)
        val tomorrow = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_YEAR, 1); set(java.util.Calendar.MINUTE, 0); set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0) }
        screen.send("remind me tomorrow to water the plants")
        assertEquals(tomorrow.apply { set(java.util.Calendar.HOUR_OF_DAY, 9) }.timeInMillis, due("water the plants"))
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Okay, I'll remind you about \"water the plants\" tomorrow at 09:00.") })
        screen.send("remind me tomorrow at 8 pm to take the pills")
        assertEquals(tomorrow.apply { set(java.util.Calendar.HOUR_OF_DAY, 20) }.timeInMillis, due("take the pills"))
        screen.send("remind me tomorrow at 5 to call the bank")
        assertEquals(tomorrow.apply { set(java.util.Calendar.HOUR_OF_DAY, 17) }.timeInMillis, due("call the bank"))
        // with no time at all, the user is asked when
        screen.send("remind me to stretch")
        screen.shows("When should I remind you? Say for example \"remind me to drink water in 10 minutes\" or \"remind me about the doctor tomorrow at 5 pm\".")
    }

    @Test
    fun aReminderThatCameDueWhileThePhoneWasOffIsShownAsMissedAtTheNextStart() {
        val screen = chat()
        screen.send("ذكرني بعد خمس دقائق بالاجتماع")
        Start.answerPermission(activity, "allow")
        screen.waitMs(800)
        screen.send("remind me in 2 hours to call mom")
        // the phone is off past their times (the stored reminders came due a minute ago); the next start shows them as missed and drops them
        val stored = app.getSharedPreferences("va_reminders", Context.MODE_PRIVATE)
        stored.edit().putString("list", stored.getString("list", "")!!.replace(Regex("\"at\":\\d+"), "\"at\":${System.currentTimeMillis() - 60_000}")).commit()
        ReminderReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // each in a notification of its own
        assertEquals(listOf("call mom", "الاجتماع"), notifications().map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }.sorted())
        val shown = notifications().first { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() == "الاجتماع" }
        // a tap takes it down
        assertTrue(shown.flags and Notification.FLAG_AUTO_CANCEL != 0)
        // titled in the reminder's language
        assertEquals("تذكير فائت", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("[]", app.getSharedPreferences("va_reminders", Context.MODE_PRIVATE).getString("list", ""))
    }

    @Test
    fun aCommandNoInstalledAppTakesIsAnsweredSo() {
        val screen = chat()
        // a phone with no clock app: Android finds no activity for the alarm's intent
        shadowOf(app).checkActivities(true)
        screen.send("set an alarm for 7:30")
        screen.shows("No app on this device can handle that.")
    }

    @Test
    fun alarmCallAndMessageHandTheirIntentsToAndroid() {
        val screen = chat()
        screen.send("set an alarm for 7:30")
        screen.shows("Alarm set for 07:30.")
        val alarm = started().single()
        assertEquals(AlarmClock.ACTION_SET_ALARM, alarm.action)
        assertEquals(7, alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1))
        assertEquals(30, alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1))
        // set without the clock app's own screen
        assertTrue(alarm.getBooleanExtra(AlarmClock.EXTRA_SKIP_UI, false))
        // the clock app takes SET_ALARM only from an app that declares its permission
        assertTrue("com.android.alarm.permission.SET_ALARM" in example.DeviceSetup.declaredPermissions(app))

        screen.send("call Ahmed")
        screen.shows("I need the contacts permission to find Ahmed.")
        // The rationale (PermissionFeature) comes first; Continue asks the system.
        screen.click("Continue")
        Start.answerPermission(activity, "allow")
        screen.waitMs(800)
        val dial = started().last()
        assertEquals(screen.texts().toString(), Intent.ACTION_DIAL, dial.action)
        assertEquals("+20 100 123 4567", dial.data?.schemeSpecificPart)
        screen.shows("Dialing Ahmed; press call.")

        screen.send("call Omar")
        screen.shows("I couldn't find a contact named Omar.")
        screen.send("call Ahmed on WhatsApp")
        assertEquals("https://wa.me/201001234567?text=", started().single().data.toString())
        screen.shows("Opening WhatsApp with Ahmed.")

        screen.send("send a message to Ahmed saying see you at 8")
        val sms = started().single()
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("see you at 8", sms.getStringExtra("sms_body"))
        assertEquals("+20 100 123 4567", sms.data?.schemeSpecificPart)
        screen.shows("Message to Ahmed ready: see you at 8")
        screen.send("message Ahmed on whatsapp saying hi")
        assertEquals("https://wa.me/201001234567?text=hi", started().single().data.toString())
        screen.send("message Ahmed saying bye on WhatsApp")
        assertEquals("https://wa.me/201001234567?text=bye", started().single().data.toString())
        screen.send("send a message in WhatsApp to Ahmed saying hey")
        assertEquals("https://wa.me/201001234567?text=hey", started().single().data.toString())
        screen.send("ارسل رسالة بالواتس اب الى 01001234567 تقول مرحبا")
        assertEquals("https://wa.me/01001234567?text=" + Uri.encode("مرحبا"), started().single().data.toString())
        // an evening alarm; one with no time asks for it; a message with no text yet
        screen.send("set an alarm for 7 pm")
        assertEquals(19, started().single().getIntExtra(AlarmClock.EXTRA_HOUR, -1))
        screen.send("set an alarm")
        screen.shows("What time should the alarm ring? Say for example \"set an alarm for 7:30\".")
        screen.send("send a message to Ahmed")
        screen.shows("Opening a message to Ahmed.")
        // An Arabic name said after «ب» is found; with the call permission the call itself is placed.
        example.ContactsProvider.add("أحمد", "+20 111 222 3333")
        // (Android lets it be granted only to an app that declares it)
        assertTrue(android.Manifest.permission.CALL_PHONE in example.DeviceSetup.declaredPermissions(app))
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE)
        screen.send("اتصل بأحمد")
        assertEquals(listOf(Intent.ACTION_CALL, "+20 111 222 3333"), started().last().let { listOf(it.action, it.data?.schemeSpecificPart) })
        screen.shows("جارٍ الاتصال بـأحمد.")
    }

    @Test
    fun searchesAppsAndSettingsPagesOpen() {
        val screen = chat()
        screen.send("search for cats")
        val search = started().single()
        assertEquals(Intent.ACTION_WEB_SEARCH, search.action)
        assertEquals("cats", search.getStringExtra("query"))
        screen.shows("Searching for cats.")
        screen.send("open whatsapp")
        assertEquals("com.whatsapp", started().single().component?.packageName)
        screen.shows("Opening WhatsApp.")
        // A name no installed app matches goes to the AI command resolver with the installed apps; without its answer
        // the launcher's own reply stands.
        BackendServer.failNext(500)
        screen.send("open sms cleaner", 1500)
        screen.shows("I couldn't find an app called sms cleaner.")
        screen.send("open sms cleaner", 1500)
        assertEquals("com.example.smssaver", started().last().component?.packageName)
        screen.send("open whatsap and search for Ahmed", 1500)
        screen.shows("Opened WhatsApp, but it can't be searched from here. Search for \"Ahmed\" inside it.")
        assertEquals("com.whatsapp", started().single().component?.packageName)
        // An app that takes searches is handed the query itself
        DeviceSetup.install(app, "com.example.recipes", "Recipes")
        shadowOf(app.packageManager).addIntentFilterForActivity(android.content.ComponentName("com.example.recipes", "com.example.recipes.Main"), android.content.IntentFilter(Intent.ACTION_SEARCH).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        screen.send("open recipe and search for soup", 1500)
        screen.shows("Opening Recipes and searching for soup.")
        val query = started().single()
        assertEquals(listOf(Intent.ACTION_SEARCH, "com.example.recipes", "soup"), listOf(query.action, query.`package`, query.getStringExtra(android.app.SearchManager.QUERY)))
        // Its name said in full (the launcher finds "recipes" in "recipes and search for Cake" at once): still searched
        screen.send("open Recipes and search for Cake", 1500)
        screen.shows("Opening Recipes and searching for Cake.")
        assertEquals("Cake", started().single().getStringExtra(android.app.SearchManager.QUERY))
        // Said in Arabic: the spoken name stands for the app's English one
        DeviceSetup.install(app, "com.example.calculator", "Calculator")
        screen.send("افتح الحاسبة")
        screen.shows("فتحت Calculator.")
        assertEquals("com.example.calculator", started().single().component?.packageName)
        screen.send("open wifi settings")
        screen.shows("Opening Wi-Fi settings.")
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started().single().action)
        screen.send("افتح اعدادات البلوتوث")
        screen.shows("فتحت إعدادات البلوتوث.")
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, started().single().action)

        // Two apps of one name: the question names both; the answer (the app's name, or its number) opens it and is kept.
        // A command of its own is no answer.
        DeviceSetup.install(app, "com.whatsapp.w4b", "WhatsApp Business")
        screen.send("open whats", 1500)
        screen.shows("Do you mean WhatsApp or WhatsApp Business? Say the name, or \"first\" or \"second\".")
        screen.send("search for whatsapp")
        assertEquals("whatsapp", started().single().getStringExtra("query"))
        screen.send("open whats", 1500)
        screen.send("the business one")
        assertEquals("com.whatsapp.w4b", started().single().component?.packageName)
        screen.send("open whats")
        assertEquals("com.whatsapp.w4b", started().single().component?.packageName)
        app.getSharedPreferences("app_choices", Context.MODE_PRIVATE).edit().clear().commit()
        screen.send("open whats", 1500)
        screen.send("first")
        assertEquals("com.whatsapp", started().single().component?.packageName)
        // searched in Arabic; the sound settings page
        screen.send("ابحث عن قطط")
        assertEquals("قطط", started().single().getStringExtra("query"))
        screen.send("open sound settings")
        assertEquals(Settings.ACTION_SOUND_SETTINGS, started().single().action)
        // the settings app itself; a name written in Arabic letters as it sounds
        screen.send("open settings")
        assertEquals(Settings.ACTION_SETTINGS, started().single().action)
        screen.shows("Opening settings.")
        screen.send("افتح كالكوليتر")
        assertEquals("com.example.calculator", started().single().component?.packageName)
    }

    @Test
    fun greetingsAndQuestionsAboutTheDeviceAreAnsweredLocally() {
        val screen = chat()
        screen.send("hello")
        screen.shows("Hello! How can I help you?")
        screen.send("مرحبا")
        screen.shows("أهلاً بك! كيف أساعدك؟")
        // laid out right to left in the English chat, as its own language reads
        val reply = screen.layoutOf("أهلاً بك! كيف أساعدك؟")
        assertEquals(ResolvedTextDirection.Rtl, reply.getParagraphDirection(0))
        val clock = java.text.SimpleDateFormat("HH:mm", java.util.Locale.US)
        val before = clock.format(java.util.Date())
        screen.send("what time is it")
        assertTrue(screen.texts().toString(), screen.texts().any { it.matches(Regex("It's \\d\\d:\\d\\d\\.")) })
        // the device's time now
        assertTrue(screen.texts().toString(), screen.texts().any { it == "It's $before." || it == "It's " + clock.format(java.util.Date()) + "." })
        screen.send("thanks")
        screen.shows("You're welcome!")
        // the date asked in Arabic is told in Arabic words
        screen.send("ما التاريخ")
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("اليوم ") && it.none { c -> c in 'A'..'Z' || c in 'a'..'z' } })
        shadowOf(app.getSystemService(android.os.BatteryManager::class.java)!!).setIntProperty(android.os.BatteryManager.BATTERY_PROPERTY_CAPACITY, 64)
        screen.send("how much battery is left")
        screen.shows("The battery is at 64%.")
        screen.send("what can you do")
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("I can: call (\"call Ahmed\")") })
        // a told name is greeted by
        app.getSharedPreferences("user_prefs", Context.MODE_PRIVATE).edit().putString("user_name", "Sara").commit()
        screen.send("hello")
        screen.shows("Hello Sara! How can I help you?")
        // and, at the next start, told to the AI chat
        ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get()).also { it.settle() }.send("what is photosynthesis", 1500)
        val prompt = aiRequest().getString("systemPrompt")
        assertTrue(prompt, "The user's name is Sara." in prompt)
    }

    @Test
    fun theTorchAndTheVolumeAreSwitched() {
        val screen = chat()
        screen.send("turn on the flashlight")
        screen.shows("Flashlight turned on.")
        assertTrue(shadowOf(app.getSystemService(CameraManager::class.java)!!).getTorchMode("0"))
        screen.send("اطفي الكشاف")
        screen.shows("تم إطفاء الكشاف.")
        assertEquals(false, shadowOf(app.getSystemService(CameraManager::class.java)!!).getTorchMode("0"))
        // The music stream stands at 5 (Robolectric's starts at 0, which its volume keys leave unchanged).
        val volume = app.getSystemService(android.media.AudioManager::class.java)!!
        volume.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 5, 0)
        screen.send("volume up")
        screen.shows("Volume up done.")
        assertEquals(6, volume.getStreamVolume(android.media.AudioManager.STREAM_MUSIC))
        // a step down, and muted
        screen.send("volume down")
        screen.shows("Volume down done.")
        assertEquals(5, volume.getStreamVolume(android.media.AudioManager.STREAM_MUSIC))
        screen.send("mute the sound")
        assertTrue(volume.isStreamMute(android.media.AudioManager.STREAM_MUSIC))
        screen.send("شغل الكشاف")
        screen.shows("تم تشغيل الكشاف.")
    }

    @Test
    fun factsAndTheNameAreRememberedListedAndForgotten() {
        val screen = chat()
        screen.send("remember that I like green tea")
        screen.shows("Got it, I'll remember that.")
        screen.send("my name is sara") // said in small letters, kept capitalized
        screen.shows("Thank you for introducing yourself, Sara. I'm very happy to meet you!")
        screen.send("انا احب القهوة", 1500) // a statement: stored as a fact, and the text still goes to the AI chat
        // which is told the name and the remembered facts
        val told = aiRequest().getString("systemPrompt")
        assertTrue(told, "اسم المستخدم هو Sara." in told && "\n- I like green tea" in told)
        screen.send("what do you know about me")
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Here is what I remember about you:") && "Name: Sara" in it && it.indexOf("يحب: القهوة") in 0 until it.indexOf("I like green tea") }) // newest first
        screen.send("forget green tea")
        screen.shows("Okay, I forgot: I like green tea")
        assertTrue("green tea" !in app.getSharedPreferences("assistant_memory", Context.MODE_PRIVATE).getString("entries", null)!!)
        assertEquals("Sara", app.getSharedPreferences("user_prefs", Context.MODE_PRIVATE).getString("user_name", null))
        // of two facts that match alike, the newer is forgotten
        screen.send("remember that I like mint tea")
        screen.send("remember that I drink tea at night")
        screen.send("forget tea")
        screen.shows("Okay, I forgot: I drink tea at night")
        // the name told in Arabic replaces it and is forgotten by the words that ask for it
        screen.send("اسمي سامي")
        screen.send("انس اسمي")
        screen.shows("حسناً، نسيت: اسمي: سامي")
        assertEquals(null, app.getSharedPreferences("user_prefs", Context.MODE_PRIVATE).getString("user_name", null))
        // the replaced name went with it
        assertTrue("Sara" !in app.getSharedPreferences("assistant_memory", Context.MODE_PRIVATE).getString("entries", null)!!)
        // and the AI chat is no longer told it
        screen.send("ما هو التمثيل الضوئي", 1500)
        val request = aiRequest()
        assertTrue("التمثيل الضوئي" in request.toString() && "سامي" !in request.getString("systemPrompt"))
        // In Arabic: a fact to remember and where the user lives are listed on asking; "انا" and a name tells it
        screen.send("تذكر انني احب الشاي")
        screen.send("انا اسكن في القاهرة", 1500)
        screen.send("ماذا تعرف عني")
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("هذا ما أتذكره عنك:") && "احب الشاي" in it && "يسكن في: القاهرة" in it })
        screen.send("انا سامي")
        assertEquals("سامي", app.getSharedPreferences("user_prefs", Context.MODE_PRIVATE).getString("user_name", null))
    }

    @Test
    fun aSavedRoutineRunsItsStepsInOrderSchedulesItsTimedStepAndEndsWithANewChat() {
        // Saved as "Good morning", asked for in small letters.
        app.getSharedPreferences("voice_routines", Context.MODE_PRIVATE).edit().putString(
            "routines_json",
            """[{"name":"Good morning","steps":[{"command":"turn on the flashlight"},{"command":"set an alarm for 6:45"},{"command":"what time is it","time":"00:00"}]},{"name":"Late","steps":[{"command":"thanks","time":"24:00"},{"command":"hello","time":"00:00"}]}]""",
        ).commit()
        val screen = chat()
        screen.send("run routine good morning", 6000)
        screen.shows("Flashlight turned on.")
        screen.shows("Alarm set for 06:45.")
        assertTrue(screen.texts().toString(), screen.texts().indexOf("Flashlight turned on.") < screen.texts().indexOf("Alarm set for 06:45."))
        screen.shows("turn on the flashlight") // each step is shown as it runs
        screen.shows("The routine \"Good morning\" is done.")
        // the timed step is told as scheduled
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Scheduled \"what time is it") })
        // A routine asked for by name that none is saved under is told as such (not taken for an app's name).
        screen.send("run routine good night")
        screen.shows("I couldn't find the routine \"good night\".")
        // a step at an hour that does not exist is not scheduled; one at the same time as another is, on its own alarm
        screen.send("run routine late", 4000)
        screen.shows("Couldn't schedule \"thanks\" (invalid time 24:00).")
        assertEquals(2, alarms().count { shadowOf(it.operation).savedIntent.action == "com.elraro.assistant.action.ROUTINE_STEP" })
        val step = alarms().single { shadowOf(it.operation).savedIntent.getStringExtra("routine_command") == "what time is it" }
        assertEquals("00:00:00", java.text.SimpleDateFormat("HH:mm:ss", java.util.Locale.ROOT).format(step.triggerAtMs))
        // the next 00:00 (today's has passed: tomorrow's, within a day), waking the device
        assertTrue(step.triggerAtMs - System.currentTimeMillis() in 0..86_400_000)
        assertEquals(AlarmManager.RTC_WAKEUP, step.type)
        RoutineReceiver().onReceive(app, shadowOf(step.operation).savedIntent)
        assertEquals("what time is it", notifications().last().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val opened = started()
        assertEquals(opened.toString(), "what time is it", opened.last().getStringExtra("com.elraro.assistant.ROUTINE_COMMAND"))
        // its notification's tap opens the same
        assertEquals("what time is it", shadowOf(notifications().last().contentIntent).savedIntent.getStringExtra("com.elraro.assistant.ROUTINE_COMMAND"))
        // The chat it opens takes its notification down.
        activity.handleRoutineCommand(opened.last())
        assertTrue(notifications().none { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() == "what time is it" })
        // A new chat ends a routine that is still running: its later steps stay out of the new chat.
        screen.send("run routine good morning")
        assertTrue(screen.texts().toString(), "A routine is already running." !in screen.texts()) // the first run is over
        screen.click("Settings")
        screen.click("New chat")
        screen.send("turn off the flashlight", 6000)
        screen.shows("Flashlight turned off.")
        assertTrue(screen.texts().toString(), screen.texts().none { "Scheduled" in it || "is done" in it })
    }

    @Test
    fun typingAndSendingNeedTheAccessibilityService() {
        val screen = chat()
        screen.send("send")
        screen.shows("Turn on the assistant's accessibility service in Settings so I can press send.")
        screen.send("what is 2 + 3", 1500)
        screen.send("write good morning", 1500) // translated through the AI, then typed into the focused field
        screen.shows("Couldn't find a text field.")
        // the translation shown is the AI's for the words to write (not the command), into Arabic as they are not Arabic
        assertTrue(screen.texts().toString(), screen.texts().any {
            "translator" in it && "good morning" in it && "write good" !in it && "not Arabic, translate it into clear Modern Standard Arabic" in it
        })
        // The translation is a request of its own: the chat's history neither goes with it nor keeps it.
        screen.send("what is 4 + 4", 1500)
        assertTrue(screen.texts().toString(), screen.texts().none { "what is 2 + 3" in it && "translator" in it })
        assertTrue(screen.texts().toString(), screen.texts().any { "Before that you asked: \"what is 2 + 3\"" in it && "translator" !in it })
    }

    @Test
    fun protectionScansAppsAndWatchesTheClipboard() {
        val screen = chat()
        // Suspicious: online with an SMS or call-log permission (named once); an offline SMS app is not.
        DeviceSetup.install(app, "com.example.offlinesms", "Offline SMS", "android.permission.READ_SMS")
        DeviceSetup.install(app, "com.example.textrelay", "Text Relay", "android.permission.INTERNET", "android.permission.RECEIVE_SMS", "android.permission.SEND_SMS")
        DeviceSetup.install(app, "com.example.tracker", "Call Tracker", "android.permission.INTERNET", "android.permission.READ_CALL_LOG")
        val found = "Apps scanned. Found 3 suspicious app(s): SMS Saver, Text Relay, Call Tracker"
        screen.send("scan my apps")
        screen.shows(found)
        // the menu's entry runs the same scan under its own label
        screen.click("Settings")
        screen.click("Scan apps")
        screen.waitMs(800)
        assertEquals(screen.texts().toString(), 2, screen.texts().count { it == found })
        // as the user's request, in the chat's language; the menu has closed
        assertEquals(screen.texts().toString(), 1, screen.texts().count { it == "Scan apps" })
        screen.click("Type a message...")
        screen.send("turn on protection")
        screen.shows("Protection is on: I'll warn you about suspicious links you copy.")
        val monitor = startedServices().last()
        assertEquals(SecurityMonitorService::class.java.name, monitor.component?.className)

        val service = Robolectric.buildService(SecurityMonitorService::class.java, monitor).create().startCommand(0, 1)
        example.Follow.checkForegroundType(service.get())
        // its notification says so and its tap opens the app
        val shown = shadowOf(service.get()).lastForegroundNotification
        assertEquals("Protection is active", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Watching the clipboard for suspicious links and texts", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(MainActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component?.className)
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "http://bank-login.example/verify"))
        val warning = startedServices().last()
        assertEquals(SpeakingService::class.java.name, warning.component?.className)
        assertEquals("Security warning: a suspicious text or link was found on the clipboard", warning.getStringExtra("speak_text"))
        // at the alarm's volume
        assertTrue(warning.getBooleanExtra("speak_alarm", false))
        // The same link copied again at once is not warned of twice.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "http://bank-login.example/verify"))
        assertTrue(startedServices().isEmpty())
        // A scam phrase with no link is, in the app's saved language.
        app.getSharedPreferences("va_proactive", Context.MODE_PRIVATE).edit().putString("lang", "ARABIC").commit()
        clipboard.setPrimaryClip(ClipData.newPlainText("sms", "حسابك محظور، أرسل الرمز"))
        assertEquals("تحذير أمني: تم اكتشاف نص أو رابط مشبوه في الحافظة", startedServices().last().getStringExtra("speak_text"))
        // and the notification, shown again, is in it too
        service.startCommand(0, 2)
        assertEquals("الحماية نشطة", shadowOf(service.get()).lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        screen.send("turn off protection")
        screen.shows("Protection is off.")
        assertEquals(SecurityMonitorService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
        // stopped, the monitor no longer shows as running (its state is shared by the tests that follow)
        service.destroy()
    }

    @Test
    fun anAppOpenedForANameCanBeCorrectedAndTheCorrectionIsKept() {
        val screen = chat()
        DeviceSetup.install(app, "com.example.calculator", "Calculator")
        DeviceSetup.install(app, "com.example.scicalc", "Scientific Calculator")
        screen.send("open calculator")
        assertEquals("com.example.calculator", started().single().component?.packageName)
        // not the one meant: said right after, the app named opens instead
        screen.send("no, I meant scientific calculator")
        assertEquals("com.example.scicalc", started().single().component?.packageName)
        screen.shows("Opening Scientific Calculator. From now on I'll open it when you say \"calculator\".")
        // and the name said first opens it from now on
        screen.send("open calculator")
        assertEquals("com.example.scicalc", started().single().component?.packageName)
    }
}
