package com.elraro.assistant

import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import apk.editor.BuildScreenKt
import app.bridge.AppBuilderStore
import app.bridge.AppListing
import example.DeviceSetup
import example.MediaStoreProvider
import example.ScreenDriver
import java.io.File
import javax.imageio.ImageIO
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppBuilderActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            System.setProperty("assistant.backend", BackendServer.start())
        }
    }

    @Test
    fun aDescribedAppIsWrittenSavedOpenedAndDeleted() {
        val app = RuntimeEnvironment.getApplication()
        DeviceSetup.online(app)
        val store = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val screen = ScreenDriver(Robolectric.buildActivity(AppBuilderActivity::class.java).setup().get()).also { it.settle() }
        assertTrue(screen.texts().toString(), "Smart App Builder" in screen.texts())

        screen.type("Shopping List")
        screen.click("App description")
        screen.type("A list of groceries with a total")
        screen.click("🚀  Write the app and open the preview")
        screen.waitMs(4000)

        // The open-app view: the app's toolbar and the ready status.
        assertTrue(screen.texts().toString(), "Shopping List" in screen.texts())
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("The files are ready") })

        // Saved on the device with the files the server wrote from the request.
        val saved = AppBuilderStore.loadIndex(app).map { it as AppListing }
        assertEquals(listOf("Shopping List"), saved.map { it.title })
        val files = JSONObject(File(AppBuilderStore.getBuilderDir(app), saved[0].id + ".files.json").readText())
        assertTrue(files.toString(), files.has("js/app.js") && "<title>Shopping List</title>" in files.getString("index.html"))
        assertTrue(files.getString("index.html"), "<p class=\"about\">A list of groceries with a total</p>" in files.getString("index.html"))
        // written in English, the builder's language
        assertTrue(files.getString("index.html"), "<html lang=\"en\">" in files.getString("index.html"))
        // The last file was written with the ones before it shown to the AI.
        val lastAsked = JSONObject(BackendServer.lastRequest("/api/ai/chat")!!).getJSONArray("messages").getJSONObject(0).getString("content")
        assertTrue(lastAsked, "=== ALREADY WRITTEN: index.html ===\n<!DOCTYPE html>" in lastAsked && "=== ALREADY WRITTEN: css/style.css ===" in lastAsked)
        // under the plan, one line a file with its purpose
        val planned = JSONObject(BackendServer.lastRequest("/api/ai/chat")!!).getString("systemPrompt")
        assertTrue(planned, "PROJECT PLAN:\n- index.html : the page of Shopping List\n- css/style.css : the look of Shopping List\n" in planned)

        // A busy build server's refusal is told in words.
        BackendServer.failNext("/api/appbuilder/build", 429)
        screen.click("APK")
        screen.waitMs(1000)
        assertTrue(screen.texts().toString(), "Too many requests, wait a moment" in screen.texts())
        // in the error colour (red, not the grey of a progress status)
        val colour = screen.layoutOf("Too many requests, wait a moment").layoutInput.style.color
        assertTrue(colour.toString(), colour.red > colour.blue)
        // APK builds the app file (the stand-in packs the project as a ZIP) into Downloads; Open / Install hands it on.
        screen.click("APK")
        screen.waitMs(7000) // the first status poll is 5 s after the start
        assertTrue(screen.texts().toString(), "File saved to: Download/appshoppinglist-apk.zip" in screen.texts())
        // and it is there, the ZIP the server built, shown to other apps as one
        val built = File(Environment.getExternalStorageDirectory(), "Download/appshoppinglist-apk.zip")
        assertEquals(listOf("PK", "application/zip"), listOf(String(built.readBytes().copyOf(2)), store.published[built]))
        screen.click("Open / Install")
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.last()
        assertEquals(listOf(Intent.ACTION_VIEW, "application/zip"), listOf(opened.action, opened.type))
        // The app that opens it may read it.
        assertTrue(opened.toString(), opened.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // a build server refusing the project as too large gets it again as one page, its script and style written into it
        BackendServer.failNext("/api/appbuilder/build", 413)
        screen.click("APK")
        screen.waitMs(7000)
        val resent = JSONObject(String(BackendServer.lastRequest("/api/appbuilder/build")!!.toByteArray(Charsets.ISO_8859_1))).getJSONObject("files")
        assertEquals(listOf("index.html"), resent.keys().asSequence().toList())
        val page = resent.getString("index.html")
        assertTrue(page, "<script>${files.getString("js/app.js")}</script>" in page && "<style>${files.getString("css/style.css")}</style>" in page)
        // Edit asks what should change and writes the change into the saved page.
        screen.click("Edit")
        // a second tap closes the panel, a third opens it again
        screen.click("Edit")
        assertTrue(screen.texts().toString(), "What should change?" !in screen.texts())
        screen.click("Edit")
        screen.click("What should change?")
        screen.type("Add a clear button")
        // a refused request is told in words, and the change can be sent again
        BackendServer.failNext(429)
        screen.click("Apply the change")
        screen.waitMs(1500)
        assertTrue(screen.texts().toString(), "Too many requests, wait a moment" in screen.texts())
        screen.click("Apply the change")
        screen.waitMs(4000)
        assertTrue(screen.texts().toString(), "Change applied. Tap APK to build a new file" in screen.texts())
        assertTrue(screen.texts().toString(), "What should change?" !in screen.texts()) // the edit panel closed
        // the page was rewritten with the app's request and the other files shown to the AI
        val changeAsked = JSONObject(BackendServer.lastRequest("/api/ai/chat")!!).getJSONArray("messages").getJSONObject(0).getString("content")
        assertTrue(changeAsked, "ORIGINAL APP REQUEST:\n" in changeAsked && "=== OTHER FILE: css/style.css ===" in changeAsked)
        val edited = JSONObject(File(AppBuilderStore.getBuilderDir(app), saved[0].id + ".files.json").readText()).getString("index.html")
        assertTrue(edited, "<p class=\"change\">Add a clear button</p>" in edited)
        // still listed once
        assertEquals(listOf("Shopping List"), AppBuilderStore.loadIndex(app).map { (it as AppListing).title })
        // Back lists it under My apps at once (its ✕ and Cancel scroll to it).
        screen.click("Back")
        screen.click("✕")
        screen.click("Cancel")
        assertTrue(screen.texts().toString(), "My apps" in screen.texts() && screen.texts().count { it == "Shopping List" } == 1)

        // A new start lists it under My apps; its ✕ asks, Delete removes the app and its entry.
        val again = ScreenDriver(Robolectric.buildActivity(AppBuilderActivity::class.java).setup().get()).also { it.settle() }
        assertTrue(again.texts().toString(), "My apps" in again.texts())
        // Its card's title is drawn: the middle of the title's box holds more than one colour (✕ and Cancel scroll to it).
        again.click("✕")
        again.click("Cancel")
        // its card shows when it was changed and the request it was written from
        assertTrue(again.texts().toString(), again.texts().any { " · App name: Shopping List" in it && it.endsWith("App description: A list of groceries with a total") })
        val title = again.find("Shopping List")!!.boundsInRoot
        val image = ImageIO.read(again.render("my-apps"))
        val drawn = ((title.left + title.width / 4).toInt() until title.right.toInt()).map { image.getRGB(it, title.center.y.toInt()) }
        assertTrue(drawn.toSet().size > 1)
        // A tap opens it (its toolbar), the device's back goes back to the list.
        again.click("Shopping List")
        again.waitMs(1000)
        assertTrue(again.texts().toString(), "Edit" in again.texts() && "My apps" !in again.texts())
        again.back()
        assertTrue(again.texts().toString(), "My apps" in again.texts())
        again.click("✕")
        assertTrue(again.texts().toString(), again.texts().any { "Shopping List" in it })
        assertTrue(again.texts().toString(), "Delete this app and its files from the device?" in again.texts())
        again.click("Delete")
        again.waitMs(1000)
        assertEquals(emptyList<Any>(), AppBuilderStore.loadIndex(app))
        assertFalse(File(AppBuilderStore.getBuilderDir(app), saved[0].id + ".files.json").exists())
        assertTrue(again.texts().toString(), "Shopping List" !in again.texts())
        // the list's Back leaves the builder
        again.click("Back")
        assertTrue(again.activity.isFinishing)
    }

    @Test
    fun withNoPlanTheAppIsWrittenAsOnePage() {
        val app = RuntimeEnvironment.getApplication()
        DeviceSetup.online(app)
        val screen = ScreenDriver(Robolectric.buildActivity(AppBuilderActivity::class.java).setup().get()).also { it.settle() }
        screen.type("Shopping List")
        screen.click("App description")
        screen.type("A list of groceries with a total")
        // the plan request fails: the whole app is asked for as one page, in English
        BackendServer.failNext(500)
        BackendServer.delayNext("/api/ai/chat", 1500)
        screen.click("🚀  Write the app and open the preview")
        assertTrue(screen.texts().toString(), "Working..." in screen.texts()) // the button, while the app is written
        screen.waitMs(4000)
        val saved = AppBuilderStore.loadIndex(app)[0] as AppListing
        val files = JSONObject(File(AppBuilderStore.getBuilderDir(app), saved.id + ".files.json").readText())
        assertEquals(listOf("index.html"), files.keys().asSequence().toList())
        assertTrue(files.getString("index.html"), "<html lang=\"en\">" in files.getString("index.html") && "<script>\nvar memory" in files.getString("index.html"))
    }

    @Test
    fun beforeAndroid10TheAppFileIsSavedInAppStorageAndOpenedThroughTheBuildersProvider() {
        val app = RuntimeEnvironment.getApplication()
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        try {
            val saved = BuildScreenKt.saveArtifact(app, "shop.zip", byteArrayOf(80, 75, 3, 4))
            assertEquals("com.elraro.assistant.appbuilder.fileprovider", saved.uri?.authority)
            assertEquals(listOf<Byte>(80, 75, 3, 4), app.contentResolver.openInputStream(saved.uri!!)!!.readBytes().toList())
            // From Android 10 on it goes to the shared Downloads (the media store) instead.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 29)
            assertEquals("media", BuildScreenKt.saveArtifact(app, "shop.zip", byteArrayOf(80, 75, 3, 4)).uri?.authority)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }

    @Test
    fun anAppIsWrittenOnlyOnceItHasANameAndADescription() {
        val screen = ScreenDriver(Robolectric.buildActivity(AppBuilderActivity::class.java).setup().get()).also { it.settle() }
        screen.click("App name")
        assertTrue(screen.texts().toString(), "For example: My Shopping List" in screen.texts()) // the name field's example
        // A name of spaces is no name.
        screen.type("  ")
        screen.click("🚀  Write the app and open the preview")
        assertTrue(screen.texts().toString(), "Enter the app name first" in screen.texts())
        screen.type("Shopping List")
        // nor a description of spaces
        screen.click("App description")
        assertTrue(screen.texts().toString(), "What should the app do, with which screens and buttons?" in screen.texts())
        screen.type("  ")
        screen.click("🚀  Write the app and open the preview")
        assertTrue(screen.texts().toString(), "Describe the app first" in screen.texts())
        assertEquals(emptyList<Any>(), AppBuilderStore.loadIndex(RuntimeEnvironment.getApplication()))
        // The IPA note shows only while iOS is chosen.
        assertTrue(screen.texts().toString(), screen.texts().none { it.startsWith("Note: the generated IPA") })
        screen.click("iOS")
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Note: the generated IPA") })
        // the chosen card's name in the colour of its icon
        assertEquals(screen.layoutOf("▯").layoutInput.style.color, screen.layoutOf("iOS").layoutInput.style.color)
        // a quick idea fills in its own app
        assertTrue(screen.texts().toString(), "Quick ideas to try:" in screen.texts())
        screen.click("Star Hopper")
        assertTrue(screen.texts().toString(), "[field: Star Hopper]" in screen.texts())
    }
}
