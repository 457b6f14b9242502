/*
 * Handles a tapped Voice. When the voice's id equals the current value of selectedVoiceId,
 * onDismiss runs; otherwise onSelect receives the voice. Unit is returned either way. Both
 * branches of the variant switch do the same, so any variant gives this behaviour.
 */
package app.voice2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import speech.Voice;

public final class VoiceSelector implements Function1 {

    public final int variant;

    public final Function0 onDismiss;

    public final Function1 onSelect;

    /**
     * Read through getValue on every call, so a change made after construction is seen at the next
     * tap.
     */
    public final s0.U_2 selectedVoiceId;

    public VoiceSelector(Function0 onDismiss, Function1 onSelect, s0.U_2 selectedVoiceId, int variant) {
        this.variant = variant;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.selectedVoiceId = selectedVoiceId;
    }

    @Override
    public final Object invoke(Object arg) {
        int variant = this.variant;
        // Any argument other than a Voice throws ClassCastException before either callback runs.
        Voice voice = (Voice) arg;
        switch (variant) {
            case 0:
                // Picking the already selected voice closes instead of selecting again
                if (Intrinsics.areEqual((String) this.selectedVoiceId.getValue(), voice.id)) {
                    this.onDismiss.invoke();
                } else {
                    this.onSelect.invoke(voice);
                }
                return Unit.INSTANCE;
            default:
                if (Intrinsics.areEqual((String) this.selectedVoiceId.getValue(), voice.id)) {
                    this.onDismiss.invoke();
                } else {
                    this.onSelect.invoke(voice);
                }
                return Unit.INSTANCE;
        }
    }
}
