/*
 * Voice tap handler that compares the tapped voice's id with current's value. A match runs action,
 * and any other voice is handed to next. Both type branches are identical, so type selects
 * nothing.
 */
package app.assist;

import androidx.compose.runtime.MutableState;
import app.voice.VoiceInfo;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VoiceFilterAction implements Function1 {
    public final int type;
    public final Function0 action;
    public final Function1 next;
    /**
     * Its value is cast to String, so it must hold a String or null.
     */
    public final MutableState current;

    public VoiceFilterAction(Function0 action, Function1 next, MutableState current, int i) {
        this.type = i;
        this.action = action;
        this.next = next;
        this.current = current;
    }

    @Override
    public final Object invoke(Object obj) {
        VoiceInfo voice = (VoiceInfo) obj;
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(voice, "voice");
                // Intrinsics.areEqual handles null, so a null current value matches only a voice
                // whose id is also null and otherwise falls to next.
                if (Intrinsics.areEqual((String) this.current.getValue(), voice.id)) {
                    this.action.invoke();
                } else {
                    this.next.invoke(voice);
                }
                return kotlin.Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(voice, "voice");
                if (Intrinsics.areEqual((String) this.current.getValue(), voice.id)) {
                    this.action.invoke();
                } else {
                    this.next.invoke(voice);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
