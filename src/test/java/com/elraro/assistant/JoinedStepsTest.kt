package com.elraro.assistant

import android.content.Context
import android.content.Intent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.bridge.AppBuilderStore
import app.bridge.AppListing
import example.DeviceSetup
import example.ScreenDriver
import example.Start
import app.assistant.LanguageConfig
import com.elraro.assistant.service.VoiceAccessibilityService
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** Steps of the chat that now run through the classes brought into the build (DecodeBytesTask reads an attached file as text, CopyTask drops an attachment). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class JoinedStepsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            System.setProperty("assistant.backend", BackendServer.start())
        }
    }

    private fun chatScreen(): ScreenDriver {
        val app = RuntimeEnvironment.getApplication()
        DeviceSetup.online(app)
        app.getSharedPreferences("intro_prefs", Context.MODE_PRIVATE).edit().putBoolean("intro_seen_v2", true).commit()
        return ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get()).also { it.settle() }
    }

    private fun attach(screen: ScreenDriver, name: String, bytes: ByteArray) {
        val file = java.io.File(System.getProperty("java.io.tmpdir"), name).apply { writeBytes(bytes) }
        screen.click("Attach a file")
        screen.click("Send one or more files to the AI")
        screen.step("pick:" + file.path)
    }

    @Test
    fun anAttachedTextFileIsReadAndSentWithTheQuestion() {
        val screen = chatScreen()
        attach(screen, "notes.txt", "the meeting is at noon".toByteArray())
        screen.type("when is the meeting")
        screen.click("Send")
        screen.waitMs(3000)
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("notes.txt") })
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("when is the meeting") })
        // The user's message shows the file with the question under it.
        assertTrue(screen.texts().toString(), "📎 notes.txt\nwhen is the meeting" in screen.texts())
        // The AI was asked the user's question (the stand-in's answer repeats it).
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("You asked: \"when is the meeting\"") })
        // Sent, the file no longer waits above the field.
        assertTrue(screen.texts().toString(), screen.find("Remove attachment") == null)
        // The file's text went to the AI with the question.
        assertTrue(BackendServer.lastRequest("/api/ai/chat")!!.contains("the meeting is at noon"))
    }

    @Test
    fun anAttachedCodeFileIsEditedByTheReplyAndUpdateOriginalWritesItBack() {
        val screen = chatScreen()
        attach(screen, "hello.py", "print(\"hi\")\n".toByteArray())
        screen.type("write python code that prints bye")
        screen.click("Send")
        screen.waitMs(3000)
        // The reply's block is the working file's new content: its card is named after the file.
        assertTrue(screen.texts().toString(), "Working on: hello.py" in screen.texts() && "hello.py" in screen.texts())
        screen.click("Update original")
        screen.waitMs(1500)
        val original = java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "hello.py")
        // The file keeps its trailing newline.
        assertEquals("print(\"bye\")\n", original.readText())
        assertTrue(screen.texts().toString(), "File updated" in screen.texts())
        assertEquals("Original file updated", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        screen.click("Close the file")
        assertFalse(screen.texts().toString(), "Working on: hello.py" in screen.texts())
        // Closed, the file no longer goes to the AI with the next question.
        assertEquals(null, (screen.activity as MainActivity).viewModel.aiClient.codeFile)
    }

    @Test
    fun theLastCodeFileWorkedOnIsOpenedAgainOnRequest() {
        val screen = chatScreen()
        screen.type("go back to my previous project")
        screen.click("Send")
        screen.waitMs(1500)
        assertTrue(screen.texts().toString(), "No saved projects yet. Attach a code file and I'll remember it." in screen.texts())
        // An older file first: the one opened again is the last one worked on.
        attach(screen, "old.py", "print(0)\n".toByteArray())
        screen.run { type("what does this do"); click("Send"); waitMs(3000); click("Close the file") }
        attach(screen, "sketch.py", "print(1)\n".toByteArray())
        screen.type("what does this do")
        screen.click("Send")
        screen.waitMs(3000)
        screen.click("Close the file")
        screen.click("Type a message...")
        screen.type("go back to my previous project")
        screen.click("Send")
        screen.waitMs(2000)
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Opened your previous project: sketch.py") })
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("Your recent projects:\nsketch.py\nold.py") })
        assertTrue(screen.texts().toString(), "Working on: sketch.py" in screen.texts())
        // The reopened file's text goes to the AI with the next question.
        screen.type("what does this do")
        screen.click("Send")
        screen.waitMs(3000)
        assertTrue(BackendServer.lastRequest("/api/ai/chat")!!.contains("BEGIN FILE: sketch.py ===\\nprint(1)"))
        // A new chat closes the file.
        screen.click("Settings")
        screen.click("New chat")
        screen.waitMs(500)
        assertTrue(screen.texts().toString(), "Working on: sketch.py" !in screen.texts() && (screen.activity as MainActivity).viewModel.aiClient.codeFile == null)
    }

    @Test
    fun aTextFileThatIsNotUtf8IsRefused() {
        val screen = chatScreen()
        // The chat list shows once the user has said something (before that the character greets).
        screen.type("what is 2 + 3")
        screen.click("Send")
        screen.waitMs(3000)
        attach(screen, "broken.txt", byteArrayOf(0x68, 0x69, 0xC3.toByte(), 0x28, 0xFF.toByte()))
        screen.type("read this")
        screen.click("Send")
        screen.waitMs(2000)
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("This file type is not supported") })
        // A text file over the free version's 300KB is refused too.
        attach(screen, "big.txt", ByteArray(300001) { 'a'.code.toByte() })
        screen.run { type("read this"); click("Send"); waitMs(2000) }
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("This file is too large for the free version") })
        // and not taken up as the file worked on
        assertEquals(null, (screen.activity as MainActivity).viewModel.aiClient.codeFile?.name)
    }

    @Test
    fun anAttachmentCanBeRemovedBeforeSending() {
        val screen = chatScreen()
        attach(screen, "first.txt", "one".toByteArray())
        attach(screen, "second.txt", "two".toByteArray())
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("first.txt") })
        screen.click("Remove attachment")
        assertTrue(screen.texts().toString(), screen.texts().none { it.contains("first.txt") })
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("second.txt") })
        // Each file's own button drops it: the second of two.
        attach(screen, "third.txt", "three".toByteArray())
        screen.tap(screen.nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Remove attachment") }[1].boundsInWindow.center)
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("second.txt") } && screen.texts().none { it.contains("third.txt") })
        // Two waiting files are sent together with the question.
        attach(screen, "fourth.txt", "four".toByteArray())
        BackendServer.delayNext("/api/ai/chat", 2500)
        screen.run { type("read these"); click("Send") }
        // while the answer is pending the chat says what it does
        assertTrue(screen.texts().toString(), "Reading the files..." in screen.texts())
        screen.waitMs(4000)
        assertTrue(screen.texts().toString(), screen.texts().any { "second.txt" in it && "fourth.txt" in it })
        // each file has its entry, the AI gets the files numbered in order, their texts inline
        assertTrue(screen.texts().toString(), listOf("📎 second.txt", "📎 fourth.txt").all { it in screen.texts() })
        assertTrue(screen.texts().toString(), screen.texts().any { "1) second.txt  2) fourth.txt" in it } && screen.texts().none { "attachment(s)" in it })
        assertTrue(BackendServer.lastRequest("/api/ai/chat")!!.contains("fourth.txt ---\\nfour"))
        // a file alone, with no question, is sent too
        attach(screen, "fifth.txt", "five".toByteArray())
        screen.run { click("Send"); waitMs(3000) }
        assertTrue(BackendServer.lastRequest("/api/ai/chat")!!.contains("fifth.txt"))
    }

    @Test
    fun aNewChatDropsTheAnswerTwoFilesSentTogetherWaitFor() {
        val screen = chatScreen()
        attach(screen, "one.txt", "the meeting is at noon".toByteArray())
        attach(screen, "two.txt", "the party is at nine".toByteArray())
        BackendServer.delayNext("/api/ai/chat", 4000)
        screen.run { type("when are they"); click("Send"); waitMs(300) }
        screen.click("Settings")
        screen.click("New chat")
        screen.run { type("what is 2 + 2"); click("Send"); waitMs(6000) }
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("2 + 2 = 4") })
        // the two files' answer lands nowhere: the new chat holds its own question and answer alone
        assertTrue(screen.texts().toString(), screen.texts().none { "one.txt" in it || "when are they" in it })
    }

    /**
     * The app builder's preview loads the written app under its own host; the page's own files and the cached
     * libraries (libs/) come from the app (LocalAssetWebViewClient), anything else gets an empty answer.
     */
    @Test
    fun thePreviewServesTheAppsFilesAndCachedLibraries() {
        val application = RuntimeEnvironment.getApplication()
        DeviceSetup.online(application)
        java.io.File(application.filesDir, "appbuilder_libs").apply { mkdirs() }.resolve("chart.min.js").writeText("c".repeat(6000))
        val screen = ScreenDriver(Robolectric.buildActivity(AppBuilderActivity::class.java).setup().get()).also { it.settle() }
        screen.type("Shopping List")
        screen.click("App description")
        screen.type("A list of groceries with a total")
        screen.click("🚀  Write the app and open the preview")
        screen.waitMs(4000)

        val saved = AppBuilderStore.loadIndex(application)[0] as AppListing
        val files = org.json.JSONObject(java.io.File(AppBuilderStore.getBuilderDir(application), saved.id + ".files.json").readText())
        val page = example.PageBridge.webViewsOf(screen.activity).single()
        val base = "https://app-" + saved.id + ".apps.example/"
        val loaded = org.robolectric.Shadows.shadowOf(page).lastLoadDataWithBaseURL
        assertTrue(loaded.baseUrl, loaded.baseUrl == base && loaded.data == files.getString("index.html"))

        fun requestOf(url: String) = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(url)
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        fun request(url: String) = org.robolectric.Shadows.shadowOf(page).webViewClient.shouldInterceptRequest(page, requestOf(url))!!
        val script = request(base + "js/app.js")
        assertTrue(script.mimeType, script.mimeType == "application/javascript" && script.data.readBytes().decodeToString() == files.getString("js/app.js"))
        val library = request(base + "libs/chart.min.js")
        assertTrue(library.mimeType, library.mimeType == "application/javascript" && library.data.readBytes().size == 6000)
        // a file in the library folder that is no known library is not served
        java.io.File(application.filesDir, "appbuilder_libs").resolve("notes.js").writeText("n".repeat(6000))
        val unknown = request(base + "libs/notes.js")
        assertTrue(unknown.mimeType, unknown.mimeType == "text/plain" && unknown.data.readBytes().isEmpty())
        // nor is a library cut short (5000 bytes or fewer)
        java.io.File(application.filesDir, "appbuilder_libs").resolve("three.min.js").writeText("t".repeat(5000))
        val cut = request(base + "libs/three.min.js")
        assertTrue(cut.mimeType, cut.mimeType == "text/plain" && cut.data.readBytes().isEmpty())
        val style = request(base + "css/style.css")
        assertTrue(style.mimeType, style.mimeType == "text/css" && style.data.readBytes().decodeToString() == files.getString("css/style.css"))
        val elsewhere = request("https://cdn.example/x.js")
        assertTrue(elsewhere.mimeType, elsewhere.mimeType == "text/plain" && elsewhere.data.readBytes().isEmpty())
        // The page's links do not take the preview away from the app.
        assertTrue(org.robolectric.Shadows.shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, requestOf("https://cdn.example/")))
        // the page itself (the main frame) is left to the WebView
        val mainFrame = object : android.webkit.WebResourceRequest by requestOf(base + "index.html") { override fun isForMainFrame() = true }
        assertTrue(org.robolectric.Shadows.shadowOf(page).webViewClient.shouldInterceptRequest(page, mainFrame) == null)
    }

    /**
     * "write ..." with the accessibility service on: the chat steps aside (MainActivity's task moves to the back:
     * showDialog collects the view model's minimize request with DelegateAction) before the translation is typed.
     */
    @Test
    fun typingIntoAnotherAppMovesTheChatToTheBack() {
        val screen = chatScreen()
        assertFalse(shadowOf(screen.activity).isTaskMovedToBack)
        // Not the words CommandsTest writes: translations are cached for the whole JVM (Translator.BYTE_CACHE).
        screen.writeWithTheAccessibilityService("write good evening")
        assertTrue(shadowOf(screen.activity).isTaskMovedToBack)
        assertTrue(screen.texts().toString(), "Couldn't find a text field." in screen.texts())
        // The translation (the stand-in's answer repeats the request) is shown in the chat.
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("Text:\ngood evening") })
    }

    /**
     * With a text field and a Send button (its label in a tappable row) in the other app's window, "write ..." types
     * the translation into the field and "send" taps the row.
     */
    @Test
    fun writeTypesIntoTheFieldOnScreenAndSendTapsItsButton() {
        val screen = chatScreen()
        fun node(build: AccessibilityNodeInfo.() -> Unit) = AccessibilityNodeInfo.obtain().apply(build)
        val field = node { className = "android.widget.EditText"; isEditable = true; isEnabled = true }
        val label = node { text = "Send" }
        val row = node { isClickable = true; isEnabled = true; shadowOf(this).addChild(label) }
        val window = node { shadowOf(this).addChild(field); shadowOf(this).addChild(row) }
        listOf(field, label, row, window).forEach { it.setSealed(true) }
        screen.writeWithTheAccessibilityService("write good night", "send", window = window)
        assertTrue(screen.texts().toString(), "Typed the translation. Say send to send." in screen.texts() && "Sent." in screen.texts())
        val typed = shadowOf(field).performedActionsWithArgs.single { it.first == AccessibilityNodeInfo.ACTION_SET_TEXT }
        assertTrue(typed.second.toString(), "good night" in typed.second.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE).toString())
        assertEquals(listOf(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(row).performedActions)
    }

    /** Sends [texts] to the chat while Android has the accessibility service the user turned on connected ([window]: the active window's content). */
    private fun ScreenDriver.writeWithTheAccessibilityService(vararg texts: String, window: AccessibilityNodeInfo? = null) {
        Start.answerPermission(activity, "deny")
        settle()
        val service = Robolectric.buildService(VoiceAccessibilityService::class.java).create()
        VoiceAccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service.get())
        window?.let { shadowOf(service.get()).setRootInActiveWindow(it) }
        try {
            for (text in texts) {
                type(text)
                click("Send")
                waitMs(1500)
            }
        } finally {
            service.destroy()
        }
    }

    /** The translator's saved target language (TargetLanguageLoader, at the chat's start) is the one "write ..." translates into. */
    @Test
    fun writeTranslatesIntoTheSavedTargetLanguage() {
        RuntimeEnvironment.getApplication().getSharedPreferences("elraro_translator", Context.MODE_PRIVATE).edit()
            .putString("target_language", "de-DE").commit()
        // A fresh process: nothing loaded yet (an earlier test's MainActivity in this JVM may have loaded it).
        LanguageConfig.initialized = false
        val screen = chatScreen()
        try {
            screen.writeWithTheAccessibilityService("write see you tomorrow")
            // The backend stand-in answers with the request it got: the prompt names the target language.
            assertTrue(screen.texts().toString(), screen.texts().any { it.contains("Translate the text into German") })
        } finally {
            LanguageConfig.initialized = false
            LanguageConfig.AUTO_LANGUAGE_OPTION.value = "auto"
        }
    }

    /**
     * A command that needs the contacts permission: the chat's effect (ApplyPendingMessageCoroutine) shows the
     * rationale (PermissionFeature, PermissionRationaleContent) before the system asks; denied, the command is
     * dropped; asked again on the Arabic screen, the rationale shows again, laid out right to left, and once allowed
     * the waiting command runs.
     */
    @Test
    fun aPermissionIsExplainedBeforeItIsAskedAndTheWaitingCommandRunsOnceAllowed() {
        val app = RuntimeEnvironment.getApplication()
        DeviceSetup.deviceData(app)
        val screen = chatScreen()
        Start.answerPermission(screen.activity, "deny")
        screen.settle()
        fun rationaleShown() = screen.texts().any { it.endsWith(" needs access to contacts to find the contact. You can decline and the rest of the features will keep working.") }
        val launchRequest = shadowOf(screen.activity).lastRequestedPermission
        fun callAhmed(send: String) = screen.run { type("call Ahmed"); click(send); waitMs(800) }
        callAhmed("Send")
        assertTrue(screen.texts().toString(), "Permission disclosure" in screen.texts() && rationaleShown())
        // The system is asked only once the user has read the rationale.
        assertTrue(shadowOf(screen.activity).lastRequestedPermission === launchRequest)
        screen.click("Continue")
        Start.answerPermission(screen.activity, "deny")
        screen.waitMs(800)
        assertTrue(screen.texts().toString(), "I can't do that without the permission." in screen.texts())
        assertFalse(rationaleShown())

        // Asked again on the Arabic screen: the rationale is laid out right to left, as the screen is.
        screen.click("العربية")
        callAhmed("إرسال")
        // Continue (متابعة) stands at the dialog's end: on the left.
        val buttons = listOf("متابعة", "ليس الآن").map { screen.find(it)!!.boundsInWindow.left }
        assertTrue(buttons.toString(), buttons[0] < buttons[1])
        // in the screen's words: the contacts, to find the contact
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("جهات الاتصال") && it.contains("أن أجد جهة الاتصال") })
        // access to the contacts, for finding the contact (not the other way round)
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("إلى جهات الاتصال من أجل أن أجد جهة الاتصال") })
        // Not now drops the command, refused in the command's language; asked once more, it is allowed
        screen.click("ليس الآن")
        screen.waitMs(800)
        assertEquals(screen.texts().toString(), 2, screen.texts().count { it == "I can't do that without the permission." })
        callAhmed("إرسال")
        screen.click("متابعة")
        Start.answerPermission(screen.activity, "allow")
        screen.waitMs(800)
        val dial = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_DIAL }
        assertTrue(dial.toString(), dial.data?.schemeSpecificPart == "+20 100 123 4567")
    }

    /**
     * The screen turns while the system asks for the contacts: Android answers the activity made again, whose launchers
     * come in another order (the first start showed the intro first), and the answer still reaches the waiting command.
     */
    @Test
    fun aPermissionAnsweredAfterTheScreenTurnedRunsTheWaitingCommand() {
        val app = RuntimeEnvironment.getApplication()
        DeviceSetup.online(app)
        DeviceSetup.deviceData(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        var screen = ScreenDriver(activity.get()).also { it.settle() }
        screen.click("Skip")
        Start.answerPermission(activity.get(), "deny")
        screen.type("call Ahmed")
        screen.click("Send")
        screen.waitMs(800)
        screen.click("Continue")
        val asked = shadowOf(activity.get()).lastRequestedPermission
        activity.recreate()
        screen = ScreenDriver(activity.get()).also { it.settle() }
        // the turned screen asks for nothing itself
        assertEquals(null, shadowOf(activity.get()).lastRequestedPermission)
        Start.answerPermission(activity.get(), asked, true)
        screen.waitMs(800)
        val dial = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_DIAL }
        assertEquals("+20 100 123 4567", dial?.data?.schemeSpecificPart)
        // the permission was asked once: no second disclosure, no refusal
        assertTrue(screen.texts().toString(), screen.texts().none { it == "Permission disclosure" || it == "I can't do that without the permission." })
    }
}
