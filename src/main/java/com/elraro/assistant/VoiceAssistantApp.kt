/*
 * Sets up process-wide stores once when the app process starts, before any activity runs. Each
 * store is bound to its own SharedPreferences file, and the persona, theme and appearance stores
 * then load their saved values into observable state. The device's ANDROID_ID is put into
 * CreditsStore, and the per-device messaging topic at the end reads it from there. Background work
 * then starts: telemetry, a proactive check-in schedule, activity lifecycle tracking and, when
 * permitted, the wake-word service.
 */
package com.elraro.assistant

import android.app.Application
import android.provider.Settings
import com.google.firebase.messaging.FirebaseMessaging
import com.elraro.assistant.billing.BillingManager
import com.elraro.assistant.billing.NowPaymentsCheckout
import com.elraro.assistant.service.WakeWordService
import app.assistant.CreditsStore
import core.LatencyLogger
import app.assistant.LicenseManager
import app.assistant.LicenseManager2
import app.assistant.MessageStore
import app.assistant.PromptMode
import app.assistant.ProviderSettings
import app.assistant.RemoteConfigInit
import app.assistant.SettingsState
import app.device.scheduleProactiveCheckin
import telemetry.initTelemetry
import app.settings.AppearanceSettings
import app.theme.ThemeStore
import app.voice.ActivityTracker
import app.assistant.ui.startWakeWordIfPermitted
import app.assistant2.ForegroundTracker

class VoiceAssistantApp : Application() {
  val conversationRepository by lazy { MessageStore() }

  override fun onCreate() {
    super.onCreate()

    // The check is repeated inside the lock, so two threads racing here assign the preferences and
    // refresh the state only once, while the outer check skips the lock once prefs is set.
    if (ProviderSettings.prefs == null) {
      synchronized(ProviderSettings.INSTANCE) {
        if (ProviderSettings.prefs == null) {
          ProviderSettings.prefs = applicationContext.getSharedPreferences("ai_settings_secure", MODE_PRIVATE)
          ProviderSettings.refreshState()
        }
      }
    }

    if (SettingsState.prefs == null) {
      synchronized(SettingsState.INSTANCE) {
        if (SettingsState.prefs == null) {
          val preferences = applicationContext.getSharedPreferences("persona_prefs", MODE_PRIVATE)
          SettingsState.prefs = preferences
          // Unknown or missing stored persona falls back to GENERAL.
          SettingsState.modeState.value = runCatching {
            // A missing key yields an empty string, and valueOf throws for an empty or
            // unrecognised name, so runCatching turns both cases into the same fallback.
            PromptMode.valueOf(preferences.getString("selected_persona", null) ?: "")
          }.getOrDefault(PromptMode.GENERAL)
        }
      }
    }

    val themePrefs = applicationContext.getSharedPreferences("theme_prefs", MODE_PRIVATE)
    // null means "follow the system theme".
    ThemeStore.darkMode.value =
      if (themePrefs.contains("dark_mode")) themePrefs.getBoolean("dark_mode", false) else null

    val appearancePrefs = applicationContext.getSharedPreferences("appearance_prefs", MODE_PRIVATE)
    AppearanceSettings.dynamicColors.value = appearancePrefs.getBoolean("dynamic_color", false)
    AppearanceSettings.amoledBlack.value = appearancePrefs.getBoolean("amoled", false)
    // A stored 2.0 is clamped to 1.6 and a stored 0.5 to 0.7, so a bad saved value cannot push
    // text scaling outside that range, and a missing key gives 1.0.
    AppearanceSettings.fontScale.value = appearancePrefs.getFloat("font_scale", 1.0f).coerceIn(0.7f, 1.6f)
    AppearanceSettings.lightHaptics.value = appearancePrefs.getBoolean("haptics", true)
    AppearanceSettings.voiceBargeIn.value = appearancePrefs.getBoolean("barge_in", true)

    if (LatencyLogger.prefs == null) {
      synchronized(LatencyLogger) {
        if (LatencyLogger.prefs == null) {
          LatencyLogger.prefs = applicationContext.getSharedPreferences("ai_latency", MODE_PRIVATE)
        }
      }
    }

    // A null ANDROID_ID becomes an empty string, and the topic subscription below checks
    // isNotBlank before using it.
    CreditsStore.deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    synchronized(LicenseManager2.lock) {
      if (LicenseManager2.preferences == null) {
        LicenseManager2.preferences = applicationContext.getSharedPreferences("license_prefs", MODE_PRIVATE)
      }
    }
    // The device's users document (first and last login, the client's licence) that My account shows.
    LicenseManager.INSTANCE.initialize(this)
    CreditsStore.resetCredits()
    NowPaymentsCheckout.resumePending(this)
    LatencyLogger.tracker.attach(this)
    RemoteConfigInit.init(this)
    BillingManager.init(this)
    initTelemetry(this)
    scheduleProactiveCheckin(this)
    registerActivityLifecycleCallbacks(ActivityTracker())
    // The wake word counts as enabled when the user never saved a choice, and this flag is set
    // before startWakeWordIfPermitted runs.
    WakeWordService.wakeWordEnabled.value =
      applicationContext.getSharedPreferences("wake_word", MODE_PRIVATE).getBoolean("enabled", true)
    startWakeWordIfPermitted(this)
    // Subscribe to the broadcast topic and a per-device topic; failures are ignored.
    runCatching {
      FirebaseMessaging.getInstance().subscribeToTopic("all")
      val deviceId = CreditsStore.deviceId
      if (deviceId.isNotBlank()) FirebaseMessaging.getInstance().subscribeToTopic("device_$deviceId")
    }
  }
}
