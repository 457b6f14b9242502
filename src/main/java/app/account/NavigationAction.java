/*
 * Groups the callbacks for several menu entries into one class, chosen by variant. Each branch
 * first hides the dialog behind showAdvisor and then acts. Variant 0 starts or ends screen
 * recording depending on the recording state. Variants 1 to 3 each open a simulator activity. Any
 * other variant tries to open the privacy policy page. Variant 0 casts state to RecordingState and
 * the other variants cast it to ChatState, so the state passed in must match the variant.
 */
package app.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elraro.assistant.CircuitSimulatorActivity;
import com.elraro.assistant.MechSimulatorActivity;
import com.elraro.assistant.RobotStudioActivity;
import com.elraro.assistant.service.ScreenRecordService;

import app.chat.handler.ChatState;
import app.chat.handler.Language;
import app.voice.RecordingState;
import app.voice.ScreenRecording;

/** Menu actions that record the screen, open the simulators or open the privacy policy. */
public final class NavigationAction implements q5.a_2 {
  public final int variant;
  public final Context $context;
  public final s0.U_2 $showAdvisor$delegate;
  public final s0.U_2 $state$delegate;

  public NavigationAction(Context context, s0.U_2 observableState, s0.U_2 observableState2, int i) {
    this.variant = i;
    this.$context = context;
    this.$showAdvisor$delegate = observableState;
    this.$state$delegate = observableState2;
  }

  @Override
  public final Object b() {
    c5.u_2 unit = c5.u_2.a;
    Context context = this.$context;
    s0.K0_2 state = this.$state$delegate;
    s0.U_2 observableState = this.$showAdvisor$delegate;
    switch (this.variant) {
      case 0:
        OnboardingUi.setDialogVisible(observableState, false);
        // A new recording starts only from IDLE. In any other recording state the branch calls
        // V0.d_2.R with the context instead.
        if (((RecordingState) state.getValue()) == RecordingState.IDLE) {
          ScreenRecording.start(context);
          return unit;
        }
        int notificationId = ScreenRecordService.NOTIFICATION_ID;
        V0.d_2.R(context);
        return unit;
      case 1:
        OnboardingUi.setDialogVisible(observableState, false);
        // The boolean extra "ar" is true only when the current language picks "ar", so the
        // simulator opens in the same language as the chat. Variants 2 and 3 pass the extra the
        // same way.
        context.startActivity(new Intent(context, (Class<?>) CircuitSimulatorActivity.class).putExtra("ar", ((ChatState) state.getValue()).language.pick("ar", "en").equals("ar")));
        return unit;
      case 2:
        OnboardingUi.setDialogVisible(observableState, false);
        context.startActivity(new Intent(context, (Class<?>) MechSimulatorActivity.class).putExtra("ar", ((ChatState) state.getValue()).language.pick("ar", "en").equals("ar")));
        return unit;
      case 3:
        OnboardingUi.setDialogVisible(observableState, false);
        context.startActivity(new Intent(context, (Class<?>) RobotStudioActivity.class).putExtra("ar", ((ChatState) state.getValue()).language.pick("ar", "en").equals("ar")));
        return unit;
      default:
        OnboardingUi.setDialogVisible(observableState, false);
        Language language = ((ChatState) state.getValue()).language;
        // These default texts are shown when opening the link throws. When the check below
        // succeeds, the not-configured texts replace them and no link is opened.
        String arabicText = "\u062a\u0639\u0630\u0651\u0631 \u0641\u062a\u062d \u0627\u0644\u0631\u0627\u0628\u0637";
        String englishText = "Could not open the link";
        if (L6.l_2.A0("https://assistant.example/privacy")) {
          arabicText = "\u0644\u0645 \u064a\u062a\u0645 \u0625\u0639\u062f\u0627\u062f \u0631\u0627\u0628\u0637 \u0627\u0644\u0633\u064a\u0627\u0633\u0629 \u0628\u0639\u062f.";
          englishText = "Privacy policy URL is not configured.";
        } else {
          // An exception from startActivity, such as having no app able to view the link, is
          // caught so that the fallback message below is shown instead.
          try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://assistant.example/privacy")));
            return unit;
          } catch (Exception unused) {
          }
        }
        // Reached only when the link was not opened. The language, the context and both texts are
        // passed to A.e_2.p.
        A.e_2.p(0, language, context, arabicText, englishText);
        return unit;
    }
  }
}
