package com.elraro.assistant

import android.content.Context
import android.os.Looper
import app.assistant.AiProvider
import app.assistant.AiSettingsState
import app.assistant.PromptMode
import app.assistant.ProviderSettings
import app.assistant.SettingsState
import app.settings.AppearanceSettings
import app.theme.ThemeStore
import com.elraro.assistant.service.WakeWordService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VoiceAssistantAppTest {
    companion object {
        /** The app's backend (ApiConfig, read once per JVM) is the stand-in here too, as in the other test classes. */
        @BeforeClass
        @JvmStatic
        fun backend() {
            System.setProperty("assistant.backend", BackendServer.start())
        }
    }

    /** The once-only loads bound to this test's preferences are let go, so the next test's start loads its own. */
    @After
    fun letGoOfTheLoadedPreferences() {
        ProviderSettings.prefs = null
        SettingsState.prefs = null
    }

    @Test
    fun onCreateLoadsWhatIsStored() {
        val app = RuntimeEnvironment.getApplication() as VoiceAssistantApp
        fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE).edit()
        prefs("theme_prefs").putBoolean("dark_mode", true).commit()
        prefs("appearance_prefs").putFloat("font_scale", 2.0f).putBoolean("amoled", true).putBoolean("haptics", false)
            .putBoolean("dynamic_color", true).putBoolean("barge_in", false).commit()
        prefs("persona_prefs").putString("selected_persona", "NO_SUCH_PERSONA").commit()
        prefs("ai_settings_secure").putString("selected_provider", AiProvider.values()[2].name).commit()
        prefs("wake_word").putBoolean("enabled", false).commit()
        // The start already ran over empty preferences; let the once-only loads run again.
        ProviderSettings.prefs = null
        SettingsState.prefs = null
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        fun wakeWordStarted() = generateSequence { shadowOf(app).nextStartedService }.any { it.component?.className == WakeWordService::class.java.name }

        app.onCreate()
        // the wake word turned off does not listen
        assertFalse(wakeWordStarted())

        assertEquals(true, ThemeStore.darkMode.value)
        assertEquals(1.6f, AppearanceSettings.fontScale.value)
        assertTrue(AppearanceSettings.amoledBlack.value)
        assertFalse(AppearanceSettings.lightHaptics.value)
        assertTrue(AppearanceSettings.dynamicColors.value)
        assertFalse(AppearanceSettings.voiceBargeIn.value)
        assertEquals(PromptMode.GENERAL, SettingsState.modeState.value)
        assertEquals(AiProvider.values()[2], ProviderSettings.getSelectedProvider())
        // The settings' shown state holds the stored provider too.
        assertEquals(AiProvider.values()[2], (ProviderSettings.stateFlow.value as AiSettingsState).selected)
        assertFalse(WakeWordService.wakeWordEnabled.value)
        // With no theme or wake word stored: the system's theme, and the wake word on.
        prefs("theme_prefs").clear().commit()
        prefs("wake_word").clear().commit()
        app.onCreate()
        assertEquals(null, ThemeStore.darkMode.value)
        assertTrue(WakeWordService.wakeWordEnabled.value)
        assertTrue(wakeWordStarted())
        // The check-in is first due six hours after the start, then every six hours
        val work = androidx.work.WorkManager.getInstance(app)
        assertFalse("va_proactive_checkin" in work.runDueWork())
        assertTrue("va_proactive_checkin" in work.runDueWork(System.currentTimeMillis() + 6 * 3600_000L))
        assertFalse("va_proactive_checkin" in work.runDueWork(System.currentTimeMillis() + 11 * 3600_000L))
        assertTrue("va_proactive_checkin" in work.runDueWork(System.currentTimeMillis() + 12 * 3600_000L + 60_000L))
        // Let what the start posted run (the billing connection, held by a singleton for the whole JVM).
        shadowOf(Looper.getMainLooper()).idle()
    }
}
