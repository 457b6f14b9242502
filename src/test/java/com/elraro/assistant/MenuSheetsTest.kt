package com.elraro.assistant

import android.content.Context
import app.settings.AppearanceSettings
import app.voice.VoiceSettings
import example.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import android.content.Intent
import app.assistant.CreditsStore
import app.assistant.LicenseManager2
import app.assistant.RemoteConfigInit
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MenuSheetsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            System.setProperty("assistant.backend", BackendServer.start())
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theToolsMenuSheetsDoTheirJobs() {
        app.getSharedPreferences("intro_prefs", Context.MODE_PRIVATE).edit().putBoolean("intro_seen_v2", true).commit()
        val screen = ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get()).also { it.settle() }
        // Appearance: a text size is stored and applied.
        screen.click("Settings")
        screen.click("Appearance & feel")
        assertTrue(screen.texts().toString(), "AMOLED black mode" in screen.texts())
        screen.click("Large")
        assertEquals(1.15f, app.getSharedPreferences("appearance_prefs", Context.MODE_PRIVATE).getFloat("font_scale", 0f))
        assertEquals(1.15f, AppearanceSettings.fontScale.value)

        // Voice: the chosen voice is stored and is the one the speech uses.
        val again = ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get()).also { it.settle() }
        again.click("Settings")
        again.click("Voice")
        assertTrue(again.texts().toString(), "Female voices" in again.texts())
        again.click("Charon")
        assertEquals("Charon", VoiceSettings.settingsState.value.voiceId)
        // stored in the voice settings (VoiceSettings keeps the preferences of the first application in this JVM)
        assertEquals("Charon", VoiceSettings.preferences.getString("voice_id", null))
    }

    @Test
    fun thePremiumButtonShowsThePacksAndBuyingOneOnlyOpensAnUnpaidInvoice() {
        app.getSharedPreferences("intro_prefs", Context.MODE_PRIVATE).edit().putBoolean("intro_seen_v2", true).commit()
        RemoteConfigInit.paymentFailState.value = true // the top bar shows Premium while payments are on and the config failed
        CreditsStore.deviceId = "sheet-test-device"
        val screen = ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get()).also { it.settle() }
        screen.click("Premium")
        val pack = "باقة 10\$ — 100 نقطة ⭐"
        assertTrue(screen.texts().toString(), pack in screen.texts())
        screen.click(pack)
        screen.waitMs(1500)
        // the checkout opens the backend's invoice page; the invoice stays unpaid, so nothing unlocks
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertTrue(opened.dataString, opened.dataString!!.startsWith("https://nowpayments.example/payment/"))
        assertFalse(LicenseManager2.hasActiveEntitlement())
        // dismissing lowers the view model's flag: the sheet goes
        screen.back()
        assertFalse(screen.texts().toString(), pack in screen.texts())
        RemoteConfigInit.paymentFailState.value = false
    }

    @Test
    fun theIpAndDnsSheetShowsTheDeviceNetwork() {
        app.getSharedPreferences("intro_prefs", Context.MODE_PRIVATE).edit().putBoolean("intro_seen_v2", true).commit()
        val screen = ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get()).also { it.settle() }
        screen.click("Settings")
        screen.click("IP address & DNS")
        val texts = screen.texts()
        assertTrue(texts.toString(), "Connection" in texts && "DNS servers" in texts && "Copy all" in texts)
        assertTrue(texts.toString(), "Tap Check to see it" in texts)
    }

    @Test
    fun theSupportSheetShowsTheRemoteConfigContactsAndOpensThem() {
        app.getSharedPreferences("intro_prefs", Context.MODE_PRIVATE).edit().putBoolean("intro_seen_v2", true).commit()
        val stored = BackendServer.remoteConfig()
        BackendServer.setRemoteConfig("""{"support":{"email":"help@test.example","whatsapp":"+100200300","website":""},"notifications":[]}""")
        try {
            val screen = ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get()).also { it.settle() }
            screen.click("Settings")
            screen.click("Support")
            screen.waitMs(1500)
            val texts = screen.texts()
            assertTrue(texts.toString(), "Technical Support" in texts && "help@test.example" in texts && "+100200300" in texts)
            assertFalse(texts.toString(), "Website" in texts) // a blank channel has no row
            screen.click("help@test.example")
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_SENDTO, opened?.action)
            assertEquals("mailto:help@test.example", opened.dataString)
        } finally {
            BackendServer.setRemoteConfig(stored)
        }
    }
}
