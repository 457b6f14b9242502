/*
 * Writes one line of text for a menu entry through a3_2.b. Variant 0 labels the screen recording
 * entry as start or stop according to the recording state. Any other variant shows the assistant
 * mode label. The two state fields change meaning in that variant: the first holds the ChatState
 * and the second holds the ChatRole.
 */
package app.account;

import app.ai.ChatRole;
import app.chat.handler.ChatState;
import app.voice.RecordingState;

import p0.a3_2;

/** Text content for the screen recording and assistant mode menu entries. */
public final class RecordButtonContent implements q5.n_2 {
  public final int variant;
  public final s0.U_2 $recordingState$delegate;
  public final s0.U_2 $stateHolder$delegate;

  public RecordButtonContent(s0.U_2 observableState, s0.U_2 observableState2, int i) {
    this.variant = i;
    this.$recordingState$delegate = observableState;
    this.$stateHolder$delegate = observableState2;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    int i = this.variant;
    s0.o_2 composer = (s0.o_2) obj;
    switch (i) {
      case 0:
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.B()) {
          composer.P();
        } else {
          // Only RecordingState.IDLE gives the start label. Every other recording state shows the
          // stop label. Both labels are in the chat's current language.
          a3_2.b(((RecordingState) this.$recordingState$delegate.getValue()) == RecordingState.IDLE ? ((ChatState) this.$stateHolder$delegate.getValue()).language.pick("\u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u0634\u0627\u0634\u0629 \u0628\u0627\u0644\u0641\u064a\u062f\u064a\u0648", "Record screen") : ((ChatState) this.$stateHolder$delegate.getValue()).language.pick("\u0625\u064a\u0642\u0627\u0641 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u0634\u0627\u0634\u0629", "Stop screen recording"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
        return c5.u_2.a;
      default:
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.B()) {
          composer.P();
        } else {
          // The role's label is computed in the chat language and placed after a localized mode
          // prefix. For example, a role labelled "Tutor" reads "Mode: Tutor" in English.
          a3_2.b(((ChatState) this.$recordingState$delegate.getValue()).language.pick("\u0646\u0645\u0637 \u0627\u0644\u0645\u0633\u0627\u0639\u062f: ".concat(((ChatRole) this.$stateHolder$delegate.getValue()).label(((ChatState) this.$recordingState$delegate.getValue()).language)), "Mode: ".concat(((ChatRole) this.$stateHolder$delegate.getValue()).label(((ChatState) this.$recordingState$delegate.getValue()).language))), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
        return c5.u_2.a;
    }
  }
}
