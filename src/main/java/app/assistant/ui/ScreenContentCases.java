// Out of the build. The constructors and cases of ScreenContent other than kind 0 (the account panel): the FAQ and
// example browser restarts, the code check output and the app shell, moved here unchanged;
// they need classes missing from the tree (K4.AppLanguage, F6.AppShellKt, Y6.SyntaxCheckKt, I4.*).
package app.assistant.ui;

import android.content.Context;
import java.util.List;
import A.ScreenContentHelper;
import B4.SyntaxReport;
import F6.AppShellKt;
import I4.MediaLinkAction;
import I4.SaveMediaAction;
import K4.ShellConfig;
import Y6.SyntaxCheckKt;
import K4.AppLanguage;

public final class ScreenContentCases {
    /**
     * Kind 2 constructor. The language goes into second and translate into first, and case 2 reads
     * them back the same way. The flags argument is not kept.
     */
    public ScreenContent(AppLanguage language, l5.n_2 translate, l5.a_2 onFirst, l5.a_2 onSecond, l5.a_2 onThird, int flags) {
        this.kind = 2;
        this.second = language;
        this.first = translate;
        this.third = onFirst;
        this.fourth = onSecond;
        this.fifth = onThird;
    }

    /**
     * Generic constructor. The kind is the last int, and the other int is not stored. The objects
     * must match the casts of the chosen case: kind 1, for example, needs two lists, a language
     * and then two callbacks, in that order.
     */
    public /* synthetic */ ScreenContent(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    /**
     * Kind 4 constructor. output and secondText swap into second and first. The showOutput state
     * goes into third, and case 4 reads it to pick which view to draw.
     */
    public ScreenContent(String output, String secondText, AppLanguage language, SyntaxReport report, p0.V_2 showOutput) {
        this.kind = 4;
        this.second = output;
        this.first = secondText;
        this.fourth = language;
        this.fifth = report;
        this.third = showOutput;
    }

    public final Object invoke(ScreenContent self, Object obj, Object obj2) {
        switch (self.kind) {
            case 1:
                p0.p_2 composer2 = (p0.p_2) obj;
                ((Integer) obj2).intValue();
                // Each restart case ignores the incoming int and passes p0.d_2.T of a fixed
                // constant as flags: 24577 here, 27649 in case 2 and 1 in the default.
                int changedFlags = p0.d_2.T(24577);
                OnboardingScreensKt.FaqSection((List) this.first, (List) this.second, (AppLanguage) this.third, (l5.k_2) this.fourth, (l5.a_2) this.fifth, composer2, changedFlags);
                return unit;
            case 2:
                p0.p_2 composer3 = (p0.p_2) obj;
                ((Integer) obj2).intValue();
                int changedFlags2 = p0.d_2.T(27649);
                OnboardingScreensKt.ExampleBrowser((AppLanguage) this.second, (l5.n_2) this.first, (l5.a_2) this.third, (l5.a_2) this.fourth, (l5.a_2) this.fifth, composer3, changedFlags2);
                return unit;
            case 4:
                p0.p_2 composer5 = (p0.p_2) obj;
                // The content is skipped when the low bits are 2 and x() holds. Otherwise
                // showOutput is read during composition, so a change to it redraws this content.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer5.x()) {
                    composer5.L();
                } else {
                    boolean booleanValue = (Boolean) ((p0.V_2) this.third).getValue();
                    AppLanguage language2 = (AppLanguage) this.fourth;
                    // Each branch sits in its own Q/p(false) pair under a distinct key, so console
                    // output and the syntax report never share a group.
                    if (booleanValue) {
                        composer5.Q(-159246447);
                        SyntaxCheckKt.showConsoleOutput((String) this.second, (String) this.first, language2, composer5, 0);
                        composer5.p(false);
                    } else {
                        composer5.Q(-159176170);
                        SyntaxCheckKt.showSyntaxReport((SyntaxReport) this.fifth, language2, composer5, 0);
                        composer5.p(false);
                    }
                }
                return unit;
            // Every kind other than 1, 2 and 4 ends up here and draws the app shell from the five
            // fields.
            default:
                p0.p_2 composer6 = (p0.p_2) obj;
                ((Integer) obj2).intValue();
                int changedFlags3 = p0.d_2.T(1);
                AppShellKt.AppShell((ShellConfig) this.first, (String) this.second, (String) this.third, (AppLanguage) this.fourth, (B0.r_2) this.fifth, composer6, changedFlags3);
                return unit;
        }
    }
}
