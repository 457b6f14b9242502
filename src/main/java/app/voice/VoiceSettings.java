/*
 * Keeps the voice settings in a process-wide MutableStateFlow, loaded once from SharedPreferences
 * and exposed read-only as settingsFlow. saveVoiceId writes to disk only after loadSettings has
 * stored the preferences, though it updates the in-memory state either way. canUseHumanVoice
 * requires the setting, an active license entitlement and a validated internet connection.
 */
package app.voice;

import app.assistant.LicenseManager2;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public final class VoiceSettings {
    public static final VoiceSettings instance;
    public static volatile SharedPreferences preferences;
    public static final StateFlow<VoiceSettingsState> settingsFlow;
    public static final MutableStateFlow<VoiceSettingsState> settingsState;

    static {
        instance = new VoiceSettings();
        // These defaults hold until loadSettings runs: human voice enabled, voice Kore.
        settingsState = StateFlowKt.MutableStateFlow(new VoiceSettingsState(true, "Kore"));
        settingsFlow = FlowKt.asStateFlow(settingsState);
    }

    public static boolean canUseHumanVoice(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        VoiceSettingsState voiceSettingsState = (VoiceSettingsState) settingsState.getValue();
        if (!voiceSettingsState.humanEnabled || !LicenseManager2.hasActiveEntitlement()) {
            return false;
        }
        try {
            ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
            NetworkCapabilities networkCapabilities = connectivityManager != null ? connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()) : null;
            // The connection must have both internet (12) and validated (16) capabilities. If the
            // capability query throws, the human voice is allowed.
            if (networkCapabilities == null || !networkCapabilities.hasCapability(12)) {
                return false;
            }
            return networkCapabilities.hasCapability(16);
        } catch (Exception unused) {
            return true;
        }
    }

    public static void saveVoiceId(String voiceId) {
        // An id that VoiceCatalog cannot find changes nothing. Otherwise the catalog's id is
        // stored, not the raw argument.
        VoiceInfo findVoice = VoiceCatalog.findVoice(voiceId);
        if (findVoice == null) {
            return;
        }
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (edit != null) {
                SharedPreferences.Editor putString = edit.putString("voice_id", findVoice.id);
                if (putString != null) {
                    putString.apply();
                }
            }
        }
        // Mask 1 keeps the current humanEnabled and takes the new voice id, so the false passed in
        // is ignored.
        settingsState.setValue(VoiceSettingsState.copy((VoiceSettingsState) settingsState.getValue(), false, findVoice.id, 1));
    }

    public final void loadSettings(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The lock-free volatile check skips locking once settings are loaded. The second check
        // inside the lock stops two racing callers from loading twice.
        if (preferences != null) {
            return;
        }
        synchronized (this) {
            if (preferences != null) {
                return;
            }
            // Mode 0 is MODE_PRIVATE.
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("voice_settings", 0);
            preferences = sharedPreferences;
            boolean humanEnabled = sharedPreferences.getBoolean("human_enabled", true);
            VoiceInfo savedVoice = VoiceCatalog.findVoice(sharedPreferences.getString("voice_id", null));
            // An id that is not stored, or not in the catalog, falls back to Kore.
            String voiceId = savedVoice != null ? savedVoice.id : "Kore";
            settingsState.setValue(new VoiceSettingsState(humanEnabled, voiceId));
        }
    }
}
