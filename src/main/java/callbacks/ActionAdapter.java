package callbacks;

import android.content.SharedPreferences;
import app.voice.VoiceSettings;
import app.voice.VoiceSettingsState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a plain action to a one-argument callback. Kind 1 is the human-voice switch of the voice sheet: the new
 * value is stored under "human_enabled" in the voice settings and published to VoiceSettings.settingsState (the
 * voice id is kept), then the action runs (the sheet stops a voice sample that is playing).
 */
public final class ActionAdapter implements Function1 {
    public final Function0 action;
    public final int kind;

    public ActionAdapter(Function0 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        boolean enabled = (Boolean) value;
        SharedPreferences preferences = VoiceSettings.preferences;
        if (preferences != null) {
            preferences.edit().putBoolean("human_enabled", enabled).apply();
        }
        VoiceSettings.settingsState.setValue(VoiceSettingsState.copy(VoiceSettings.settingsState.getValue(), enabled, null, 2));
        this.action.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
