package com.elraro.assistant

import android.content.Context
import android.provider.Settings
import example.ScreenDriver
import example.Start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.elraro.assistant.security.SecurityAlertActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MainActivityTest {
    companion object {
        /** The app's backend (ApiConfig, read once per JVM) is the stand-in here too, as in the other test classes. */
        @BeforeClass
        @JvmStatic
        fun backend() {
            System.setProperty("assistant.backend", BackendServer.start())
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun start() = ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get()).also { it.settle() }

    @Test
    fun welcomeFirstThenTheChatScreenOnEveryStart() {
        val welcome = start()
        assertTrue(welcome.texts().toString(), "Skip" in welcome.texts())
        // left to right: Skip at the top right
        assertTrue(welcome.find("Skip")!!.boundsInWindow.left > welcome.activity.window.decorView.width / 2)
        // the first slide greets, under its emoji and title; Get started waits for the last one
        assertTrue(welcome.texts().toString(), welcome.texts().any { it.startsWith("Hello and welcome!") } && "Get started" !in welcome.texts())
        assertTrue(welcome.texts().toString(), "👋" in welcome.texts() && "I am Elraro, welcome!" in welcome.texts())
        // the start asks for notifications, then for the overlay; nothing else opens
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(welcome.activity).lastRequestedPermission.requestedPermissions.single())
        Start.answerPermission(welcome.activity, "deny")
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.first().action)
        assertTrue(started.toString(), started.none { it.component?.className == SecurityAlertActivity::class.java.name })
        // its body is typed out in full over its hidden copy
        welcome.waitMs(3000)
        assertEquals(welcome.texts().toString(), 2, welcome.texts().count { it == "Hello and welcome! I am Elraro, your smart voice assistant. Let me introduce myself in about a minute." })
        // with no voice (Robolectric's engine never starts) the slide moves on after the speaker's wait
        welcome.waitMs(3000)
        assertTrue(welcome.texts().toString(), "Three AI models in one app" in welcome.texts() && "I am Elraro, welcome!" !in welcome.texts())
        welcome.click("Skip")
        assertTrue(app.getSharedPreferences("intro_prefs", Context.MODE_PRIVATE).getBoolean("intro_seen_v2", false))
        assertTrue(welcome.texts().toString(), "[Send]" in welcome.texts())

        val again = start()
        // The overlay is asked for on the first starts only.
        Start.answerPermission(again.activity, "deny")
        generateSequence { shadowOf(app).nextStartedActivity }.count()
        Start.answerPermission(start().activity, "deny")
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION })
        assertFalse("Skip" in again.texts())
        assertTrue(again.texts().toString(), "[Send]" in again.texts())
        // the chat greets once, with what to try (listed once something is said)
        again.type("hello")
        again.click("Send")
        again.waitMs(800)
        assertEquals(again.texts().toString(), 1, again.texts().count { it.startsWith("Hi! Tap the mic and speak.") })
    }

    @Test
    @Config(qualifiers = "ar-w411dp-h891dp-xhdpi")
    fun onAnArabicPhoneTheWelcomeIsArabicAndRightToLeft() {
        val welcome = start()
        // Skip, in Arabic, at the top left; no English slide
        assertTrue(welcome.texts().toString(), welcome.find("تخطي")!!.boundsInWindow.right < welcome.activity.window.decorView.width / 2)
        assertTrue(welcome.texts().toString(), welcome.texts().none { it.startsWith("Hello and welcome!") })
    }

    @Test
    fun aToolsMenuEntryStartsItsActivity() {
        app.getSharedPreferences("intro_prefs", Context.MODE_PRIVATE).edit().putBoolean("intro_seen_v2", true).commit()
        val screen = start()
        val entries = mapOf(
            "Local AI Models" to com.elraro.assistant.localmodels.LocalModelsActivity::class.java,
            "Code Studio (C/C++)" to CodeStudioActivity::class.java,
            "MCU Flasher (USB)" to McuFlashActivity::class.java,
            "App Builder" to AppBuilderActivity::class.java,
            "Live Vision (Camera)" to LiveVisionActivity::class.java,
            "Electronics Lab" to CircuitSimulatorActivity::class.java,
            "Mechanical Lab" to MechSimulatorActivity::class.java,
            "Robot Lab" to RobotStudioActivity::class.java,
            "Security Center" to SecurityActivity::class.java,
            "Architecture Lab" to ArchitectureActivity::class.java,
            "Aerospace Engineering Lab" to FlightSimActivity::class.java,
        )
        for ((label, activity) in entries) {
            screen.click("Settings")
            screen.click(label)
            val started = generateSequence { shadowOf(app).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
            assertEquals(label + started, activity.name, started.lastOrNull())
        }
        // a lab opens in the chat's language (English here)
        screen.click("Settings")
        screen.click("Electronics Lab")
        assertEquals(false, shadowOf(app).nextStartedActivity.getBooleanExtra("ar", true))
        // and so does the mechanical one
        screen.click("Settings")
        screen.click("Mechanical Lab")
        assertEquals(false, shadowOf(app).nextStartedActivity.getBooleanExtra("ar", true))
    }
}
