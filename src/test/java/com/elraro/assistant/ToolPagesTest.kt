package com.elraro.assistant

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import androidx.work.WorkManager
import com.elraro.assistant.service.SecurityMonitorService
import example.ScreenDriver
import org.robolectric.shadows.ShadowTextToSpeech
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import android.speech.RecognizerIntent
import example.DeviceSetup
import example.MediaStoreProvider
import example.PageBridge
import example.RecordingWebView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.TlsHost

/** The tool pages: each activity's page calls its bridge (as the page's buttons do) and gets the answers back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi", shadows = [RecordingWebView::class])
class ToolPagesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            System.setProperty("assistant.backend", BackendServer.start())
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var store: MediaStoreProvider

    @Before
    fun device() {
        PageBridge.reset()
        DeviceSetup.online(app)
        DeviceSetup.wifiAround(app)
        store = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get().also { ShadowLooper.idleMainLooper() }

    /** The scripts sent to the page so far (and forgets them). */
    private fun sent(): List<String> = synchronized(PageBridge.sent) { PageBridge.sent.toList().also { PageBridge.sent.clear() } }

    /** Waits (at most 20 s) for a script starting with [start] sent to the page, and returns it. */
    private fun awaitScript(start: String): String {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            synchronized(PageBridge.sent) { PageBridge.sent.firstOrNull { it.startsWith("js: $start") } }?.let {
                PageBridge.sent.remove(it)
                return it.removePrefix("js: ")
            }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        throw AssertionError("No script $start; the page got ${PageBridge.sent}")
    }

    /** The app signers the security scans keep as the baseline the next scan compares against. */
    private fun baseline(): String = app.getSharedPreferences("elraro_security", Context.MODE_PRIVATE).getString("baseline", "")!!

    /** Whether the last AI chat request asked for an answer in Arabic. */
    private fun askedInArabic(): Boolean = "أجب بالعربية" in String(BackendServer.lastRequest("/api/ai/chat")!!.toByteArray(Charsets.ISO_8859_1))

    private fun heardLanguage(): String? = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        .lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE)

    @Test
    fun theCircuitPageAsksSavesLoadsAndListens() {
        val lab = open(CircuitSimulatorActivity::class.java, Intent(app, CircuitSimulatorActivity::class.java).putExtra("ar", false))
        assertEquals(listOf("url: file:///android_asset/circuit_sim.html"), sent())
        assertEquals(false, PageBridge.call("isArabic()"))
        // the page runs its script, and reaches the bridge under the name it calls
        assertTrue(lab.webView!!.settings.javaScriptEnabled)
        assertNotNull(shadowOf(lab.webView).getJavascriptInterface("Android"))
        // a link off the app's own pages does not take the lab away
        val link = object : android.webkit.WebResourceRequest { override fun getUrl() = android.net.Uri.parse("https://elsewhere.example/"); override fun isForMainFrame() = true
            override fun isRedirect() = false; override fun hasGesture() = true; override fun getMethod() = "GET"; override fun getRequestHeaders() = emptyMap<String, String>() }
        assertTrue(shadowOf(lab.webView).webViewClient.shouldOverrideUrlLoading(lab.webView, link))

        // The AI needs a licence: none is active, so each mode gets the code's refusal; an empty question, or one over
        // 20000 characters, is refused first.
        val circuit = "{\"comps\":[]}".padEnd(20_000)
        for (mode in listOf("fix", "generate", "arduino_code", "explain")) {
            PageBridge.call("askAi(r-$mode|$mode|$circuit)")
            assertEquals("window.onAiResult(\"r-$mode\",false,\"No active license.\")", awaitScript("window.onAiResult"))
        }
        PageBridge.call("askAi(r0|explain|)")
        assertEquals("window.onAiResult(\"r0\",false,\"The text is empty or too long.\")", awaitScript("window.onAiResult"))
        PageBridge.call("askAi(r00|explain|$circuit.)")
        assertEquals("window.onAiResult(\"r00\",false,\"The text is empty or too long.\")", awaitScript("window.onAiResult"))
        PageBridge.call("askLocalAi(r1|hello)")
        assertTrue(awaitScript("window.onAiResult(\"r1\",false,\"Local AI error: Model download failed"), true)

        // a 20000-character circuit is kept; the one handed to the mechanics lab (its loadBridgeState) is under 20000
        PageBridge.call("saveState($circuit)")
        assertEquals(circuit, PageBridge.call("loadState()"))
        PageBridge.call("saveBridgeState(${circuit.dropLast(1)})")
        assertEquals(circuit.dropLast(1), app.getSharedPreferences("mech_bridge", Context.MODE_PRIVATE).getString("state", null))
        PageBridge.call("saveCloud({\"comps\":[]})")
        assertEquals("onCloudSaved('', 'no_license')", awaitScript("onCloudSaved"))
        PageBridge.call("loadCloud(NOSUCH-12)")
        assertEquals("onCloudLoaded(\"\")", awaitScript("onCloudLoaded"))
        // the code was asked of the server, its letters and digits only
        assertEquals("", BackendServer.lastRequest("/api/circuit/load/NOSUCH12"))
        // a code with no letters or digits is not asked for: nothing is loaded
        PageBridge.call("loadCloud(--)")
        assertEquals("onCloudLoaded('')", awaitScript("onCloudLoaded"))

        assertEquals(true, PageBridge.call("saveFile(blink led?.ino|text/plain|void setup(){}|false)"))
        val saved = File(Environment.getExternalStorageDirectory(), "Download/CircuitLab/blink_led_.ino")
        assertEquals("void setup(){}", saved.readText())
        PageBridge.call("saveImage(data:image/png;base64,iVBORw0KGgo=)")
        assertEquals("onImageSaved(true)", awaitScript("onImageSaved"))
        assertEquals(listOf<Byte>(-119, 80, 78, 71, 13, 10, 26, 10), File(Environment.getExternalStorageDirectory(), "Pictures/CircuitLab").listFiles()!!.single().readBytes().toList())
        // both shown to other apps, with their types, once written
        assertEquals(mapOf(saved to "text/plain", File(Environment.getExternalStorageDirectory(), "Pictures/CircuitLab").listFiles()!!.single() to "image/png"), store.published)
        // an empty image is not saved
        PageBridge.call("saveImage(data:image/png;base64,)")
        assertEquals("onImageSaved(false)", awaitScript("onImageSaved"))

        // The microphone refused, the request is answered not done ("permission").
        PageBridge.call("startVoice(v0)")
        PageBridge.answerPermissions(lab, false)
        assertEquals("window.onVoiceResult(\"v0\", false, \"permission\")", awaitScript("window.onVoiceResult"))
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        PageBridge.call("startVoice(v1)")
        // A second request while the first listens is answered busy; the first keeps listening.
        PageBridge.call("startVoice(v2)")
        assertEquals("window.onVoiceResult(\"v2\", false, \"busy\")", awaitScript("window.onVoiceResult"))
        PageBridge.say(lab, "two leds in series")
        assertEquals("window.onVoiceResult(\"v1\", true, \"two leds in series\")", awaitScript("window.onVoiceResult"))
        // the recognizer listened in the page's language (English)
        assertEquals("en-US", heardLanguage())
        // A next request listens again, and stopping it answers it cancelled.
        PageBridge.call("startVoice(v3)")
        PageBridge.call("stopVoice()")
        assertEquals("window.onVoiceResult(\"v3\", false, \"cancelled\")", awaitScript("window.onVoiceResult"))
        // and a request after it listens again, not refused as busy; quotes in the words reach the page escaped
        PageBridge.call("startVoice(v5)")
        PageBridge.say(lab, "the \"red\" led")
        assertEquals("window.onVoiceResult(\"v5\", true, \"the \\\"red\\\" led\")", awaitScript("window.onVoiceResult"))

        // The page's prompt() asks in a dialog, its default filled in; OK answers what the field holds.
        val answer = object : android.webkit.JsPromptResult(null) { var text: String? = null; override fun confirm(result: String?) { text = result } }
        shadowOf(lab.webView).webChromeClient.onJsPrompt(lab.webView, "", "Name?", "R1", answer)
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Name?", shadowOf(dialog).message.toString())
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("R1", answer.text)
        // Cancel answers it with nothing
        val cancelled = org.robolectric.shadows.ShadowJsPromptResult.newInstance()
        shadowOf(lab.webView).webChromeClient.onJsPrompt(lab.webView, "", "Name?", "R1", cancelled)
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(shadowOf(cancelled as android.webkit.JsResult).wasCancelled())

        // back while the page's field lab is open closes only that
        @Suppress("DEPRECATION") lab.onBackPressed()
        PageBridge.reply("true")
        assertFalse(lab.isFinishing)
        PageBridge.call("close()")
        assertTrue(lab.isFinishing)
    }

    @Test
    fun theCircuitLabWaitsForACloudCircuitThatTakesItsTime() {
        // a circuit saved to the cloud by another user (the stand-in takes its key), shared by its code
        val save = java.net.URL(System.getProperty("assistant.backend") + "/api/circuit/save").openConnection() as java.net.HttpURLConnection
        save.requestMethod = "POST"
        save.doOutput = true
        save.outputStream.use { it.write("{\"licenseKey\":\"FREE_MODE\",\"deviceId\":\"other\",\"circuit\":\"{\\\"comps\\\":[1]}\"}".toByteArray()) }
        val code = org.json.JSONObject(save.inputStream.bufferedReader().readText()).getString("code")
        open(CircuitSimulatorActivity::class.java, Intent(app, CircuitSimulatorActivity::class.java).putExtra("ar", false))
        // The server answers after 11 s: the lab waits for it (its client reads for 120 s), instead of loading nothing
        // after OkHttp's default 10 s.
        BackendServer.delayNext("/api/circuit/load/$code", 11_000)
        PageBridge.call("loadCloud($code)")
        assertEquals("onCloudLoaded(\"{\\\"comps\\\":[1]}\")", awaitScript("onCloudLoaded"))
    }

    @Test
    fun theMechanicsPageAsksSavesListensAndLeavesOnBack() {
        val lab = open(MechSimulatorActivity::class.java)
        PageBridge.call("askAi(m1|explain|why does a lever work)")
        // The lab sends the saved licence code, and there is none: the server's refusal reaches the page.
        assertEquals("window.onAiResult(\"m1\", false, \"NO_LICENSE\")", awaitScript("window.onAiResult"))
        val asked = org.json.JSONObject(BackendServer.lastRequest("/api/ai/circuit")!!)
        assertEquals("why does a lever work", asked.getString("prompt"))
        assertEquals("explain", asked.optString("mode"))
        // one credit a question
        assertEquals(1, asked.optInt("cost"))
        // no answer from the server: a network error, as not done
        BackendServer.dropping("/api/ai/circuit", true)
        PageBridge.call("askAi(m2|explain|why)")
        val dropped = awaitScript("window.onAiResult")
        BackendServer.dropping("/api/ai/circuit", false)
        assertEquals("window.onAiResult(\"m2\", false, \"Network Error\")", dropped)

        PageBridge.call("saveState({\"bodies\":2})")
        assertEquals("{\"bodies\":2}", PageBridge.call("loadState()"))
        // a state of 500000 characters or more is dropped: the one kept before stays
        PageBridge.call("saveState(${"x".repeat(500_000)})")
        assertEquals("{\"bodies\":2}", PageBridge.call("loadState()"))
        app.getSharedPreferences("mech_bridge", Context.MODE_PRIVATE).edit().putString("state", "{\"link\":1}").commit()
        assertEquals("{\"link\":1}", PageBridge.call("loadBridgeState()"))
        PageBridge.call("saveImage(data:image/png;base64,iVBORw0KGgo=|lever.png)")
        assertEquals("window.onImageSaved(true, \"Pictures\\/MechLab\\/lever_png.png\")", awaitScript("window.onImageSaved"))
        assertEquals(listOf<Byte>(-119, 80, 78, 71, 13, 10, 26, 10), File(Environment.getExternalStorageDirectory(), "Pictures/MechLab/lever_png.png").readBytes().toList())
        assertEquals("image/png", store.published[File(Environment.getExternalStorageDirectory(), "Pictures/MechLab/lever_png.png")])
        // an image that does not decode is answered not saved, with the error
        PageBridge.call("saveImage(data:image/png;base64,A|bad)")
        assertEquals("window.onImageSaved(false, \"bad base-64\")", awaitScript("window.onImageSaved"))
        // the local model's error comes back under the request's id
        PageBridge.call("askLocalAi(m3|hi)")
        assertTrue(awaitScript("window.onAiResult(\"m3\",false,\"Local AI error:").isNotEmpty())

        // The microphone refused, the page is told so ("v0", no words, refused).
        PageBridge.call("startVoice(v0)")
        PageBridge.answerPermissions(lab, false)
        assertEquals("window.onVoiceListenResult('djA=', null, true);", awaitScript("window.onVoiceListenResult"))
        PageBridge.call("startVoice(v1)")
        PageBridge.answerPermissions(lab, true)
        PageBridge.say(lab, "lift")
        // id and words in base64: "v1", "lift"
        assertEquals("window.onVoiceListenResult('djE=', 'bGlmdA==', false);", awaitScript("window.onVoiceListenResult"))
        // The recognizer takes the saved app language (none saved: the device's English), then Arabic once saved.
        assertEquals("en-US", heardLanguage())
        app.getSharedPreferences("va_proactive", Context.MODE_PRIVATE).edit().putString("lang", "ARABIC").commit()
        PageBridge.call("startVoice(v2)")
        assertEquals("ar-SA", heardLanguage())
        // A second request while v2 listens is answered busy under its own id ("v3", "busy"); v2 keeps listening.
        PageBridge.call("startVoice(v3)")
        assertEquals("window.onVoiceListenResult('djM=', 'YnVzeQ==', false);", awaitScript("window.onVoiceListenResult"))
        PageBridge.say(lab, "push")
        assertEquals("window.onVoiceListenResult('djI=', 'cHVzaA==', false);", awaitScript("window.onVoiceListenResult"))
        // Stopping a listening request answers it cancelled; the lab stays open.
        PageBridge.call("startVoice(v4)")
        PageBridge.call("stopVoice()")
        assertEquals("window.onVoiceResult(\"v4\", false, \"cancelled\")", awaitScript("window.onVoiceResult("))
        // and it is over: the next request listens ("v5", "lower"), not answered busy
        PageBridge.call("startVoice(v5)")
        PageBridge.say(lab, "lower")
        assertEquals("window.onVoiceListenResult('djU=', 'bG93ZXI=', false);", awaitScript("window.onVoiceListenResult"))

        // a back the page handled itself keeps the lab
        @Suppress("DEPRECATION") lab.onBackPressed()
        PageBridge.reply("\"consumed\"")
        assertFalse(lab.isFinishing)
        @Suppress("DEPRECATION") lab.onBackPressed()
        // the page is asked whether it handled back: "exit" only when it did not
        assertEquals("(function(){ return typeof window.handleBackPress === 'function' && window.handleBackPress() ? 'consumed' : 'exit'; })()",
            awaitScript("(function(){ return typeof window.handleBackPress"))
        assertFalse(lab.isFinishing)
        PageBridge.reply("\"exit\"")
        assertTrue(lab.isFinishing)
    }

    @Test
    fun theMechanicsLabWaitsForAnAnswerThatTakesItsTime() {
        open(MechSimulatorActivity::class.java)
        // The server answers after 11 s (its refusal: no licence): the lab waits for it, as the robot studio's client
        // does (30 s to connect, 70 s to read), instead of reporting a network error after OkHttp's default 10 s.
        BackendServer.delayNext("/api/ai/circuit", 11_000)
        PageBridge.call("askAi(m1|explain|why does a lever work)")
        assertEquals("window.onAiResult(\"m1\", false, \"NO_LICENSE\")", awaitScript("window.onAiResult"))
    }

    @Test
    fun theRobotStudioAsksListensAndFindsNoBoardToFlash() {
        val controller = Robolectric.buildActivity(RobotStudioActivity::class.java).setup()
        val studio = controller.get().also { ShadowLooper.idleMainLooper() }
        PageBridge.call("askAi(a1|tutor|{\"blocks\":[]})")
        assertEquals("window.onAiResult(\"a1\",false,\"\")", awaitScript("window.onAiResult"))
        val asked = org.json.JSONObject(BackendServer.lastRequest("/api/ai/circuit")!!)
        assertEquals(listOf("tutor", "{\"blocks\":[]}", 1), listOf(asked.optString("mode"), asked.optString("prompt"), asked.optInt("cost")))
        PageBridge.call("askLocalAi(a2|hi)")
        assertTrue(awaitScript("window.onAiResult(\"a2\",false,\"Local AI error:").isNotEmpty())
        // with the model's file in place it is not fetched again: the on-device engine's own refusal comes back
        java.io.RandomAccessFile(File(app.filesDir, "gemma2-2b-it-int8-web.task.bin"), "rw").use { it.setLength(150_000_000L) }
        PageBridge.call("askLocalAi(a3|hi)")
        val local = awaitScript("window.onAiResult(\"a3\",false,\"Local AI error:")
        assertTrue(local, "The on-device LLM engine" in local && "Model download failed" !in local)
        PageBridge.call("saveState({\"blocks\":[1]})")
        assertEquals("{\"blocks\":[1]}", PageBridge.call("loadState()"))
        // the mechanics lab's shared bridge state is read here too
        app.getSharedPreferences("mech_bridge", Context.MODE_PRIVATE).edit().putString("state", "{\"link\":2}").commit()
        assertEquals("{\"link\":2}", PageBridge.call("loadBridgeState()"))

        PageBridge.call("startVoice(v1)")
        // the recognizer is asked for the studio's Arabic
        assertEquals("ar-SA", shadowOf(studio).peekNextStartedActivityForResult().intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        PageBridge.say(studio, "forward")
        assertEquals("window.onVoiceResult(\"v1\", true, \"forward\")", awaitScript("window.onVoiceResult"))

        PageBridge.call("flashEsp32({\"blocks\":[]})")
        assertEquals("window.onFlashResult && window.onFlashResult(false,\"NO_DEVICE\")", awaitScript("window.onFlashResult"))

        // An AI answer that comes after the studio was closed goes to the closed page, without a crash.
        controller.pause().stop().destroy()
        RobotStudioActivity.deliverResult(studio, "a3", true, "late")
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theFlightAndArchitectureLabsShowTheirLoadErrorAndTheirBridgesWork() {
        open(FlightSimActivity::class.java)
        assertEquals(listOf("html: Error loading secure content."), sent())
        PageBridge.call("askAi(f1|what is 2 + 3)")
        assertEquals("window.onAiResult(\"f1\", true, \"2 + 3 = 5.\");", awaitScript("window.onAiResult"))
        // asked in the question's language (English)
        assertTrue("in English" in org.json.JSONObject(BackendServer.lastRequest("/api/ai/chat")!!).getString("systemPrompt"))
        // and an Arabic question in Arabic
        PageBridge.call("askAi(f2|كم 2 + 3)")
        awaitScript("window.onAiResult(\"f2\"")
        assertTrue(askedInArabic())
        // a refused question reaches the page as not done, with the error
        BackendServer.failNext(402)
        PageBridge.call("askAi(f3|what is 2 + 3)")
        assertTrue(awaitScript("window.onAiResult(\"f3\", false, \"Error: INSUFFICIENT_CREDITS").isNotEmpty())

        open(ArchitectureActivity::class.java)
        assertEquals(listOf("html: Error loading secure content."), sent())
        PageBridge.call("askAi(b1|plan|what is 2 + 3)")
        assertEquals("window.onAiResult(\"b1\", true, \"2 + 3 = 5.\");", awaitScript("window.onAiResult"))
        assertTrue("in English" in org.json.JSONObject(BackendServer.lastRequest("/api/ai/chat")!!).getString("systemPrompt"))
        // and an Arabic question in Arabic
        PageBridge.call("askAi(b2|plan|كم 2 + 3)")
        awaitScript("window.onAiResult(\"b2\"")
        assertTrue(askedInArabic())
        // a refused question, as not done
        BackendServer.failNext(402)
        PageBridge.call("askAi(b3|plan|what is 2 + 3)")
        assertTrue(awaitScript("window.onAiResult(\"b3\", false, \"Error: INSUFFICIENT_CREDITS").isNotEmpty())
        PageBridge.call("saveSvg(<svg/>)")
        val end = System.currentTimeMillis() + 5000
        while (ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals("تم الحفظ في Downloads/AcmeDiagrams", ShadowToast.getTextOfLatestToast())
        val dir = File(Environment.getExternalStorageDirectory(), "Download/AcmeDiagrams")
        val svg = dir.listFiles()!!.single { it.name.endsWith(".svg") }
        assertEquals("<svg/>", svg.readText())
        assertEquals("image/svg+xml", store.published[svg])
        // a PNG and the HTML blueprint are saved with their own types
        PageBridge.call("savePng(iVBORw0KGgo=)")
        PageBridge.call("saveBlueprint(<p>plan</p>|html)")
        val png = dir.listFiles()!!.single { it.name.endsWith(".png") }
        assertEquals(listOf<Byte>(-119, 80, 78, 71, 13, 10, 26, 10), png.readBytes().toList())
        assertEquals("image/png", store.published[png])
        val plan = dir.listFiles()!!.single { it.name.endsWith(".html") }
        assertEquals(listOf("<p>plan</p>", "text/html"), listOf(plan.readText(), store.published[plan]))
    }

    @Test
    fun theSecurityLabScansChecksAFileAndActs() {
        val lab = open(SecurityActivity::class.java).also { ScreenDriver(it).settle() }
        assertEquals(listOf("url: file:///android_asset/security_lab.html"), sent())
        // its page runs scripts, reads no local files, and reaches the bridge as "Android"
        val page = PageBridge.webViewsOf(lab).single()
        assertTrue(page.settings.javaScriptEnabled && !page.settings.allowFileAccess && shadowOf(page).getJavascriptInterface("Android") != null)
        // an app from outside a known store that reads the SMS is flagged at medium risk
        DeviceSetup.install(app, "com.example.smssaver", "SMS Saver", "android.permission.READ_SMS")
        PageBridge.call("scanApps()")
        val apps = awaitScript("window.onSecResult(\"apps\"")
        assertTrue(apps, apps.contains("com.elraro.assistant") && apps.contains("SMS Saver\\\",\\\"score\\\":35,\\\"level\\\":\\\"medium\\\""))
        // the scan keeps each app's signer as the baseline the next scan compares against
        assertTrue(baseline().contains("com.elraro.assistant"))
        // Wi-Fi: the location permission is asked for first; granted, the networks in range are rated.
        PageBridge.call("scanWifi()")
        assertTrue(awaitScript("window.onSecResult(\"wifi\"").contains("noperm"))
        PageBridge.answerPermissions(lab, true)
        PageBridge.call("scanWifi()")
        val wifi = awaitScript("window.onSecResult(\"wifi\"")
        assertTrue(wifi, wifi.contains("Cafe Free WiFi\\\",\\\"sec\\\":\\\"OPEN\\\",\\\"level\\\":-71,\\\"sev\\\":\\\"medium"))
        assertTrue(wifi, wifi.contains("HomeNet\\\",\\\"sec\\\":\\\"WPA2\\\",\\\"level\\\":-48,\\\"sev\\\":\\\"ok\\\""))
        PageBridge.call("scanDevice()")
        // the device has no screen lock, and USB debugging is off
        val device = awaitScript("window.onSecResult(\"device\"")
        assertTrue(device, "لا يوجد قفل شاشة" in device && "تصحيح USB معطّل" in device)
        // The network check: HTTPS to the TLS host stand-in, whose certificate the device trusts, and DNS.
        System.setProperty("assistant.tls", TlsHost.start())
        // not trusted yet: a certificate that fails reads as possible interception, not as no connection
        PageBridge.call("scanNetwork()")
        assertTrue(awaitScript("window.onSecResult(\"net\"").contains("اعتراض اتصالات HTTPS محتمل"))
        DeviceSetup.trust(TlsHost.certificate())
        PageBridge.call("scanNetwork()")
        val network = awaitScript("window.onSecResult(\"net\"")
        assertTrue(network, "اتصالات HTTPS سليمة" in network && "ردود DNS سليمة" in network)

        // VirusTotal: without a key the code's own reply; a key of the wrong form is refused; with one, the report.
        PageBridge.call("vtCheck(com.elraro.assistant)")
        assertEquals("window.onSecResult(\"vt:com.elraro.assistant\", \"{\\\"status\\\":\\\"nokey\\\"}\");", awaitScript("window.onSecResult(\"vt:"))
        assertEquals(false, PageBridge.call("saveKey(short)"))
        assertEquals(false, PageBridge.call("saveKey(abcdefghij-abcdefghij-abcdefghij)"))
        assertEquals(true, PageBridge.call("saveKey(abcdefghijabcdefghijabcdefghij)"))
        PageBridge.call("vtCheck(com.elraro.assistant)")
        assertTrue(awaitScript("window.onSecResult(\"vt:").contains("badkey"))
        assertEquals(true, PageBridge.call("saveKey(0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef)"))
        PageBridge.call("vtCheck(com.elraro.assistant)")
        assertTrue(awaitScript("window.onSecResult(\"vt:").contains("found"))
        // a busy VirusTotal (429 for the app's file) reads as a rate limit, not as an error
        val apk = java.io.File(app.packageManager.getApplicationInfo("com.elraro.assistant", 0).sourceDir).readBytes()
        BackendServer.failNext("/api/v3/files/" + java.security.MessageDigest.getInstance("SHA-256").digest(apk).joinToString("") { "%02x".format(it) }, 429)
        PageBridge.call("vtCheck(com.elraro.assistant)")
        assertTrue(awaitScript("window.onSecResult(\"vt:").contains("ratelimit"))
        PageBridge.call("clearKey()")
        assertEquals(false, PageBridge.call("hasKey()"))

        PageBridge.call("trust(com.elraro.assistant|true)")
        val prefs = app.getSharedPreferences("elraro_security", Context.MODE_PRIVATE)
        assertEquals(setOf("com.elraro.assistant"), prefs.getStringSet("trusted", null))
        // the next scan lists it as trusted
        PageBridge.call("scanApps()")
        val rescan = awaitScript("window.onSecResult(\"apps\"")
        assertTrue(rescan, rescan.contains("\\\"trusted\\\":[{\\\"pkg\\\":\\\"com.elraro.assistant\\\""))
        PageBridge.call("trust(com.elraro.assistant|false)")
        assertEquals(emptySet<String>(), prefs.getStringSet("trusted", null))
        PageBridge.call("openSetting(wifi)")
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, shadowOf(app).nextStartedActivity.action)
        PageBridge.call("openSetting(developer)")
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // an app opens at its details page
        PageBridge.call("openApp(com.example.smssaver)")
        val details = shadowOf(app).nextStartedActivity
        assertEquals(listOf(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package:com.example.smssaver"), listOf(details.action, details.dataString))
        // the report is shared as a chooser's text
        PageBridge.call("share(report)")
        assertEquals("report", shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // Uninstall: the system's uninstaller, which a device opens only for an app that declares REQUEST_DELETE_PACKAGES
        PageBridge.call("uninstall(com.example.smssaver)")
        val delete = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, delete.action)
        assertEquals("package:com.example.smssaver", delete.dataString)
        assertTrue("android.permission.REQUEST_DELETE_PACKAGES" in DeviceSetup.declaredPermissions(app))
        PageBridge.call("askAi(q1|what is 2 + 3)")
        assertTrue(awaitScript("window.onSecResult(\"ai:q1\"").contains("2 + 3 = 5."))
        // asked in Arabic, the lab's language
        assertTrue(askedInArabic())

        // Speaking: the device's speech engine starts and says the text to its end.
        PageBridge.call("speak(hello there)")
        PageBridge.speech()
        assertEquals("hello there", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
        // in Arabic, at the notification volume
        assertEquals("ar", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).currentLanguage.language)
        assertEquals(android.media.AudioAttributes.USAGE_NOTIFICATION, org.robolectric.util.ReflectionHelpers.getField<android.os.Bundle>(ShadowTextToSpeech.getLastTextToSpeechInstance(), "mParams")
            .getParcelable("audioAttributes", android.media.AudioAttributes::class.java)!!.usage)
        assertEquals("window.onSecResult(\"voice\", \"{\\\"ok\\\":true}\");", awaitScript("window.onSecResult(\"voice\""))
        assertNotNull(lab)
    }

    @Test
    fun theProtectionSwitchStartsTheMonitorAndThePeriodicScanRunsOnce() {
        app.getSharedPreferences("intro_prefs", Context.MODE_PRIVATE).edit().putBoolean("intro_seen_v2", true).commit()
        val screen = ScreenDriver(open(MainActivity::class.java)).also { it.settle() }
        screen.click("Settings")
        screen.click("Protection")
        assertEquals(SecurityMonitorService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val monitor = Robolectric.buildService(SecurityMonitorService::class.java).create()
        // running, the entry (the menu still open) shows it on: a tap stops it
        screen.click("Protection")
        assertEquals(SecurityMonitorService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
        monitor.destroy()

        // MainActivity's first start scheduled the scan; the job scheduler runs it once.
        DeviceSetup.install(app, "com.example.overlay", "Overlay SMS", "android.permission.READ_SMS",
            "android.permission.RECEIVE_SMS", "android.permission.SYSTEM_ALERT_WINDOW")
        val results = WorkManager.getInstance(app).runDueWork()
        assertEquals("Success", results["security_periodic_scan"].toString())
        // its signers are kept as the baseline the next scan compares against
        assertTrue(baseline().contains("com.example.overlay"))
        val manager = app.getSystemService(NotificationManager::class.java)!!
        val alert = shadowOf(manager).allNotifications.single { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() == "High-risk apps found" }
        // The high-risk app is named; the app itself, with its SMS and overlay permissions, is not. The alert sounds,
        // where the running monitor's channel is quiet.
        assertEquals("Overlay SMS", alert.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel(alert.channelId).importance)
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel("va_security").importance)
        // Its tap brings the open chat to the front, not a second one.
        assertTrue(shadowOf(alert.contentIntent).savedIntent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)
        assertEquals(MainActivity::class.java.name, shadowOf(alert.contentIntent).savedIntent.component!!.className)
        // and the tap clears the alert
        assertTrue(alert.flags and Notification.FLAG_AUTO_CANCEL != 0)
        // the next scan is due twelve hours later, not before
        assertFalse("security_periodic_scan" in WorkManager.getInstance(app).runDueWork(System.currentTimeMillis() + 11 * 3600_000L))
        assertTrue("security_periodic_scan" in WorkManager.getInstance(app).runDueWork(System.currentTimeMillis() + 12 * 3600_000L + 60_000L))
    }
}
