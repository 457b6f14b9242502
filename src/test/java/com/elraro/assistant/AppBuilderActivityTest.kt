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
        // a fault of the server is told with its status
        BackendServer.failNext("/api/appbuilder/build", 500)
        screen.click("APK")
        screen.waitMs(1000)
        assertTrue(screen.texts().toString(), "The server is unavailable right now (500), try again shortly" in screen.texts())
        // and a code the app does not know, as the server gave it
        BackendServer.failNext("/api/appbuilder/build", 503)
        screen.click("APK")
        screen.waitMs(1000)
        assertTrue(screen.texts().toString(), "Server error: UPSTREAM_ERROR" in screen.texts())
        // with no room in Downloads the app file is not saved, and that is told
        val downloads = File(Environment.getExternalStorageDirectory(), "Download").apply { deleteRecursively(); writeText("") }
        screen.click("APK")
        screen.waitMs(7000)
        assertTrue(screen.texts().toString(), "Could not save the file on this device (storage full?)" in screen.texts())
        downloads.delete()
        // APK builds the app file (the stand-in packs the project as a ZIP) into Downloads; Open / Install hands it on.
        screen.click("APK")
        assertTrue(screen.texts().toString(), "Building the app file on GitHub... this can take several minutes" in screen.texts())
        // and APK waits while it builds
        assertTrue(screen.texts().toString(), screen.nodes().any { androidx.compose.ui.semantics.SemanticsProperties.Disabled in it.config && it.boundsInWindow.contains(screen.find("APK")!!.boundsInWindow.center) })
        screen.waitMs(7000) // the first status poll is 5 s after the start
        assertTrue(screen.texts().toString(), "File saved to: Download/appshoppinglist-apk.zip" in screen.texts())
        // and it is there, the ZIP the server built, shown to other apps as one
        val built = File(Environment.getExternalStorageDirectory(), "Download/appshoppinglist-apk.zip")
        assertEquals(listOf("PK", "application/zip"), listOf(String(built.readBytes().copyOf(2)), store.published[built]))
        // with no app on the device to open it, it says where the file is
        shadowOf(app).checkActivities(true)
        screen.click("Open / Install")
        assertTrue(screen.texts().toString(), "Could not find an app to open this file; it is in Downloads" in screen.texts())
        shadowOf(app).checkActivities(false)
        screen.click("Open / Install")
        assertTrue(screen.texts().toString(), screen.texts().none { it.startsWith("Could not") })
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.last()
        assertEquals(listOf(Intent.ACTION_VIEW, "application/zip"), listOf(opened.action, opened.type))
        // The app that opens it may read it.
        assertTrue(opened.toString(), opened.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertTrue(opened.toString(), opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // a build server refusing the project as too large gets it again as one page, its script and style written into it
        BackendServer.failNext("/api/appbuilder/build", 413)
        screen.click("APK")
        assertTrue(screen.texts().toString(), "Open / Install" !in screen.texts()) // the earlier file is no longer offered
        // the device's back waits for the build: the app stays open
        screen.back()
        assertTrue(screen.texts().toString(), "Please wait until the current request finishes" in screen.texts() && "Edit" in screen.texts())
        // nor does its Back, greyed out meanwhile
        screen.click("Back")
        assertTrue(screen.texts().toString(), "Edit" in screen.texts())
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
        // a request of spaces is no request
        screen.click("What should change?")
        screen.type("  ")
        screen.click("Apply the change")
        assertTrue(screen.texts().toString(), "Write what should change" in screen.texts())
        screen.click("What should change?")
        screen.type("Add a clear button")
        // a refused request is told in words, and the change can be sent again
        BackendServer.failNext(429)
        screen.click("Apply the change")
        screen.waitMs(1500)
        assertTrue(screen.texts().toString(), "Too many requests, wait a moment" in screen.texts())
        BackendServer.delayNext("/api/ai/chat", 1500)
        screen.click("Apply the change")
        // while the change is written, APK waits
        val apk = screen.find("APK")!!.boundsInWindow.center
        assertTrue(screen.texts().toString(), screen.nodes().any { androidx.compose.ui.semantics.SemanticsProperties.Disabled in it.config && it.boundsInWindow.contains(apk) })
        screen.waitMs(4000)
        assertTrue(screen.texts().toString(), "Change applied. Tap APK to build a new file" in screen.texts())
        assertTrue(screen.texts().toString(), "What should change?" !in screen.texts()) // the edit panel closed
        // the page was rewritten with the app's request and the other files shown to the AI
        val changeAsked = JSONObject(BackendServer.lastRequest("/api/ai/chat")!!).getJSONArray("messages").getJSONObject(0).getString("content")
        assertTrue(changeAsked, "ORIGINAL APP REQUEST:\n" in changeAsked && "=== OTHER FILE: css/style.css ===" in changeAsked)
        val edited = JSONObject(File(AppBuilderStore.getBuilderDir(app), saved[0].id + ".files.json").readText()).getString("index.html")
        assertTrue(edited, "<p class=\"change\">Add a clear button</p>" in edited)
        // the preview shows the changed page, and Edit opens an empty field for the next change
        assertEquals(edited, shadowOf(example.PageBridge.webViewsOf(screen.activity).single()).lastLoadDataWithBaseURL.data)
        screen.click("Edit")
        assertTrue(screen.texts().toString(), "[field: Add a clear button]" !in screen.texts() && "What should change?" in screen.texts())
        screen.click("Edit")
        // still listed once
        assertEquals(listOf("Shopping List"), AppBuilderStore.loadIndex(app).map { (it as AppListing).title })
        // Back lists it under My apps at once (its ✕ and Cancel scroll to it).
        screen.click("Back")
        // the open app's status stays behind; the file built last can still be opened from the list
        assertTrue(screen.texts().toString(), "Change applied. Tap APK to build a new file" !in screen.texts())
        assertTrue(screen.texts().toString(), "Open / Install" in screen.texts())
        screen.click("✕")
        screen.click("Cancel")
        assertTrue(screen.texts().toString(), "My apps" in screen.texts() && screen.texts().count { it == "Shopping List" } == 1)
        // the built file is still offered under the form, and opens from there
        screen.click("Open / Install")
        assertTrue(screen.texts().toString(), screen.texts().none { it.startsWith("Could not") })
        shadowOf(app).checkActivities(true)
        screen.click("Open / Install")
        assertTrue(screen.texts().toString(), "Could not find an app to open this file; it is in Downloads" in screen.texts())
        shadowOf(app).checkActivities(false)

        // A new start lists it under My apps; its ✕ asks, Delete removes the app and its entry.
        val again = ScreenDriver(Robolectric.buildActivity(AppBuilderActivity::class.java).setup().get()).also { it.settle() }
        assertTrue(again.texts().toString(), "My apps" in again.texts())
        // Its card's title is drawn: the middle of the title's box holds more than one colour (✕ and Cancel scroll to it).
        again.click("✕")
        again.click("Cancel")
        // its card shows when it was changed and the request it was written from
        assertTrue(again.texts().toString(), again.texts().any { " · App name: Shopping List" in it && it.endsWith("App description: A list of groceries with a total") })
        // for the platform chosen
        assertTrue(again.texts().toString(), again.texts().any { "App name: Shopping List\nTarget platform: Android\nApp description: " in it })
        val title = again.find("Shopping List")!!.boundsInRoot
        val image = ImageIO.read(again.render("my-apps"))
        val drawn = ((title.left + title.width / 4).toInt() until title.right.toInt()).map { image.getRGB(it, title.center.y.toInt()) }
        assertTrue(drawn.toSet().size > 1)
        // A tap opens it (its toolbar), the device's back goes back to the list.
        again.click("Shopping List")
        again.waitMs(1000)
        assertTrue(again.texts().toString(), "Edit" in again.texts() && "My apps" !in again.texts())
        // its preview shows the page as it was edited
        assertEquals(edited, shadowOf(example.PageBridge.webViewsOf(again.activity).single()).lastLoadDataWithBaseURL.data)
        again.back()
        assertTrue(again.texts().toString(), "My apps" in again.texts())
        again.click("✕")
        assertTrue(again.texts().toString(), again.texts().any { "Shopping List" in it })
        assertTrue(again.texts().toString(), "Delete this app and its files from the device?" in again.texts())
        again.click("Delete")
        again.waitMs(1000)
        assertEquals(emptyList<Any>(), AppBuilderStore.loadIndex(app))
        assertFalse(listOf(".files.json", ".html").any { File(AppBuilderStore.getBuilderDir(app), saved[0].id + it).exists() })
        assertTrue(again.texts().toString(), "Shopping List" !in again.texts())
        // the list's Back leaves the builder
        again.click("Back")
        assertTrue(again.activity.isFinishing)
    }

    @Test
    fun anAppKeptAsItsPageAloneOpensAndAnUnreadableOneIsSaidSo() {
        val app = RuntimeEnvironment.getApplication()
        // saved by an older version: its page, no list of files
        AppBuilderStore.saveApp(app, AppListing("old1", "Old Notes", "App name: Old Notes", 1L), mapOf("index.html" to "<p>old notes</p>"))
        File(AppBuilderStore.getBuilderDir(app), "old1.files.json").delete()
        AppBuilderStore.saveApp(app, AppListing("bad1", "Torn Notes", "App name: Torn Notes", 2L), mapOf("index.html" to "<p>torn</p>"))
        File(AppBuilderStore.getBuilderDir(app), "bad1.files.json").writeText("{ torn")
        val screen = ScreenDriver(Robolectric.buildActivity(AppBuilderActivity::class.java).setup().get()).also { it.settle() }
        screen.click("Old Notes")
        screen.waitMs(1000)
        assertEquals("<p>old notes</p>", shadowOf(example.PageBridge.webViewsOf(screen.activity).single()).lastLoadDataWithBaseURL.data)
        // a change typed but not applied is not kept for the app opened next
        screen.run { click("Edit"); click("What should change?"); type("make it blue"); back() }
        screen.click("Torn Notes")
        screen.waitMs(1000)
        assertTrue(screen.texts().toString(), "Could not open the app" in screen.texts() && "My apps" in screen.texts())
        screen.run { click("Old Notes"); waitMs(1000); click("Edit") }
        assertTrue(screen.texts().toString(), "[field: ]" in screen.texts() && "Could not open the app" !in screen.texts())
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
        // the status meanwhile is in the grey of a progress status, not the error colour
        val progress = screen.layoutOf("Planning the app files...").layoutInput.style.color
        assertTrue(progress.toString(), progress.red < progress.blue)
        // the device's back does not leave while the app is written
        screen.back()
        assertTrue(screen.texts().toString(), "Please wait until the current request finishes" in screen.texts() && !screen.activity.isFinishing)
        // nor does the list's Back, greyed out meanwhile
        screen.click("Back")
        assertFalse(screen.activity.isFinishing)
        screen.waitMs(4000)
        val saved = AppBuilderStore.loadIndex(app)[0] as AppListing
        val files = JSONObject(File(AppBuilderStore.getBuilderDir(app), saved.id + ".files.json").readText())
        assertEquals(listOf("index.html"), files.keys().asSequence().toList())
        assertTrue(files.getString("index.html"), "<html lang=\"en\">" in files.getString("index.html") && "<script>\nvar memory" in files.getString("index.html"))
        // Back to the form: the description is cleared for the next app, the name kept
        screen.click("Back")
        assertTrue(screen.texts().toString(), "[field: Shopping List]" in screen.texts() && "[field: A list of groceries with a total]" !in screen.texts())
        // the same request written again takes the place of its entry under My apps
        screen.click("App description")
        screen.type("A list of groceries with a total")
        screen.click("🚀  Write the app and open the preview")
        screen.waitMs(4000)
        screen.click("Back")
        screen.click("✕")
        screen.click("Cancel")
        assertEquals(screen.texts().toString(), 1, screen.texts().count { it == "Shopping List" })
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
            // an APK is saved with the installer's type
            assertEquals("application/vnd.android.package-archive", BuildScreenKt.saveArtifact(app, "shop.apk", byteArrayOf(80, 75, 3, 4)).mimeType)
            // a name's spaces and signs become underscores
            assertEquals("Download/My_App_.zip", BuildScreenKt.saveArtifact(app, "My App!.zip", byteArrayOf(80, 75, 3, 4)).where)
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
        // Android is the one chosen at the start
        assertEquals(screen.layoutOf("☄").layoutInput.style.color, screen.layoutOf("Android").layoutInput.style.color)
        screen.click("iOS")
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Note: the generated IPA") })
        // the chosen card's name in the colour of its icon
        assertEquals(screen.layoutOf("▯").layoutInput.style.color, screen.layoutOf("iOS").layoutInput.style.color)
        // its icon above its name, the format under it in a lighter tone of the same colour
        assertTrue(listOf("▯", "iOS", "IPA").map { screen.find(it)!!.boundsInWindow }.zipWithNext().all { (a, b) -> a.bottom <= b.top })
        assertEquals(screen.layoutOf("iOS").layoutInput.style.color.copy(alpha = 0.8f), screen.layoutOf("IPA").layoutInput.style.color)
        // a quick idea fills in its own app
        assertTrue(screen.texts().toString(), "Quick ideas to try:" in screen.texts())
        screen.click("Star Hopper")
        assertTrue(screen.texts().toString(), "[field: Star Hopper]" in screen.texts())
        // with its description; each idea fills in its own app
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("[field: A 2D platformer called Star Hopper using the Phaser library") })
        screen.click("Neon Dodge Challenge")
        assertTrue(screen.texts().toString(), "[field: Neon Dodge Challenge]" in screen.texts() && screen.texts().any { it.startsWith("[field: A tiny arcade game called Neon Dodge Challenge") })
        // the name in the name field, the first one
        assertEquals("[field: Neon Dodge Challenge]", screen.texts().first { it.startsWith("[field: ") })
        screen.click("Top News Radar")
        assertTrue(screen.texts().toString(), "[field: Top News Radar]" in screen.texts() && screen.texts().any { it.startsWith("[field: A phone-responsive news app called Top News Radar") })
        // A server that goes away while the app is written is told as an error, and the form stays.
        BackendServer.dropping("/api/ai/chat", true)
        try {
            screen.click("🚀  Write the app and open the preview")
            screen.waitMs(1500)
        } finally {
            BackendServer.dropping("/api/ai/chat", false)
        }
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Error: ") } && "Edit" !in screen.texts())
        val colour = screen.layoutOf("Error: ").layoutInput.style.color
        assertTrue(colour.toString(), colour.red > colour.blue) // in the error colour
    }

    @Test
    fun anAppThatCannotBeSavedIsStillOpenedAndTheUserIsTold() {
        val app = RuntimeEnvironment.getApplication()
        DeviceSetup.online(app)
        // no room for the builder's folder
        File(app.filesDir, "appbuilder").writeText("")
        val screen = ScreenDriver(Robolectric.buildActivity(AppBuilderActivity::class.java).setup().get()).also { it.settle() }
        screen.type("Shopping List")
        screen.click("App description")
        screen.type("A list of groceries with a total")
        screen.click("🚀  Write the app and open the preview")
        screen.waitMs(4000)
        assertTrue(screen.texts().toString(), "Could not save the app on this device (storage full?)" in screen.texts() && "Edit" in screen.texts())
        // a change is applied to the open app all the same
        screen.click("Edit")
        screen.click("What should change?")
        screen.type("Add a clear button")
        screen.click("Apply the change")
        screen.waitMs(4000)
        assertTrue(screen.texts().toString(), "The change was applied but could not be saved on this device" in screen.texts())
        // a build the build server fails is told with the server's reason
        BackendServer.failNextBuild("app.js:3: missing )")
        screen.click("APK")
        screen.waitMs(7000)
        assertTrue(screen.texts().toString(), "Could not build the app: app.js:3: missing )" in screen.texts())
    }

    @Test
    @Config(qualifiers = "ar-w411dp-h891dp-xhdpi")
    fun onAnArabicPhoneTheBuilderWritesTheAppInArabic() {
        val app = RuntimeEnvironment.getApplication()
        DeviceSetup.online(app)
        val screen = ScreenDriver(Robolectric.buildActivity(AppBuilderActivity::class.java).setup().get()).also { it.settle() }
        assertTrue(screen.texts().toString(), "صانع التطبيقات الذكي" in screen.texts())
        // a quick idea fills in its Arabic app
        assertTrue(screen.texts().toString(), "أفكار سريعة للتجربة:" in screen.texts())
        screen.click("قفز النجوم")
        assertTrue(screen.texts().toString(), "[field: قفز النجوم]" in screen.texts() && screen.texts().any { it.startsWith("[field: لعبة منصات ثنائية الأبعاد باسم قفز النجوم") })
        screen.click("🚀  اكتب التطبيق وافتح المعاينة")
        screen.waitMs(4000)
        assertTrue(screen.texts().toString(), "الملفات جاهزة. جرّب المعاينة ثم اضغط «APK» لبناء الملف" in screen.texts())
        // written in Arabic from the Arabic request
        val saved = AppBuilderStore.loadIndex(app)[0] as AppListing
        val page = JSONObject(File(AppBuilderStore.getBuilderDir(app), saved.id + ".files.json").readText()).getString("index.html")
        assertTrue(page, "<html lang=\"ar\" dir=\"rtl\">" in page && "<title>قفز النجوم</title>" in page)
        // the request kept with it (shown under My apps) in Arabic too
        assertTrue(saved.prompt, saved.prompt.startsWith("اسم التطبيق: قفز النجوم\nالنظام المستهدف: Android\nوصف التطبيق: لعبة منصات"))
    }
}
