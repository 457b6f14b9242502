/*
 * Voice picker callback. It saves the chosen voice's id through VoiceSettings.saveVoiceId and,
 * when forward is true, passes the same VoiceInfo on to result. Both type branches run identical
 * steps, so type does not change the outcome.
 */
package app.assist;

import androidx.compose.runtime.MutableState;
import app.voice.VoiceInfo;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.voice.VoiceSettings;

public final class VoiceCallback implements Function1 {
    public final int type;
    /**
     * When false, the choice is only saved and result is never called.
     */
    public final boolean forward;
    public final Function1 result;

    public VoiceCallback(int type, Function1 result, boolean forward) {
        this.type = type;
        this.forward = forward;
        this.result = result;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Function1 function1 = this.result;
        boolean z = this.forward;
        VoiceInfo voice = (VoiceInfo) obj;
        switch (this.type) {
            case 0:
                // A null voice throws NullPointerException here, before any id is saved or
                // forwarded.
                Intrinsics.checkNotNullParameter(voice, "voice");
                VoiceSettings voiceSettings = VoiceSettings.instance;
                // The id is saved first, so result already sees the new id stored when it runs.
                VoiceSettings.saveVoiceId(voice.id);
                if (z) {
                    function1.invoke(voice);
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(voice, "voice");
                VoiceSettings voiceSettings2 = VoiceSettings.instance;
                VoiceSettings.saveVoiceId(voice.id);
                if (z) {
                    function1.invoke(voice);
                }
                break;
        }
        return unit;
    }
}
