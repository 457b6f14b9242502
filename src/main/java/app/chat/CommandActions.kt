// The device-command handlers whose A copies are not in the tree (the B executor app.capture.CommandRunner hands
// these kinds to CallActions.placeCall, the SMS opener, TextUnitFactory.setAlarm, the settings opener and
// InfoActions.answer, none of which is in the tree either). SettingsStore.perform calls them.
package app.chat

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.BatteryManager
import android.provider.AlarmClock
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.assistant4.Alarm
import app.assistant4.Call
import app.assistant4.Failure
import app.assistant4.Info
import app.assistant4.LaunchResult
import app.assistant4.NeedsPermission
import app.assistant4.OpenSettings
import app.assistant4.Sms
import app.assistant4.Success
import app.contacts.ContactMatch
import app.contacts.ContactMatcher
import app.contacts.InfoType
import app.contacts.SettingsTarget
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private fun start(context: Context, intent: Intent) = context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

private fun granted(context: Context, permission: String) =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

/**
 * The number a spoken target stands for: the target itself when it is a phone number, else the best-matching
 * contact (ContactMatcher). A [LaunchResult] when there is none: the contacts permission to ask for, or not found.
 */
private fun resolveContact(context: Context, target: String, lang: Language): Any {
    ContactMatcher.normalizeNumber(target)?.let { return ContactMatch(it, it) }
    if (!granted(context, Manifest.permission.READ_CONTACTS)) {
        return NeedsPermission(
            Manifest.permission.READ_CONTACTS,
            lang.pick("أحتاج إذن جهات الاتصال لأجد $target.", "I need the contacts permission to find $target."),
        )
    }
    return ContactMatcher.findBestMatch(context, target)
        ?: Failure(lang.pick("لم أجد جهة اتصال باسم $target.", "I couldn't find a contact named $target."))
}

/**
 * Calls the contact (or number): the call itself with the call permission, else the dialer with the number; a call
 * "on WhatsApp" opens the contact's WhatsApp chat, as a message there does.
 */
fun placeCall(context: Context, command: Call, lang: Language): LaunchResult {
    if (whatsappSuffix.containsMatchIn(command.target)) return sendMessage(context, Sms(command.target, null), lang)
    val resolved = resolveContact(context, command.target.trim(), lang)
    val contact = resolved as? ContactMatch ?: return resolved as LaunchResult
    val call = granted(context, Manifest.permission.CALL_PHONE)
    start(context, Intent(if (call) Intent.ACTION_CALL else Intent.ACTION_DIAL, Uri.fromParts("tel", contact.number, null)))
    return Success(
        if (call) lang.pick("جارٍ الاتصال بـ${contact.name}.", "Calling ${contact.name}.")
        else lang.pick("فتحت الاتصال بـ${contact.name}، اضغط زر الاتصال.", "Dialing ${contact.name}; press call.")
    )
}

private val whatsappSuffix = Regex("\\s+(?:on|via|in|by|عبر|على|علي|في|ب)\\s*(?:whatsapp|whats app|الواتس اب|الواتساب|واتساب|واتس اب|الواتس|واتس)$", RegexOption.IGNORE_CASE)
private val whatsappPrefix = Regex("^(?:(?:on|via|in|by|عبر|على|علي|في)\\s+|ب)?(?:whatsapp|whats app|الواتس اب|الواتساب|واتساب|واتس اب|الواتس|واتس)\\s+(?:(?:to|الى|إلى|الي)\\s+)?", RegexOption.IGNORE_CASE)

/**
 * A message to the contact (or number): over WhatsApp when the target or the text ends with "on WhatsApp" or the
 * target starts with it ("on WhatsApp to ..."; the wa.me chat with the text, the number without its plus as
 * ContactIntentLambda opens it), else the SMS app with the text.
 */
fun sendMessage(context: Context, command: Sms, lang: Language): LaunchResult {
    val whatsapp = whatsappSuffix.find(command.target) ?: whatsappPrefix.find(command.target)
    val target = if (whatsapp != null) command.target.removeRange(whatsapp.range).trim() else command.target.trim()
    val resolved = resolveContact(context, target, lang)
    val contact = resolved as? ContactMatch ?: return resolved as LaunchResult
    val inText = command.body?.let { whatsappSuffix.find(it) }
    val body = (if (inText != null) command.body!!.substring(0, inText.range.first) else command.body)?.trim().orEmpty()
    if (whatsapp != null || inText != null) {
        val number = contact.number.replace(Regex("[^0-9+]"), "").replace("+", "")
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$number?text=" + Uri.encode(body))))
        return Success(lang.pick("فتحت واتساب مع ${contact.name}.", "Opening WhatsApp with ${contact.name}."))
    }
    start(context, Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contact.number)).putExtra("sms_body", body))
    return Success(
        if (body.isEmpty()) lang.pick("فتحت رسالة إلى ${contact.name}.", "Opening a message to ${contact.name}.")
        else lang.pick("جهزت رسالة إلى ${contact.name}: $body", "Message to ${contact.name} ready: $body")
    )
}

