/*
 * Composable lambdas that nest by kind. Kind 0 calls p0.I0_2.a with a wrapped kind-1 lambda, kind
 * 1 calls p0.T2_2.a with a wrapped kind-2 lambda, and kind 2 draws the code studio screen, with
 * the same title and message handed down each level. Kinds 3, 4 and the default render directly:
 * the code studio screen, a labeled text or a code block. They pass s0.d_2.W(1) as the changed
 * flags. Every call returns Unit.
 */
package app.bridge;

import app.account.OnboardingUi;
import app.voice2.MarkdownRenderer;

import com.elraro.assistant.CodeStudioActivity;

public final class ComposeContentLambda implements q5.n_2 {
   public final int kind;
   public final String title;
   public final String message;

   public ComposeContentLambda(int kind, String title, String message) {
      this.kind = kind;
      this.title = title;
      this.message = message;
   }

   /**
    * marker is ignored; the result is the same as the three-argument constructor with title and
    * message in the other order.
    */
   public ComposeContentLambda(String title, int marker, int kind, String message) {
      this.kind = kind;
      this.title = title;
      this.message = message;
   }

   @Override
   public final Object invoke(Object composerValue, Object changedValue) {
      c5.u_2 unit = c5.u_2.a;
      String msg = this.message;
      String title = this.title;
      switch (this.kind) {
         case 0: {
            s0.o_2 composer = (s0.o_2) composerValue;
            int i = ((Integer) changedValue).intValue();
            int defaultValue = CodeStudioActivity.DEFAULT_VALUE;
            // When the low two bits of changed equal 2 and composer.B() is true, nothing is drawn
            // and composer.P() is called instead. For example changed 6 gives 6 & 3 == 2, so
            // drawing depends on B(), while changed 1 always draws.
            if ((i & 3) != 2 || !composer.B()) {
               p0.I0_2.a(null, null, null, A0.h_2.b(1789383792, new ComposeContentLambda(1, title, msg), composer), composer, 3072, 7);
            } else {
               composer.P();
            }
            break;
         }
         case 1: {
            s0.o_2 composer = (s0.o_2) composerValue;
            int i = ((Integer) changedValue).intValue();
            int defaultValue = CodeStudioActivity.DEFAULT_VALUE;
            if ((i & 3) != 2 || !composer.B()) {
               p0.T2_2.a(androidx.compose.foundation.layout.c_2.c, null, 0L, 0L, 0.0f, 0.0f, null, A0.h_2.b(-1459040629, new ComposeContentLambda(2, title, msg), composer), composer, 12582918, 126);
            } else {
               composer.P();
            }
            break;
         }
         case 2: {
            s0.o_2 composer = (s0.o_2) composerValue;
            int i = ((Integer) changedValue).intValue();
            int defaultValue = CodeStudioActivity.DEFAULT_VALUE;
            if ((i & 3) != 2 || !composer.B()) {
               AssistantKt.CodeStudioScreen(title, msg, composer, 0);
            } else {
               composer.P();
            }
            break;
         }
         case 3: {
            s0.o_2 composer = (s0.o_2) composerValue;
            // Kinds 3, 4 and the default have no skip check and always render.
            AssistantKt.CodeStudioScreen(title, msg, composer, s0.d_2.W(1));
            break;
         }
         case 4: {
            s0.o_2 composer = (s0.o_2) composerValue;
            OnboardingUi.LabeledText(title, msg, composer, s0.d_2.W(1));
            break;
         }
         default: {
            s0.o_2 composer = (s0.o_2) composerValue;
            MarkdownRenderer.renderCodeBlock(title, msg, composer, s0.d_2.W(1));
            break;
         }
      }
      return unit;
   }
}
