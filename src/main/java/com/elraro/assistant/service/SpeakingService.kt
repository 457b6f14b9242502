/*
 * Speaks text sent in start intents while running as a short-lived media-playback foreground
 * service. Each non-blank request goes into humanQueue when VoiceSettings allows the human voice,
 * else into pending. pending drains through the bundled engine only after its asynchronous init
 * succeeds, while humanQueue plays one entry at a time through TtsPlayer and hands any unspoken
 * rest to the engine. active counts accepted requests and utteranceFinished lowers it; the service
 * finishes when it reaches zero with both queues idle, or after MAX_LIFETIME_MS at the latest.
 */
package com.elraro.assistant.service

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.speech.tts.TextToSpeech
import androidx.core.app.NotificationCompat
import app.assistant2.UtteranceListener
import natives.NativeLibs
import locale.LanguageProvider
import util.SerialSignals
import app.voice.TtsPlayer
import app.voice.VoiceSettings
import java.util.ArrayDeque
import java.util.Locale

/**
 * The "speaking" foreground service. Two voice paths: the human voice player ([TtsPlayer])
 * when [VoiceSettings] allows it, and the bundled [TextToSpeech] engine otherwise.
 */
class SpeakingService : Service() {

    /**
     * Attached to the engine only after initialisation reports success.
     */
    private val listener = UtteranceListener(this)

    private var engine: TextToSpeech? = null
    /**
     * Turns true only on engine init success; until then engine text waits in pending, and
     * human-voice leftovers are not handed to the engine.
     */
    private var ready = false
    /**
     * Grows with every engine utterance to give unique ids such as va-svc-1, va-svc-2.
     */
    private var counter = 0
    /**
     * Requests accepted but not yet reported done; a request counts once even when its leftover
     * text is later spoken by the engine.
     */
    private var active = 0
    /**
     * Text plus alarm flag waiting for the bundled engine.
     */
    private val pending = ArrayDeque<Pair<String, Boolean>>()
    private val humanQueue = ArrayDeque<Pair<String, Boolean>>()
    /**
     * True while TtsPlayer speaks an entry; it keeps playback to one entry at a time and blocks
     * finishing.
     */
    private var humanBusy = false
    /**
     * Created on the first human-voice request and reused afterwards.
     */
    private var human: TtsPlayer? = null

