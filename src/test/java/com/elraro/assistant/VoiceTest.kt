package com.elraro.assistant

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Handler
import android.os.Looper
import android.speech.IRecognitionService
import android.speech.RecognizerIntent
import app.assistant.RemoteConfigInit
import app.tasks.HandlerTask
import android.speech.SpeechRecognizer
import app.assistant.ui.setWakeWordEnabled
import app.voice.VoiceSettings
import com.elraro.assistant.service.SpeakingService
import com.elraro.assistant.service.VaSessionService
import com.elraro.assistant.service.WakeWordService
import example.DeviceSetup
import example.ScreenDriver
import example.SpeechEngineShadow
import example.SpeechHost
import example.VoiceSessionHost
import androidx.compose.ui.semantics.SemanticsProperties
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.util.ReflectionHelpers
import org.xmlpull.v1.XmlPullParser
import stubs.backend.BackendServer
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** Speaking to the app and hearing it, SpeakingService, the wake word and the assistant role. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi", shadows = [SpeechEngineShadow::class])
class VoiceTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            System.setProperty("assistant.backend", BackendServer.start())
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        DeviceSetup.online(app)
        SpeechHost.setUp()
        // The user let the app use the microphone (the errors test starts without it).
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO")
        app.getSharedPreferences("intro_prefs", Context.MODE_PRIVATE).edit().putBoolean("intro_seen_v2", true).commit()
    }

    private val activities = ArrayList<ActivityController<MainActivity>>()

    private fun readPaymentFlag() {
        HandlerTask(5, Handler(Looper.getMainLooper())).run()
        ShadowLooper.idleMainLooper()
    }

    @After
    fun leave() {
        if (!RemoteConfigInit.paymentEnabledState.value.let { it as Boolean }) {
            BackendServer.setPaymentsEnabled(true)
            readPaymentFlag()
        }
        // The user leaves the app (a started activity holds the wake word back).
        for (activity in activities) if (!activity.get().isDestroyed) activity.pause().stop().destroy()
    }

    private fun chatScreen(intent: Intent = Intent(app, MainActivity::class.java)): ScreenDriver {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activities.add(activity)
        return ScreenDriver(activity.get()).also { it.settle() }
    }

    private fun ScreenDriver.say(text: String, waitMs: Long = 3000) {
        step("say:$text")
        waitMs(waitMs)
    }

    private fun spoken(): List<String> = SpeechHost.newSpoken()

    /** One text was spoken since the last look, starting with (or holding) text. */
    private fun assertSpoken(text: String, anywhere: Boolean = false) {
        val said = spoken()
        assertTrue(said.toString(), said.size == 1 && if (anywhere) text in said[0] else said[0].startsWith(text))
    }

    private fun recognizerIntent(): Intent =
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).lastRecognizerIntent

    /** Lets ms pass on the main looper (a screenless component), with time for background work. */
    private fun pass(ms: Long) {
        repeat((ms / 50).toInt()) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun aSpokenQuestionGoesTheTypedWayAndItsAnswerIsSpokenInItsLanguage() {
        val screen = chatScreen()
        // One question at a time: the continuous conversation (on by default) is switched off.
        fun continuous() = screen.nodes().first { SemanticsProperties.Selected in it.config && it.boundsInWindow.contains(screen.find("Continuous conversation")!!.boundsInWindow.center) }.config[SemanticsProperties.Selected]
        assertTrue(continuous())
        screen.click("Continuous conversation")
        assertFalse(continuous()) // its chip shows it off
        screen.click("Speak")
        assertEquals("en-US", recognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        assertTrue(recognizerIntent().getBooleanExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false))
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, recognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL))
        // Online, the recognizer is not told to keep to the device.
        assertFalse(recognizerIntent().getBooleanExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, true))
        // The partial text shows while the user speaks.
        val partial = android.os.Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("what time")) }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnPartialResults(partial)
        screen.settle()
        assertTrue(screen.texts().toString(), "what time" in screen.texts())
        // while it listens the microphone is lit in the error colour
        val mic = screen.find("Speak")!!.boundsInRoot
        val drawn = javax.imageio.ImageIO.read(screen.render("listening"))
        assertTrue((mic.left.toInt() until mic.right.toInt()).any { x -> (mic.top.toInt() until mic.bottom.toInt()).any { y -> java.awt.Color(drawn.getRGB(x, y)).let { it.red > it.blue + 80 } } })
        screen.say("what time is it")
        // Heard: the audio focus taken for listening is given back.
        val audio = shadowOf(app.getSystemService(android.media.AudioManager::class.java))
        assertSame(audio.lastAudioFocusRequest.audioFocusRequest, audio.lastAbandonedAudioFocusRequest)
        assertTrue(screen.texts().toString(), "what time is it" in screen.texts())
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("It's ") })
        assertSpoken("[en-US] It's ")

        // Arabic: the recognizer listens in Arabic once the language is switched, the answer is spoken in Arabic.
        screen.click("العربية")
        // its chip shows it chosen, the English one not
        fun selected(label: String) = screen.nodes().first { SemanticsProperties.Selected in it.config && it.boundsInWindow.contains(screen.find(label)!!.boundsInWindow.center) }.config[SemanticsProperties.Selected]
        assertTrue(selected("العربية") && !selected("English"))
        screen.click("تحدث")
        assertEquals("ar-SA", recognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        assertTrue(screen.texts().toString(), "أستمع…" in screen.texts())
        // The recognizer is told the app's Arabic command phrases.
        assertTrue(recognizerIntent().getStringArrayListExtra(RecognizerIntent.EXTRA_BIASING_STRINGS)!!.contains("لقطة شاشة"))
        // and the names of the phone's apps, the app's own among them.
        assertTrue(recognizerIntent().getStringArrayListExtra(RecognizerIntent.EXTRA_BIASING_STRINGS)!!.contains("Voice Assistant"))
        screen.say("كم الساعة")
        assertSpoken("[ar-SA] الساعة الآن")

        // A typed question is answered on screen only.
        screen.click("English")
        screen.type("what is 2 + 3")
        screen.click("Send")
        screen.waitMs(3000)
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("2 + 3 = 5") })
        assertEquals(emptyList<String>(), spoken())
        // A spoken question's server error is spoken too.
        BackendServer.failNext(500)
        screen.click("Speak")
        screen.say("tell me a story")
        assertSpoken("[en-US] Something went wrong while contacting the AI.")
        // A code answer is spoken without its markdown marks.
        screen.click("Speak")
        screen.say("python code that prints hi")
        assertSpoken("[en-US] The program")
    }

    @Test
    fun theTranslatorSpeaksTheOtherLanguageAndANewChatDropsAPendingTranslation() {
        val screen = chatScreen()
        screen.click("Continuous conversation")
        screen.click("Settings")
        screen.click("Translator")
        screen.back()
        // The translator stays on for the app's next start.
        assertTrue(app.getSharedPreferences("voice_translator", Context.MODE_PRIVATE).getBoolean("enabled", false))
        screen.click("Speak")
        // It listens in the screen's language and in the other one.
        assertEquals("en-US", recognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        assertEquals(listOf("ar-SA"), recognizerIntent().getStringArrayExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES")?.toList())
        // and tells which of the two was spoken.
        assertTrue(recognizerIntent().getBooleanExtra(RecognizerIntent.EXTRA_ENABLE_LANGUAGE_DETECTION, false))
        screen.say("good morning")
        assertSpoken("[ar-SA] ", anywhere = true)
        assertTrue(screen.texts().toString(), screen.texts().any { "professional translator" in it && "good morning" in it })
        // the chat said it was switched on
        assertTrue("Instant translator is on." in (app as VoiceAssistantApp).conversationRepository.messages.value.map { it.text })

        BackendServer.delayNext("/api/ai/chat", 5000)
        screen.click("Speak")
        screen.say("see you tomorrow", 300)
        screen.click("Settings")
        screen.click("New chat")
        screen.waitMs(6000)
        assertTrue(screen.texts().toString(), screen.texts().none { "see you tomorrow" in it })
        assertEquals(emptyList<String>(), spoken())
    }

    @Test
    fun recognizerErrorsGetTheAppsOwnReplies() {
        // Without the microphone a tap asks for it: refused, the app tells that it needs it; allowed, it listens.
        shadowOf(app).denyPermissions("android.permission.RECORD_AUDIO")
        val screen = chatScreen()
        screen.click("Speak")
        example.Start.answerPermission(screen.activity, "deny")
        screen.settle()
        assertTrue(screen.texts().toString(), "I need the microphone permission to hear you." in screen.texts())
        val refused = shadowOf(screen.activity).lastRequestedPermission
        screen.click("Speak")
        assertTrue(shadowOf(screen.activity).lastRequestedPermission !== refused) // asked again after the refusal's reply
        example.Start.answerPermission(screen.activity, "allow")
        screen.settle()
        // A network failure is tried again at once, on the device's recognizer; a language missing there, online again.
        screen.step("say-error:${SpeechRecognizer.ERROR_NETWORK}")
        assertTrue(recognizerIntent().getBooleanExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, false))
        screen.step("say-error:${SpeechRecognizer.ERROR_LANGUAGE_UNAVAILABLE}")
        assertFalse(recognizerIntent().getBooleanExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, true))
        // In the continuous conversation (the default) nothing heard is tried again twice, silently; the third time the reply.
        repeat(2) {
            screen.step("say-error:${SpeechRecognizer.ERROR_NO_MATCH}")
            assertTrue(screen.texts().toString(), "Listening…" in screen.texts())
        }
        screen.step("say-error:${SpeechRecognizer.ERROR_NO_MATCH}")
        assertTrue(screen.texts().toString(), "I didn't catch that, please try again." in screen.texts())
        // Listening is over: the audio focus taken for it is given back.
        val audio = shadowOf(app.getSystemService(android.media.AudioManager::class.java))
        assertSame(audio.lastAudioFocusRequest.audioFocusRequest, audio.lastAbandonedAudioFocusRequest)
        screen.click("Speak")
        screen.step("say-error:${SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS}")
        assertTrue(screen.texts().toString(), "I need the microphone permission to hear you." in screen.texts())
        // The error goes once the next question runs.
        screen.type("what is 2 + 3")
        screen.click("Send")
        repeat(40) { if ("I need the microphone permission to hear you." in screen.texts()) screen.waitMs(250) }
        assertTrue(screen.texts().toString(), "I need the microphone permission to hear you." !in screen.texts())
        // A busy recognizer is tried again silently, twice in each turn (each tap starts the count anew), then once
        // more as nothing heard.
        repeat(2) {
            screen.click("Speak")
            repeat(3) {
                screen.step("say-error:${SpeechRecognizer.ERROR_RECOGNIZER_BUSY}")
                assertTrue(screen.texts().toString(), "Listening…" in screen.texts())
            }
            screen.click("Speak")
        }
    }

    @Test
    fun continuousConversationListensAgainAfterEachAnswerAndATapCutsTheAnswerShort() {
        // The continuous conversation is on by default.
        val screen = chatScreen()
        screen.click("Speak")
        // Nothing heard twice, then a question: the count of misses starts anew after it.
        repeat(2) { screen.step("say-error:${SpeechRecognizer.ERROR_NO_MATCH}") }
        screen.say("what time is it")
        assertSpoken("[en-US] It's ")
        // Spoken to the end: the app listens again by itself.
        assertTrue(screen.texts().toString(), "Listening…" in screen.texts())
        screen.step("say-error:${SpeechRecognizer.ERROR_NO_MATCH}")
        assertTrue(screen.texts().toString(), "Listening…" in screen.texts())
        screen.say("كم الساعة", 0)
        assertSpoken("[ar-SA] الساعة الآن")
        // A tap while the answer is spoken stops it and ends the conversation (the mic toggle, SpeechSessionAction).
        val engine = shadowOf(SpeechEngineShadow.engines.first())
        assertTrue(screen.texts().toString(), "Speaking…" in screen.texts())
        val recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        screen.click("Speak")
        assertTrue(engine.isStopped)
        screen.waitMs(3000)
        assertFalse(screen.texts().toString(), "Listening…" in screen.texts())
        // and the microphone is not started again behind the screen.
        assertSame(recognizer, ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        // The next tap listens again.
        screen.click("Speak")
        assertTrue(screen.texts().toString(), "Listening…" in screen.texts())
        screen.say("what is the date")
        assertSpoken("[en-US] Today is ")
    }

    @Test
    fun anAssistLaunchStartsTheCountOfMissesAnewAsTheMicDoes() {
        val screen = chatScreen()
        screen.click("Speak")
        repeat(2) { screen.step("say-error:${SpeechRecognizer.ERROR_NO_MATCH}") }
        assertTrue(screen.texts().toString(), "Listening…" in screen.texts())
        // A new chat ends that conversation with two misses counted.
        screen.click("Settings")
        screen.click("New chat")
        // The assistant is called (the assist gesture): a new turn, whose first miss is tried again silently.
        activities.last().newIntent(Intent(app, MainActivity::class.java).setAction(Intent.ACTION_ASSIST))
        screen.settle()
        assertTrue(screen.texts().toString(), "Listening…" in screen.texts())
        screen.step("say-error:${SpeechRecognizer.ERROR_NO_MATCH}")
        assertTrue(screen.texts().toString(), "Listening…" in screen.texts() && "I didn't catch that, please try again." !in screen.texts())
    }

    @Test
    fun continuousConversationSwitchedOnWhileListeningListensAgainAfterTheAnswer() {
        val screen = chatScreen()
        screen.click("Continuous conversation")
        screen.click("Speak")
        screen.click("Continuous conversation")
        screen.say("what time is it")
        assertSpoken("[en-US] It's ")
        assertTrue(screen.texts().toString(), "Listening…" in screen.texts())
    }

    @Test
    fun theWelcomeReadsEachSlideAloudAndTurnsToTheNextOnceItIsRead() {
        app.getSharedPreferences("intro_prefs", Context.MODE_PRIVATE).edit().putBoolean("intro_seen_v2", false).commit()
        val welcome = chatScreen()
        assertSpoken("[en-US] I am Elraro, welcome!. Hello and welcome! I am Elraro, your smart voice assistant.")
        welcome.waitMs(2000)
        assertTrue(welcome.texts().toString(), "Three AI models in one app" !in welcome.texts()) // still read
        welcome.waitMs(8000)
        assertTrue(welcome.texts().toString(), "Three AI models in one app" in welcome.texts())
        assertSpoken("[en-US] Three AI models in one app. I run on")
        // Skip ends the reading and lets the engine go
        val engine = SpeechEngineShadow.engines.last()
        welcome.click("Skip")
        assertTrue(shadowOf(engine).isShutdown)
    }

    @Test
    fun speakingOverTheAnswerStopsItAndTheAppListensUnlessBargeInIsOff() {
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO")
        val question = "tell me a story about the sea and the ships that sail on it at night"
        val screen = chatScreen()
        screen.click("Speak")
        // The answer (the question repeated) takes some seven seconds to say.
        screen.say(question, 1000)
        // a room's noise, below a voice's level, does not stop it
        screen.step("mic:noise")
        screen.waitMs(300)
        assertFalse(shadowOf(SpeechEngineShadow.engines.first()).isStopped)
        screen.step("mic:voice")
        screen.waitMs(300)
        assertTrue(shadowOf(SpeechEngineShadow.engines.first()).isStopped)
        assertTrue(screen.texts().toString(), "Listening…" in screen.texts())
        screen.step("mic:quiet")
        screen.say("what time is it", 0)
        assertEquals(2, spoken().size)

        // Voice barge-in switched off (Appearance & feel): the answer goes on over the user's voice.
        screen.click("Settings")
        screen.click("Appearance & feel")
        val row = screen.find("Voice barge-in")!!.boundsInWindow.center.y
        screen.tap(screen.nodes().filter { SemanticsProperties.ToggleableState in it.config }
            .minBy { Math.abs(it.boundsInWindow.center.y - row) }.boundsInWindow.center)
        screen.back()
        // The setting is kept for the app's next start.
        assertFalse(app.getSharedPreferences("appearance_prefs", Context.MODE_PRIVATE).getBoolean("barge_in", true))
        screen.waitMs(3000)
        screen.click("Speak")
        screen.say(question, 1000)
        screen.step("mic:voice")
        screen.waitMs(300)
        assertTrue(screen.texts().toString(), "Speaking…" in screen.texts())
    }

    @Test
    fun amongTheRecognizersAlternativesTheOneTheAssistantActsOnIsTaken() {
        val screen = chatScreen()
        screen.click("Continuous conversation")
        screen.click("Speak")
        // The recognizer is asked for its alternatives.
        assertTrue(recognizerIntent().getIntExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1) > 1)
        // The first alternative is no command; the second is, so it is the one the chat gets.
        val results = android.os.Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("what time is it", "turn on the flashlight"))
        }
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        recognizer.triggerOnEndOfSpeech()
        recognizer.triggerOnResults(results)
        screen.waitMs(3000)
        assertTrue(screen.texts().toString(), "turn on the flashlight" in screen.texts())
        assertFalse(screen.texts().toString(), "what time is it" in screen.texts())
        // Cut off with no match, what was heard so far is the question.
        screen.click("Speak")
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnPartialResults(android.os.Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("what is the date")) })
        screen.step("say-error:${SpeechRecognizer.ERROR_NO_MATCH}")
        screen.waitMs(3000)
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Today is ") })
        // Nothing heard, with the conversation off: the reply at once.
        screen.click("Speak")
        screen.step("say-error:${SpeechRecognizer.ERROR_NO_MATCH}")
        assertTrue(screen.texts().toString(), "I didn't catch that, please try again." in screen.texts())
    }

    @Test
    fun aTapWhileListeningStopsTheRecognizerWhichThenGivesWhatItHeard() {
        val screen = chatScreen()
        screen.click("Speak")
        val recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        // Android's recognition service, as the recognizer reaches it from here on: what the app asks of it.
        val asked = mutableListOf<String>()
        val service = Proxy.newProxyInstance(IRecognitionService::class.java.classLoader, arrayOf(IRecognitionService::class.java)) { _, method, _ ->
            if (method.name == "asBinder") Binder() else { asked += method.name; null } }
        ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(recognizer, "mDelegate"), "mService", service)
        // The second tap stops the recognizer rather than listening anew: the same recognizer, its result still to come.
        screen.click("Speak")
        assertEquals(listOf("stopListening"), asked)
        assertSame(recognizer, ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        assertFalse(shadowOf(recognizer).isDestroyed)
        assertTrue(screen.texts().toString(), "Listening…" in screen.texts())
        screen.say("what time is it")
        assertSpoken("[en-US] It's ")
    }

    @Test
    fun theHumanVoiceSpeaksWithTheChosenVoiceAndTheEngineTakesOverWhenItFails() {
        // The server's owner has payments off: every device may use the human voice.
        BackendServer.setPaymentsEnabled(false)
        // The app reads the flag when its process starts (its payment worker runs once a process): as a new start.
        readPaymentFlag()
        val screen = chatScreen()
        screen.waitMs(500)
        screen.click("Settings")
        screen.click("Voice")
        // The catalogue's voices, each under its own heading.
        val listed = screen.texts()
        assertTrue(listed.toString(), listed.indexOf("Female voices") < listed.indexOf("Sulafat") && listed.indexOf("Sulafat") < listed.indexOf("Male voices") && listed.indexOf("Male voices") < listed.indexOf("Charon"))
        screen.click("Charon")
        screen.back()
        // The voice is kept for the app's next start (in the settings the process loaded once).
        assertEquals("Charon", VoiceSettings.preferences!!.getString("voice_id", null))
        screen.click("Speak")
        screen.say("what time is it", 4000)
        val heard = BackendServer.spokenVoices()
        assertTrue(heard.toString(), heard.any { it.startsWith("Charon|It's ") })
        // Played on an audio track, not by the device engine.
        val played = SpeechHost.newPlayed()
        assertTrue(played.toString(), played.any { it.startsWith("audio track: ") && " bytes of 24000 Hz " in it })
        // with the assistant's audio usage.
        assertEquals(android.media.AudioAttributes.USAGE_ASSISTANT, (screen.activity as MainActivity).viewModel.tts.speechQueue.audioTrack!!.audioAttributes.usage)
        assertEquals(emptyList<String>(), spoken())

        // The voice server fails: the device engine says the answer.
        BackendServer.failNext("/api/ai/tts", 500)
        screen.click("Speak")
        screen.say("what is the date", 4000)
        assertSpoken("[en-US] Today is ")
        // The same answer in another voice is asked of the voice server, not taken from the first voice's audio.
        screen.click("Settings")
        screen.click("Voice")
        screen.click("Puck")
        screen.back()
        screen.click("Speak")
        screen.say("what time is it", 4000)
        assertTrue(BackendServer.spokenVoices().toString(), BackendServer.spokenVoices().any { it.startsWith("Puck|It's ") })
    }

    /** The Voice sheet opened while the human voice (payments off) says an answer that takes its time. */
    private fun voiceSheetOpenedWhileTheAnswerIsSaid(): ScreenDriver {
        BackendServer.setPaymentsEnabled(false)
        readPaymentFlag()
        val screen = chatScreen()
        screen.waitMs(500)
        // The human voice takes its time with the answer (as a long answer still playing would).
        BackendServer.delayNext("/api/ai/tts", 5000)
        screen.click("Speak")
        screen.say("what time is it", 300)
        assertTrue(screen.texts().toString(), "Speaking…" in screen.texts())
        screen.click("Settings")
        screen.click("Voice")
        return screen
    }

    @Test
    fun closingTheVoiceSheetWhileTheAnswerIsSaidLetsTheHumanVoiceSayIt() {
        // The Voice sheet is opened and closed without playing a sample.
        val screen = voiceSheetOpenedWhileTheAnswerIsSaid()
        screen.back()
        screen.waitMs(7000)
        // The answer is heard, and the conversation goes on.
        assertTrue(SpeechHost.newPlayed().any { it.startsWith("audio track: ") })
        assertTrue(screen.texts().toString(), "Listening…" in screen.texts())
    }

    @Test
    fun aVoicePreviewedWhileTheAnswerIsSaidEndsTheAnswerInTheChatToo() {
        // A voice's sample is played from the Voice sheet: it takes the place of the answer.
        val screen = voiceSheetOpenedWhileTheAnswerIsSaid()
        val row = screen.find("Puck")!!.boundsInWindow.center.y
        screen.tap(screen.nodes().filter { SemanticsProperties.Role in it.config && it.config[SemanticsProperties.Role] == androidx.compose.ui.semantics.Role.Button }
            .minBy { Math.abs(it.boundsInWindow.center.y - row) }.boundsInWindow.center)
        screen.waitMs(2000)
        assertTrue(BackendServer.spokenVoices().toString(), "Puck|Hello, this is the voice Puck." in BackendServer.spokenVoices())
        screen.back()
        screen.waitMs(6000)
        // The chat no longer says it is speaking, and the mic listens at a tap.
        assertFalse(screen.texts().toString(), "Speaking…" in screen.texts())
        screen.click("Speak")
        assertTrue(screen.texts().toString(), "Listening…" in screen.texts())
    }

    @Test
    fun speakingServiceSpeaksItsTextUnderItsNotificationAndStops() {
        val intent = Intent(app, SpeakingService::class.java)
            .putExtra(SpeakingService.EXTRA_TEXT, "موعدك بعد عشر دقائق")
            .putExtra(SpeakingService.EXTRA_ALARM, true)
        val service = Robolectric.buildService(SpeakingService::class.java, intent).create().startCommand(0, 1).get()
        example.Follow.checkForegroundType(service)
        pass(200)
        assertEquals(listOf("[ar-SA] موعدك بعد عشر دقائق"), spoken())
        // said at the alarm's volume (the alarm usage)
        assertEquals(android.media.AudioAttributes.USAGE_ALARM, org.robolectric.util.ReflectionHelpers.getField<android.os.Bundle>(SpeechEngineShadow.engines.last(), "mParams").getParcelable("audioAttributes", android.media.AudioAttributes::class.java)!!.usage)
        assertEquals(listOf("7001 Nexa Voice: موعدك بعد عشر دقائق"), SpeechHost.newNotifications(app))
        // A second text while the first is said follows it, not cutting it; the service waits for both.
        service.onStartCommand(Intent(app, SpeakingService::class.java).putExtra(SpeakingService.EXTRA_TEXT, "and then the meeting starts"), 0, 2)
        pass(2300)
        assertEquals(listOf("[en-US] and then the meeting starts"), spoken())
        assertFalse(shadowOf(service).isStoppedBySelf)
        pass(2000)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertEquals(listOf("7001 removed"), SpeechHost.newNotifications(app))
    }

    @Test
    fun speakingServiceStopsAtItsCapWhenTheEngineNeverFinishes() {
        val text = "a".repeat(3000)
        val service = Robolectric.buildService(SpeakingService::class.java, Intent(app, SpeakingService::class.java).putExtra(SpeakingService.EXTRA_TEXT, text))
            .create().startCommand(0, 1).get()
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS)
        assertFalse(shadowOf(service).isStoppedBySelf)
        // The whole text is said (under the engine's 4000-character limit).
        assertTrue(spoken().single().endsWith("] $text"))
        // No alarm asked: said at the assistant's volume.
        assertEquals(android.media.AudioAttributes.USAGE_ASSISTANT, ReflectionHelpers.getField<android.os.Bundle>(SpeechEngineShadow.engines.last(), "mParams").getParcelable("audioAttributes", android.media.AudioAttributes::class.java)!!.usage)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun speakingServicesHumanVoiceSaysTheTextWithoutItsMarksAndAShortFirstPart() {
        BackendServer.setPaymentsEnabled(false)
        readPaymentFlag()
        val before = BackendServer.spokenVoices().size
        val text = "# Note: **the** meeting moved, see https://example.com/m for `room` details.\n```\nprint(1)\n```\n" +
            "It starts at ten and the whole team is asked to bring the notes from last week's planning session."
        Robolectric.buildService(SpeakingService::class.java, Intent(app, SpeakingService::class.java).putExtra(SpeakingService.EXTRA_TEXT, text))
            .create().startCommand(0, 1)
        pass(3000)
        // The code, the link and the marks are not said; the first part is short, so that the voice starts soon.
        assertEquals(listOf("Note: the meeting moved, see for room details.", "It starts at ten and the whole team is asked to bring the notes from last week's planning session."),
            BackendServer.spokenVoices().drop(before).map { it.substringAfter('|') })
    }

    @Test
    fun theWakePhraseOpensTheAssistantOrAHandsFreeSessionAndOtherSpeechIsIgnored() {
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO")
        setWakeWordEnabled(app, false)
        // Turned on from the tools menu (the view model's setWakeWordEnabled).
        val screen = chatScreen()
        screen.click("Settings")
        screen.click("Wake word")
        val started = shadowOf(app).nextStartedService
        assertEquals(WakeWordService::class.java.name, started.component!!.className)
        // and kept on for the app's next start.
        assertTrue(app.getSharedPreferences("wake_word", Context.MODE_PRIVATE).getBoolean("enabled", false))
        // Turned off, the service is stopped (then on again).
        screen.click("Wake word")
        assertEquals(WakeWordService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        screen.click("Wake word")
        activities.last().pause().stop()
        while (shadowOf(app).nextStartedActivity != null) continue
        val controller = Robolectric.buildService(WakeWordService::class.java, started).create().startCommand(0, 1)
        val service = controller.get()
        pass(500)
        assertTrue(SpeechHost.newNotifications(app).any { it.startsWith("7010 Wake word is active") })
        example.Follow.checkForegroundType(service)
        // It listens in Arabic, with English as the other language.
        assertEquals("ar-SA", recognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        assertEquals(listOf("en-US"), recognizerIntent().getStringArrayExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES")?.toList())

        // Other speech: nothing opens, and it listens again.
        val listened = recognizerIntent()
        SpeechHost.say("what a nice day")
        pass(1500)
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertNotSame(listened, recognizerIntent())
        SpeechHost.say("hey assistant")
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra("com.elraro.assistant.AUTO_LISTEN", false))
        // with a notification to tap as well.
        assertTrue(SpeechHost.newNotifications(app).contains("7011 Assistant: Tap to open"))

        // In Arabic, "talk to me" after the wake phrase starts a hands-free session in the service.
        pass(6500)
        // Listening again, the tap notification is taken away.
        assertTrue(SpeechHost.newNotifications(app).contains("7011 removed"))
        SpeechHost.say("يا مساعد حدثني")
        assertTrue(service.handsFreeSession != null)
        // Each turn of the session starts the recognizer anew: a busy one is tried again twice in every turn, so
        // three busy errors are one miss (three misses end the session).
        val audio = app.getSystemService(android.media.AudioManager::class.java)!!
        // The Arabic answer is said in Arabic.
        for ((question, answer) in listOf("كم الساعة" to "[ar-SA] الساعة الآن", "what is 2 + 2" to "2 + 2 = 4")) {
            pass(1000)
            // While it listens the phone's sounds are muted; they are back once the question is heard.
            assertTrue(audio.isStreamMute(android.media.AudioManager.STREAM_SYSTEM))
            repeat(3) { SpeechHost.step("say-error:${SpeechRecognizer.ERROR_RECOGNIZER_BUSY}"); pass(500) }
            val asked = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
            SpeechHost.say(question)
            assertFalse(audio.isStreamMute(android.media.AudioManager.STREAM_MUSIC))
            pass(3000)
            assertSpoken(answer, anywhere = true)
            // and it listens anew once the answer is said.
            pass(1500)
            assertNotSame(asked, ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        }
        // Three misses in a row end the session (three busy errors are one; those before each question did not add
        // up); it listens anew after each miss.
        repeat(3) { SpeechHost.step("say-error:${SpeechRecognizer.ERROR_RECOGNIZER_BUSY}"); pass(700) }
        repeat(2) {
            assertTrue(service.handsFreeSession != null)
            val missed = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
            SpeechHost.step("say-error:${SpeechRecognizer.ERROR_NO_MATCH}")
            // The phone's sounds are back while it waits to listen again.
            assertFalse(audio.isStreamMute(android.media.AudioManager.STREAM_MUSIC))
            pass(700)
            assertNotSame(missed, ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        }
        assertTrue(service.handsFreeSession == null)
        // Words after "talk to me" are the session's first question, answered at once.
        SpeechHost.say("يا مساعد حدثني كم الساعة")
        pass(3000)
        assertEquals(1, spoken().size)
        // A thank-you ends the session, which gives its audio focus back; the phrase heard as "حدتني" starts one again.
        pass(1500)
        SpeechHost.say("شكرا")
        pass(1500)
        assertTrue(service.handsFreeSession == null)
        assertEquals(android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, shadowOf(audio).lastAbandonedAudioFocusRequest.focusGain)
        pass(500)
        SpeechHost.say("يا مساعد حدتني")
        assertTrue(service.handsFreeSession != null)
        // Its first question heard straight away gives the phone's sounds back.
        pass(1000)
        assertTrue(audio.isStreamMute(android.media.AudioManager.STREAM_MUSIC))
        SpeechHost.say("كم الساعة")
        assertFalse(audio.isStreamMute(android.media.AudioManager.STREAM_MUSIC))
        // Opening the app ends the hands-free session.
        chatScreen()
        assertTrue(service.handsFreeSession == null)
        controller.destroy()
    }

    @Test
    fun aHandsFreeSessionEndsWhenItsAnswerFails() {
        setWakeWordEnabled(app, true)
        val controller = Robolectric.buildService(WakeWordService::class.java).create().startCommand(0, 1)
        val service = controller.get()
        pass(500)
        SpeechHost.say("يا مساعد حدثني")
        assertTrue(service.handsFreeSession != null)
        pass(1000)
        BackendServer.failNext(500)
        SpeechHost.say("كم الساعة")
        pass(1500)
        assertTrue(service.handsFreeSession == null)
        assertEquals(emptyList<String>(), spoken())
        controller.destroy()
    }

    @Test
    fun aHandsFreeSessionSpeaksItsAnswerWithTheHumanVoice() {
        BackendServer.setPaymentsEnabled(false)
        readPaymentFlag()
        setWakeWordEnabled(app, true)
        val controller = Robolectric.buildService(WakeWordService::class.java).create().startCommand(0, 1)
        val service = controller.get()
        pass(500)
        SpeechHost.say("يا مساعد حدثني")
        pass(1000)
        val before = BackendServer.spokenVoices().size
        val asked = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        SpeechHost.say("what time is it")
        pass(5000)
        assertTrue(BackendServer.spokenVoices().toString(), BackendServer.spokenVoices().drop(before).any { it.startsWith("Kore|It is ") })
        assertEquals(emptyList<String>(), spoken())
        // Said to the end, it listens anew.
        assertNotSame(asked, ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        assertTrue(service.handsFreeSession != null)
        // Ten minutes with nothing said end the session.
        ShadowLooper.idleMainLooper(600, TimeUnit.SECONDS)
        assertTrue(service.handsFreeSession == null)
        controller.destroy()
    }

    @Test
    fun theWakeWordServiceWithoutTheMicrophoneStopsAndIsKeptOff() {
        shadowOf(app).denyPermissions("android.permission.RECORD_AUDIO")
        setWakeWordEnabled(app, true)
        val service = Robolectric.buildService(WakeWordService::class.java).create().startCommand(0, 1).get()
        assertTrue(shadowOf(service).isStoppedBySelf)
        // The wake word shows off, and is not started again at the app's next start.
        assertFalse(app.getSharedPreferences("wake_word", Context.MODE_PRIVATE).getBoolean("enabled", true))
        // Turned on from the tools menu, it asks for the microphone: refused, the app tells that it needs it; allowed, it is on.
        val screen = chatScreen()
        example.Start.answerPermission(screen.activity, "deny") // the notification permission asked at the start
        screen.click("Settings")
        screen.click("Wake word")
        example.Start.answerPermission(screen.activity, "deny")
        screen.settle()
        assertTrue(screen.texts().toString(), "I need the microphone permission to hear you." in screen.texts())
        screen.click("Wake word") // the menu stays open
        example.Start.answerPermission(screen.activity, "allow")
        screen.settle()
        assertTrue(app.getSharedPreferences("wake_word", Context.MODE_PRIVATE).getBoolean("enabled", false))
    }

    @Test
    fun theWakeWordListensOnTheDeviceAfterANetworkErrorAndStopsWhenTheMicrophoneIsTaken() {
        setWakeWordEnabled(app, true)
        val service = Robolectric.buildService(WakeWordService::class.java).create().startCommand(0, 1).get()
        pass(500)
        // Online, the recognizer may use the network; after a network error it listens on the device.
        assertFalse(recognizerIntent().getBooleanExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, true))
        SpeechHost.sayError(SpeechRecognizer.ERROR_NETWORK)
        pass(500)
        assertTrue(recognizerIntent().getBooleanExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, false))
        // The microphone taken away: the service stops and the wake word is kept off.
        SpeechHost.sayError(SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertFalse(app.getSharedPreferences("wake_word", Context.MODE_PRIVATE).getBoolean("enabled", true))
    }

    @Test
    fun aCloseWordWakesOnlyAShortUtteranceAndTheRegexesTakeMisheardPhrases() {
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO")
        // Its notification in the app's Arabic.
        app.getSharedPreferences("va_proactive", Context.MODE_PRIVATE).edit().putString("lang", "ARABIC").commit()
        val service = Robolectric.buildService(WakeWordService::class.java).create().startCommand(0, 1)
        pass(300)
        assertTrue(SpeechHost.newNotifications(app).any { it.startsWith("7010 الاستدعاء الصوتي نشط") })
        // A word one letter off the name, inside a long sentence: ignored.
        SpeechHost.say("the elraru band played all night long")
        pass(1500)
        assertEquals(null, shadowOf(app).nextStartedActivity)
        // The same word alone wakes the assistant.
        SpeechHost.say("elraru")
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Misheard phrases the regexes take, in English and Arabic.
        pass(6500)
        SpeechHost.say("hi assistance")
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        pass(6500)
        SpeechHost.say("هاي اسيستنت")
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Three words are still short.
        pass(6500)
        SpeechHost.say("hello elraru there")
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        service.destroy()
    }

    @Test
    fun theAssistantSessionOpensTheAssistantListening() {
        val service = Robolectric.buildService(VaSessionService::class.java).create().get()
        val shown = VoiceSessionHost.showSession(service)!!
        assertTrue(shown.getBooleanExtra("com.elraro.assistant.AUTO_LISTEN", false))
        // The session hides its own window, so that the assistant's screen is not covered.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Without the microphone the assistant asks for it and listens once it is allowed; on a first start it asks
        // for it alone (Android answers a second request made while one is open with a refusal).
        shadowOf(app).denyPermissions("android.permission.RECORD_AUDIO")
        val screen = chatScreen(shown)
        // The assistant shows over the lock screen and turns the screen on.
        assertTrue(shadowOf(screen.activity).showWhenLocked && shadowOf(screen.activity).turnScreenOn)
        // and keeps it on
        assertTrue(screen.activity.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertTrue(screen.texts().toString(), screen.texts().none { it == "Listening…" || "microphone" in it })
        example.Start.answerPermission(screen.activity, "allow")
        screen.settle()
        assertTrue(screen.texts().toString(), "Listening…" in screen.texts())
        screen.say("what time is it")
        assertSpoken("[en-US] It's ")
        // The conversation goes on: the assistant listens again after its answer.
        assertTrue(screen.texts().toString(), "Listening…" in screen.texts())

        // The manifest's meta-data point at the service descriptions.
        val pm = app.packageManager
        for ((service, name, root) in listOf(
            Triple("VaInteractionService", "android.voice_interaction", "voice-interaction-service"),
            Triple("VaRecognitionService", "android.speech", "recognition-service"),
            Triple("VoiceAccessibilityService", "android.accessibilityservice", "accessibility-service"),
        )) {
            val info = pm.getServiceInfo(ComponentName(app, "com.elraro.assistant.service.$service"), PackageManager.GET_META_DATA)
            val parser = app.resources.getXml(info.metaData.getInt(name))
            while (parser.next() != XmlPullParser.START_TAG) continue
            assertEquals(root, parser.name)
        }
    }
}
