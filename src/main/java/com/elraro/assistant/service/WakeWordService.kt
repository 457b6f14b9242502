/*
 * Runs as a microphone foreground service that repeatedly posts listenRunnable on the main handler
 * to listen for a wake phrase. Companion state (suspendCount, holdListening, instance) lets other
 * code pause or resume it through updateListening. handleResults tests recognizer output in three
 * tiers: contained phrases, regexes, then edit distance on short utterances. On a hit it starts a
 * WakeWordSession with the words after the wake phrase, or otherwise posts an alert, launches
 * MainActivity and schedules a restart 6 s later. pauseListening and onDestroy tear down the
 * recognizer and cancel pending posts; _running is true from onCreate until onDestroy.
 */
package com.elraro.assistant.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.speech.SpeechRecognizer
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import app.bridge.CallbackFunction
import app.bridge.SwitchAction
import com.elraro.assistant.MainActivity
import app.voice.DeferredAction
import app.voice.DeferredCallback
import app.voice.SpeechListener
import app.voice.SpeechRestartTask
import app.voice.WakeWordSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.chat.Language
import locale.LocaleDefaults
import text.LocalizedText
import app.assistant.ui.hasRecordAudioPermission
import app.assistant.ui.normalizeArabicText
import app.assistant.ui.setWakeWordEnabled
import kotlin.math.abs

/**
 * Foreground service that listens for the wake phrase with SpeechRecognizer and, once it is
 * heard, starts a hands-free session or opens the assistant.
 */
class WakeWordService : Service() {

    /**
     * Every restart is posted here, so removeCallbacks on this handler cancels any pending one.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField
    var recognizer: SpeechRecognizer? = null
    /**
     * Set by pauseListening and cleared by startListening; while true, scheduleRestart does
     * nothing and handleResults returns false.
     */
    @JvmField
    var stopRequested = false
    /**
     * Set in onDestroy; blocks startListening and scheduleRestart from reviving listening after
     * teardown.
     */
    @JvmField
    var destroyed = false
    @JvmField
    var dotsVisible = true
    /**
     * Cycles through 0..3 in scheduleRestart and drives dotsVisible.
     */
    var cycleCounter = 0
    @JvmField var pendingRestart = false
    @JvmField var ignoreResults = false
    @JvmField var lastRestartMillis = 0L
    @JvmField
    var handsFreeSession: WakeWordSession? = null
    /**
     * One shared instance, so removing it before each post leaves at most one pending listen.
     */
    val listenRunnable = SpeechRestartTask(this, 0)
    @JvmField
    val recognitionListener = SpeechListener(this)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val nm = getSystemService(NotificationManager::class.java)
        nm?.let {
            // Minimum-importance channel for the foreground notification: no badge,
            // hidden on the lock screen.
            val chan = NotificationChannel(
                CHANNEL_ID, "الاستدعاء الصوتي / Wake word",
                NotificationManager.IMPORTANCE_MIN
            ).apply {
                lockscreenVisibility = Notification.VISIBILITY_SECRET
                description = "إشعار دائم أثناء الاستماع لكلمة الاستدعاء / Shown while listening for the wake word"
                setShowBadge(false)
            }
            it.createNotificationChannel(chan)

            // Separate high-priority channel used for the "tap to open" alert fired
            // when the wake word is heard (see handleResults).
            val alert = NotificationChannel(
                ALERT_CHANNEL_ID, "فتح المساعد / Open assistant",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                setShowBadge(false)
            }
            it.createNotificationChannel(alert)
        }
        // Published for the companion helpers and cleared in onDestroy.
        instance = this
        _running.value = true
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Refuse to start without the record-audio permission and switch the wake word off.
        if (!hasRecordAudioPermission(this)) {
            // Turning the setting off as well as stopping keeps the wake word disabled instead of
            // retrying without permission.
            setWakeWordEnabled(applicationContext, false)
            stopSelf(); return START_NOT_STICKY
        }

        try {
            // Below Android R, 0 is passed as the foreground type.
            val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE else 0
            ServiceCompat.startForeground(this, 7010, createForegroundNotification(), type)
        } catch (e: Exception) {
            // The service could not enter the foreground: stop quietly.
            stopSelf(); return START_NOT_STICKY
        }

