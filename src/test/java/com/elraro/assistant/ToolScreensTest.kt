package com.elraro.assistant

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDeviceConnection
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toArgb
import app.assistant.CreditsStore
import app.assistant2.ActionTask
import app.assistant2.BootloaderFlasher
import com.hoho.android.usbserial.driver.UsbSerialPort
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import com.elraro.assistant.localmodels.LocalModelsActivity
import app.localmodels.LocalModelManager
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.style.ResolvedTextDirection
import app.theme.ThemeStore
import example.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowTextToSpeech
import stubs.backend.BackendServer
import java.io.File
import java.util.Locale
import javax.imageio.ImageIO

/** The tool screens (code studio, MCU flash, live vision, local models) run their jobs as a user starts them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ToolScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            System.setProperty("assistant.backend", BackendServer.start())
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun start(type: Class<out Activity>, intent: Intent = Intent(app, type)): ScreenDriver =
        ScreenDriver(Robolectric.buildActivity(type, intent).setup().get()).also { it.settle() }

    /** The device offline, the main chat opened past its intro. */
    private fun offlineChat(): ScreenDriver {
        val network = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance())
        app.getSharedPreferences("intro_prefs", 0).edit().putBoolean("intro_seen_v2", true).commit()
        return start(MainActivity::class.java)
    }

    private fun waitFor(screen: ScreenDriver, text: String): List<String> {
        repeat(40) {
            if (screen.texts().any { text in it }) return screen.texts()
            screen.waitMs(250)
        }
        throw AssertionError("\"$text\" never showed; the screen shows: ${screen.texts()}")
    }

    @Test
    fun codeStudiosServerUrlIsWhereItsRequestsGoAndIsKept() {
        CreditsStore.deviceId = "studio-test-device"
        val screen = start(CodeStudioActivity::class.java)
        screen.click("Server settings")
        screen.click("Server URL")
        screen.type("/nowhere")
        screen.tap(screen.find("The AI fixes compile errors")!!.boundsInWindow.let { Offset(it.left - 30f, it.center.y) }) // its box, turned off
        screen.click("Describe the project")
        screen.type("blink the led on pin 5")
        screen.click("Board: ESP32 Dev Module")
        screen.click("ESP8266 (NodeMCU)")
        screen.click("Generate & compile")
        waitFor(screen, "Could not write the code: NET_ERROR")
        val url = app.getSharedPreferences("esp_studio", 0).getString("server_url", "")!!
        assertTrue(url, "/nowhere" in url)
        assertEquals("blink the led on pin 5", app.getSharedPreferences("esp_studio", 0).getString("prompt", ""))
        assertFalse(app.getSharedPreferences("esp_studio", 0).getBoolean("auto_fix", true))
        val again = start(CodeStudioActivity::class.java)
        again.click("Server settings")
        assertTrue(again.texts().toString(), "[field: $url]" in again.texts())
        assertTrue(again.texts().toString(), "Board: ESP8266 (NodeMCU)" in again.texts())
        // A URL no request can go to (its port out of range) is an error in the status line
        app.getSharedPreferences("esp_studio", 0).edit().putString("server_url", "http://127.0.0.1:99999").commit()
        val mistyped = start(CodeStudioActivity::class.java)
        mistyped.click("Blink example") // the example fills in the description
        assertTrue(mistyped.texts().toString(), "[field: Blink the built-in LED every second]" in mistyped.texts())
        mistyped.click("Generate & compile")
        waitFor(mistyped, "Error: ")
        // with no server URL, Generate asks for one and opens the server settings
        app.getSharedPreferences("esp_studio", 0).edit().putString("server_url", "").commit()
        val blank = start(CodeStudioActivity::class.java)
        blank.click("Generate & compile")
        waitFor(blank, "Enter the server URL first")
        assertTrue(blank.texts().toString(), "Server URL" in blank.texts())
        blank.click("Server settings") // a second tap hides them
        assertTrue(blank.texts().toString(), "Server URL" !in blank.texts())
        blank.click("Compile") // Compile opens them too
        assertTrue(blank.texts().toString(), "Server URL" in blank.texts())
        // a board stored by its constant's name, unlike its server name (ESP32_S3, esp32s3), opens chosen again
        app.getSharedPreferences("esp_studio", 0).edit().putString("board", "ESP32_S3").commit()
        assertTrue("Board: ESP32-S3" in start(CodeStudioActivity::class.java).texts())
    }

    @Test
    fun codeStudioWritesCompilesAndFlashesTheSketch() {
        CreditsStore.deviceId = "studio-test-device"
        // a server URL ending in a slash, and the AI's fixes of a failed compile turned off
        app.getSharedPreferences("esp_studio", 0).edit().putString("server_url", System.getProperty("assistant.backend") + "/")
            .putBoolean("auto_fix", false).commit()
        val studio = Robolectric.buildActivity(CodeStudioActivity::class.java).setup()
        var screen = ScreenDriver(studio.get()).also { it.settle() }
        screen.click("Generate & compile")
        waitFor(screen, "Describe the project first")
        screen.click("Compile") // and Compile, with no sketch yet
        waitFor(screen, "The code is empty")

        screen.type("blink the led on pin 5 every 500 ms and print hello")
        screen.click("Board: ESP32 Dev Module")
        screen.click("ESP8266 (NodeMCU)")
        BackendServer.delayNext("/api/esp32/ai", 1500)
        screen.click("Generate & compile")
        // both buttons say the studio is at work until there is an image
        assertEquals(screen.texts().toString(), 2, screen.texts().count { it == "Working..." })
        assertTrue(screen.texts().toString(), "The AI is writing the code..." in screen.texts())
        val shown = waitFor(screen, "Compiled ✅").joinToString("\n")
        // the server wrote the sketch from the description and compiled it into an image for the chosen board
        assertTrue(shown, "const int LED_PIN = 5;" in shown && "delay(500);" in shown)
        assertTrue(shown, "board esp8266" in shown)
        assertTrue(shown, "// Board: esp8266" in shown) // the sketch was written for that board too
        assertTrue(shown, "Serial.println(\"Hello from esp8266\");" in shown) // and in the screen's language
        assertTrue(shown, "Compiled ✅ size ${Regex("Sketch uses (\\d+) bytes").find(shown)!!.groupValues[1]} bytes" in shown) // the image's size
        assertTrue(app.getSharedPreferences("esp_studio", 0).getString("code", "")!!.contains("LED_PIN = 5"))

        // no USB serial device is attached, so the flash ends in the flasher's "no board"
        screen.click("Flash board")
        waitFor(screen, "No USB serial device found")

        // the edited sketch is not what was compiled: it is compiled again before a flash
        screen.click("delay(500);")
        screen.type("{")
        screen.click("Flash board")
        waitFor(screen, "Compile the code first")
        // the screen turns: the edit and the chosen board stay
        val edited = screen.texts().first { it.startsWith("[field:") && "delay(500);" in it }
        studio.recreate()
        screen = ScreenDriver(studio.get()).also { it.settle() }
        assertTrue(screen.texts().toString(), edited in screen.texts() && "Board: ESP8266 (NodeMCU)" in screen.texts())
        screen.click("Flash board")
        waitFor(screen, "Compile the code first")
        // with the fixes off, the failed compile is told as it is
        screen.click("Compile")
        waitFor(screen, "The compile failed: 1 error")
        assertTrue(screen.texts().toString(), screen.texts().any { "expected '}' at end of input" in it }) // its log shown
    }

    @Test
    fun codeStudioCompilesAHandedInSketchAfterTheAiFixesItAndSavesAndOpensSketches() {
        CreditsStore.deviceId = "studio-test-device"
        // the handed-in board and sketch go first
        app.getSharedPreferences("esp_studio", 0).edit().putString("board", "ESP32").putString("code", "// an older sketch").commit()
        val intent = Intent(app, CodeStudioActivity::class.java).putExtra("code", "void setup() {").putExtra("board", "esp8266")
        val studio = Robolectric.buildActivity(CodeStudioActivity::class.java, intent).setup()
        var screen = ScreenDriver(studio.get()).also { it.settle() }
        // compiled on opening: the compile fails (no closing bracket, no loop), the AI mends it from the log, then it builds
        val shown = waitFor(screen, "Compiled ✅").joinToString("\n")
        assertTrue(shown, "Board: ESP8266 (NodeMCU)" in shown && "void loop() {" in shown && "board esp8266" in shown)
        assertTrue(app.getSharedPreferences("esp_studio", 0).getString("code", "")!!.contains("void loop() {")) // the fixed sketch is kept

        val activity = shadowOf(screen.activity)
        val saved = File(app.cacheDir, "saved.ino").apply { writeText("old") }
        screen.click("Save sketch")
        val save = activity.nextStartedActivityForResult
        assertEquals("sketch.ino", save.intent.getStringExtra(Intent.EXTRA_TITLE))
        assertEquals("text/x-c", save.intent.type) // saved as a C source file
        activity.receiveResult(save.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(saved)))
        waitFor(screen, "Sketch saved")
        assertTrue(saved.readText(), saved.readText().startsWith("void setup() {") && "void loop() {" in saved.readText())

        val other = File(app.cacheDir, "other.ino").apply { writeText("void setup() {}\nvoid loop() { tone(4, 440); }\n") }
        screen.click("Open sketch")
        val open = activity.nextStartedActivityForResult
        assertEquals("*/*", open.intent.type) // a sketch (.ino) has no type of its own
        activity.receiveResult(open.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(other)))
        waitFor(screen, "Sketch opened")
        assertTrue(screen.texts().toString(), screen.texts().any { "tone(4, 440);" in it })
        screen.click("Flash board") // the opened sketch is not the image compiled before
        waitFor(screen, "Compile the code first")
        // nor is an image compiled for another board
        screen.click("Compile")
        waitFor(screen, "Compiled ✅")
        screen.run { click("Board: ESP8266 (NodeMCU)"); click("Raspberry Pi Pico"); click("Copy to Pico") }
        waitFor(screen, "Compile the code first")
        // a Pico's image is copied onto its drive, picked in the save picker
        screen.click("Compile")
        waitFor(screen, "Compiled ✅")
        // the drive's picker asked with its hint, then cancelled: nothing is copied
        screen.click("Copy to Pico")
        waitFor(screen, "Pick the RPI-RP2 drive and tap Save")
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        waitFor(screen, "Cancelled")
        screen.click("Copy to Pico")
        val drive = activity.nextStartedActivityForResult
        assertEquals("firmware.uf2", drive.intent.getStringExtra(Intent.EXTRA_TITLE))
        val uf2 = File(app.cacheDir, "firmware.uf2")
        activity.receiveResult(drive.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(uf2)))
        waitFor(screen, "Copied ✅")
        assertEquals("UF2\n", uf2.readText().take(4))
        // the screen turns: the sketch handed in was compiled on opening only
        studio.recreate()
        screen = ScreenDriver(studio.get()).also { it.settle() }
        screen.waitMs(1000)
        assertTrue(screen.texts().toString(), screen.texts().none { "Compiled ✅" in it })
    }

    @Test
    fun mcuFlashTakesTheChosenFileAndEndsWithoutABoard() {
        val flasher = Robolectric.buildActivity(McuFlashActivity::class.java).setup()
        var screen = ScreenDriver(flasher.get()).also { it.settle() }
        screen.click("Flash board")
        waitFor(screen, "Select a file first")

        val firmware = File(app.cacheDir, "blink.bin").apply { writeBytes(byteArrayOf(0xE9.toByte(), 1, 2, 0x20) + ByteArray(60)) }
        screen.click("Choose the firmware file")
        val activity = shadowOf(screen.activity)
        val picker = activity.nextStartedActivityForResult
        assertTrue(picker.intent.action, picker.intent.action == Intent.ACTION_GET_CONTENT)
        assertEquals("*/*", picker.intent.type) // any file: a firmware image has no type of its own
        activity.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(firmware)))
        screen.settle()
        waitFor(screen, "blink.bin")
        assertTrue(screen.texts().toString(), "blink.bin" in screen.texts() && "File loaded" in screen.texts())

        // a turn of the screen keeps the chosen file
        flasher.recreate()
        screen = ScreenDriver(flasher.get()).also { it.settle() }
        screen.click("Flash board")
        waitFor(screen, "No USB serial device found")
    }

    @Test
    fun theSerialBootloadersOfAnAvrAndAnStm32TakeAndVerifyTheImage() {
        val control = ActionTask(0, CoroutineScope(Job()))
        val said = ArrayList<String>()
        val progress = { text: Any?, _: Any? -> said += "$text" }
        // An AVR's STK500 loader takes an Intel HEX file below its own start (0x7E00).
        val image = ByteArray(16) { (it * 7).toByte() }
        val record = listOf(image.size, 0, 0, 0) + image.map { it.toInt() and 0xFF }
        val hex = ":" + (record + (-record.sum() and 0xFF)).joinToString("") { "%02X".format(it) } + "\n:00000001FF\n"
        val avr = SerialBootloader(stm32 = false)
        val avrFlashed = BootloaderFlasher(avr, control, 0).flash(hex.toByteArray(), 0x7E00, progress)
        assertTrue(said.toString(), avrFlashed)
        assertTrue(avr.memory.copyOf(image.size).contentEquals(image))
        // An STM32's ROM loader takes the raw image at the flash start, after erasing the whole flash.
        val firmware = ByteArray(300) { (it * 3).toByte() }
        val stm32 = SerialBootloader(stm32 = true)
        val stm32Flashed = BootloaderFlasher(stm32, control, 1).flash(firmware, 0x08000000, progress)
        assertTrue(said.toString(), stm32Flashed)
        assertTrue(stm32.memory.copyOf(firmware.size).contentEquals(firmware) && stm32.erased)
    }

    @Test
    fun mcuFlashRefusesAFileThatIsNoEspImageAndAnOffsetOffItsSectors() {
        val screen = start(McuFlashActivity::class.java)
        val text = File(app.cacheDir, "notes.bin").apply { writeText("not a firmware image") }
        screen.click("Choose the firmware file")
        val activity = shadowOf(screen.activity)
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(text)))
        screen.settle()
        waitFor(screen, "notes.bin")
        screen.click("Flash board")
        waitFor(screen, "The file is not an ESP firmware image (.bin)")

        // One more hex digit in the offset leaves it off a 4 KB sector (or past the 16 MB flash).
        screen.click("0x10000")
        screen.type("8")
        screen.click("Flash board")
        waitFor(screen, "Invalid offset")
        // another board proposes its own offset: the STM32's flash start, which it takes
        screen.run { click("Board:"); click("STM32 (UART bootloader)"); click("Flash board") }
        waitFor(screen, "No USB serial device found")
        assertTrue(screen.texts().toString(), "[field: 0x8000000]" in screen.texts())
        // 16 MB is past the ESP's flash
        screen.run { click("Board:"); click("ESP32"); click("0x10000"); type("00"); click("Flash board") }
        waitFor(screen, "Invalid offset")
        // an ESP8266 starts at 0x0, which it takes; 0x400 lies inside its first 4 KB sector
        screen.run { click("Board:"); click("ESP8266"); click("Flash board") }
        waitFor(screen, "The file is not an ESP firmware image (.bin)")
        screen.run { click("0x0"); type("400"); click("Flash board") }
        waitFor(screen, "Invalid offset")
    }

    @Test
    fun mcuFlashShowsItsScreenOnTheMaterialThemesSurface() {
        val screen = start(McuFlashActivity::class.java)
        val shown = screen.texts()
        assertTrue(shown.toString(), "MCU flash" in shown && "Choose the firmware file" in shown && "Flash board" in shown)
        // the decompiled content: the Material theme (kind 18) around a surface filling the window (kind 17) in the
        // theme's surface colour, below the flash screen (kind 16)
        val image = ImageIO.read(screen.render("mcu-flash"))
        assertEquals(lightColorScheme().surface.toArgb(), image.getRGB(image.width - 2, image.height - 2))
    }

    @Test
    fun theToolScreensSpeakTheSavedAppLanguage() {
        app.getSharedPreferences("va_proactive", Context.MODE_PRIVATE).edit().putString("lang", "ARABIC").commit()
        ThemeStore.darkMode.value = true
        app.getSharedPreferences("esp_studio", 0).edit().putString("code", "// وميض\nconst int LED_PIN = 2;").commit()
        try {
            val titles = listOf(LiveVisionActivity::class.java to "الرؤية المباشرة", McuFlashActivity::class.java to "برمجة المتحكمات",
                CodeStudioActivity::class.java to "استوديو الأكواد", LocalModelsActivity::class.java to "مكتبة النماذج المحلية")
            for ((activity, title) in titles) {
                val screen = start(activity)
                assertTrue(screen.texts().toString(), title in screen.texts())
                // laid out right to left, as the chat is: the title's middle lies in the screen's right half
                assertTrue(title, screen.find(title)!!.boundsInRoot.center.x > screen.host().widthPx / 2)
                // in dark mode Live Vision's title is drawn light on its dark background
                if (activity == LiveVisionActivity::class.java) {
                    assertTrue(screen.layoutOf(title).layoutInput.style.color.luminance() > 0.5f)
                }
                // the studio's sketch stays left to right
                if (activity == CodeStudioActivity::class.java) {
                    assertEquals(ResolvedTextDirection.Ltr, screen.layoutOf("LED_PIN").getParagraphDirection(0))
                    assertTrue(screen.texts().toString(), "ترجمة" in screen.texts() && "برمجة اللوحة" in screen.texts()) // Compile, Flash board
                    assertTrue(screen.texts().toString(), "✨ ولّد الكود وترجمه" in screen.texts() && "مثال Blink" in screen.texts()) // Generate & compile, Blink example
                }
            }
        } finally {
            ThemeStore.darkMode.value = null
        }
    }

    @Test
    fun liveVisionAnswersAboutTheFrame() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        CreditsStore.deviceId = "vision-test-device"
        val vision = Robolectric.buildActivity(LiveVisionActivity::class.java).setup()
        val screen = ScreenDriver(vision.get()).also { it.settle() }
        // the system speech engine binds (Android's part: it has an English voice and answers the app's init listener)
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH)
        ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).onInitListener.onInit(TextToSpeech.SUCCESS) }
        screen.waitMs(500)
        screen.type("what colour is this?")
        screen.click("Ask")
        // the backend answers from the frame it received: the camera stand-in's grey 640x480 picture
        val shown = waitFor(screen, "mean colour").joinToString("\n")
        assertTrue(shown, "640x480 picture" in shown && "(grey)" in shown)
        // the question went with the note that the answer is read aloud
        assertTrue("Your answer will be read aloud" in BackendServer.lastRequest("/api/ai/chat")!!)
        // Ask again with the field empty: nothing is asked, and the question stays above its answer
        screen.click("Ask")
        assertTrue(screen.texts().toString(), "Your question: what colour is this?" in screen.texts())
        // and the answer is read aloud by the system speech engine
        val spoken = ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).lastSpokenText }
        assertTrue(spoken.toString(), spoken != null && "mean colour" in spoken)
        // a busy service is told in the answer's place
        BackendServer.failNext("/api/ai/chat", 429)
        screen.type("what colour is this?")
        screen.click("Ask")
        waitFor(screen, "The service is busy, please try again shortly.")
        assertEquals("The service is busy, please try again shortly.", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
        // a refused key sends to the AI models settings
        BackendServer.failNext("/api/ai/chat", 403)
        screen.type("what colour is this?")
        screen.click("Ask")
        waitFor(screen, "The AI key is not set up. Open the AI models settings in the app.")
        // a question in the other language is answered and read aloud in that language, as the chat does
        ShadowTextToSpeech.addLanguageAvailability(Locale("ar", "SA"))
        screen.type("ما لون هذا؟")
        screen.click("Ask")
        waitFor(screen, "«ما لون هذا؟")
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        assertTrue("${engine.currentLanguage} ${engine.lastSpokenText}", "ما لون هذا؟" in engine.lastSpokenText && engine.currentLanguage.language == "ar")
        // a question the recognizer did not catch (a busy one is tried again twice first), or heard blank: its error
        // shows in the answer's place, and the last question goes
        val busy = "say-error:${SpeechRecognizer.ERROR_RECOGNIZER_BUSY}"
        for (heard in listOf(listOf(busy, busy, busy), listOf("say: "))) {
            screen.click("Ask by voice")
            heard.forEach { screen.step(it) }
            assertTrue(screen.texts().toString(), "I did not catch your question, please try again." in screen.texts())
            assertTrue(screen.texts().toString(), screen.texts().none { it.startsWith("Your question") })
        }
        // each tap starts a turn of its own: a busy recognizer is tried again in it too
        screen.type("what colour is this?")
        screen.click("Ask")
        waitFor(screen, "mean colour")
        screen.click("Ask by voice")
        screen.step(busy)
        assertTrue(screen.texts().toString(), screen.texts().any { "mean colour" in it })
        // without the microphone the tap asks for it
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        screen.click("Ask by voice")
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(screen.activity).lastRequestedPermission?.requestedPermissions?.toList())
        // a turn of the screen keeps the last answer and a question being typed
        screen.type("and this?")
        vision.recreate()
        val again = ScreenDriver(vision.get()).also { it.settle() }
        assertTrue(again.texts().toString(), "[field: and this?]" in again.texts() && again.texts().any { "mean colour" in it })
        assertTrue(engine.isShutdown) // the old screen let its speech engine go
        // a turn while it is answered: the answer ends with the old screen, whose placeholder does not stay
        BackendServer.delayNext("/api/ai/chat", 1500)
        again.click("Ask")
        // while it is answered neither button asks again, a question typed meanwhile included
        again.type("and that?")
        assertTrue(listOf("Ask", "Working...").all { androidx.compose.ui.semantics.SemanticsProperties.Disabled in again.find(it)!!.parent!!.config })
        vision.recreate()
        val third = ScreenDriver(vision.get()).also { it.settle() }
        third.waitMs(2000)
        assertTrue(third.texts().toString(), "Analyzing the picture..." !in third.texts())
    }

    @Test
    fun liveVisionTellsARefusedCameraAndAsksAgainFromAskByVoice() {
        val screen = start(LiveVisionActivity::class.java)
        example.Start.answerPermission(screen.activity, "deny")
        screen.settle()
        assertTrue(screen.texts().toString(), "Camera permission is needed to take a picture." in screen.texts())
        // with the microphone allowed and the camera refused again, it does not listen
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        screen.click("Ask by voice")
        example.Start.answerPermission(screen.activity, "deny")
        assertNull(org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer()?.let { shadowOf(it).lastRecognizerIntent })
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        screen.click("Ask by voice")
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), shadowOf(screen.activity).lastRequestedPermission?.requestedPermissions?.toList())
        example.Start.answerPermission(screen.activity, "allow")
        screen.settle()
        assertTrue(screen.texts().toString(), "Camera permission is needed to take a picture." !in screen.texts())
        // the microphone allowed from the button listens at once
        screen.step("say:what is this")
        assertTrue(screen.texts().toString(), "Your question: what is this" in screen.texts())
        // and, heard whole, it is asked at once: the screen no longer listens
        assertTrue(screen.texts().toString(), "Listening..." !in screen.texts())
        // its Back leaves the screen
        screen.click("Back")
        assertTrue(screen.activity.isFinishing)
    }

    @Test
    fun localModelsListsTheCatalogueDownloadsRunsAndDeletesAModel() {
        val models = Robolectric.buildActivity(LocalModelsActivity::class.java).setup()
        var screen = ScreenDriver(models.get()).also { it.settle() }
        // the catalogue host lists its litert-community models, most downloaded first, with the .litertlm files only
        val listed = waitFor(screen, "Qwen2.5-0.5B-Instruct").joinToString("\n")
        assertTrue(listed, listed.indexOf("Gemma3-1B-IT") < listed.indexOf("Qwen2.5-0.5B-Instruct"))
        assertTrue(listed, "gemma-3n" !in listed && "README.md" !in listed)
        assertTrue(listed, "Gemma3-1B-IT" in listed.lines()) // a card's title is the model's name
        assertTrue(listed, "✅ Free text AI models that work offline" in listed.lines()) // the intro card's heading
        assertTrue(listed, "Local AI Models" in listed.lines()) // the top bar's title
        assertTrue(listed, "File: Qwen2.5-0.5B-Instruct_q8_ekv1280.litertlm • Repo downloads: 800" in listed.lines()) // its repository's count
        waitFor(screen, "Download size: 50 MB")
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("File: gemma3-1b-it-int4.litertlm • Repo downloads: ") })

        // Android's download service fetches the file into the models folder; the card then offers to run or delete it
        screen.click("Download")
        // while it downloads, the models panel (ModelsPanelContent) shows the progress line and its percentage
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Downloading: ") })
        // a turn of the screen while it downloads: the screen made again follows the same download to its end
        models.recreate()
        screen = ScreenDriver(models.get()).also { it.settle() }
        waitFor(screen, "Run locally")
        repeat(20) { if (ShadowToast.getTextOfLatestToast() == null) screen.waitMs(250) }
        assertEquals("Model download complete", ShadowToast.getTextOfLatestToast())
        val model = File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "ElraroModels/gemma3-1b-it-int4.litertlm")
        assertTrue(model.path, model.length() > 50L * 1024 * 1024)
        val request = shadowOf(app.getSystemService(DownloadManager::class.java)).let { shadowOf(it.getRequest(it.requestCount - 1L)) }
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.notificationVisibility)
        assertTrue(request.title.toString(), "Gemma3-1B-IT" in request.title)
        assertTrue(!request.allowedOverRoaming && request.allowedOverMetered) // over mobile data, but not roaming
        assertEquals("Downloading a local AI model", request.description)
        // the downloaded model is the one the chat answers offline with
        waitFor(screen, "✓ Offline reply model in the main chat")
        // stopped, the chat has no offline reply model; chosen again, it is that model once more
        screen.click("Stop using for replies")
        assertTrue(screen.texts().toString(), "✓ Offline reply model in the main chat" !in screen.texts())
        screen.click("Use for offline replies")
        waitFor(screen, "✓ Offline reply model in the main chat")

        // the LiteRT-LM engine refuses to load it, and the answer is the code's error
        screen.click("Run locally")
        assertTrue(screen.texts().toString(), "Local chat: gemma3-1b-it-int4.litertlm" in screen.texts())
        val send = screen.find("Send (offline)")!!.boundsInWindow.center
        assertTrue(screen.nodes().any { androidx.compose.ui.semantics.SemanticsProperties.Disabled in it.config && it.boundsInWindow.contains(send) }) // Send waits for a question
        screen.click("Type your question")
        screen.type("hello")
        // a turn of the screen keeps the local chat and its question
        models.recreate()
        screen = ScreenDriver(models.get()).also { it.settle() }
        screen.click("Send (offline)")
        waitFor(screen, "Could not run the model: The on-device LLM engine")
        assertTrue(screen.texts().toString(), "[field: hello]" !in screen.texts()) // the question sent leaves its field
        // and the answer given stays through a turn too
        models.recreate()
        screen = ScreenDriver(models.get()).also { it.settle() }
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Could not run the model: ") })
        // choosing the model again starts its chat afresh, without the last answer
        screen.click("Run locally")
        assertTrue(screen.texts().toString(), screen.texts().none { it.startsWith("Could not run the model: ") })
        // "Manage chat" closes the local chat
        assertTrue(screen.texts().toString(), "Manage chat" in screen.texts())
        screen.click("Manage chat")
        assertTrue(screen.texts().toString(), screen.texts().none { it == "Send (offline)" })
        screen.click("Run locally") // open again, so the delete below closes it

        // with the device offline the main chat asks that model first: the engine refuses it the same way, and with no
        // other local model the chat gives the code's reply
        LocalModelManager.mainHandler.removeCallbacks(LocalModelManager.unloadRunnable) // the local chat's idle unload
        val chat = offlineChat()
        chat.type("what is 2 + 3")
        chat.click("Send")
        waitFor(chat, "No internet connection and the local AI file was not found")
        assertTrue(LocalModelManager.mainHandler.hasCallbacks(LocalModelManager.unloadRunnable)) // it ran the model: its idle unload is armed

        screen.click("Delete")
        repeat(40) { if (model.exists()) screen.waitMs(250) }
        assertTrue(!model.exists() && screen.texts().none { it == "Run locally" })
        assertTrue(screen.texts().toString(), screen.texts().none { it == "Send (offline)" }) // its local chat closed too
    }

    @Test
    fun anOfflineChatTellsWhyTheGemmaFileInItsFolderDidNotLoad() {
        // a 100 MB model in the phone's "voice assistant 2" folder, which the engine stand-in refuses
        val file = File(Environment.getExternalStorageDirectory(), "voice assistant 2/gemma3-1b-it-int4.task").apply { parentFile!!.mkdirs() }
        java.io.RandomAccessFile(file, "rw").use { it.setLength(100L * 1024 * 1024) }
        try {
            val chat = offlineChat()
            chat.type("what is 2 + 3")
            chat.click("Send")
            val reply = waitFor(chat, "[[gemma3-1b-it-int4.task] The on-device LLM engine")
            assertTrue(reply.toString(), "Could not load the local Gemma model." in reply)
            // the load's marker is cleared, so the next question tries the file again
            assertTrue(app.getSharedPreferences("gemma_local", 0).all.toString(), app.getSharedPreferences("gemma_local", 0).all.isEmpty())
        } finally {
            file.delete()
        }
    }

    @Test
    fun localModelsShowTheCatalogueHostsRefusalAndRefreshAsksAgain() {
        BackendServer.failNext("/api/models", 503)
        val screen = start(LocalModelsActivity::class.java)
        waitFor(screen, "Hugging Face HTTP 503")
        // the refresh asks the host again, which now lists its models
        screen.click("Refresh library")
        waitFor(screen, "Gemma3-1B-IT")
        assertTrue(screen.texts().toString(), screen.texts().none { "Hugging Face HTTP 503" in it })
        // the search keeps the models whose name holds the words
        screen.click("Search models")
        screen.type("qwen")
        assertTrue(screen.texts().toString(), screen.texts().any { "Qwen2.5" in it } && screen.texts().none { "Gemma3" in it })
    }

    @Test
    fun aFailedModelDownloadIsToldUntilTheNextDownloadStarts() {
        val screen = start(LocalModelsActivity::class.java)
        waitFor(screen, "Download size: 50 MB")
        BackendServer.failNext("/litert-community/Gemma3-1B-IT/resolve/main/gemma3-1b-it-int4.litertlm", 503)
        screen.click("Download")
        waitFor(screen, "Download failed. Check your connection and free storage, then try again.")
        screen.click("Download")
        waitFor(screen, "Run locally")
        assertTrue(screen.texts().toString(), screen.texts().none { it.startsWith("Download failed") })
        waitFor(screen, "✓ Offline reply model in the main chat") // the finished download is the chat's offline model at once
    }

    @Test
    fun localModelsSearchFindsAModelByItsRepository() {
        val screen = start(LocalModelsActivity::class.java)
        waitFor(screen, "Gemma3-1B-IT")
        // the words are in the repository's name only, not in the model's
        screen.click("Search models")
        screen.type("community/qwen")
        assertTrue(screen.texts().toString(), screen.texts().any { "Qwen2.5" in it } && screen.texts().none { "Gemma3" in it })
    }
}

