package app.assistant3

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.assistant.ui.ActionDispatcher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.assistant2.Provider
import app.tasks.TaskRunnable
import kotlin.jvm.internal.Ref
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import org.json.JSONObject
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/** Helpers of the assistant's screens and jobs. */
object AssistantHelpers {
    /** The security settings and scan baseline (elraro_security). */
    @JvmStatic
    fun securityPrefsFor(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences("elraro_security", Context.MODE_PRIVATE)

    /** The saved app-signer baseline (package -> signer hash); empty when none is saved or it is unreadable. */
    @JvmStatic
    fun readBaseline(context: Context): JSONObject = try {
        JSONObject(securityPrefsFor(context).getString("baseline", "{}") ?: "{}")
    } catch (_: Exception) {
        JSONObject()
    }

    /**
     * Schedules the background security scan of the installed apps ([SecurityScanWorker]) every twelve hours; an
     * already scheduled scan is kept.
     */
    @JvmStatic
    fun schedulePeriodicScan(context: Context) {
        val request = PeriodicWorkRequestBuilder<SecurityScanWorker>(12, TimeUnit.HOURS).build()
        WorkManager.getInstance(context.applicationContext)
            .enqueueUniquePeriodicWork("security_periodic_scan", ExistingPeriodicWorkPolicy.KEEP, request)
    }
    /**
     * Speaks [text] in Arabic and waits (at most a minute) until it has been said: the speech task (TaskRunnable's
     * speech kind, TtsInitListener) runs on the main thread and opens the latch when it ends. True only when the
     * utterance finished normally.
     */
    @JvmStatic
    fun speakText(context: Context, text: String): Boolean {
        val done = CountDownLatch(1)
        val finished = AtomicBoolean(false)
        Handler(Looper.getMainLooper()).post(TaskRunnable(context, text, done, finished, 9))
        done.await(60, TimeUnit.SECONDS)
        return finished.get()
    }

    /**
     * Ends one speech of [speakText]: stops and shuts down the engine in [ttsHolder], gives back the audio focus
     * held in [focusHolder] and opens [done]. Safe to call more than once.
     */
    @JvmStatic
    fun releaseSpeech(ttsHolder: Ref.ObjectRef<*>, focusHolder: Ref.ObjectRef<*>, audioManager: AudioManager, done: CountDownLatch) {
        val tts = ttsHolder.element as TextToSpeech?
        try {
            tts?.stop()
            tts?.shutdown()
        } catch (_: Exception) {
        }
        val focus = focusHolder.element as AudioFocusRequest?
        if (focus != null) {
            try {
                audioManager.abandonAudioFocusRequest(focus)
            } catch (_: Exception) {
            }
        }
        done.countDown()
    }

    /** [releaseSpeech] under the name the speech task calls it by when the engine cannot be made. */
    @JvmStatic
    fun cleanupSpeech(ttsHolder: Ref.ObjectRef<*>, focusHolder: Ref.ObjectRef<*>, audioManager: AudioManager, done: CountDownLatch) =
        releaseSpeech(ttsHolder, focusHolder, audioManager, done)

    /** Empties the app's cache folders (internal and external); the folders themselves stay. */
    @JvmStatic
    fun clearAppCaches(context: Context) {
        for (dir in listOfNotNull(context.cacheDir, context.externalCacheDir)) {
            dir.listFiles()?.forEach { it.deleteRecursively() }
        }
    }

    /**
     * Keeps the code studio's inputs in [preferences] (the studio opens with them next time): the key and model, the
     * board, the sketch, the project description, the auto-fix choice and the server URL.
     */
    @JvmStatic
    fun saveSettings(
        preferences: SharedPreferences, apiKey: String, model: String, board: MutableState<*>, code: MutableState<*>,
        description: MutableState<*>, autoFix: MutableState<*>, serverUrl: MutableState<*>,
    ) {
        preferences.edit()
            .putString("api_key", apiKey)
            .putString("model", model)
            .putString("board", (board.value as Provider).name)
            .putString("code", code.value as String)
            .putString("prompt", description.value as String)
            .putBoolean("auto_fix", autoFix.value as Boolean)
            .putString("server_url", serverUrl.value as String)
            .apply()
    }

    /** Sets an int state (the studio's progress). */
    @JvmStatic
    fun writeInt(state: MutableIntState, value: Int) {
        state.intValue = value
    }

    /** The live vision screen (LiveVisionComposable's content); [onBack] leaves it. */
    @JvmStatic
    @Composable
    fun liveVisionScreen(onBack: () -> Unit) = LiveVisionScreen(onBack)

    /**
     * McuFlashActivity's content, ActionDispatcher kind 18: the Material theme around [themeContent].
     */
    @JvmField
    val mcuFlashContent: @Composable () -> Unit = dispatcherContent(-1806214436, 18)

    /** ActionDispatcher kind 17, the Material theme's content: a surface filling the size around [surfaceContent]. */
    @JvmField
    val themeContent: @Composable () -> Unit = dispatcherContent(1532712117, 17)

    /** ActionDispatcher kind 16, the surface's content: the flash screen ([Content]). */
    @JvmField
    val surfaceContent: @Composable () -> Unit = dispatcherContent(-1201946350, 16)

    /** A decompiled ActionDispatcher kind made once as a composable lambda (composableLambdaInstance, untracked). */
    @Suppress("UNCHECKED_CAST")
    private fun dispatcherContent(key: Int, kind: Int): @Composable () -> Unit =
        composableLambdaInstance(key, false, ActionDispatcher(kind)) as @Composable () -> Unit

    private val flashScreen: @Composable () -> Unit = { McuFlashScreen() }

    /**
     * The MCU flash screen ([McuFlashScreen]) as a restartable composable in the compiled form ActionDispatcher calls,
     * Content(changed, composer): it skips when nothing changed, and its restart is ActionDispatcher's default kind.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun Content(changed: Int, composer: Composer) {
        val c = composer.startRestartGroup(-1580387553)
        if (changed == 0 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            (flashScreen as (Composer, Int) -> Unit)(c, 0)
        }
        c.endRestartGroup()?.updateScope(ActionDispatcher(19) as (Composer, Int) -> Unit)
    }
}