    /** A partial wake lock held while speaking; released in [onDestroy]. */
    private var wakeLock: PowerManager.WakeLock? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Called once from onCreate; on failure wakeLock stays null, which the ?. call in onDestroy
     * skips.
     */
    private fun acquireWakeLock() {
        try {
            val manager = getSystemService(PowerManager::class.java)
            val lock = manager?.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "voiceassistant:speaking"
            )
            // Same timeout as the safety timer, so the lock releases itself.
            lock?.acquire(MAX_LIFETIME_MS)
            wakeLock = lock
        } catch (e: Exception) {
            // Speaking goes on without a wake lock.
            wakeLock = null
        }
    }

    /**
     * Builds the ongoing foreground notification for the given text.
     */
    private fun buildNotification(text: String): Notification {
        // The detected language only picks the placeholder for blank text; non-blank text is shown
        // unchanged, and the title reads the same in both languages.
        val lang = LanguageProvider.detect(text)
        return NotificationCompat.Builder(this, "va_speaking")
            .setSmallIcon(android.R.drawable.ic_btn_speak_now)
            .setContentTitle(lang.localized("Nexa Voice", "Nexa Voice"))
            .setContentText(
                if (text.isBlank()) lang.localized("جارٍ النطق…", "Speaking…") else text
            )
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .build()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Initialises the service: loads saved settings, acquires a CPU wake lock, starts the
     * bundled TTS engine and arms the safety timer.
     */
    override fun onCreate() {
        super.onCreate()

        // Reload the saved voice settings.
        val appContext = applicationContext
        // Loaded before any request, since onStartCommand asks canUseHumanVoice and drainHuman
        // reads voiceId from the settings state.
        VoiceSettings.instance.loadSettings(appContext)
        NativeLibs.initialize(this)

        acquireWakeLock()

        // The init result is posted to the main handler, so ready and the queues are changed from
        // the main looper.
        engine = TextToSpeech(appContext) { status ->
            mainHandler.post {
                if (status == TextToSpeech.SUCCESS) {
                    engine?.setOnUtteranceProgressListener(listener)
                    ready = true
                    flush()
                } else if (!humanBusy && humanQueue.isEmpty()) {
                    finish()
                }
            }
        }

        // Safety cap: the service never outlives MAX_LIFETIME_MS.
        mainHandler.postDelayed({ finish() }, MAX_LIFETIME_MS)
    }

    /**
     * Stops and shuts down both voice paths, cancels pending callbacks,
     * and releases the wake lock.
     */
    override fun onDestroy() {
        // Clearing every callback first cancels the safety timer and any posted utteranceFinished
        // checks, so none runs after destruction.
        mainHandler.removeCallbacksAndMessages(null)
        human?.interrupt()
        // Stopping before shutdown drops utterances still queued in the engine.
        engine?.stop()
        engine?.shutdown()
        engine = null

        try {
            // Released only if still held, since the timed acquire may already have expired;
            // release errors are ignored.
            wakeLock?.let { if (it.isHeld) it.release() }
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    /**
     * Single entry point for all speak requests. Extracts the text and alarm flag, goes
     * foreground, and queues the text for the human voice player or the bundled engine.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Prefer the human voice when it can be used; fall back to the bundled engine otherwise.
        val text = intent?.getStringExtra(EXTRA_TEXT).orEmpty()
        // A null intent yields empty text and no alarm, so nothing is queued.
        val alarm = intent?.getBooleanExtra(EXTRA_ALARM, false) ?: false

        try {
            // Every call, blank or not, updates the notification under id 7001 with the latest
            // text.
            SerialSignals.startForegroundCompat(
                this,
                FOREGROUND_ID,
                buildNotification(text),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK else 0
            )
        } catch (e: Exception) {
            // If the foreground start is refused, don't proceed.
            stopSelf()
            return START_NOT_STICKY
        }

        if (text.isNotBlank()) {
            if (VoiceSettings.canUseHumanVoice(applicationContext)) {
                // The voice path is chosen on arrival; an entry already queued for the human voice
                // stays there even if settings change later.
                humanQueue.add(Pair(text, alarm))
            } else {
                pending.add(Pair(text, alarm))
            }
            // Counted once per non-blank request, whichever queue receives it.
            active++
        }
        // Before the engine is ready, pending entries wait for the flush in the init callback.
        if (ready) flush()
        drainHuman()
        // A blank request with nothing outstanding ends the service here only once the engine is
        // ready; otherwise an idle service is ended by the safety timer or a failed engine init.
        if (active <= 0 && ready) finish()
        // A killed service is not restarted, so queued text is lost with it.
        return START_NOT_STICKY
    }

    /**
     * Starts speaking the next entry in the human-voice queue with [TtsPlayer].
     */
    private fun drainHuman() {
        // At most one entry plays at a time; the completion callback calls drainHuman again for
        // the next.
        if (humanBusy) return
        val entry = humanQueue.poll() ?: return
        humanBusy = true
        (human ?: TtsPlayer().also { human = it }).speak(
            entry.first,
            VoiceSettings.settingsState.value.voiceId,
            entry.second,
            {}
        ) { remaining ->
            // Text the player left unspoken goes to the bundled engine when it is ready.
            humanBusy = false
            // Example: if the player speaks only part of the text, the rest goes to the engine
            // with the same alarm flag and utteranceFinished is not called on this path; if the
            // engine is not ready, the rest is dropped and the request counts as done now.
            if (remaining.isNotBlank() && ready) {
                speakWithEngine(remaining, entry.second)
            } else {
                utteranceFinished()
            }
            // utteranceFinished only posts its check, so the next entry starts first, and the
            // posted check then sees humanBusy set and does not finish.
            drainHuman()
        }
    }

    /**
     * Drains the pending bundled-engine queue, speaking every buffered entry
     * in order via [speakWithEngine].
     */
    private fun flush() {
        // Entries are handed over with QUEUE_ADD, so they play in arrival order.
        while (pending.isNotEmpty()) {
            val entry = pending.poll() ?: break
            speakWithEngine(entry.first, entry.second)
        }
    }

    /**
     * Marks one utterance as done on the main thread and finishes the service
     * once no work remains.
     */
    fun utteranceFinished() {
        // Example: with active at 2, the first call leaves 1 and nothing happens; the second
        // reaches 0 and, with both queues empty and the player idle, finishes the service.
        mainHandler.post {
            if (--active <= 0 && pending.isEmpty() && humanQueue.isEmpty() && !humanBusy) {
                finish()
            }
        }
    }

    /**
     * Removes the foreground notification and stops the service.
     */
    private fun finish() {
        // Removes the notification, then stops; onDestroy releases the engine, the player and the
        // wake lock. The timer and a completion may both reach this.
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /**
     * Speaks [text] with the bundled engine, in the language detected from the text.
     */
    private fun speakWithEngine(text: String, alarm: Boolean) {
        val tts = engine
        // The engine is null only once onDestroy has cleared it; the request is still counted as
        // done.
        if (tts == null) {
            utteranceFinished()
            return
        }
        // The text decides the engine language.
        val detectedLang = LanguageProvider.detect(text)
        // If the detected language lacks data or support, the device's default locale is used
        // instead.
        val localeResult = tts.setLanguage(detectedLang.locale)
        if (localeResult == TextToSpeech.LANG_MISSING_DATA ||
            localeResult == TextToSpeech.LANG_NOT_SUPPORTED
        ) {
            tts.setLanguage(Locale.getDefault())
        }
        // Alarm requests use the alarm usage and so follow the alarm volume; others use the
        // assistant usage. The attributes are set per utterance because one engine serves both.
        tts.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(
                    if (alarm) AudioAttributes.USAGE_ALARM
                    else AudioAttributes.USAGE_ASSISTANT
                )
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
        )
        counter++
        val id = "va-svc-$counter"
        // Cuts the text to one character under the engine limit; with the usual 4000 limit, at
        // most 3999 characters are spoken and the rest is dropped.
        val capped = text.take(TextToSpeech.getMaxSpeechInputLength() - 1)
        // A failed enqueue reports the request done at once so active still drops.
        if (tts.speak(capped, TextToSpeech.QUEUE_ADD, null, id) != TextToSpeech.SUCCESS) {
            utteranceFinished()
        }
    }

    companion object {
        // Safety cap on how long the service may stay alive.
        private const val MAX_LIFETIME_MS = 60_000L

        /**
         * Extras read by onStartCommand: the text, and whether to speak it with the alarm usage.
         */
        const val EXTRA_TEXT = "speak_text"
        const val EXTRA_ALARM = "speak_alarm"

        /**
         * Differs from the security service's 7002.
         */
        private const val FOREGROUND_ID = 7001
    }
}