/** The other end of a board's serial port: an AVR's STK500 loader or an STM32's ROM loader, one frame per write. */
private class SerialBootloader(private val stm32: Boolean) : UsbSerialPort {
    val memory = ByteArray(0x8000) { -1 }
    var erased = false
    private val replies = ArrayDeque<Byte>()
    private var awaiting = 0
    private var address = 0

    private fun reply(vararg bytes: Int) = bytes.forEach { replies.addLast(it.toByte()) }

    override fun write(src: ByteArray, timeout: Int) {
        val f = src.map { it.toInt() and 0xFF }
        if (!stm32) {
            val size = if (f.size > 3) f[1] shl 8 or f[2] else 0
            if (f.size > 1 && f.last() == 0x20) when (f[0]) {
                0x30, 0x51 -> reply(0x14, 0x10)
                0x75 -> reply(0x14, 0x1E, 0x95, 0x0F, 0x10)
                0x55 -> { address = (f[1] or (f[2] shl 8)) * 2; reply(0x14, 0x10) }
                0x64 -> { for (k in 0 until size) memory[address + k] = f[4 + k].toByte(); reply(0x14, 0x10) }
                0x74 -> { reply(0x14); for (k in 0 until size) reply(memory[address + k].toInt()); reply(0x10) }
            }
            return
        }
        when {
            awaiting == 0 && f == listOf(0x7F) -> reply(0x79)
            awaiting == 0 && f.size == 2 && f[0] xor f[1] == 0xFF -> {
                reply(0x79)
                when (f[0]) {
                    0x00 -> reply(6, 0x31, 0x00, 0x02, 0x11, 0x21, 0x31, 0x44, 0x79)
                    0x02 -> reply(1, 0x04, 0x13, 0x79)
                    else -> awaiting = f[0]
                }
            }
            awaiting == 0x44 -> { awaiting = 0; if (f == listOf(0xFF, 0xFF, 0)) { erased = true; reply(0x79) } }
            awaiting in listOf(0x11, 0x21, 0x31) && f.size == 5 -> {
                address = (f[0] shl 24 or (f[1] shl 16) or (f[2] shl 8) or f[3]) - 0x08000000
                reply(0x79)
                awaiting = if (awaiting == 0x21) 0 else awaiting + 1
            }
            awaiting == 0x32 -> { for (k in 0..f[0]) memory[address + k] = f[1 + k].toByte(); awaiting = 0; reply(0x79) }
            awaiting == 0x12 -> { awaiting = 0; reply(0x79); for (k in 0..f[0]) reply(memory[address + k].toInt()) }
        }
    }

    override fun read(dest: ByteArray, timeout: Int): Int {
        if (replies.isEmpty()) Thread.sleep(minOf(timeout, 5).toLong())
        var n = 0
        while (n < dest.size && replies.isNotEmpty()) dest[n++] = replies.removeFirst()
        return n
    }

    override fun open(connection: UsbDeviceConnection) {}
    override fun close() {}
    override fun setParameters(baudRate: Int, dataBits: Int, stopBits: Int, parity: Int) {}
    override fun getDTR() = false
    override fun setDTR(value: Boolean) {}
    override fun getRTS() = false
    override fun setRTS(value: Boolean) {}
}