        // Needs either a general recognition service or, on Android 13+, on-device recognition;
        // with neither, the service stops.
        if (!SpeechRecognizer.isRecognitionAvailable(this) &&
            !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    SpeechRecognizer.isOnDeviceRecognitionAvailable(this))) { stopSelf(); return START_NOT_STICKY }
        // Respects a suspend or hold set before this start; otherwise begins listening.
        if (suspendCount == 0 && !holdListening) startListening() else pauseListening()
        return START_STICKY
    }

    private fun createForegroundNotification(): Notification {
        val prefs = getSharedPreferences("va_proactive", Context.MODE_PRIVATE)
        val lang = prefs.getString("lang", null)
        // A missing or unrecognised stored name falls back to the locale default language.
        val l = Language.values().find { it.name == lang }
            ?: LocaleDefaults.defaultLanguage()
        val openMain = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP }
        // Request code 9011 differs from the alert's 9012, so the two PendingIntents stay separate
        // even with FLAG_UPDATE_CURRENT.
        val pi = PendingIntent.getActivity(this, 9011, openMain,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return NotificationCompat.Builder(this, CHANNEL_ID).apply {
            setSmallIcon(android.R.drawable.ic_btn_speak_now)
            setContentTitle(l.text("الاستدعاء الصوتي نشط", "Wake word is active"))
            setContentText(l.text("قل «يا مساعد» أو «hey assistant» أو «Elraro» لفتح المساعد",
                "Say \"hey assistant\", \"Elraro\" or «يا مساعد» to open the assistant"))
            setOngoing(true)
            setSilent(true)
            setOnlyAlertOnce(true)
            setVisibility(NotificationCompat.VISIBILITY_SECRET)
            setPriority(NotificationCompat.PRIORITY_MIN)
            setContentIntent(pi)
        }.build()
    }

    fun startListening() {
        // Any of these states means listening must stay off; the session or the suspend holder
        // decides when it resumes.
        if (destroyed || suspendCount > 0 || holdListening || handsFreeSession != null) return
        stopRequested = false
        // Remove-then-post keeps only one pending copy of listenRunnable.
        mainHandler.removeCallbacks(listenRunnable)
        mainHandler.post(listenRunnable)
    }

    companion object {
        /**
         * Any value above zero pauses listening and, through updateListening, ends a running
         * hands-free session.
         */
        @JvmField
        @Volatile var suspendCount = 0
        @Volatile var holdListening = false

        @JvmField
        @Volatile var instance: WakeWordService? = null

        private const val CHANNEL_ID = "va_wakeword_min"
        private const val ALERT_CHANNEL_ID = "va_wakeword_alert"

        @JvmStatic
        fun updateListening(ws: WakeWordService) {
            // A suspend also releases the hands-free session; a hold only pauses the recognizer.
            if (suspendCount > 0) { ws.handsFreeSession?.let { if (!it.stopped) it.release() }; ws.handsFreeSession = null }
            if (suspendCount > 0 || holdListening) ws.pauseListening() else ws.startListening()
        }

        /**
         * Each phrase is normalised the same way as the heard text before the substring test.
         */
        @JvmField val WAKE_PHRASES = listOf(
            "يا مساعد","هيا مساعد","hey assistant","elraro","hey elraro","يا زيفوريكس"
        )
        val _available = MutableStateFlow(false)
        val availabilityFlow = _available.asStateFlow()
        val _running = MutableStateFlow(false)
        val wakeWordEnabled = MutableStateFlow(true)

        /**
         * Applied to the cleaned text; the Latin patterns use \b word boundaries, and the last one
         * uses letter lookarounds because \b is unreliable around Arabic letters.
         */
        private val wakeRegexes = listOf(
            Regex("(?:يا|ايا|هيا|هاي|ياا)\\s?(?:مساعد|مسعد|مساعيد|مساعت)"),
            Regex("(?:هاي|هي|هيي|هيه)\\s?(?:اسيستانت|اسيستنت|اسستنت|اسيستنس|اسيستانس|اسسيستنت)"),
            Regex("(?:hey|hay|hei|hi|hello|okay|ok)\\s?(?:assistant|assistance|assistent|asistant|assistants|assist ant|assis tent|assistence)"),
            Regex("\\bya+\\s?m[uo]+s[ae]+[iy]?[dt]\\b"),
            Regex("\\bz[ei]+\\s?[vf]o+r[ie]*[xk]s?\\b"),
            Regex("\u0632[\u064a\u0627]?[\u0641\u06a4]\u0648?\u0631[\u064a]?[\u0643\u0642]\u0633"),
            Regex("(?<![\\p{L}])حد[ثت]ني(?![\\p{L}])")
        )

        /**
         * Targets of the edit-distance tier only.
         */
        private val wakeKeywords = listOf("مساعد", "assistant", "elraro", "زيفوريكس")

        /**
         * Checks the recognizer results for the wake phrase. On a hit, either starts a
         * hands-free session with the words that followed it or opens the assistant.
         */
        @JvmStatic
        fun handleResults(service: WakeWordService, results: Bundle?): Boolean {
            // Results arriving after a pause or during a suspend are ignored.
            if (service.stopRequested || suspendCount > 0) return false
            val candidates = ArrayList<String>()
            results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.let { candidates.addAll(it) }
            // Partial text under this key is checked too, so a phrase can match before the final
            // result arrives.
            results?.getStringArrayList("android.speech.extra.UNSTABLE_TEXT")?.let { candidates.addAll(it) }
            if (candidates.isEmpty()) return false

            // First candidate passing any tier; if none passes, the method returns false.
            val heard = candidates.firstOrNull { text ->
                val normalized = normalizeArabicText(text)
                if (WAKE_PHRASES.any { normalized.contains(normalizeArabicText(it)) }) return@firstOrNull true
                // Punctuation becomes spaces and runs of whitespace collapse, e.g. "hey,
                // assistant!" becomes "hey assistant".
                val cleaned = normalized.replace(Regex("[^\\p{L}\\p{N}\\s]"), " ")
                    .replace(Regex("\\s+"), " ").trim()
                if (wakeRegexes.any { it.containsMatchIn(cleaned) }) return@firstOrNull true
                // Short utterances: accept a word within a small edit distance of a keyword.
                val words = cleaned.split(' ').filter { it.isNotEmpty() }
                // The fuzzy tier applies only to utterances of one to three words, so longer
                // speech containing a similar word does not trigger.
                words.isNotEmpty() && words.size <= 3 && words.any { word ->
                    val stem = if (word.startsWith("ال") && word.length > 4) word.substring(2) else word
                    stem.length >= 4 && wakeKeywords.any { keyword ->
                        val maxDistance = if (keyword.length >= 7) 2 else 1
                        // The length gap is a lower bound on the distance, so the table is skipped
                        // when it alone exceeds the limit.
                        abs(stem.length - keyword.length) <= maxDistance && run {
                            // Levenshtein distance, computed one row at a time.
                            var previous = IntArray(keyword.length + 1) { it }
                            var current = IntArray(keyword.length + 1)
                            for (i in 1..stem.length) {
                                current[0] = i
                                for (j in 1..keyword.length) {
                                    val cost = if (stem[i - 1] == keyword[j - 1]) 0 else 1
                                    current[j] = minOf(previous[j] + 1, minOf(current[j - 1] + 1, previous[j - 1] + cost))
                                }
                                // Swapping the arrays reuses them; after the last row, previous
                                // holds the final row.
                                val done = previous
                                previous = current
                                current = done
                            }
                            // The bottom-right cell is the full distance between stem and keyword.
                            previous[keyword.length] <= maxDistance
                        }
                    }
                }
            } ?: return false

            // The hands-free route needs no running session and the "enabled" preference, which
            // defaults to true when unset.
            if (service.handsFreeSession == null &&
                service.applicationContext.getSharedPreferences("hands_free", Context.MODE_PRIVATE)
                    .getBoolean("enabled", true)) {
                // Whatever follows the wake phrase becomes the hands-free session's command.
                val normalized = normalizeArabicText(heard)
                // The command is the text after the wakePattern match, trimmed of spaces and Latin
                // and Arabic punctuation; it is null when wakePattern does not match (e.g. a
                // fuzzy-only hit), and that case falls through to opening the activity.
                val command = WakeWordSession.wakePattern.find(normalized)?.let {
                    normalized.substring(it.range.last + 1).trim(' ', ',', '.', '\u060c', '\u061f', '?', '!')
                }
                if (command != null) {
                    // The service's recognizer is destroyed and restarts are blocked before the
                    // session takes over.
                    service.pauseListening()
                    val session = WakeWordSession(service, command, SwitchAction(3, service))
                    service.handsFreeSession = session
                    try {
                        // Non-reference-counted with a 630,000 ms (10.5 min) timeout, 30 s longer
                        // than the session timeout below; failure just leaves no wake lock.
                        session.wakeLock = session.context.getSystemService(PowerManager::class.java)
                            ?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "elraro:handsfree")
                            ?.apply { setReferenceCounted(false); acquire(630_000L) }
                    } catch (e: Exception) {}
                    try {
                        // Transient focus tagged as assistant speech.
                        val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                            .setAudioAttributes(AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_ASSISTANT)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
                            .build()
                        session.audioFocus = request
                        session.audioManager?.requestAudioFocus(request)
                    } catch (e: Exception) {}
                    session.playBeep()
                    session.handler.removeCallbacks(session.timeoutTask)
                    // Any earlier timeout is cleared first, so the session ends 600,000 ms (10
                    // min) from now at the latest.
                    session.handler.postDelayed(session.timeoutTask, 600_000L)
                    session.session.maxIdleTicks = 3
                    session.session.onIdle = DeferredCallback(session, 0)
                    session.session.textFilter = CallbackFunction(4, session)
                    // The session fields above are all set before this runs 350 ms later.
                    session.handler.postDelayed(DeferredAction(session, 0), 350L)
                    return true
                }
            }

            // Fallback for hands-free disabled, a session already running, or no command
            // extracted.
            service.pauseListening()
            val intent = Intent(service, MainActivity::class.java)
                .putExtra("com.elraro.assistant.AUTO_LISTEN", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // The fixed id 7011 means each new wake replaces the previous alert.
            try {
                val pi = PendingIntent.getActivity(service, 9012, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                val notification = NotificationCompat.Builder(service, ALERT_CHANNEL_ID).apply {
                    setSmallIcon(android.R.drawable.ic_btn_speak_now)
                    setContentTitle(LocalizedText.current(service).text("المساعد", "Assistant"))
                    setContentText(LocalizedText.current(service).text("اضغط للفتح", "Tap to open"))
                    setCategory(NotificationCompat.CATEGORY_STATUS)
                    setPriority(NotificationCompat.PRIORITY_HIGH)
                    setAutoCancel(true)
                    setContentIntent(pi)
                }.build()
                service.getSystemService(NotificationManager::class.java)?.notify(7011, notification)
            } catch (e: Exception) {}
            try {
                // A failed launch is ignored; the alert posted above still offers the tap route.
                service.startActivity(intent)
            } catch (e: Exception) {}
            // Posted on mainHandler, so onDestroy's removeCallbacksAndMessages cancels it.
            service.mainHandler.postDelayed(SpeechRestartTask(service, 1), 6000L)
            return true
        }
    }

    fun scheduleRestart(delayMs: Long) {
        if (destroyed || stopRequested) return
        // dotsVisible is false on every fourth restart.
        cycleCounter = (cycleCounter + 1) % 4
        dotsVisible = cycleCounter != 0
        mainHandler.removeCallbacks(listenRunnable)
        mainHandler.postDelayed(listenRunnable, delayMs)
    }

    fun destroyRecognizer() {
        // Errors from cancel or destroy are swallowed, and the field is cleared either way.
        recognizer?.let { try { it.cancel(); it.destroy() } catch (e: Exception) {} }
        recognizer = null
    }

    /**
     * Also cancels any pending listen; stopRequested stays true until startListening clears it.
     */
    fun pauseListening() { destroyRecognizer(); stopRequested = true; mainHandler.removeCallbacks(listenRunnable) }

    override fun onDestroy() {
        // The session is released and the flags set before callbacks are removed, so nothing
        // pending can restart listening.
        handsFreeSession?.let { if (!it.stopped) it.release() }; handsFreeSession = null; destroyed = true; instance = null
        mainHandler.removeCallbacksAndMessages(null); destroyRecognizer()
        _running.value = false
        super.onDestroy()
    }
}
