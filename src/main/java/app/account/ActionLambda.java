/*
 * Bundles the arguments for one of three UI calls and replays them when it is invoked with a
 * composer and an Integer. Each constructor fixes kind at 0, 1 or 2 and fills the same six fields,
 * so what primary, secondary and onDone hold depends on kind. invoke switches on kind, casts the
 * fields back to the types that constructor took, passes flags | 1 through s0.d_2.W, and returns
 * c5.u_2.a.
 */
package app.account;

import app.assistant.ui.AssistantUtils;
import app.chat.handler.Language;
import app.voice2.VoiceProfile;

public final class ActionLambda implements q5.n_2 {
    /**
     * Set only by the constructors: 0 for the card, 1 for the voice profile and 2 for the chip,
     * and invoke uses it alone to pick a branch.
     */
    public final int kind;
    /**
     * A String for kinds 0 and 2, a VoiceProfile for kind 1.
     */
    public final Object primary;
    public final int flags;
    public final Object secondary;
    public final q5.a_2 onResult;
    /**
     * Holds a String subtitle for kind 0, a q5.a_2 callback for kind 1 and an R0.f_2 for kind 2,
     * so every read must cast by kind.
     */
    public final Object onDone;

    public ActionLambda(VoiceProfile primary, Language secondary, q5.a_2 onResult, q5.a_2 onDone, int flags) {
        kind = 1;
        this.primary = primary;
        this.secondary = secondary;
        this.onResult = onResult;
        this.onDone = onDone;
        this.flags = flags;
    }

    public ActionLambda(R0.f_2 onDone, String primary, String secondary, q5.a_2 onResult, int flags) {
        kind = 2;
        this.onDone = onDone;
        this.primary = primary;
        this.secondary = secondary;
        this.onResult = onResult;
        this.flags = flags;
    }

    public ActionLambda(String primary, String secondary, String onDone, q5.a_2 onResult, int flags) {
        kind = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.onDone = onDone;
        this.onResult = onResult;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                s0.o_2 composer = (s0.o_2) obj;
                ((Integer) obj2).getClass();
                // Bit 1 is always set on the stored flags before they go through s0.d_2.W.
                final int changedFlags = s0.d_2.W(flags | 1);
                final String subtitleText = (String) onDone;
                final q5.a_2 onClick = this.onResult;

                OnboardingUi.CardPrimary(
                        (String) primary,
                        (String) secondary,
                        subtitleText,
                        onClick,
                        composer,
                        changedFlags
                );

                return c5.u_2.a;
            }

            case 1: {
                s0.o_2 composer = (s0.o_2) obj;
                ((Integer) obj2).intValue();
                final int changedFlags = s0.d_2.W(flags | 1);
                final VoiceProfile voiceProfile = (VoiceProfile) primary;
                final Object language = secondary;
                // The names cross over here: the onResult field is passed as onDone, and the
                // onDone field is passed as onClose.
                final q5.a_2 onDone = this.onResult;
                final q5.a_2 onClose = (q5.a_2) this.onDone;

                d7.d_2.b(
                        voiceProfile,
                        (Language) language,
                        onDone,
                        onClose,
                        composer,
                        changedFlags
                );

                return c5.u_2.a;
            }

            // As constructed, only kind 2 reaches this branch, since no constructor sets any other
            // value.
            default: {
                s0.o_2 composer = (s0.o_2) obj;
                ((Integer) obj2).getClass();
                final int changedFlags = s0.d_2.W(flags | 1);
                AssistantUtils.ActionChip(
                        (R0.f_2) onDone,
                        (String) primary,
                        (String) secondary,
                        this.onResult,
                        composer,
                        changedFlags
                );
                return c5.u_2.a;
            }
        }
    }
}