/** The clock app's set-alarm intent with the hour and minute; an alarm without a time asks for one. */
fun setAlarm(context: Context, command: Alarm, lang: Language): LaunchResult {
    val hour = command.hour ?: return Failure(
        lang.pick("في أي ساعة أضبط المنبه؟ قل مثلاً «اضبط منبه الساعة 7:30».", "What time should the alarm ring? Say for example \"set an alarm for 7:30\".")
    )
    start(
        context,
        Intent(AlarmClock.ACTION_SET_ALARM)
            .putExtra(AlarmClock.EXTRA_HOUR, hour)
            .putExtra(AlarmClock.EXTRA_MINUTES, command.minute)
            .putExtra(AlarmClock.EXTRA_SKIP_UI, true),
    )
    val time = String.format(Locale.US, "%02d:%02d", hour, command.minute)
    return Success(lang.pick("ضبطت المنبه على الساعة $time.", "Alarm set for $time."))
}

/** The system settings page the command names. */
fun openSettings(context: Context, command: OpenSettings, lang: Language): LaunchResult {
    val (action, ar, en) = when (command.target) {
        SettingsTarget.WIFI -> Triple(Settings.ACTION_WIFI_SETTINGS, "الواي فاي", "Wi-Fi")
        SettingsTarget.BLUETOOTH -> Triple(Settings.ACTION_BLUETOOTH_SETTINGS, "البلوتوث", "Bluetooth")
        SettingsTarget.AIRPLANE -> Triple(Settings.ACTION_AIRPLANE_MODE_SETTINGS, "وضع الطيران", "airplane mode")
        SettingsTarget.BATTERY -> Triple(Intent.ACTION_POWER_USAGE_SUMMARY, "البطارية", "battery")
        SettingsTarget.SOUND -> Triple(Settings.ACTION_SOUND_SETTINGS, "الصوت", "sound")
        SettingsTarget.DISPLAY -> Triple(Settings.ACTION_DISPLAY_SETTINGS, "الشاشة", "display")
        SettingsTarget.LOCATION -> Triple(Settings.ACTION_LOCATION_SOURCE_SETTINGS, "الموقع", "location")
        SettingsTarget.MAIN -> Triple(Settings.ACTION_SETTINGS, "", "")
    }
    start(context, Intent(action))
    return Success(
        if (command.target == SettingsTarget.MAIN) lang.pick("فتحت الإعدادات.", "Opening settings.")
        else lang.pick("فتحت إعدادات $ar.", "Opening $en settings.")
    )
}

/** Greeting, time, date, battery, help and thanks, answered on the device. */
fun answerInfo(context: Context, command: Info, lang: Language): LaunchResult = Success(
    when (command.type) {
        InfoType.GREETING -> {
            val name = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE).getString("user_name", null)
            if (name.isNullOrBlank()) lang.pick("أهلاً بك! كيف أساعدك؟", "Hello! How can I help you?")
            else lang.pick("أهلاً $name! كيف أساعدك؟", "Hello $name! How can I help you?")
        }
        InfoType.TIME -> {
            val time = SimpleDateFormat("HH:mm", Locale.US).format(Date())
            lang.pick("الساعة الآن $time.", "It's $time.")
        }
        InfoType.DATE -> {
            val date = SimpleDateFormat("EEEE d MMMM yyyy", lang.locale).format(Date())
            lang.pick("اليوم $date.", "Today is $date.")
        }
        InfoType.BATTERY -> {
            val level = context.getSystemService(BatteryManager::class.java)
                ?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: -1
            if (level < 0) lang.pick("لا أستطيع قراءة مستوى البطارية.", "I can't read the battery level.")
            else lang.pick("البطارية $level٪.", "The battery is at $level%.")
        }
        InfoType.HELP -> lang.pick(
            "أستطيع: الاتصال («اتصل بأحمد»)، إرسال رسالة، ضبط منبه أو تذكير، فتح التطبيقات والإعدادات، الكشاف والصوت، البحث في الويب، تذكّر ما تخبرني به، وتشغيل السيناريوهات. أو اسألني أي شيء.",
            "I can: call (\"call Ahmed\"), send a message, set an alarm or a reminder, open apps and settings, control the flashlight and volume, search the web, remember what you tell me and run routines. Or ask me anything.",
        )
        InfoType.THANKS -> lang.pick("على الرحب والسعة!", "You're welcome!")
    }
)
