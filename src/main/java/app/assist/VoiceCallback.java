package app.assist;

import app.voice.VoiceInfo;
import app.voice.VoiceSettings;

/**
 * Both type values behave the same. The voice id is saved first, then the voice is passed to
 * result only when forward is true.
 */
public final class VoiceCallback implements l5.k_2 {
    public final int type;
    public final boolean forward;
    public final l5.k_2 result;

    public VoiceCallback(int type, l5.k_2 result, boolean forward) {
        this.type = type;
        this.forward = forward;
        this.result = result;
    }

    @Override
    public final Object i(Object obj) {
        X4.u_2 unit = X4.u_2.a;
        l5.k_2 function1 = this.result;
        boolean z = this.forward;
        VoiceInfo voice = (VoiceInfo) obj;
        switch (this.type) {
            case 0:
                m5.j_2.e("voice", voice);
                VoiceSettings voiceSettings = VoiceSettings.instance;
                VoiceSettings.saveVoiceId(voice.id);
                if (z) {
                    function1.i(voice);
                }
                break;
            default:
                m5.j_2.e("voice", voice);
                VoiceSettings voiceSettings2 = VoiceSettings.instance;
                VoiceSettings.saveVoiceId(voice.id);
                if (z) {
                    function1.i(voice);
                }
                break;
        }
        return unit;
    }
}
