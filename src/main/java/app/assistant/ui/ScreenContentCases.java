// Out of the build. The constructors and cases of ScreenContent other than kind 0 (the account panel): the FAQ and
// example browser restarts, the music-ready panel, the code check output and the app shell, moved here unchanged;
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
     * Kind 3: the music-ready panel. fourth holds the Context, and fifth holds the scope passed to
     * SaveMediaAction.
     */
    public ScreenContent(AppLanguage language, String media, Context context, p0.V_2 saving, M6.c_2 scope) {
        this.kind = 3;
        this.first = language;
        this.second = media;
        this.fourth = context;
        this.third = saving;
        this.fifth = scope;
    }

    /**
     * Kind 2: here language goes to second and translate to first, the reverse of kind 0. The
     * flags argument is not stored.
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
     * Kinds 1 and 5 or higher are built only through this constructor. Every kind not 0 to 4 falls
     * to the AppShell branch.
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
     * Kind 4: output goes to second and secondText to first. When showOutput is true both go to
     * the console view, otherwise report is shown.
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
                // The flags passed on come from a fixed constant, not from obj2.
                int changedFlags = p0.d_2.T(24577);
                OnboardingScreensKt.FaqSection((List) this.first, (List) this.second, (AppLanguage) this.third, (l5.k_2) this.fourth, (l5.a_2) this.fifth, composer2, changedFlags);
                return unit;
            case 2:
                p0.p_2 composer3 = (p0.p_2) obj;
                ((Integer) obj2).intValue();
                int changedFlags2 = p0.d_2.T(27649);
                OnboardingScreensKt.ExampleBrowser((AppLanguage) this.second, (l5.n_2) this.first, (l5.a_2) this.third, (l5.a_2) this.fourth, (l5.a_2) this.fifth, composer3, changedFlags2);
                return unit;
            case 3:
                p0.p_2 composer4 = (p0.p_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer4.x()) {
                    composer4.L();
                } else {
                    // 12 dp padding around the column. The same spacing of 8 is used between
                    // column rows and between the two buttons.
                    B0.r_2 padded = androidx.compose.foundation.layout.a_2.j(companion, 12);
                    X.b_2 arrangement2 = X.k_2.a;
                    float spacing = 8;
                    X.v_2 columnPolicy2 = X.t_2.a(new X.h_2(spacing), B0.b_2.Y, composer4, 6);
                    int keyHash2 = composer4.P_3;
                    p0.f0_2 localMap2 = composer4.m();
                    B0.r_2 modifier2 = B0.a_2.c(padded, composer4);
                    Z0.n_2 constructor2 = Z0.i_2.b;
                    composer4.U();
                    if (composer4.O) {
                        composer4.l(constructor2);
                    } else {
                        composer4.d0();
                    }
                    Z0.h_2 setMeasurePolicy = Z0.i_2.e;
                    p0.d_2.Q(columnPolicy2, setMeasurePolicy, composer4);
                    Z0.h_2 setLocalMap = Z0.i_2.d;
                    p0.d_2.Q(localMap2, setLocalMap, composer4);
                    Z0.h_2 setCompositeKeyHash2 = Z0.i_2.f;
                    if (composer4.O || !m5.j_2.a(composer4.G(), keyHash2)) {
                        ScreenContentHelper.set(keyHash2, composer4, keyHash2, setCompositeKeyHash2);
                    }
                    Z0.h_2 setModifier = Z0.i_2.c;
                    p0.d_2.Q(modifier2, setModifier, composer4);
                    AppLanguage language = (AppLanguage) this.first;
                    a3_2.b(language.localize("\ud83c\udfb5 \u0645\u0642\u0637\u0639 \u0645\u0648\u0633\u064a\u0642\u064a \u062c\u0627\u0647\u0632", "\ud83c\udfb5 Music ready"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer4.k(j3_2.a)).i, composer4, 0, 0, 65534);
                    X.V_2 rowPolicy = X.U_2.a(new X.h_2(spacing), B0.b_2.I, composer4, 6);
                    int keyHash3 = composer4.P_3;
                    p0.f0_2 localMap3 = composer4.m();
                    B0.r_2 modifier3 = B0.a_2.c(companion, composer4);
                    composer4.U();
                    if (composer4.O) {
                        composer4.l(constructor2);
                    } else {
                        composer4.d0();
                    }
                    p0.d_2.Q(rowPolicy, setMeasurePolicy, composer4);
                    p0.d_2.Q(localMap3, setLocalMap, composer4);
                    if (composer4.O || !m5.j_2.a(composer4.G(), keyHash3)) {
                        ScreenContentHelper.set(keyHash3, composer4, keyHash3, setCompositeKeyHash2);
                    }
                    p0.d_2.Q(modifier3, setModifier, composer4);
                    String media = (String) this.second;
                    boolean mediaChanged = composer4.f(media);
                    Context context = (Context) this.fourth;
                    // Uses | rather than || so all three check calls run on every pass, keeping
                    // their count and order fixed. Language is compared by ordinal.
                    boolean changed = mediaChanged | composer4.h(context) | composer4.d(language.ordinal());
                    Object rememberedValue = composer4.G();
                    p0.P_2 empty = p0.l_2.a;
                    // The action is rebuilt when media, context or language changes, or on the
                    // first pass when the slot still holds the empty marker.
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new MediaLinkAction(media, context, language);
                        composer4.a0(rememberedValue);
                    }
                    m0.R0_2.b((l5.a_2) rememberedValue, null, false, null, null, null, null, null, x0.f_2.b(1406921248, new LambdaWrapper(language, 6), composer4), composer4, 805306368, 510);
                    p0.V_2 saving = (p0.V_2) this.third;
                    // Disabled while a save is in progress.
                    boolean enabled = !(Boolean) saving.getValue();
                    boolean changed2 = composer4.f(saving) | composer4.h(context) | composer4.d(language.ordinal());
                    M6.c_2 scope = (M6.c_2) this.fifth;
                    // Each value SaveMediaAction captures is a key, so a change to any one of them
                    // rebuilds the action.
                    boolean changed3 = changed2 | composer4.h(scope) | composer4.f(media);
                    Object rememberedValue2 = composer4.G();
                    if (changed3 || rememberedValue2 == empty) {
                        rememberedValue2 = new SaveMediaAction(context, language, scope, saving, media, 0);
                        composer4.a0(rememberedValue2);
                    }
                    m0.R0_2.i((l5.a_2) rememberedValue2, null, enabled, null, null, null, null, x0.f_2.b(553958690, new LambdaWrapper(language, 7), composer4), composer4, 805306368, 506);
                    // The first call closes the row and the second closes the outer column, so
                    // they must stay in this order.
                    composer4.p(true);
                    composer4.p(true);
                }
                return unit;
            case 4:
                p0.p_2 composer5 = (p0.p_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer5.x()) {
                    composer5.L();
                } else {
                    boolean booleanValue = (Boolean) ((p0.V_2) this.third).getValue();
                    AppLanguage language2 = (AppLanguage) this.fourth;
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
            default:
                p0.p_2 composer6 = (p0.p_2) obj;
                ((Integer) obj2).intValue();
                int changedFlags3 = p0.d_2.T(1);
                AppShellKt.AppShell((ShellConfig) this.first, (String) this.second, (String) this.third, (AppLanguage) this.fourth, (B0.r_2) this.fifth, composer6, changedFlags3);
                return unit;
        }
    }
}
