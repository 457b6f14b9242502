/*
 * Two composable lambdas for the main activity. Kind 0 renders a wrapped kind-1 instance through
 * ContentHost.render with false. Kind 1 picks a screen from a boolean state that A2.f_2.I builds
 * from a ConfigSupplier remembered in the composer. While that state is true, the onboarding
 * screen is shown with a remembered VoiceActionTask; otherwise the assistant screen gets the
 * activity's launch count. Each kind skips its work and calls composer.P() when the changed bits
 * equal 2 and composer.B() is true.
 */
package app.bridge;

import app.account.OnboardingUi;
import app.ui.ContentHost;

import com.elraro.assistant.MainActivity;

public final class MainScreenContent implements q5.n_2 {
   public final int kind;
   public final MainActivity activity;

   public MainScreenContent(MainActivity mainActivity, int kind) {
      this.kind = kind;
      this.activity = mainActivity;
   }

   @Override
   public final Object invoke(Object composerValue, Object changedValue) {
      c5.u_2 unitResult = c5.u_2.a;
      MainActivity mainActivity = this.activity;
      switch (this.kind) {
         case 0:
            s0.o_2 composer = (s0.o_2) composerValue;
            int changed = ((Integer) changedValue).intValue();
            int i = MainActivity.DEFAULT_INDEX;
            if ((changed & 3) != 2 || !composer.B()) {
               ContentHost.render(false, A0.h_2.b(140963879, new MainScreenContent(mainActivity, 1), composer), composer, 48);
            } else {
               composer.P();
            }
            break;
         default:
            s0.o_2 composer2 = (s0.o_2) composerValue;
            int changed2 = ((Integer) changedValue).intValue();
            int i2 = MainActivity.DEFAULT_INDEX;
            if ((changed2 & 3) != 2 || !composer2.B()) {
               Object[] inputs = new Object[0];
               Object rememberedValue = composer2.K();
               s0.O_2 empty = s0.l_2.a;
               // When K() yields the empty marker, a new ConfigSupplier is created and stored with
               // e0; otherwise the stored one is reused.
               if (rememberedValue == empty) {
                  rememberedValue = new ConfigSupplier(1);
                  composer2.e0(rememberedValue);
               }
               s0.K0_2 onboardingState = (s0.U_2) A2.f_2.I(inputs, null, (q5.a_2) rememberedValue, composer2, 0, 6);
               if ((Boolean) onboardingState.getValue()) {
                  composer2.U(-1022969159);
                  // The non-short-circuit | makes both h and f run. The VoiceActionTask is rebuilt
                  // when either the activity or the state object changed, or when none is stored
                  // yet.
                  boolean changedInputs = composer2.h(mainActivity) | composer2.f(onboardingState);
                  Object rememberedValue2 = composer2.K();
                  if (changedInputs || rememberedValue2 == empty) {
                     rememberedValue2 = new VoiceActionTask(mainActivity, 1, onboardingState);
                     composer2.e0(rememberedValue2);
                  }
                  OnboardingUi.OnboardingScreen((q5.a_2) rememberedValue2, composer2, 0);
                  composer2.p(false);
               } else {
                  // Each branch opens U with its own key and closes with p(false).
                  composer2.U(-1022774138);
                  OnboardingUi.AssistantScreen(mainActivity.assistLaunchCount.getCount(), null, composer2, 0);
                  composer2.p(false);
               }
            } else {
               composer2.P();
            }
            break;
      }
      return unitResult;
   }
}
