package com.elraro.assistant

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import app.tasks.HandlerTask
import com.elraro.assistant.service.ElraroFirebaseMessagingService
import example.DeviceSetup
import example.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

/** Attachments, generated media, push messages, images and thinking. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MediaTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            System.setProperty("assistant.backend", BackendServer.start())
        }
    }

    /** The ready events that pushes left, and the composer's unsent picks, outlive the test in this process (their flows and fields are static): the next test starts without them, as a new process does. */
    @After
    fun newProcess() {
        app.voice.EventFlows.events.resetReplayCache()
        app.voice.CommandFlows.commands.resetReplayCache()
        app.assistant.PendingMedia.referenceImage = null
        app.assistant.PendingMedia.referenceVideo = null
        app.assistant.PendingMedia.videoToEdit = null
    }

    private fun chatActivity(): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        DeviceSetup.online(app)
        app.getSharedPreferences("intro_prefs", Context.MODE_PRIVATE).edit().putBoolean("intro_seen_v2", true).commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private fun chatScreen(): ScreenDriver = ScreenDriver(chatActivity().get()).also { it.settle() }

    /** Android's part of a push: Firebase starts the messaging service with the message's data as extras. */
    private fun push(vararg data: Pair<String, String>) {
        val intent = Intent(RuntimeEnvironment.getApplication(), ElraroFirebaseMessagingService::class.java)
        for ((k, v) in data) intent.putExtra(k, v)
        Robolectric.buildService(ElraroFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
        // the next push comes a moment later (a push's notification id is the host's time in ms)
        Thread.sleep(3)
    }

    /** A small picture on the host, for the picker and the camera. */
    private fun picture(name: String): String {
        val image = java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 64) for (y in 0 until 48) image.setRGB(x, y, 0xCC2222)
        val file = java.io.File(System.getProperty("java.io.tmpdir"), name)
        javax.imageio.ImageIO.write(image, if (name.endsWith(".png")) "png" else "jpg", file)
        return file.path
    }

    /** A small WAV file on the host, for the composer's audio picker. */
    private fun track() = java.io.File(System.getProperty("java.io.tmpdir"), "beat.wav").apply { writeBytes("RIFF".toByteArray() + ByteArray(60)) }

    /** The types the composer's file pickers asked for, newest first. */
    private fun pickersAsked(): List<String> = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        .filter { it.action == Intent.ACTION_OPEN_DOCUMENT }.map { it.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.single() }.toList()

    @Test
    fun anAttachedImageAndACameraPhotoReachTheAiChat() {
        val chat = chatActivity()
        var screen = ScreenDriver(chat.get()).also { it.settle() }
        // The field beside the bar's five buttons is wide enough for its hint to break only between words
        val hint = screen.layoutOf("Type a message...")
        assertTrue((0 until hint.lineCount - 1).all { hint.layoutInput.text[hint.getLineEnd(it) - 1] == ' ' })
        // The camera app takes the photo once CAMERA, which the app declares, is granted (the start's request answered first)
        example.Start.answerPermission(screen.activity, "deny")
        screen.click("Take a photo")
        assertEquals(listOf("android.permission.CAMERA"), shadowOf(screen.activity).lastRequestedPermission.requestedPermissions.toList())
        example.Start.answerPermission(screen.activity, "deny")
        assertEquals("Camera permission is needed to take a picture.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        screen.click("Take a photo")
        example.Start.answerPermission(screen.activity, "allow")
        screen.settle()
        screen.step("pick:" + picture("photo.jpg"))
        screen.waitMs(3000)
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("What do you see in this picture?") })
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("attachment(s): camera_") && it.contains("(image/jpeg") })
        // its answer is read aloud, so its question asks for short plain sentences
        assertTrue(BackendServer.lastRequest("/api/ai/chat")!!.contains("Your answer will be read aloud"))
        // the sent photo shows in its message (its card with Save)
        assertTrue(screen.texts().toString(), "[Save image]" in screen.texts() || "Save image" in screen.texts())

        screen.click("Attach a file")
        screen.click("Send one or more files to the AI")
        screen.step("pick:" + picture("red.png"))
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("red.png") })
        // the app keeps its access to the picked file
        assertTrue(screen.activity.contentResolver.persistedUriPermissions.toString(), screen.activity.contentResolver.persistedUriPermissions.any { it.uri.toString().endsWith("red.png") && it.isReadPermission })
        // the same file picked again waits once
        screen.click("Attach a file")
        screen.click("Send one or more files to the AI")
        screen.step("pick:" + picture("red.png"))
        assertEquals(screen.texts().toString(), 1, screen.texts().count { it == "📎 red.png" })
        screen.type("what is in this picture")
        // a turn of the screen keeps the picked file with the question
        chat.recreate()
        screen = ScreenDriver(chat.get()).also { it.settle() }
        BackendServer.delayNext("/api/ai/chat", 1000)
        screen.click("Send")
        // while the answer is pending the chat says what it does
        assertTrue(screen.texts().toString(), "Analyzing the image..." in screen.texts())
        screen.waitMs(4000)
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("I received 1 attachment(s): red.png (image/png") })
        // the message shows the file with its question, and the sent file no longer waits
        assertTrue(screen.texts().toString(), "📎 red.png\nwhat is in this picture" in screen.texts() && "📎 red.png" !in screen.texts())
        // a picture sent with an edit request goes to the image editor, not to the chat's analysis
        for (s in listOf("click:Attach a file", "click:Send one or more files to the AI", "pick:" + picture("red.png"), "type:make it brighter", "click:Send", "wait:4000")) screen.step(s)
        assertTrue(screen.texts().toString(), "📎 red.png\nmake it brighter" in screen.texts() && screen.texts().none { it.startsWith("You asked: \"make it brighter\"") })
        // with no active backend code the editor asks nothing of the server and says it cannot reach it
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("I couldn't reach the AI server.") } && BackendServer.lastRequest("/api/ai/image-edit") == null)
    }

    @Test
    fun theDraftAndAPhotoTakenWhileTheActivityIsMadeAgainAreKept() {
        val app = RuntimeEnvironment.getApplication()
        val activity = chatActivity()
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val screen = ScreenDriver(activity.get()).also { it.settle() }
        screen.type("half a thought")
        screen.click("Take a photo")
        val camera = generateSequence { shadowOf(activity.get()).nextStartedActivityForResult }.first { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE }
        app.contentResolver.openOutputStream(camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(java.io.File(picture("turned.jpg")).readBytes()) }
        // The screen turns while the camera app is in front: Android makes the activity again from its saved state
        activity.recreate()
        val again = ScreenDriver(activity.get()).also { it.settle() }
        assertTrue(again.texts().toString(), "[field: half a thought]" in again.texts())
        shadowOf(activity.get()).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null)
        again.waitMs(3000)
        assertTrue(again.texts().toString(), again.texts().any { it.contains("attachment(s): camera_") && it.contains("(image/jpeg") })
    }

    /** Nodes whose semantics are cleared: the thinking indicator's sparkles box hides its symbols so. */
    private fun ScreenDriver.clearedNodes(): Int {
        fun count(node: androidx.compose.ui.semantics.SemanticsNode): Int =
            (if (node.config.isClearingSemantics) 1 else 0) + node.children.sumOf { count(it) }
        return host().scene.semanticsOwners.sumOf { count(it.unmergedRootSemanticsNode) }
    }

    @Test
    fun theThinkingIndicatorShowsWhileTheAnswerIsPending() {
        val screen = chatScreen()
        assertEquals(0, screen.clearedNodes())
        BackendServer.delayNext("/api/ai/chat", 2500)
        screen.type("tell me a story")
        screen.click("Send")
        assertEquals(1, screen.clearedNodes())
        // its symbols are drawn alternately in the theme's primary (purple) and tertiary (pink) colours
        val pixels = screen.host().render().use { it.toComposeImageBitmap().toPixelMap() }
        val symbols = screen.host().scene.semanticsOwners.flatMap { it.getAllSemanticsNodes(false) }.first { it.config.isClearingSemantics }.boundsInRoot
        val colours = (symbols.left.toInt() until symbols.right.toInt()).flatMap { x -> (symbols.top.toInt() until symbols.bottom.toInt()).map { y -> pixels[x, y] } }
        assertTrue(colours.any { it.red - it.green > 0.25f && it.red - it.blue > 0.08f } && colours.none { it.green - it.red > 0.25f })
        // the status line under the input bar says the assistant is thinking
        assertTrue(screen.texts().toString(), "Thinking…" in screen.texts())
        // the pending answer has no Copy yet (the greeting has)
        assertEquals(screen.texts().toString(), 1, screen.texts().count { it == "Copy" })
        screen.waitMs(4000)
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("You asked: \"tell me a story\"") })
        assertEquals(0, screen.clearedNodes())
        // the note that replies are AI-made shows once, under the greeting (above the question)
        val note = "\u2139\ufe0f Replies are AI-generated and may contain mistakes."
        assertTrue(screen.texts().toString(), screen.texts().count { it == note } == 1 && screen.texts().indexOf(note) < screen.texts().indexOf("tell me a story"))
        // the user's message stands on the end side
        assertTrue(screen.find("tell me a story")!!.boundsInRoot.center.x > screen.host().widthPx / 2)
    }

    @Test
    fun aGeneratedImageShowsInItsMessageAndCanBeSaved() {
        val screen = chatScreen()
        screen.type("generate an image of a red cat")
        screen.click("Send")
        screen.waitMs(4000)
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("Here is your image.") })
        // drawn from the typed request, and the drawing's placeholder is gone
        assertTrue(BackendServer.lastRequest("/api/ai/image")!!.contains("\"prompt\":\"generate an image of a red cat\""))
        assertTrue(BackendServer.lastRequest("/api/ai/image")!!.contains("\"imageModel\":\"agents\"")) // the default image model is named
        assertTrue(screen.texts().toString(), "Drawing the image..." !in screen.texts() && screen.clearedNodes() == 0)
        // ImageBlock draws its card (and the Save button) once the picture is decoded.
        assertTrue(screen.texts().toString(), "[Save image]" in screen.texts() || "Save image" in screen.texts())
        screen.click("Save image")
        // the document asked for is a PNG picture
        val asked = shadowOf(screen.activity).peekNextStartedActivityForResult().intent
        assertTrue(asked.toString(), asked.type == "image/png" && asked.getStringExtra(Intent.EXTRA_TITLE)!!.endsWith(".png"))
        screen.step("pick:/tmp/red-cat.png")
        val saved = java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "red-cat.png")
        assertTrue(saved.length() > 0)
        // the picked document holds the picture as PNG
        assertEquals("\u0089PNG", String(saved.readBytes().copyOf(4), Charsets.ISO_8859_1))
        assertEquals("Image saved", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // an image the server refuses for lack of credits is told so
        BackendServer.failNext("/api/ai/image", 402)
        for (s in listOf("type:generate an image of a blue dog", "click:Send", "wait:3000")) screen.step(s)
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("Insufficient credits. Please top up.") })
        // and one refused as an unconfigured image server is told as the server out of reach
        BackendServer.failNext("/api/ai/image", 503)
        for (s in listOf("click:Close sheet", "type:generate an image of a green bird", "click:Send", "wait:3000")) screen.step(s)
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("I couldn't reach the AI server.") })
    }

    @Test
    fun filesOverTheTotalLimitAreRefusedWithTheLoadersMessage() {
        val screen = chatScreen()
        val big = ByteArray(11 * 1024 * 1024) { (it % 251).toByte() }
        // one file over 15 MB is not taken at all
        val huge = java.io.File(System.getProperty("java.io.tmpdir"), "huge.pdf").apply { writeBytes(ByteArray(16 * 1024 * 1024)) }
        for (s in listOf("click:Attach a file", "click:Send one or more files to the AI", "pick:" + huge.path, "wait:1000")) screen.step(s)
        assertTrue(screen.texts().toString(), screen.texts().none { it.contains("huge.pdf") })
        for (name in listOf("first.pdf", "second.pdf")) {
            val file = java.io.File(System.getProperty("java.io.tmpdir"), name).apply { writeBytes(big) }
            screen.click("Attach a file")
            screen.click("Send one or more files to the AI")
            screen.step("pick:" + file.path)
            screen.waitMs(1000)
        }
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("first.pdf") })
        assertTrue(screen.texts().toString(), screen.texts().none { it.contains("second.pdf") })
        assertEquals("The attachments are too large (20 MB in total at most).", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // ten files wait at most: of ten more small ones the last is refused
        for (i in 1..10) {
            val file = java.io.File(System.getProperty("java.io.tmpdir"), "note$i.txt").apply { writeText("note $i") }
            for (s in listOf("click:Attach a file", "click:Send one or more files to the AI", "pick:" + file.path)) screen.step(s)
        }
        assertTrue(screen.texts().toString(), "📎 note9.txt" in screen.texts() && "📎 note10.txt" !in screen.texts())
        assertEquals("Up to 10 files per message.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aVideoReadyPushPostsTheVideoToTheChatAndARefundedErrorIsNotified() {
        val screen = chatScreen()
        // The video comes to a chat where the user has said nothing yet: the chat shows it in the character's place.
        push("type" to "video_ready", "url" to "https://media.example/v/sunset.mp4", "prompt" to "a sunset")
        push("type" to "music_error", "refunded" to "true", "title" to "Elraro AI")
        push("title" to "News", "body" to "Two voices were added.")
        // a refunded video error, an error with no refund, and the same video again
        push("type" to "video_error", "refunded" to "true")
        push("type" to "music_error", "body" to "The track failed.")
        push("type" to "video_ready", "url" to "https://media.example/v/sunset.mp4", "prompt" to "a sunset")
        screen.settle()
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("Your video is ready!") && it.contains("a sunset") })
        // posted once
        assertEquals(screen.texts().toString(), 1, screen.texts().count { it.contains("Your video is ready!") })
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val shown = shadowOf(manager).allNotifications
        assertEquals(6, shown.size)
        assertTrue(shown.all { it.channelId == "elraro_push" })
        // a tap on each opens the chat
        assertTrue(shown.all { n -> n.contentIntent?.let { shadowOf(it).savedIntent.component?.className } == MainActivity::class.java.name })
        // and the tap clears it
        assertTrue(shown.all { it.flags and android.app.Notification.FLAG_AUTO_CANCEL != 0 })
        assertEquals(2, shown.count { it.extras.getCharSequence("android.text").toString() == "فشل التوليد، وتم إرجاع النقاط إلى رصيدك." })
        assertTrue(shown.any { it.extras.getCharSequence("android.text").toString() == "The track failed." })
        // a plain push shows its own title and body
        assertTrue(shown.any { it.extras.getCharSequence("android.title").toString() == "News" && it.extras.getCharSequence("android.text").toString() == "Two voices were added." })
        // one without them the app's name and its default line
        assertTrue(shown.any { it.extras.getCharSequence("android.title").toString() == "Elraro AI" && it.extras.getCharSequence("android.text").toString() == "لديك إشعار جديد!" })
        // expanded, each shows its body; they pop up (high importance)
        assertTrue(shown.all { it.extras.getCharSequence("android.bigText").toString() == it.extras.getCharSequence("android.text").toString() })
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager!!.getNotificationChannel("elraro_push").importance)
    }

    @Test
    fun aMusicReadyPushToAnEmptyChatShowsTheTrackInTheCharactersPlace() {
        val screen = chatScreen()
        push("type" to "music_ready", "url" to "https://media.example/m/rain.wav", "prompt" to "rain")
        screen.settle()
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("Your music is ready!") && it.contains("rain") })
    }

    /** The pushes the backend stand-in's finished jobs left, delivered as Firebase would. */
    private fun deliverMediaPushes() {
        for (data in BackendServer.takeMediaPushes()) push(*data.map { it.key to it.value }.toTypedArray())
    }

    @Test
    fun aVideoJobIsRefusedUnpaidThenStartedAndItsVideoIsSavedToTheMediaStore() {
        val store = Robolectric.setupContentProvider(example.MediaStoreProvider::class.java, android.provider.MediaStore.AUTHORITY)
        val screen = chatScreen()
        // What the video composer's Send hands to the view model (VideoCommandAction kind 0).
        screen.type("__GENERATE_VIDEO__: a sunset")
        screen.click("Send")
        screen.waitMs(500)
        // The first video request shows the paywall (the points offer) and starts nothing.
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("اشحن رصيد") })
        screen.click("Close sheet")
        screen.type("__GENERATE_VIDEO__: a sunset")
        screen.click("Send")
        screen.waitMs(3000)
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("Insufficient credits. Please top up.") })
        screen.click("Close sheet")
        try {
            BackendServer.setMediaPaid(true)
            screen.type("__GENERATE_VIDEO__: a sunset over the sea")
            screen.click("Send")
            screen.waitMs(3000)
            assertTrue(screen.texts().toString(), screen.texts().any { it.contains("Generation started...") })
            deliverMediaPushes()
            screen.settle()
            assertTrue(screen.texts().toString(), screen.texts().any { it.contains("Your video is ready!") && it.contains("a sunset over the sea") })
            assertTrue(screen.texts().toString(), screen.texts().any { it.contains("Video ready") })
            screen.click("Save")
            screen.waitMs(3000)
            assertEquals("Saved to Movies/Elraro", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
            val saved = java.io.File(android.os.Environment.getExternalStorageDirectory(), "Movies/SampleApp").listFiles()!!.single { it.name.startsWith("acme_video_") }
            assertTrue(String(saved.readBytes(), Charsets.UTF_8).contains("a sunset over the sea"))
            // saved under the app's name with the video's extension
            assertTrue(saved.name, saved.name.endsWith(".mp4"))
            // and shown to other apps as a video once written
            assertEquals("video/mp4", store.published[saved])
            // the download's copy in the cache is removed
            assertTrue(screen.activity.cacheDir.listFiles()!!.none { it.name.startsWith("download_") })
            // Save can be used again, and Play opens the video's link
            assertTrue(SemanticsProperties.Disabled !in screen.find("Save")!!.parent!!.config)
            screen.click("Play")
            val play = shadowOf(screen.activity).nextStartedActivity
            assertTrue(play.toString(), play.action == Intent.ACTION_VIEW && play.dataString!!.contains("/media/generate-video-"))
        } finally {
            BackendServer.setMediaPaid(false)
        }
    }

    @Test
    fun aMusicJobStartedOnTheBackendEndsInATrackSavedToTheMediaStore() {
        val store = Robolectric.setupContentProvider(example.MediaStoreProvider::class.java, android.provider.MediaStore.AUTHORITY)
        val activity = chatActivity()
        var screen = ScreenDriver(activity.get()).also { it.settle() }
        // The server's owner has payments off (free mode for every device); the app reads the flag as at a new start.
        fun payments(on: Boolean) {
            BackendServer.setPaymentsEnabled(on)
            HandlerTask(5, Handler(Looper.getMainLooper())).run()
            ShadowLooper.idleMainLooper()
        }
        payments(false)
        try {
            // What the music composer's Send hands to the view model (ClickActionRunnable's __GENERATE_MUSIC__ prefix);
            // the first request would show the points offer, which payments off leave out: nothing is sent.
            screen.type("__GENERATE_MUSIC__: calm piano")
            screen.click("Send")
            screen.waitMs(500)
            // the screen turns: the activity is made again and keeps its view model, which has had its one offer
            activity.recreate()
            screen = ScreenDriver(activity.get()).also { it.settle() }
            screen.type("__GENERATE_MUSIC__: calm piano")
            screen.click("Send")
            screen.waitMs(3000)
            assertTrue(screen.texts().toString(), screen.texts().any { it.contains("Music generation started...") })
            // Firebase may bring a push twice: the track is posted once
            val pushes = BackendServer.takeMediaPushes()
            repeat(2) { for (data in pushes) push(*data.map { it.key to it.value }.toTypedArray()) }
            screen.settle()
            assertTrue(screen.texts().toString(), screen.texts().any { it.contains("Your music is ready!") && it.contains("calm piano") })
            assertEquals(screen.texts().toString(), 1, screen.texts().count { it.contains("Your music is ready!") })
            assertTrue(screen.texts().toString(), screen.texts().any { it.contains("Music ready") })
            // the server takes its time with the file: the download waits for it (its client reads for 120 s)
            BackendServer.delayNext(java.net.URL(pushes.firstNotNullOf { it["url"] }).path, 11_000)
            screen.click("Save")
            screen.waitMs(12_000)
            assertEquals("Saved to Music/Elraro", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
            val saved = java.io.File(android.os.Environment.getExternalStorageDirectory(), "Music/Tunebox").listFiles()!!.single()
            assertEquals("RIFF", String(saved.readBytes().copyOf(4), Charsets.US_ASCII))
            // named as the app names it, with the extension of the track's URL
            assertTrue(saved.name, saved.name.matches(Regex("acme_music_\\d+\\.wav")))
            // and shown to other apps as audio once written
            assertEquals("audio/wav", store.published[saved])
            // the download's copy in the cache is removed
            assertTrue(screen.activity.cacheDir.listFiles()!!.none { it.name.startsWith("music_") })
            // Save can be used again, and Play hands the track's link to a player
            assertTrue(SemanticsProperties.Disabled !in screen.find("Save")!!.parent!!.config)
            screen.click("Play")
            val play = shadowOf(screen.activity).nextStartedActivity
            assertTrue(play.toString(), play.action == Intent.ACTION_VIEW && play.type == "audio/*" && play.dataString!!.contains("/media/generate-music-"))
        } finally {
            payments(true)
        }
    }

    /**
     * Opens the media composer from the input bar (the Generate video button), does [steps] in it (picks, typing)
     * and taps [send]; the first media request only shows the points offer, so the test closes it and does the same
     * again with the points marked paid. Returns the URL of the file the stand-in's job made.
     */
    private fun ScreenDriver.composerJob(send: String, vararg steps: String): String {
        fun once() {
            click("Generate video")
            for (s in steps) step(s)
            click(send)
            waitMs(3000)
        }
        once()
        assertTrue(texts().toString(), texts().any { it.startsWith("اشحن رصيد") })
        click("Close sheet")
        try {
            BackendServer.setMediaPaid(true)
            once()
            return BackendServer.takeMediaPushes().single()["url"]!!
        } finally {
            BackendServer.setMediaPaid(false)
        }
    }

    @Test
    fun theComposerStartsAVideoFromItsPrompt() {
        val screen = chatScreen()
        val url = screen.composerJob("Generate", "type:a sunset over the sea")
        assertTrue(url, url.contains("/media/generate-video-"))
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("Generation started...") })
        // the chat shows the request as a video
        assertTrue(screen.texts().toString(), "🎬 a sunset over the sea" in screen.texts())
        // the job asked for is the typed prompt
        val sent = BackendServer.lastRequest("/api/generate-video")!!
        assertTrue(sent, "\"prompt\":\"a sunset over the sea\"" in sent)
        // with the video model named
        assertTrue(sent, "\"model\":\"gemini-omni-1.2-flash\"" in sent)
    }

    @Test
    fun aComposerRequestWaitsInTheComposerWhileAnAnswerIsPending() {
        val screen = chatScreen()
        BackendServer.delayNext("/api/ai/chat", 8000)
        screen.type("tell me a story")
        screen.click("Send")
        screen.click("Generate video")
        screen.type("calm piano")
        screen.click("Generate")
        screen.click("Generate music from this description")
        assertTrue(screen.texts().toString(), screen.texts().contains("[field: calm piano]"))
        screen.waitMs(9000)
        screen.click("Generate")
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("اشحن رصيد") })
    }

    @Test
    fun aNewChatDropsTheAnswerOfAPendingMediaJob() {
        val screen = chatScreen()
        screen.type("__GENERATE_VIDEO__: a camel in the desert")
        screen.click("Send")
        screen.waitMs(500)
        screen.click("Close sheet")
        BackendServer.delayNext("/api/generate-video", 4000)
        screen.type("__GENERATE_VIDEO__: a camel in the desert")
        screen.click("Send")
        screen.waitMs(300)
        screen.click("Settings")
        screen.click("New chat")
        screen.waitMs(5000)
        // Its refusal would open the points offer.
        assertTrue(screen.texts().toString(), screen.texts().none { it.startsWith("اشحن رصيد") })
        // the new chat is empty and takes a question
        assertTrue(screen.texts().toString(), screen.texts().none { it.contains("a camel in the desert") })
        screen.type("tell me a story")
        screen.click("Send")
        screen.waitMs(3000)
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("You asked: \"tell me a story\"") })
    }

    @Test
    fun theComposerStartsMusicFromItsPrompt() {
        val screen = chatScreen()
        val url = screen.composerJob("Generate music from this description", "type:calm piano")
        assertTrue(url, url.contains("/media/generate-music-"))
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("Music generation started...") })
        // the chat shows the request as music
        assertTrue(screen.texts().toString(), "🎵 calm piano" in screen.texts())
        val sent = BackendServer.lastRequest("/api/generate-music")!!
        assertTrue(sent, "\"prompt\":\"calm piano\"" in sent)
        // a further track, its points unpaid, is refused for lack of credits
        for (s in listOf("click:Generate video", "type:rain", "click:Generate music from this description", "wait:3000")) screen.step(s)
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("Insufficient credits. Please top up.") })
    }

    @Test
    fun theComposerStartsAVideoFromAPickedImage() {
        val screen = chatScreen()
        val picked = picture("ref.png")
        // an empty picture is not taken as the video's image
        for (s in listOf("click:Generate video", "click:Add an image to the video", "pick:" + java.io.File(picked).resolveSibling("empty.png").apply { writeBytes(ByteArray(0)) }.path)) screen.step(s)
        assertEquals("Couldn't use this image (15 MB max).", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        screen.click("Cancel")
        val url = screen.composerJob("Generate", "click:Add an image to the video", "pick:" + picked, "type:the cat walks")
        assertTrue(url, url.contains("/media/generate-video-ref-"))
        // the upload's image part carries the picked picture
        val sent = BackendServer.lastRequest("/api/generate-video-ref")!!
        assertTrue(sent.take(600), "name=\"image\"; filename=\"ref_image_" in sent && "Content-Type: image/png\r\n" in sent && String(java.io.File(picked).readBytes(), Charsets.ISO_8859_1) in sent)
        assertTrue(screen.texts().toString(), screen.texts().any { it == "🎬 the cat walks 🖼️" })
        // the next video, to a picked audio, goes without the image already used
        for (s in listOf("click:Generate video", "click:Add audio to the video", "pick:" + track().path, "type:dance", "click:Generate", "wait:3000")) screen.step(s)
        val next = BackendServer.lastRequest("/api/generate-video-ref")!!
        assertTrue(next.take(600), "name=\"audio\"" in next && "name=\"image\"" !in next)
        // its points unpaid, it is refused for lack of credits
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("Insufficient credits. Please top up.") })
    }

    @Test
    fun theComposerKeepsItsPromptAndPickWhenTheScreenTurns() {
        val activity = chatActivity()
        val screen = ScreenDriver(activity.get()).also { it.settle() }
        screen.click("Generate video")
        screen.click("Add an image to the video")
        screen.step("pick:" + picture("ref.png"))
        screen.click("Add audio to the video")
        screen.step("pick:" + track().path)
        screen.type("the cat walks")
        activity.recreate()
        val again = ScreenDriver(activity.get()).also { it.settle() }
        // the view model still holds the picked image, so the composer shows it with the prompt
        assertTrue(again.texts().toString(), "[field: the cat walks]" in again.texts() && again.texts().any { it.startsWith("🖼️ ref_image_") })
        // and the picked audio
        assertTrue(again.texts().toString(), again.texts().any { it.startsWith("🎵 ") })
        // under the composer's title for a new video
        assertTrue(again.texts().toString(), "Generate video or music" in again.texts())
        // the pickers asked for an image, then an audio (newest first)
        assertEquals(listOf("audio/*", "image/*"), pickersAsked())
        // each pick shows with its Remove
        assertEquals(again.texts().toString(), 2, again.texts().count { it == "Remove" })
        // and each Remove takes its pick away
        again.click("Remove")
        again.click("Remove")
        assertTrue(again.texts().toString(), again.texts().none { it.startsWith("🖼️ ref_image_") || it.startsWith("🎵 ") })
    }

    @Test
    fun theComposerStartsAVideoToAPickedAudio() {
        val audio = track()
        val screen = chatScreen()
        // an empty audio file is not taken as the video's sound (nor is a cancelled pick anything)
        for (s in listOf("click:Generate video", "click:Add audio to the video", "pick:", "click:Add audio to the video", "pick:" + java.io.File(audio.parentFile, "empty.wav").apply { writeBytes(ByteArray(0)) }.path)) screen.step(s)
        assertEquals("Couldn't use this audio (30 MB max).", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        screen.click("Cancel")
        val url = screen.composerJob("Generate", "click:Add audio to the video", "pick:" + audio.path, "type:dance")
        assertTrue(url, url.contains("/media/generate-video-ref-"))
        assertTrue(screen.texts().toString(), screen.texts().any { it == "🎬 dance 🎵" })
        val sent = BackendServer.lastRequest("/api/generate-video-ref")!!
        assertTrue(sent.take(600), "name=\"audio\"" in sent && "Content-Type: audio/wav\r\n" in sent && String(audio.readBytes(), Charsets.ISO_8859_1) in sent)
        // its prompt part carries the typed prompt, and the chat tells of the upload
        assertTrue(sent.take(600), sent.substringAfter("name=\"prompt\"").substringAfter("\r\n\r\n").startsWith("dance\r\n"))
        // and its model part names the video model
        assertTrue(sent.take(600), sent.substringAfter("name=\"model\"").substringAfter("\r\n\r\n").startsWith("gemini-omni-1.2-flash\r\n"))
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("Files uploaded, generation started...") })
    }

    @Test
    fun theComposerEditsAPickedVideo() {
        val clip = java.io.File(System.getProperty("java.io.tmpdir"), "clip.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val screen = chatScreen()
        // an empty clip, or a picture, is not taken as the video to edit
        for (bad in listOf(java.io.File(clip.parentFile, "empty.mp4").apply { writeBytes(ByteArray(0)) }.path, picture("frame.png"))) {
            org.robolectric.shadows.ShadowToast.reset()
            for (s in listOf("click:Generate video", "click:Upload a video to edit", "pick:$bad")) screen.step(s)
            assertEquals(bad, "Couldn't use this video (100 MB max).", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
            screen.click("Cancel")
        }
        val url = screen.composerJob("Generate", "click:Upload a video to edit", "pick:" + clip.path, "type:make it slower")
        assertTrue(url, url.contains("/media/edit-video-"))
        assertTrue(screen.texts().toString(), screen.texts().any { it == "✂️ make it slower" })
        // the message shows the uploaded video's card, and the chat tells of the upload
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("Uploaded video") } && screen.texts().any { it.contains("Video uploaded, editing started...") })
        // the picker asked for a video
        assertEquals("video/*", pickersAsked().first())
        // the upload's prompt part carries the typed edit
        val sent = BackendServer.lastRequest("/api/edit-video")!!
        assertTrue(sent.take(600), "name=\"prompt\"" in sent && "\r\n\r\nmake it slower\r\n" in sent)
        // its video part carries the picked clip as a video
        assertTrue(sent.take(600), "Content-Type: video/mp4\r\n" in sent && String(clip.readBytes(), Charsets.ISO_8859_1) in sent)
        // Play opens the uploaded copy through the app's provider, as a video
        screen.click("Play")
        val play = shadowOf(screen.activity).nextStartedActivity
        assertTrue(play.toString(), play.type == "video/*" && play.data?.authority == "com.elraro.assistant.fileprovider")
        // and lets the player read it
        assertTrue(play.flags.toString(), play.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // a picked video can be removed again
        for (s in listOf("click:Generate video", "click:Upload a video to edit", "pick:" + clip.path, "click:Remove")) screen.step(s)
        assertTrue(screen.texts().toString(), "Upload a video to edit" in screen.texts())
        // the prompt asks for a new video's description, and with a picked video for the edit, under its own title
        assertTrue(screen.texts().toString(), "Describe the video..." in screen.texts())
        for (s in listOf("click:Upload a video to edit", "pick:" + clip.path)) screen.step(s)
        assertTrue(screen.texts().toString(), "Edit video" in screen.texts() && "Describe the edit you want..." in screen.texts())
        // an edit whose points are unpaid is refused for lack of credits
        for (s in listOf("type:make it faster", "click:Generate", "wait:3000")) screen.step(s)
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("Insufficient credits. Please top up.") })
    }
}
