package com.elraro.assistant

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import app.assistant.util.AssistantUtils
import app.assistant2.Recording
import app.assistant2.RecordingState
import app.assistant2.ScreenRecordUtils
import example.DeviceSetup
import example.Follow
import example.MediaStoreProvider
import example.ProjectionHost
import example.ScreenDriver
import example.SharedFilesProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import java.io.File
import javax.imageio.ImageIO

/**
 * Screenshot, screen recording, the last capture, shares into the app. The app's event channels
 * are static and other classes' activities are never destroyed, so this class runs in a sandbox of its own (the
 * extra instrumented package names none of the app's classes).
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    qualifiers = "w411dp-h891dp-xhdpi",
    instrumentedPackages = ["example.capture"],
    shadows = [ProjectionHost.Manager::class, ProjectionHost.Projection::class, ProjectionHost.Frame::class, ProjectionHost.Recorder::class],
)
class CaptureShareTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            System.setProperty("assistant.backend", BackendServer.start())
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var follow: Follow
    private lateinit var store: MediaStoreProvider

    @Before
    fun device() {
        DeviceSetup.online(app)
        store = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        Robolectric.setupContentProvider(SharedFilesProvider::class.java, SharedFilesProvider.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.getSharedPreferences("intro_prefs", Context.MODE_PRIVATE).edit().putBoolean("intro_seen_v2", true).commit()
        follow = Follow(app)
        // As in a new process, no screen-capture consent is held from an earlier test.
        AssistantUtils.mediaProjection = null
    }

    @After
    fun end() = follow.finishAll()

    /** Starts the activity as Android does; Android's part follows each step. */
    private fun start(intent: Intent): ScreenDriver {
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java), intent).setup()
        follow.began(controller)
        return ScreenDriver(follow.settle(controller.get())).also { it.settle() }
    }

    private fun ScreenDriver.then(step: String): ScreenDriver {
        step(step)
        return ScreenDriver(follow.settle(activity)).also { it.settle() }
    }

    private fun ScreenDriver.say(text: String): ScreenDriver = then("type:$text").then("click:Send").then("wait:2500")

    /** The posted notification whose text is [text], or null. */
    private fun notification(text: String): Notification? = shadowOf(app.getSystemService(NotificationManager::class.java))
        .allNotifications.firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == text }

    private fun saved(folder: String): List<File> =
        File(Environment.getExternalStorageDirectory(), folder).listFiles()?.toList() ?: emptyList()

    /** The frames (JPEG pictures) in the one saved recording. */
    private fun recordedFrames(): Int = String(saved("Movies/Quillmark").single().readBytes(), Charsets.ISO_8859_1).split("\u00FF\u00D8\u00FF").size - 1

    private fun takeScreenshot() {
        start(Intent(app, ScreenshotActivity::class.java)).then("wait:2000")
    }

    @Test
    fun aScreenshotIsSavedToTheAlbumAfterTheConsent() {
        takeScreenshot()
        val shot = saved("Pictures/Quillmark").single()
        val image = ImageIO.read(shot)
        // The whole screen at its size, as the host's display showed it.
        assertEquals(822, image.width)
        assertEquals(1782, image.height)
        // a JPEG, as its name says
        assertTrue(shot.name, shot.name.endsWith(".jpg") && String(shot.readBytes().copyOf(3), Charsets.ISO_8859_1) == "\u00FF\u00D8\u00FF")
        assertEquals("Screenshot saved to your gallery", ShadowToast.getTextOfLatestToast())
        // and it is: shown to other apps as a JPEG once written
        assertEquals("image/jpeg", store.published[shot])
        // and a notification offers to open it, in a viewer that may read the shot
        val open = shadowOf(notification("Tap to open the picture.")!!.contentIntent).savedIntent
        assertEquals(listOf(Intent.ACTION_VIEW, "image/jpeg", "media"), listOf(open.action, open.type, open.data?.authority))
        assertTrue(open.flags.toString(), open.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The capture's own notification is gone, and the consent is kept: a second shot, asked in the chat, is saved
        // without asking.
        assertEquals(null, notification("Capturing the screen…"))
        val consent = AssistantUtils.mediaProjection
        assertTrue(consent != null)
        val chat = start(Intent(app, MainActivity::class.java)).say("run screenshot")
        assertEquals(2, saved("Pictures/Quillmark").size)
        assertSame(consent, AssistantUtils.mediaProjection)
        assertTrue(chat.texts().toString(), chat.texts().any { it.startsWith("The screenshot is saved in your gallery.") })
    }

    @Test
    fun aScreenshotIsToldInTheAppsArabic() {
        app.getSharedPreferences("va_proactive", Context.MODE_PRIVATE).edit().putString("lang", "ARABIC").commit()
        takeScreenshot()
        assertEquals("تم حفظ لقطة الشاشة في المعرض", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aScreenRecordingPausesResumesAndIsSavedOnStop() {
        var chat = start(Intent(app, MainActivity::class.java)).say("start screen recording").then("wait:4000")
        assertEquals(RecordingState.RECORDING, ScreenRecordUtils.recordingStateFlow.value)
        chat = chat.then("action:Pause")
        assertEquals(RecordingState.PAUSED, ScreenRecordUtils.recordingStateFlow.value)
        chat = chat.then("wait:3000").then("action:Resume").then("wait:1000").then("action:Stop").then("wait:500")
        assertEquals(RecordingState.IDLE, ScreenRecordUtils.recordingStateFlow.value)
        // the recorder took no frames (one a second) while paused: the file holds the recording's length without the pause
        val frames = recordedFrames()
        val seconds = (ScreenRecordUtils.pendingRecording.value as Recording).durationMillis / 1000
        assertTrue("$frames frames in $seconds s", Math.abs(frames - seconds) <= 1)
        assertTrue(chat.texts().toString(), chat.texts().any { it.startsWith("The screen recording is saved in your gallery.") })
        // With nothing recording, a stop is told so.
        chat.say("run stop recording")
        assertEquals("No recording is running right now.", (app as VoiceAssistantApp).conversationRepository.messages.value.last().text)
    }

    @Test
    fun theMenusRecordScreenEntryRecordsAndItsStopEntrySaves() {
        var chat = start(Intent(app, MainActivity::class.java)).then("click:Settings").then("click:Record screen").then("wait:4000")
        assertEquals(RecordingState.RECORDING, ScreenRecordUtils.recordingStateFlow.value)
        // Its notification opens the assistant.
        assertEquals(MainActivity::class.java.name, shadowOf(notification("Recording the screen…")!!.contentIntent).savedIntent.component?.className)
        // the menu's microphone entry is off: the recorder is asked for no sound
        assertFalse(follow.started.last { it.hasExtra("projection_data") }.getBooleanExtra("with_mic", true))
        chat = chat.then("click:Settings").then("click:Stop screen recording").then("wait:500")
        assertEquals(RecordingState.IDLE, ScreenRecordUtils.recordingStateFlow.value)
        assertTrue(saved("Movies/Quillmark").single().length() > 0)
        // shown to other apps as a video once written
        assertEquals("video/mp4", store.published[saved("Movies/Quillmark").single()])
        // moved into the gallery: no copy is left in the app's own folder
        assertTrue(File(app.filesDir, "recordings").listFiles().isNullOrEmpty())
        // and the user is told so; a notification plays it
        assertEquals("Screen recording saved to your gallery", ShadowToast.getTextOfLatestToast())
        val play = shadowOf(notification("Tap to play the video.")!!.contentIntent).savedIntent
        assertEquals(listOf(Intent.ACTION_VIEW, "video/mp4", "media"), listOf(play.action, play.type, play.data?.authority))
        assertTrue(play.flags.toString(), play.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The video has the screen's size; the recording notification is gone; the last recording opens on request.
        val frame = ImageIO.read(saved("Movies/Quillmark").single())
        assertEquals(listOf(822, 1782), listOf(frame.width, frame.height))
        assertEquals(null, notification("Recording the screen…"))
        chat.say("open my last screen recording")
        assertEquals("video/mp4", follow.started.last().type)
    }

    @Test
    fun aRecordingWhoseMicrophoneDisclosureIsDeclinedRecordsWithoutSound() {
        app.getSharedPreferences("screen_record", Context.MODE_PRIVATE).edit().putBoolean("mic", true).commit()
        var chat = start(Intent(app, MainActivity::class.java)).then("click:Settings").then("click:Record screen")
        // the microphone is not allowed: the disclosure asks first, and Not now records without sound
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
        chat = chat.then("wait:4000")
        assertEquals(RecordingState.RECORDING, ScreenRecordUtils.recordingStateFlow.value)
        assertFalse(follow.started.last { it.hasExtra("projection_data") }.getBooleanExtra("with_mic", true))
        chat.then("click:Settings").then("click:Stop screen recording").then("wait:500")
    }

    @Test
    fun aRecordingPausedDuringItsCountdownStartsPausedAndOneStoppedThereIsNotSaved() {
        var chat = start(Intent(app, MainActivity::class.java))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun shown(text: String) = notifications.allNotifications.any {
            it.extras.getCharSequence(Notification.EXTRA_TEXT)?.startsWith(text) == true
        }
        fun startCounting() {
            chat = chat.then("type:start screen recording").then("click:Send")
            repeat(30) { if (!shown("Recording starts in")) chat = chat.then("wait:100") }
        }
        // The chat's pause reaches the service while it counts down, and the recorder starts paused.
        startCounting()
        chat = chat.say("run pause recording").then("wait:1500")
        assertEquals(RecordingState.PAUSED, ScreenRecordUtils.recordingStateFlow.value)
        assertTrue(shown("Recording paused"))
        chat = chat.say("run stop recording")
        assertEquals(1, saved("Movies/Quillmark").size)
        // It holds a single frame (the host's least) and no time.
        assertEquals(1, recordedFrames())
        assertTrue((ScreenRecordUtils.pendingRecording.value as Recording).durationMillis < 1000)
        // The chat's stop reaches the service while it counts down.
        startCounting()
        chat = chat.then("type:run stop recording").then("click:Send").then("wait:1000")
        assertTrue(chat.texts().toString(), "The screen recording was not saved." in chat.texts())
        assertEquals(RecordingState.IDLE, ScreenRecordUtils.recordingStateFlow.value)
        assertEquals(1, saved("Movies/Quillmark").size)
        // A recording paused in the chat is carried on by the chat's resume.
        chat = chat.say("start screen recording").then("wait:4000").say("run pause recording").say("run resume recording")
        assertEquals(chat.texts().toString(), RecordingState.RECORDING, ScreenRecordUtils.recordingStateFlow.value)
        chat.say("run stop recording")
    }

    @Test
    fun aScreenReadOnRequestGoesToTheChatForAnalysis() {
        val chat = start(Intent(app, MainActivity::class.java)).say("start reading my screen").then("wait:3000")
        // A message more brings the chat's end (the answer about the screen) into view.
        val texts = chat.say("what is 1 + 1").texts()
        assertTrue(texts.toString(), texts.any {
            it.startsWith("You asked: \"Read what is on this screen and explain it to me\"") &&
                it.contains("I received 1 attachment(s): screenshot_") && it.contains("(image/jpeg")
        })
        // a notification leads back to the assistant, should bringing it to the front be blocked
        assertEquals(MainActivity::class.java.name, shadowOf(notification("Tap to return to the assistant and analyze it.")!!.contentIntent).savedIntent.component?.className)
        // and the assistant is brought to the front.
        assertTrue(follow.started.any { it.component?.className == MainActivity::class.java.name && it.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0 })
    }

    @Test
    fun theLastScreenshotIsShownSharedAndDeletedOnRequest() {
        takeScreenshot()
        val chat = start(Intent(app, MainActivity::class.java))
        chat.say("open my last screenshot")
        val view = follow.started.last()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("image/jpeg", view.type)
        assertTrue(view.flags.toString(), view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        chat.say("run share my last screenshot")
        val chooser = follow.started.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(view.data, send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java))
        // the app chosen may read the shot
        assertTrue(send.flags.toString(), send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        chat.say("run delete my last screenshot")
        assertTrue(chat.texts().toString(), chat.texts().contains("Delete your last screenshot permanently? Say yes to confirm or no to cancel."))
        // the shot was shared as a JPEG
        assertEquals("image/jpeg", send.type)
        // each step is told; a recording, none saved, is said to be missing
        chat.say("open my last screen recording")
        chat.say("open my last saved capture") // unnamed: the latest capture, the screenshot
        val told = (app as VoiceAssistantApp).conversationRepository.messages.value.map { it.text }
        assertTrue(told.toString(), told.containsAll(listOf("Opening your last screenshot.", "Choose the app to share with.", "There is no saved screen recording yet.")))
        assertEquals(told.toString(), 2, told.count { it == "Opening your last screenshot." })
    }

    @Test
    fun sharedTextAndASharedImageLandInTheChat() {
        val share = Intent(app, ShareReceiverActivity::class.java).setAction(Intent.ACTION_SEND)
        // A share opens the chat even before the welcome was seen; its subject heads the text.
        app.getSharedPreferences("intro_prefs", Context.MODE_PRIVATE).edit().clear().commit()
        val chat = start(Intent(share).putExtra(Intent.EXTRA_TEXT, "what is 7 + 5").putExtra(Intent.EXTRA_SUBJECT, "Homework")).then("wait:1000").then("wait:2000")
        assertTrue(chat.texts().toString(), chat.texts().containsAll(listOf("📤 Homework\nwhat is 7 + 5", "7 + 5 = 12.")))
        // the chat is asked to answer or sum up what was shared
        val asked = BackendServer.lastRequest("/api/ai/chat")!!
        assertTrue(asked, "The user shared the text below" in asked && "what is 7 + 5" in asked)
        // A new chat drops the answer a shared text was waiting for.
        BackendServer.delayNext("/api/ai/chat", 4000)
        val pending = start(Intent(share).putExtra(Intent.EXTRA_TEXT, "what is 9 + 9")).then("wait:1000")
        val fresh = pending.then("click:Settings").then("click:New chat").say("what is 20 minus 6").then("wait:4000")
        assertTrue(fresh.texts().toString(), "20 - 6 = 14." in fresh.texts() && fresh.texts().none { "9 + 9" in it })

        val photo = SharedFilesProvider.uriFor("src/test/resources/example/photo.png")
        // The provider's type is taken over the share's wider one.
        val again = start(Intent(share).setType("image/*").putExtra(Intent.EXTRA_STREAM, photo).putExtra(Intent.EXTRA_TEXT, "what is this")).then("wait:1000").then("wait:2000")
        assertTrue(again.texts().toString(), again.texts().any { it.contains("I received 1 attachment(s): photo.png (image/png, 6302 bytes)") })
        // the text shared with the image is its question
        assertTrue(again.texts().toString(), again.texts().any { it.startsWith("You asked: \"what is this\"") })
        // A text in Arabic is answered in Arabic, whatever the screen's language.
        start(Intent(share).putExtra(Intent.EXTRA_TEXT, "كم يساوي 7 + 5")).then("wait:1000").then("wait:2000")
        assertTrue("أجب بالعربية" in String(BackendServer.lastRequest("/api/ai/chat")!!.toByteArray(Charsets.ISO_8859_1)))
    }

    /** A gradiometer's scan (its subject marks it) is shown in short in a new chat, and the AI gets all of it. */
    @Test
    fun aSharedGradiometerScanIsAnalysedWhole() {
        val scan = (1..12).joinToString("\n") { "$it,0,${it * 3}.5" }
        val share = Intent(app, ShareReceiverActivity::class.java).setAction(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_TEXT, scan).putExtra(Intent.EXTRA_SUBJECT, "ELRARO_GRADIOMETER_SCAN")
        start(share).then("wait:1000").then("wait:2000")
        val shown = "📡 Smart analysis of the gradiometer scan\n" + scan.lines().take(10).joinToString("\n") + "\n… (12 lines)"
        val told = (app as VoiceAssistantApp).conversationRepository.messages.value.map { it.text }
        assertTrue(told.toString(), shown in told)
        val asked = BackendServer.lastRequest("/api/ai/chat")!!
        assertTrue(asked, "magnetic gradiometer" in asked && "12,0,36.5" in asked)
    }

    @Test
    fun aShareWithNothingInItAddsNothingAndAnUnreadableOneIsAnswered() {
        val share = Intent(app, ShareReceiverActivity::class.java).setAction(Intent.ACTION_SEND)
        val chat = start(share).then("wait:1000").then("wait:2000")
        assertTrue(chat.activity is MainActivity)
        // Nor is a file of the app's own shared to it read (another app could name one), by path or through its provider.
        val own = File(app.filesDir, "recordings/own.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64)) }
        start(Intent(share).putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(own)))
            .then("wait:1000").then("wait:2000")
        start(Intent(share).putExtra(Intent.EXTRA_STREAM, androidx.core.content.FileProvider.getUriForFile(app, "com.elraro.assistant.fileprovider", own)))
            .then("wait:1000").then("wait:2000")
        // The chat lists its messages once the user has said something.
        val texts = chat.say("what is 1 + 1").texts()
        assertEquals(texts.toString(), 2, texts.count { it == "Couldn't read the shared item." })
        assertTrue(texts.toString(), texts.none { it.startsWith("📤") })
    }
}
