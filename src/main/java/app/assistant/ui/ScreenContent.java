package app.assistant.ui;

import android.content.Context;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import A.ScreenContentHelper;
import B4.AccountInfo;
import B4.SyntaxReport;
import F6.AppShellKt;
import I4.MediaLinkAction;
import I4.SaveMediaAction;
import K4.AppLanguage;
import K4.ShellConfig;
import Y6.SyntaxCheckKt;
import m0.X1_2;
import m0.a3_2;
import m0.i3_2;
import m0.j3_2;

/**
 * Each constructor stores its arguments in different slots, and invoke casts those slots back by
 * kind. A slot's type must match what that kind's branch reads, or invoke throws
 * ClassCastException.
 */
public final class ScreenContent implements l5.n_2 {
    // Selects which composable content this instance renders.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object fourth;
    public final Object third;
    public final Object fifth;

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

    /**
     * Kind 0: the account panel. loading (third) hides the account rows while true, and account
     * (fourth) may hold null.
     */
    public ScreenContent(l5.n_2 translate, String license, p0.V_2 loading, p0.V_2 account, DateFormat dateFormat) {
        this.kind = 0;
        this.first = translate;
        this.second = license;
        this.third = loading;
        this.fourth = account;
        this.fifth = dateFormat;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        B0.o_2 companion = B0.o_2.a;
        X4.u_2 unit = X4.u_2.a;
        switch (this.kind) {
            case 0:
                p0.p_2 composer = (p0.p_2) obj;
                // The body is skipped when the low two bits of the int equal 2 and composer.x() is
                // true. The other branches that check this use the same test.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    X.b_2 arrangement = X.k_2.a;
                    X.v_2 columnPolicy = X.t_2.a(new X.h_2(12), B0.b_2.Y, composer, 6);
                    int keyHash = composer.P_3;
                    p0.f0_2 localMap = composer.m();
                    B0.r_2 modifier = B0.a_2.c(companion, composer);
                    Z0.n_2 constructor = Z0.i_2.b;
                    composer.U();
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.d0();
                    }
                    p0.d_2.Q(columnPolicy, Z0.i_2.e, composer);
                    p0.d_2.Q(localMap, Z0.i_2.d, composer);
                    Z0.h_2 setCompositeKeyHash = Z0.i_2.f;
                    // The key hash is written only while composer.O is set or the stored value
                    // fails the m5.j_2.a check.
                    if (composer.O || !m5.j_2.a(composer.G(), keyHash)) {
                        ScreenContentHelper.set(keyHash, composer, keyHash, setCompositeKeyHash);
                    }
                    p0.d_2.Q(modifier, Z0.i_2.c, composer);
                    l5.n_2 translate = (l5.n_2) this.first;
                    OnboardingScreensKt.LabeledText((String) translate.invoke("\u0627\u0644\u062a\u0631\u062e\u064a\u0635", "License"), (String) this.second, composer, 0);
                    // While loading is true only X1_2 is drawn. The null-account message appears
                    // only after loading turns false.
                    if ((Boolean) ((p0.V_2) this.third).getValue()) {
                        // Every composer.Q call here is matched by exactly one composer.p(false)
                        // on every path. Add the matching call when adding a branch.
                        composer.Q(-2143756236);
                        X1_2.a(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                        composer.p(false);
                    } else {
                        composer.Q(-2143656230);
                        AccountInfo account = (AccountInfo) ((p0.V_2) this.fourth).getValue();
                        // A null account shows the connection message instead of the detail rows.
                        if (account == null) {
                            composer.Q(-2143596059);
                            a3_2.b((String) translate.invoke("\u062a\u0639\u0630\u0631 \u062a\u062d\u0645\u064a\u0644 \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u062d\u0633\u0627\u0628. \u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a.", "Could not load account data. Check your internet connection."), null, ((m0.e0_2) composer.k(m0.g0_2.a)).w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(j3_2.a)).k, composer, 0, 0, 65530);
                            composer.p(false);
                        } else {
                            composer.Q(-2143130160);
                            String firstLoginLabel = (String) translate.invoke("\u062a\u0627\u0631\u064a\u062e \u0623\u0648\u0644 \u062f\u062e\u0648\u0644", "First login");
                            String lastLoginText = "-";
                            Long firstLogin = account.firstLogin;
                            DateFormat format = (DateFormat) this.fifth;
                            String firstLoginText;
                            // Missing timestamps display as "-". Present ones are taken as epoch
                            // milliseconds, so 0 formats as the start of 1970 UTC in the format's
                            // zone.
                            if (firstLogin == null) {
                                firstLoginText = "-";
                            } else {
                                firstLoginText = format.format(new Date(firstLogin.longValue()));
                            }
                            OnboardingScreensKt.LabeledText(firstLoginLabel, firstLoginText, composer, 0);
                            String lastLoginLabel = (String) translate.invoke("\u0622\u062e\u0631 \u062f\u062e\u0648\u0644", "Last login");
                            Long lastLogin = account.lastLogin;
                            if (lastLogin != null) {
                                lastLoginText = format.format(new Date(lastLogin.longValue()));
                            }
                            OnboardingScreensKt.LabeledText(lastLoginLabel, lastLoginText, composer, 0);
                            String serverLicense = account.serverLicense;
                            // The two group keys differ by one, so the server-license row is
                            // tracked apart from its absence. One shared composer.p(false) closes
                            // both.
                            if (serverLicense == null) {
                                composer.Q(-2142899242);
                            } else {
                                composer.Q(-2142899241);
                                OnboardingScreensKt.LabeledText((String) translate.invoke("\u062d\u0627\u0644\u0629 \u0627\u0644\u062a\u0631\u062e\u064a\u0635 (\u0627\u0644\u0633\u064a\u0631\u0641\u0631)", "License (server)"), serverLicense, composer, 0);
                            }
                            // These close, in order, the null-license group and the
                            // non-null-account group.
                            composer.p(false);
                            composer.p(false);
                        }
                        composer.p(false);
                    }
                    composer.p(true);
                }
                return unit;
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
