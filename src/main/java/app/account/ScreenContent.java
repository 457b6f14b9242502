/*
 * Bundles seven small two-argument functions for the main screen, picked by variant. The subject
 * and keyEncryption fields hold different objects in each variant. The composable variants draw a
 * translator-mode switch, a working-file line, assistant info, a voice dialog, a Language-based
 * element, or themed content. Variant 2 is instead a plain callback that forwards a name, a value
 * and a history id. The four-argument constructor takes the variant as its last argument, and the
 * three-argument one takes it second.
 */
package app.account;

import app.ai.AssistantInfo;
import app.chat.handler.ChatState;
import app.chat.handler.ChatViewModel;
import app.chat.handler.Language;
import app.history.HistoryEntry;
import app.theme.AppTypography;
import app.voice2.VoiceDialog;

import p0.a3_2;

/** Composable content and callbacks used on the main screen, selected by variant. */
public final class ScreenContent implements q5.n_2 {
  public final int variant;
  public final Object $subject;
  public final Object $keyEncryption;

  public ScreenContent(Object obj, Object obj2, int i, int i2) {
    this.variant = i2;
    this.$subject = obj;
    this.$keyEncryption = obj2;
  }

  public ScreenContent(Object obj, int i, Object obj2) {
    this.variant = i;
    this.$subject = obj;
    this.$keyEncryption = obj2;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.variant) {
      case 0:
        {
          s0.o_2 composer = (s0.o_2) obj;
          if ((((Integer) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.P();
          } else {
            boolean checked = ((Boolean) ((s0.U_2) this.$keyEncryption).getValue()).booleanValue();
            ChatViewModel chatViewModel = (ChatViewModel) this.$subject;
            // A new setTranslatorMode reference is created and passed to composer.e0 only when
            // composer.h reports the view model as changed or composer.K returned s0.l_2.a.
            // Otherwise the value from K is used as the switch's change callback.
            boolean changed = composer.h(chatViewModel);
            Object onCheckedChange = composer.K();
            if (changed || onCheckedChange == s0.l_2.a) {
              B1.p_2 reference = new B1.p_2(1, chatViewModel, ChatViewModel.class, "setTranslatorMode", "setTranslatorMode(Z)V", 0, 6);
              composer.e0(reference);
              onCheckedChange = reference;
            }
            androidx.compose.material3.a_2.a(checked, (q5.k_2) onCheckedChange, null, false, null, composer, 0, 124);
          }
          return c5.u_2.a;
        }
      case 1:
        {
          s0.o_2 composer = (s0.o_2) obj;
          if ((((Integer) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.P();
          } else {
            Language language = ((ChatState) ((s0.U_2) this.$keyEncryption).getValue()).language;
            String fileName = (String) this.$subject;
            // The file name is appended after a localized prefix in the chat's current language.
            a3_2.b(language.pick("\u0627\u0644\u0645\u0644\u0641 \u0627\u0644\u062d\u0627\u0644\u064a: " + fileName, "Working on: " + fileName), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 3072, 122878);
          }
          return c5.u_2.a;
        }
      case 2:
        {
          String name = (String) obj;
          String value = (String) obj2;
          r5.j_2.e("name", name);
          // The callback receives the name, the value and the stored history entry's id, in that
          // order. Before that, the name is checked as non-null under the label "name".
          String id = ((HistoryEntry) this.$keyEncryption).id;
          ((q5.o_2) this.$subject).f(name, value, id);
          return c5.u_2.a;
        }
      case 3:
        {
          s0.o_2 composer = (s0.o_2) obj;
          ((Integer) obj2).getClass();
          // Variants 3 to 5 do not use the incoming flags after the cast. They pass s0.d_2.W(1) as
          // the last argument, or W(49) for variant 5.
          int changed = s0.d_2.W(1);
          androidx.work.A_2.h((AssistantInfo) this.$subject, (Language) this.$keyEncryption, composer, changed);
          return c5.u_2.a;
        }
      case 4:
        {
          s0.o_2 composer = (s0.o_2) obj;
          ((Integer) obj2).getClass();
          int changed = s0.d_2.W(1);
          VoiceDialog.content((q5.a_2) this.$subject, (q5.k_2) this.$keyEncryption, composer, changed);
          return c5.u_2.a;
        }
      case 5:
        {
          s0.o_2 composer = (s0.o_2) obj;
          ((Integer) obj2).getClass();
          int changed = s0.d_2.W(49);
          A2.f_2.c((Language) this.$subject, (E0.q_2) this.$keyEncryption, composer, changed);
          return c5.u_2.a;
        }
      default:
        {
          s0.o_2 composer = (s0.o_2) obj;
          if ((((Integer) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.P();
          } else {
            // The subject's field a is cast to p0.d0_2 and passed to p0.I0_2.a, together with
            // AppTypography.DEFAULT and the keyEncryption content.
            p0.I0_2.a((p0.d0_2) ((r5.u_2) this.$subject).a, null, AppTypography.DEFAULT, (A0.c_2) this.$keyEncryption, composer, 384, 2);
          }
          return c5.u_2.a;
        }
    }
  }
}
