/*
 * Builds the assistant's Compose screens: an eleven-slide onboarding flow with narration and a
 * typed-out body, the main chat screen, and smaller pieces such as a license dialog, info rows, a
 * guide card, a FAQ container, a history drawer, a voice picker and a searchable example browser.
 * Every composable follows one shape: widen the incoming changed bits with one check per argument,
 * take a branch that only calls composer.L() when the masked bits show nothing new, and otherwise
 * read back or create remembered objects, emit layout nodes and hand state to content lambdas.
 * Each one ends by storing a restart object that captures its original arguments. Screens share no
 * state with each other apart from the static lambda fields and singletons such as
 * LicenseManager2.preferences, VoiceCatalog, UpdateState and FeatureCatalog. normalizeArabic
 * supports the example search, and openSettings launches a settings screen with a fallback.
 */
package app.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;

import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import app.assist.AvatarPreferences;
import app.assist.RememberKey;
import app.assist.SharedFile;
import app.assistant.AppEvents;
import app.assistant.CallbackDispatcher;
import app.assistant.LicenseManager2;
import app.assistant.UpdateState;
import app.assistant.ViewEffects;
import app.assistant.VoiceCatalog;
import app.assistant.VoiceOption;
import app.chat.ChatUiState;
import app.chat.ChatViewModel;
import app.chat.Language;
import app.common.StateLambdas;
import app.locale.LanguageProvider;
import app.messages.ChatMessage;

import m0.E1_2;
import m0.a3_2;
import m0.i3_2;
import m0.j3_2;
import m0.v1_2;

/**
 * Holds only static composables and helpers; being abstract with no instance members, it is never
 * instantiated.
 */
public abstract class OnboardingScreensKt {
    /**
     * Thirty-four prebuilt composable lambda holders, each created once in the static block from a
     * fixed int key and a SingletonLambdas or ScreenLambdas instance chosen by index.
     */
    public static final x0.a_2 lambdaA;
    public static final x0.a_2 lambdaB;
    public static final x0.a_2 lambdaC;
    public static final x0.a_2 lambdaD;
    public static final x0.a_2 lambdaE;
    public static final x0.a_2 lambdaF;
    public static final x0.a_2 lambdaG;
    public static final x0.a_2 lambdaH;
    public static final x0.a_2 lambdaI;
    public static final x0.a_2 lambdaJ;
    public static final x0.a_2 lambdaK;
    public static final x0.a_2 lambdaL;
    public static final x0.a_2 lambdaM;
    public static final x0.a_2 lambdaN;
    public static final x0.a_2 lambdaO;
    public static final x0.a_2 lambdaP;
    public static final x0.a_2 lambdaQ;
    public static final x0.a_2 lambdaR;
    public static final x0.a_2 lambdaS;
    public static final x0.a_2 lambdaT;
    public static final x0.a_2 lambdaU;
    public static final x0.a_2 lambdaV;
    public static final x0.a_2 lambdaW;
    public static final x0.a_2 lambdaX;
    public static final x0.a_2 lambdaY;
    public static final x0.a_2 lambdaZ;
    public static final x0.a_2 lambdaAA;
    public static final x0.a_2 lambdaAB;
    public static final x0.a_2 lambdaAC;
    public static final x0.a_2 lambdaAD;
    public static final x0.a_2 lambdaAE;
    public static final x0.a_2 lambdaAF;
    public static final x0.a_2 lambdaAG;
    public static final x0.a_2 lambdaAH;

    static {
        // Each field wraps one lambda index with its own int key and false as the last argument.
        // The indices do not follow the field letters (lambdaK takes 11, lambdaL takes 22, lambdaT
        // takes 1), so trace a field by its index, not its letter.
        lambdaA = new x0.a_2(46384958, new SingletonLambdas(0), false);
        lambdaB = new x0.a_2(405799295, new SingletonLambdas(2), false);
        lambdaC = new x0.a_2(765213632, new SingletonLambdas(14), false);
        lambdaD = new x0.a_2(1124627969, new SingletonLambdas(18), false);
        lambdaE = new x0.a_2(1484042306, new SingletonLambdas(19), false);
        lambdaF = new x0.a_2(1843456643, new SingletonLambdas(20), false);
        lambdaG = new x0.a_2(-1732681979, new SingletonLambdas(21), false);
        lambdaH = new x0.a_2(-1373267642, new SingletonLambdas(23), false);
        lambdaI = new x0.a_2(1554978140, new SingletonLambdas(24), false);
        lambdaJ = new x0.a_2(-2021160482, new SingletonLambdas(25), false);
        lambdaK = new x0.a_2(-1661746145, new SingletonLambdas(11), false);
        lambdaL = new x0.a_2(-1302331808, new SingletonLambdas(22), false);
        lambdaM = new x0.a_2(-942917471, new SingletonLambdas(26), false);
        lambdaN = new x0.a_2(-583503134, new SingletonLambdas(27), false);
        lambdaO = new x0.a_2(-224088797, new SingletonLambdas(28), false);
        lambdaP = new x0.a_2(135325540, new SingletonLambdas(29), false);
        // lambdaQ, lambdaR, lambdaS and lambdaAH use ScreenLambdas indices 0 to 3; the other
        // thirty fields use SingletonLambdas indices 0 through 29, each exactly once, which gives
        // the thirty-four fields.
        lambdaQ = new x0.a_2(494739877, new ScreenLambdas(0), false);
        lambdaR = new x0.a_2(-188079301, new ScreenLambdas(1), false);
        lambdaS = new x0.a_2(171335036, new ScreenLambdas(2), false);
        lambdaT = new x0.a_2(530749373, new SingletonLambdas(1), false);
        lambdaU = new x0.a_2(890163710, new SingletonLambdas(3), false);
        lambdaV = new x0.a_2(1249578047, new SingletonLambdas(4), false);
        lambdaW = new x0.a_2(1608992384, new SingletonLambdas(5), false);
        lambdaX = new x0.a_2(1968406721, new SingletonLambdas(6), false);
        lambdaY = new x0.a_2(-1967146238, new SingletonLambdas(7), false);
        lambdaZ = new x0.a_2(-1607731901, new SingletonLambdas(8), false);
        lambdaAA = new x0.a_2(-1931136742, new SingletonLambdas(9), false);
        lambdaAB = new x0.a_2(-1571722405, new SingletonLambdas(10), false);
        lambdaAC = new x0.a_2(-1212308068, new SingletonLambdas(12), false);
        lambdaAD = new x0.a_2(-852893731, new SingletonLambdas(13), false);
        lambdaAE = new x0.a_2(-493479394, new SingletonLambdas(15), false);
        lambdaAF = new x0.a_2(-134065057, new SingletonLambdas(16), false);
        lambdaAG = new x0.a_2(-1243217255, new SingletonLambdas(17), false);
        lambdaAH = new x0.a_2(-1449374460, new ScreenLambdas(3), false);
    }

    /**
     * Shows a license dialog, with tr choosing between two strings (an escaped one first, English
     * second) and onDismiss handed to the dialog. Only tr adds a per-argument bit: the skip test
     * masks changed | (4 or 2) with 0x13 and needs 18. For example, changed = 16 with the tr check
     * false gives 16 | 2 = 18, so the body is skipped when composer.x() is true. Changes to
     * onDismiss count only through the caller's changed bits.
     */
    public static final void LicenseDialog(l5.n_2 tr, l5.a_2 onDismiss, p0.p_2 composer, int changed) {
        m5.j_2.e("tr", tr);
        m5.j_2.e("onDismiss", onDismiss);
        composer.S(1123598478);
        if (((changed | (composer.h(tr) ? 4 : 2)) & 0x13) == 18 && composer.x()) {
            composer.L();
        } else {
            // loading starts as TRUE and details as null. Each is created only on the pass where
            // the read-back value equals empty, and both are shared with LicenseLoadEffect and
            // ScreenContent below.
            Object rememberedLoading = composer.G();
            p0.P_2 empty = p0.l_2.a;
            p0.P_2 policy = p0.P_2.q;
            if (rememberedLoading == empty) {
                rememberedLoading = p0.d_2.J(Boolean.TRUE, policy);
                composer.a0(rememberedLoading);
            }
            p0.V_2 loading = (p0.V_2) rememberedLoading;
            Object rememberedDetails = composer.G();
            if (rememberedDetails == empty) {
                rememberedDetails = p0.d_2.J(null, policy);
                composer.a0(rememberedDetails);
            }
            p0.V_2 details = (p0.V_2) rememberedDetails;
            X4.u_2 unit = X4.u_2.a;
            Object rememberedEffect = composer.G();
            if (rememberedEffect == empty) {
                // The effect captures details and loading and is built only when nothing was
                // stored yet. The key passed next is the constant unit, which is the same on every
                // pass.
                rememberedEffect = new LicenseLoadEffect(details, loading, null);
                composer.a0(rememberedEffect);
            }
            p0.d_2.g(unit, (l5.n_2) rememberedEffect, composer);
            // Lifetime license wins; otherwise an active subscription counts while unexpired (0 = no expiry).
            SharedPreferences preferences = LicenseManager2.preferences;
            String licenseType;
            // A null preferences object is treated as having no lifetime license instead of
            // throwing.
            if (preferences != null ? preferences.getBoolean("lifetime", false) : false) {
                licenseType = "lifetime";
            } else {
                SharedPreferences preferences2 = LicenseManager2.preferences;
                // Worked cases: sub_active true with sub_expiry 0 gives subscription. sub_active
                // true with an expiry one second before now gives none. sub_active false gives
                // none whatever the stored expiry.
                if (preferences2 != null && preferences2.getBoolean("sub_active", false)) {
                    long expiry = preferences2.getLong("sub_expiry", 0L);
                    if (expiry == 0L || expiry > System.currentTimeMillis()) {
                        licenseType = "subscription";
                    } else {
                        licenseType = "none";
                    }
                } else {
                    licenseType = "none";
                }
            }
            // Maps the type string to a label through tr, passing an escaped string first and the
            // English label second. Any value other than lifetime or subscription falls through to
            // the no-license label.
            String licenseLabel = licenseType.equals("lifetime")
                    ? (String) tr.invoke("\u062a\u0631\u062e\u064a\u0635 \u062f\u0627\u0626\u0645", "Lifetime license")
                    : licenseType.equals("subscription")
                    ? (String) tr.invoke("\u0627\u0634\u062a\u0631\u0627\u0643 \u0646\u0634\u0637",
                    "Active subscription")
                    : (String) tr.invoke("\u0628\u062f\u0648\u0646 \u062a\u0631\u062e\u064a\u0635", "No license");
            Object rememberedFormat = composer.G();
            if (rememberedFormat == empty) {
                // The arguments 2 and 3 are DateFormat.MEDIUM for the date part and
                // DateFormat.SHORT for the time part, in the default locale. The formatter is
                // created once and handed to ScreenContent to format the loaded details.
                rememberedFormat = DateFormat.getDateTimeInstance(2, 3);
                composer.a0(rememberedFormat);
            }
            DateFormat dateFormat = (DateFormat) rememberedFormat;
            // The dialog gets three content lambdas: ExportDialogHost built from onDismiss and tr,
            // a G6.u_2 built from tr, and ScreenContent with the label, loading, details and
            // formatter. The trailing ints are fixed flag values for the m0.R0_2.a call.
            m0.R0_2.a(onDismiss, x0.f_2.b(-1136813754, new ExportDialogHost(onDismiss, tr), composer), null, null,
                    x0.f_2.b(-194101054, new G6.u_2(2, tr), composer),
                    x0.f_2.b(41577121, new ScreenContent(tr, licenseLabel, loading, details, dateFormat), composer),
                    null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1769526, 16284);
        }
        p0.j0 restartScope = composer.r();
        if (restartScope != null) {
            // The restart object captures tr, onDismiss and the original changed value, not the
            // widened flags, so a re-run works out the tr bit again.
            restartScope.d = new ExportDialogHost(tr, onDismiss, changed);
        }
    }

    /**
     * Stacks title over subtitle in a column. The title uses typography slot n and color s from
     * the m0.g0_2 scheme, and the subtitle uses slot j with the default color. Each string adds
     * its own flag pair (4 or 2 for title, 32 or 16 for subtitle), and the body is skipped only
     * when (flags & 0x13) == 18 and composer.x() is true.
     */
    public static final void LabeledText(String title, String subtitle, p0.p_2 composer, int changed) {
        composer.S(-448931910);
        int changedFlags = changed | (composer.f(title) ? 4 : 2) | (composer.f(subtitle) ? 32 : 16);
        if ((changedFlags & 0x13) == 18 && composer.x()) {
            composer.L();
        } else {
            B0.o_2 modifierCompanion = B0.o_2.a;
            // Column policy with X.k_2.c arrangement and B0.b_2.Y alignment. The node emission
            // that follows is the sequence used by every layout in this file: read key hash and
            // local map, create or reuse the node, then apply policy, locals, key hash and
            // modifier in that order.
            X.v_2 columnPolicy = X.t_2.a(X.k_2.c, B0.b_2.Y, composer, 0);
            int compoundKeyHash = composer.P_3;
            p0.f0_2 localMap = composer.m();
            B0.r_2 modifier = B0.a_2.c(modifierCompanion, composer);
            Z0.j_2.S_3.getClass();
            Z0.n_2 nodeFactory = Z0.i_2.b;
            composer.U();
            // composer.O chooses between composer.l(nodeFactory) and composer.d0(). Either path
            // must be matched by the composer.p(true) at the end of the block, or the node nesting
            // goes out of balance.
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.d0();
            }
            p0.d_2.Q(columnPolicy, Z0.i_2.e, composer);
            p0.d_2.Q(localMap, Z0.i_2.d, composer);
            Z0.h_2 setCompositeKeyHash = Z0.i_2.f;
            // The key hash is written while inserting, or when the value read back differs from
            // compoundKeyHash.
            if (composer.O || !m5.j_2.a(composer.G(), compoundKeyHash)) {
                A.e_2.n(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash);
            }
            p0.d_2.Q(modifier, Z0.i_2.c, composer);
            p0.M0_2 typographyLocal = j3_2.a;
            i1.H_2 titleStyle = ((i3_2) composer.k(typographyLocal)).n;
            // changedFlags & 0xe passes only the title's 3-bit slot on to the text call.
            a3_2.b(title, null, ((m0.e0_2) composer.k(m0.g0_2.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    titleStyle, composer, changedFlags & 0xe, 0, 65530);
            // changedFlags >> 3 & 0xe shifts the subtitle's slot down into the first position; for
            // example a subtitle bit of 32 becomes 4.
            a3_2.b(subtitle, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    ((i3_2) composer.k(typographyLocal)).j, composer, changedFlags >> 3 & 0xe, 0, 65534);
            composer.p(true);
        }
        p0.j0 restartScope = composer.r();
        if (restartScope != null) {
            // The restart captures title, subtitle and the original changed, with selector 0 for
            // ScreenContentLambda2.
            restartScope.d = new ScreenContentLambda2(title, changed, 0, subtitle);
        }
    }

    /**
     * Renders one guide card as a full-width card whose container color depends on card.featured,
     * and hands the inside to GuideCardContent with the language and both callbacks. The language
     * takes part in change checks by its ordinal. The skip needs (flags & 0x493) == 1170, meaning
     * the 2-bit is set in each of the four slots (2 + 16 + 128 + 1024) and bit 0 is clear.
     */
    public static final void SettingsCard(GuideCard card, Language language, l5.k_2 onExampleClick,
            l5.k_2 onCardAction, p0.p_2 composer, int changed) {
        composer.S(-1438606289);
        if (((changed | (composer.h(card) ? 4 : 2) | (composer.d(language.ordinal()) ? 32 : 16)
                | (composer.h(onExampleClick) ? 256 : 128) | (composer.h(onCardAction) ? 2048 : 1024)) & 0x493) == 1170
                && composer.x()) {
            composer.L();
        } else {
            long containerColor;
            // Featured cards take color y and the others color r from the same m0.g0_2 scheme.
            // Each branch calls Q with its own constant, and one shared p(false) follows both.
            if (card.featured) {
                composer.Q(478832381);
                containerColor = ((m0.e0_2) composer.k(m0.g0_2.a)).y;
            } else {
                composer.Q(478833853);
                containerColor = ((m0.e0_2) composer.k(m0.g0_2.a)).r;
            }
            composer.p(false);
            // A width fraction of 1.0 fills the parent width. The chosen color goes through
            // m0.R0_2.k before reaching the card.
            m0.R0_2.c(androidx.compose.foundation.layout.c_2.d(B0.o_2.a, 1.0F), null,
                    m0.R0_2.k(containerColor, composer), null, null,
                    x0.f_2.b(769536161, new GuideCardContent(language, card, onExampleClick, onCardAction), composer),
                    composer, 196614, 26);
        }
        p0.j0 restartScope = composer.r();
        if (restartScope != null) {
            // PaymentSheetContent captures the four arguments and the original changed, with
            // selector 0.
            restartScope.d = new PaymentSheetContent(card, language, onExampleClick, onCardAction, changed, 0);
        }
    }

    /**
     * Draws a full-size canvas of 40 particles in two colors, driven by a transition value labeled
     * phase that runs between 0 and 1. The particle list is generated once and reused on later
     * passes. The drawing lambda is rebuilt whenever the phase object, either color or the list
     * differs.
     */
    public static final void AnimatedParticles(long color, long secondColor, p0.p_2 composer, int changed) {
        composer.S(-96813564);
        int changedFlags = changed | (composer.e(color) ? 4 : 2) | (composer.e(secondColor) ? 32 : 16);
        if ((changedFlags & 0x13) == 18 && composer.x()) {
            composer.L();
        } else {
            // The transition is labeled bg and the value phase, running from 0.0 to 1.0 with a
            // spec built from 16000. BubbleCanvasDrawer receives the phase object itself rather
            // than a read value.
            S.G_2 phase = S.e_2.e(S.e_2.m("bg", composer, 0), 0.0F, 1.0F,
                    S.e_2.l(S.e_2.o(16000, 2, S.A_2.d), 0, 6), "phase", composer, 29112, 0);
            Object rememberedParticles = composer.G();
            p0.P_2 empty = p0.l_2.a;
            if (rememberedParticles == empty) {
                // Fixed seed so the particle layout is the same on every launch.
                p5.e_2 random = new p5.e_2();
                // The six state fields are set directly, then c() runs 64 times before any value
                // is taken, so no particle comes from the state as first set.
                random.b = 7;
                random.d = 0;
                random.f = 0;
                random.h = 0;
                random.q = -8;
                random.t = 7168;
                for (int index = 0; index < 64; index++) {
                    random.c();
                }
                // The capacity of 40 matches the loop count, so the list never grows past its
                // initial size.
                ArrayList particles = new ArrayList<>(40);
                for (int index = 0; index < 40; index++) {
                    // Each particle is a float[4]: two b() values, then 2·b()+1, then b()·6.28.
                    // For example, b() results 0.25, 0.5, 0.5, 0.5 give {0.25, 0.5, 2.0, 3.14}.
                    // 6.28 is close to 2π, so the last entry spans about one turn in radians as
                    // b() nears 1.
                    particles.add(new float[]{random.b(), random.b(), random.b() * 2.0F + 1.0F, random.b() * 6.28F});
                }
                composer.a0(particles);
                rememberedParticles = particles;
            }
            List particles = (List) rememberedParticles;
            FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
            // invalid ORs four checks: the phase object, (changedFlags & 0xe) == 4 for color,
            // (changedFlags & 0x70) == 32 for secondColor, and the particle list. The
            // non-short-circuit | evaluates every check on each pass.
            boolean invalid = composer.f(phase) | (changedFlags & 0xe) == 4 | (changedFlags & 0x70) == 32
                    | composer.h(particles);
            Object rememberedDrawer = composer.G();
            if (invalid || rememberedDrawer == empty) {
                BubbleCanvasDrawer bubbleCanvasDrawer = new BubbleCanvasDrawer(color, secondColor, particles, phase);
                composer.a0(bubbleCanvasDrawer);
                rememberedDrawer = bubbleCanvasDrawer;
            }
            // The drawer is attached to the shared FillElement, so the canvas takes the full
            // available size.
            Y6.d_2.a(6, fillElement, (l5.k_2) rememberedDrawer, composer);
        }
        p0.j0 restartScope = composer.r();
        if (restartScope != null) {
            // OverlayLauncher captures the original changed and both colors for a re-run.
            restartScope.d = new OverlayLauncher(changed, color, secondColor);
        }
    }

    /**
     * Renders one onboarding slide: a scaled hero circle holding the slide's emoji, then the
     * title, then the body shown up to typedCount, which starts at 0 and is handed to
     * FeatureSlideEffect. The column is centered horizontally. The hero box, badge box and body
     * box are each emitted with the same node sequence as LabeledText and closed by matching
     * p(true) calls.
     */
    public static final void FeatureSlide(OnboardingSlide slide, p0.p_2 composer, int changed) {
        composer.S(1274244355);
        // slide is checked with f, and slideFlags == 4 marks it as changed. Both the effect and
        // the draw lambda are rebuilt on that, or when nothing was stored yet.
        int changedFlags = changed | (composer.f(slide) ? 4 : 2);
        if ((changedFlags & 3) == 2 && composer.x()) {
            composer.L();
        } else {
            Object rememberedTyped = composer.G();
            p0.P_2 empty = p0.l_2.a;
            if (rememberedTyped == empty) {
                rememberedTyped = p0.d_2.I(0);
                composer.a0(rememberedTyped);
            }
            // typedCount is created only once for this slot. Outside FeatureSlideEffect this
            // function only reads it, so any reset on a new slide has to happen in the effect.
            p0.Z_2 typedCount = (p0.Z_2) rememberedTyped;
            X4.u_2 unit = X4.u_2.a;
            int slideFlags = changedFlags & 0xe;
            boolean slideChanged = slideFlags == 4;
            Object rememberedEffect = composer.G();
            if (slideChanged || rememberedEffect == empty) {
                rememberedEffect = new FeatureSlideEffect(slide, typedCount, null);
                composer.a0(rememberedEffect);
            }
            // The key is the constant unit, so rebuilding the effect object on a slide change
            // leaves the key passed here the same.
            p0.d_2.g(unit, (l5.n_2) rememberedEffect, composer);
            // heroScale animates between 0.94 and 1.06 on the transition labeled hero, with a spec
            // built from 1400. Its current value scales the 160-size hero box.
            S.G_2 heroScale = S.e_2.e(S.e_2.m("hero", composer, 0), 0.94F, 1.06F,
                    S.e_2.l(S.e_2.o(1400, 2, S.A_2.a), 2, 4), "heroScale", composer, 29112, 0);
            B0.o_2 modifierCompanion = B0.o_2.a;
            B0.r_2 fillWidth = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0F);
            B0.g_2 centerHorizontally = B0.b_2.Z;
            X.v_2 columnPolicy = X.t_2.a(X.k_2.c, centerHorizontally, composer, 48);
            int compoundKeyHash = composer.P_3;
            p0.f0_2 localMap = composer.m();
            B0.r_2 columnModifier = B0.a_2.c(fillWidth, composer);
            Z0.j_2.S_3.getClass();
            Z0.n_2 nodeFactory = Z0.i_2.b;
            composer.U();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.d0();
            }
            Z0.h_2 setMeasurePolicy = Z0.i_2.e;
            p0.d_2.Q(columnPolicy, setMeasurePolicy, composer);
            Z0.h_2 setLocalMap = Z0.i_2.d;
            p0.d_2.Q(localMap, setLocalMap, composer);
            Z0.h_2 setCompositeKeyHash = Z0.i_2.f;
            if (composer.O || !m5.j_2.a(composer.G(), compoundKeyHash)) {
                A.e_2.n(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash);
            }
            Z0.h_2 setModifier = Z0.i_2.c;
            p0.d_2.Q(columnModifier, setModifier, composer);
            // The scale is read from heroScale.f on every pass; for example 1.0 sits at the
            // midpoint of the 0.94 to 1.06 range.
            B0.r_2 scaledHero = a.a_2.R(androidx.compose.foundation.layout.c_2.k(modifierCompanion, 160),
                    ((Number) heroScale.f.getValue()).floatValue());
            boolean slideChanged2 = slideFlags == 4;
            Object rememberedDraw = composer.G();
            if (slideChanged2 || rememberedDraw == empty) {
                // CallbackDispatcher(3, slide) is the draw lambda passed to
                // androidx.compose.ui.draw.a_2.a on the scaled hero modifier. It captures the
                // slide, so it is rebuilt together with it.
                rememberedDraw = new CallbackDispatcher(3, slide);
                composer.a0(rememberedDraw);
            }
            B0.r_2 heroModifier = androidx.compose.ui.draw.a_2.a(scaledHero, (l5.k_2) rememberedDraw);
            B0.i_2 center = B0.b_2.h;
            X0.F_2 heroBoxPolicy = X.p_2.e(center, false);
            int heroKeyHash = composer.P_3;
            p0.f0_2 heroLocalMap = composer.m();
            B0.r_2 heroBoxModifier = B0.a_2.c(heroModifier, composer);
            composer.U();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.d0();
            }
            p0.d_2.Q(heroBoxPolicy, setMeasurePolicy, composer);
            p0.d_2.Q(heroLocalMap, setLocalMap, composer);
            if (composer.O || !m5.j_2.a(composer.G(), heroKeyHash)) {
                A.e_2.n(heroKeyHash, composer, heroKeyHash, setCompositeKeyHash);
            }
            p0.d_2.Q(heroBoxModifier, setModifier, composer);
            B0.r_2 badgeSize = androidx.compose.foundation.layout.c_2.k(modifierCompanion, 116);
            c0.d_2 circleShape = c0.e_2.a;
            // Badge: a 116-size area clipped to the c0.e_2.a shape, filled with white at factor
            // 0.1, then given a width-1 border of white at factor 0.3 on the same shape, in that
            // order.
            B0.r_2 clipped = Y4.B_2.m(badgeSize, circleShape);
            long white = I0.u_2.d;
            B0.r_2 withBackground = androidx.compose.foundation.a_2.a(clipped, I0.u_2.b(0.1F, white), I0.L_2.a_3);
            long borderColor = I0.u_2.b(0.3F, white);
            I0.T_2 borderBrush = new I0.T_2(borderColor);
            B0.r_2 badgeModifier = withBackground.f(new BorderModifierNodeElement(1, borderBrush, circleShape));
            X0.F_2 badgeBoxPolicy = X.p_2.e(center, false);
            int badgeKeyHash = composer.P_3;
            p0.f0_2 badgeLocalMap = composer.m();
            B0.r_2 badgeBoxModifier = B0.a_2.c(badgeModifier, composer);
            composer.U();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.d0();
            }
            p0.d_2.Q(badgeBoxPolicy, setMeasurePolicy, composer);
            p0.d_2.Q(badgeLocalMap, setLocalMap, composer);
            if (composer.O || !m5.j_2.a(composer.G(), badgeKeyHash)) {
                A.e_2.n(badgeKeyHash, composer, badgeKeyHash, setCompositeKeyHash);
            }
            p0.d_2.Q(badgeBoxModifier, setModifier, composer);
            // The emoji is drawn at text size 56 with no color override.
            a3_2.b(slide.emoji, null, 0L, androidx.work.A_2.x(56), null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 3072, 0, 131062);
            // These two p(true) calls close the badge box and then the hero box, in reverse order
            // of opening.
            composer.p(true);
            composer.p(true);
            // Spacers of 28 here and 18 below separate the hero, the title and the body.
            X.c_2.a(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 28), composer);
            long titleSize = androidx.work.A_2.x(26);
            long titleLineHeight = androidx.work.A_2.x(34);
            n1.k_2 titleWeight = n1.k_2.q;
            t1.i_2 titleAlign = new t1.i_2(3);
            // The title is white at size 26 with line height 34, weight n1.k_2.q and alignment
            // t1.i_2(3). The body texts use the same alignment value.
            a3_2.b(slide.title, null, white, titleSize, titleWeight, null, 0L, titleAlign, titleLineHeight, 0, false,
                    0, 0, null, composer, 200064, 6, 129490);
            X.c_2.a(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 18), composer);
            // Both body texts sit in one box aligned with B0.b_2.b, so they are drawn over the
            // same area.
            X0.F_2 bodyBoxPolicy = X.p_2.e(B0.b_2.b, false);
            int bodyKeyHash = composer.P_3;
            p0.f0_2 bodyLocalMap = composer.m();
            B0.r_2 bodyBoxModifier = B0.a_2.c(modifierCompanion, composer);
            composer.U();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.d0();
            }
            p0.d_2.Q(bodyBoxPolicy, setMeasurePolicy, composer);
            p0.d_2.Q(bodyLocalMap, setLocalMap, composer);
            if (composer.O || !m5.j_2.a(composer.G(), bodyKeyHash)) {
                A.e_2.n(bodyKeyHash, composer, bodyKeyHash, setCompositeKeyHash);
            }
            p0.d_2.Q(bodyBoxModifier, setModifier, composer);
            // The full body is laid out invisibly so the typed prefix above it keeps the final size.
            long transparent = I0.u_2.g;
            long bodySize = androidx.work.A_2.x(18);
            long bodyLineHeight = androidx.work.A_2.x(29);
            t1.i_2 bodyAlign = new t1.i_2(3);
            String body = slide.body;
            // Size 18 and line height 29 match the visible text below. If these two ever differ,
            // the typed text no longer covers the same space the hidden copy reserves.
            a3_2.b(body, null, transparent, bodySize, null, null, 0L, bodyAlign, bodyLineHeight, 0, false, 0, 0, null,
                    composer, 3456, 6, 129522);
            // typedCount.e() and the body go through G6.m_2.M0 to produce the visible text. On
            // first composition the count is 0, yet the box already has its full size from the
            // transparent copy.
            String typedBody = G6.m_2.M0(typedCount.e(), body);
            // The visible text is white at factor 0.92, slightly softer than the title.
            long typedColor = I0.u_2.b(0.92F, white);
            long typedSize = androidx.work.A_2.x(18);
            long typedLineHeight = androidx.work.A_2.x(29);
            a3_2.b(typedBody, null, typedColor, typedSize, null, null, 0L, new t1.i_2(3), typedLineHeight, 0, false,
                    0, 0, null, composer, 3456, 6, 129522);
            // These two p(true) calls close the body box and then the outer column.
            composer.p(true);
            composer.p(true);
        }
        p0.j0 restartScope = composer.r();
        if (restartScope != null) {
            // The restart captures slide and changed, with selector 3.
            restartScope.d = new G6.u_2(slide, changed, 3);
        }
    }

    /**
     * Runs the eleven-slide onboarding. It builds the slides once in the chosen language, keeps
     * the page index in saveable state, narrates through SlideNarrator, and animates two accent
     * colors toward the current slide's pair. onFinished is wrapped by p0.d_2.M into
     * currentOnFinished, which the back callback, page effect and content use instead of the raw
     * parameter. The tree gets right-to-left direction for Language.ARABIC.
     */
    public static final void OnboardingScreen(l5.a_2 onFinished, p0.p_2 composer, int changed) {
        m5.j_2.e("onFinished", onFinished);
        composer.S(-1117701536);
        // Only onFinished's 4 or 2 bit plus changed enter the test. (x & 3) == 2 requires bit 1
        // set and bit 0 clear.
        if ((((composer.h(onFinished) ? 4 : 2) | changed) & 3) == 2 && composer.x()) {
            composer.L();
        } else {
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
            View view = (View) composer.k(AndroidCompositionLocals_androidKt.f);
            Object rememberedLanguage = composer.G();
            p0.P_2 empty = p0.l_2.a;
            if (rememberedLanguage == empty) {
                Language.Companion.getClass();
                // The language is read once from LanguageProvider.current() and kept. Later passes
                // reuse it, so slide text and layout direction stay as first composed even if the
                // provider's value changes.
                rememberedLanguage = LanguageProvider.current();
                composer.a0(rememberedLanguage);
            }
            Language language = (Language) rememberedLanguage;
            Object rememberedSlides = composer.G();
            if (rememberedSlides == empty) {
                // Every title and body comes from language.pick, which gets an escaped string
                // first and the English text second. Only the result for the current language is
                // stored in the slide.
                String welcomeTitle = language.pick("\u0623\u0646\u0627 \u0632\u064a\u0641\u0648\u0631\u0643\u0633\u060c \u0623\u0647\u0644\u0627\u064b \u0628\u0643!",
                        "I am Elraro, welcome!");
                String welcomeBody = language.pick("\u0623\u0647\u0644\u0627\u064b \u0648\u0633\u0647\u0644\u0627\u064b \u0628\u0643! \u0623\u0646\u0627 \u0632\u064a\u0641\u0648\u0631\u0643\u0633\u060c \u0645\u0633\u0627\u0639\u062f\u0643 \u0627\u0644\u0635\u0648\u062a\u064a \u0627\u0644\u0630\u0643\u064a. \u062f\u0639\u0646\u064a \u0623\u0639\u0631\u0651\u0641\u0643 \u0639\u0644\u0649 \u0646\u0641\u0633\u064a \u0641\u064a \u062f\u0642\u064a\u0642\u0629 \u0648\u0627\u062d\u062f\u0629.",
                        "Hello and welcome! I am Elraro, your smart voice assistant. Let me introduce myself in about a minute.");
                // Each slide also gets an emoji string and two packed color values converted by
                // I0.L_2.d. The second one becomes accent2.
                long welcomeAccent = I0.L_2.d(4285291751L);
                long welcomeAccent2 = I0.L_2.d(4278237396L);
                OnboardingSlide welcomeSlide = new OnboardingSlide("\ud83d\udc4b", welcomeTitle, welcomeBody,
                        welcomeAccent, welcomeAccent2);
                String modelsTitle = language.pick("\u062b\u0644\u0627\u062b\u0629 \u0646\u0645\u0627\u0630\u062c \u0641\u064a \u062a\u0637\u0628\u064a\u0642 \u0648\u0627\u062d\u062f",
                        "Three AI models in one app");
                String modelsBody = language.pick("\u0623\u0639\u0645\u0644 \u0628\u062b\u0644\u0627\u062b\u0629 \u0645\u0646 \u0623\u0642\u0648\u0649 \u0646\u0645\u0627\u0630\u062c \u0627\u0644\u0630\u0643\u0627\u0621 \u0627\u0644\u0627\u0635\u0637\u0646\u0627\u0639\u064a \u0641\u064a \u0627\u0644\u0639\u0627\u0644\u0645: Gemini \u0648 ChatGPT \u0648 Claude\u060c \u0648\u062a\u062e\u062a\u0627\u0631 \u0628\u064a\u0646\u0647\u0627 \u0645\u0627 \u064a\u0646\u0627\u0633\u0628\u0643 \u0641\u064a \u0623\u064a \u0644\u062d\u0638\u0629.",
                        "I run on three of the most powerful AI models in the world: Gemini, ChatGPT and Claude, and you can switch between them at any moment.");
                long modelsAccent = I0.L_2.d(4286336511L);
                long modelsAccent2 = I0.L_2.d(4282682111L);
                OnboardingSlide modelsSlide = new OnboardingSlide("\ud83e\udde0", modelsTitle, modelsBody,
                        modelsAccent, modelsAccent2);
                String mediaTitle = language.pick("\u0641\u064a\u062f\u064a\u0648 \u0648\u0645\u0648\u0633\u064a\u0642\u0649",
                        "Video and music");
                String mediaBody = language.pick("\u0648\u0644\u062f\u064a \u0646\u0645\u0648\u0630\u062c \u0645\u062e\u0635\u0635 \u0644\u062a\u0648\u0644\u064a\u062f \u0627\u0644\u0641\u064a\u062f\u064a\u0648 \u0648\u062a\u0639\u062f\u064a\u0644\u0647\u060c \u0648\u0622\u062e\u0631 \u0644\u062a\u0623\u0644\u064a\u0641 \u0627\u0644\u0645\u0648\u0633\u064a\u0642\u0649. \u0627\u0643\u062a\u0628 \u0641\u0643\u0631\u062a\u0643\u060c \u0648\u0623\u0646\u0627 \u0623\u062d\u0648\u0651\u0644\u0647\u0627 \u0625\u0644\u0649 \u0645\u0642\u0637\u0639 \u062c\u0627\u0647\u0632.",
                        "I also have a dedicated model for generating and editing video, and another one for composing music. Type your idea and I will turn it into a finished clip.");
                long mediaAccent = I0.L_2.d(4294918273L);
                long mediaAccent2 = I0.L_2.d(4294938880L);
                OnboardingSlide mediaSlide = new OnboardingSlide("\ud83c\udfac", mediaTitle, mediaBody, mediaAccent,
                        mediaAccent2);
                String creationTitle = language.pick("\u0635\u0648\u0631 \u0648\u0645\u0633\u062a\u0646\u062f\u0627\u062a \u0648\u0623\u0643\u0648\u0627\u062f",
                        "Images, documents and code");
                String creationBody = language.pick("\u0623\u0631\u0633\u0645 \u0627\u0644\u0635\u0648\u0631 \u0645\u0646 \u0648\u0635\u0641\u0643\u060c \u0648\u0623\u0643\u062a\u0628 \u0627\u0644\u0645\u0633\u062a\u0646\u062f\u0627\u062a\u060c \u0648\u0623\u0628\u0631\u0645\u062c \u0627\u0644\u0623\u0643\u0648\u0627\u062f \u0648\u0623\u0641\u062d\u0635\u0647\u0627\u060c \u0648\u0623\u0639\u0631\u0636 \u0644\u0643 \u0645\u0639\u0627\u064a\u0646\u0629 \u0645\u0628\u0627\u0634\u0631\u0629 \u0644\u0635\u0641\u062d\u0627\u062a \u0627\u0644\u0648\u064a\u0628.",
                        "I draw images from your description, write documents, program and check code, and even show a live preview of web pages.");
                long creationAccent = I0.L_2.d(4278239141L);
                long creationAccent2 = I0.L_2.d(4284800279L);
                OnboardingSlide creationSlide = new OnboardingSlide("\ud83c\udfa8", creationTitle, creationBody,
                        creationAccent, creationAccent2);
                String labTitle = language.pick("\u0645\u062e\u062a\u0628\u0631 \u0627\u0644\u0645\u062d\u0627\u0643\u0627\u0629",
                        "The simulation lab");
                String labBody = language.pick("\u0648\u0623\u062d\u062a\u0648\u064a \u0623\u064a\u0636\u0627\u064b \u0639\u0644\u0649 \u0645\u062e\u062a\u0628\u0631 \u0645\u062d\u0627\u0643\u0627\u0629 \u0644\u0644\u062f\u0648\u0627\u0626\u0631 \u0627\u0644\u0625\u0644\u0643\u062a\u0631\u0648\u0646\u064a\u0629 \u0648\u0627\u0644\u0645\u064a\u0643\u0627\u0646\u064a\u0643\u064a\u0629\u060c \u062a\u0635\u0645\u0651\u0645 \u0641\u064a\u0647 \u062f\u0627\u0626\u0631\u062a\u0643 \u0648\u062a\u062c\u0631\u0651\u0628\u0647\u0627 \u0648\u062a\u0641\u0647\u0645 \u0643\u064a\u0641 \u062a\u0639\u0645\u0644 \u0642\u0628\u0644 \u0623\u0646 \u062a\u0628\u0646\u064a\u0647\u0627.",
                        "I also include a simulation lab for electronic and mechanical circuits, where you can design a circuit, test it and understand how it works before you build it.");
                long labAccent = I0.L_2.d(4278235391L);
                long labAccent2 = I0.L_2.d(4280150454L);
                OnboardingSlide labSlide = new OnboardingSlide("\ud83d\udd2c", labTitle, labBody, labAccent,
                        labAccent2);
                String voiceTitle = language.pick("\u062a\u062d\u062f\u0651\u062b \u0645\u0639\u064a \u0628\u0635\u0648\u062a\u0643",
                        "Talk to me with your voice");
                String voiceBody = language.pick("\u062a\u062d\u062f\u0651\u062b \u0645\u0639\u064a \u0643\u0645\u0627 \u062a\u062a\u062d\u062f\u062b \u0645\u0639 \u0635\u062f\u064a\u0642. \u0623\u0633\u0645\u0639\u0643\u060c \u0648\u0623\u062c\u064a\u0628\u0643 \u0628\u0635\u0648\u062a \u0628\u0634\u0631\u064a \u0637\u0628\u064a\u0639\u064a\u060c \u0648\u0623\u0641\u0647\u0645 \u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u0648\u0627\u0644\u0625\u0646\u062c\u0644\u064a\u0632\u064a\u0629 \u0628\u0633\u0644\u0627\u0633\u0629.",
                        "Talk to me like you would talk to a friend. I listen, and I answer with a natural human voice, in Arabic or English.");
                long voiceAccent = I0.L_2.d(4280908287L);
                long voiceAccent2 = I0.L_2.d(4278248959L);
                OnboardingSlide voiceSlide = new OnboardingSlide("\ud83c\udf99\ufe0f", voiceTitle, voiceBody,
                        voiceAccent, voiceAccent2);
                String controlTitle = language.pick("\u0623\u062a\u062d\u0643\u0645 \u0628\u0647\u0627\u062a\u0641\u0643",
                        "I control your phone");
                String controlBody = language.pick("\u0623\u0641\u062a\u062d \u0627\u0644\u062a\u0637\u0628\u064a\u0642\u0627\u062a\u060c \u0648\u0623\u0634\u063a\u0651\u0644 \u0627\u0644\u0648\u0627\u064a \u0641\u0627\u064a \u0648\u0627\u0644\u0628\u0644\u0648\u062a\u0648\u062b\u060c \u0648\u0623\u0633\u062c\u0651\u0644 \u0627\u0644\u0634\u0627\u0634\u0629 \u0648\u0623\u0644\u062a\u0642\u0637 \u0635\u0648\u0631\u0647\u0627\u060c \u0648\u0623\u0636\u0628\u0637 \u0644\u0643 \u0627\u0644\u062a\u0630\u0643\u064a\u0631\u0627\u062a \u0648\u0627\u0644\u0631\u0648\u062a\u064a\u0646\u0627\u062a \u0628\u0623\u0645\u0631 \u0648\u0627\u062d\u062f.",
                        "I open apps, turn Wi-Fi and Bluetooth on, record your screen, take screenshots, and set reminders and routines with a single command.");
                long controlAccent = I0.L_2.d(4284817407L);
                long controlAccent2 = I0.L_2.d(4292886779L);
                OnboardingSlide controlSlide = new OnboardingSlide("\ud83d\udcf1", controlTitle, controlBody,
                        controlAccent, controlAccent2);
                String protectionTitle = language.pick("\u062d\u0645\u0627\u064a\u0629 \u0648\u062a\u0631\u062c\u0645\u0629",
                        "Protection and translation");
                String protectionBody = language.pick("\u0623\u0643\u062a\u0634\u0641 \u0627\u0644\u0641\u064a\u0631\u0648\u0633\u0627\u062a \u0648\u0623\u0646\u0630\u0631\u0643 \u0645\u0646\u0647\u0627\u060c \u0648\u0625\u0630\u0627 \u0636\u0627\u0639 \u0647\u0627\u062a\u0641\u0643 \u0623\u0631\u0633\u0644 \u0644\u0643 \u0645\u0648\u0642\u0639\u0647\u060c \u0648\u0623\u062a\u0631\u062c\u0645 \u0627\u0644\u0643\u0644\u0627\u0645 \u0628\u064a\u0646 \u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u0648\u0627\u0644\u0625\u0646\u062c\u0644\u064a\u0632\u064a\u0629 \u0641\u0648\u0631\u0627\u064b.",
                        "I detect viruses and warn you about them, I send you your phone's location if it gets lost, and I translate between Arabic and English instantly.");
                long protectionAccent = I0.L_2.d(4278241363L);
                long protectionAccent2 = I0.L_2.d(4278237396L);
                OnboardingSlide protectionSlide = new OnboardingSlide("\ud83d\udee1\ufe0f", protectionTitle,
                        protectionBody, protectionAccent, protectionAccent2);
                String uniqueTitle = language.pick("\u0645\u064a\u0632\u0627\u062a \u0644\u0627 \u062a\u062c\u062f\u0647\u0627 \u0641\u064a \u0645\u0639\u0638\u0645 \u0627\u0644\u0646\u0645\u0627\u0630\u062c",
                        "Features most AI apps don't have");
                String uniqueBody = language.pick("\u0647\u0630\u0647 \u0627\u0644\u0645\u064a\u0632\u0627\u062a \u0645\u062c\u062a\u0645\u0639\u0629 \u0641\u064a \u0645\u0643\u0627\u0646 \u0648\u0627\u062d\u062f \u063a\u064a\u0631 \u0645\u062a\u0648\u0641\u0631\u0629 \u0641\u064a \u0645\u0639\u0638\u0645 \u062a\u0637\u0628\u064a\u0642\u0627\u062a \u0627\u0644\u0630\u0643\u0627\u0621 \u0627\u0644\u0627\u0635\u0637\u0646\u0627\u0639\u064a. \u0623\u0646\u0627 \u0644\u0633\u062a \u0645\u062c\u0631\u062f \u062f\u0631\u062f\u0634\u0629\u060c \u0628\u0644 \u0645\u0633\u0627\u0639\u062f \u062d\u0642\u064a\u0642\u064a \u0644\u0647\u0627\u062a\u0641\u0643.",
                        "These features, all together in one place, are missing from most AI apps. I am not just a chat window, I am a real assistant for your phone.");
                long uniqueAccent = I0.L_2.d(4294945536L);
                long uniqueAccent2 = I0.L_2.d(4294929664L);
                OnboardingSlide uniqueSlide = new OnboardingSlide("\u2728", uniqueTitle, uniqueBody, uniqueAccent,
                        uniqueAccent2);
                String paidTitle = language.pick("\u0644\u0645\u0627\u0630\u0627 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0645\u062f\u0641\u0648\u0639\u061f",
                        "Why is the app paid?");
                String paidBody = language.pick("\u0628\u0643\u0644 \u0635\u0631\u0627\u062d\u0629\u060c \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0645\u062f\u0641\u0648\u0639 \u0628\u0627\u0644\u0643\u0627\u0645\u0644\u060c \u0644\u0623\u0646\u0646\u064a \u0623\u0639\u0645\u0644 \u0628\u0646\u0645\u0627\u0630\u062c \u0630\u0643\u0627\u0621 \u0627\u0635\u0637\u0646\u0627\u0639\u064a \u0645\u062f\u0641\u0648\u0639\u0629 \u0648\u0628\u0627\u0647\u0638\u0629 \u0627\u0644\u062a\u0643\u0644\u0641\u0629\u060c \u0648\u0628\u062f\u0639\u0645\u0643 \u0623\u0633\u062a\u0637\u064a\u0639 \u0623\u0646 \u0623\u0628\u0642\u0649 \u0628\u0623\u0641\u0636\u0644 \u062c\u0648\u062f\u0629.",
                        "To be completely honest, the app is fully paid, because it runs on premium, fully paid AI models that are expensive to operate. Your support keeps me at the best quality.");
                long paidAccent = I0.L_2.d(4292149497L);
                long paidAccent2 = I0.L_2.d(4284612842L);
                OnboardingSlide paidSlide = new OnboardingSlide("\ud83d\udc8e", paidTitle, paidBody, paidAccent,
                        paidAccent2);
                // The array is filled out of build order. startSlide is built after entries 0 to 6
                // are stored, but it is placed last at index 10, after protection, unique and paid
                // at 7 to 9, for 11 slides in all.
                OnboardingSlide[] slideArray = new OnboardingSlide[11];
                slideArray[0] = welcomeSlide;
                slideArray[1] = modelsSlide;
                slideArray[2] = mediaSlide;
                slideArray[3] = creationSlide;
                slideArray[4] = labSlide;
                slideArray[5] = voiceSlide;
                slideArray[6] = controlSlide;
                String startTitle = language.pick("\u0647\u064a\u0627 \u0646\u0628\u062f\u0623!", "Let's begin!");
                String startBody = language.pick("\u0647\u0630\u0627 \u0643\u0644 \u0634\u064a\u0621! \u0627\u0636\u063a\u0637 \u0627\u0628\u062f\u0623 \u0627\u0644\u0622\u0646\u060c \u0648\u0642\u0644 \u0644\u064a \u0645\u0627 \u062a\u0631\u064a\u062f. \u0623\u0646\u0627 \u062c\u0627\u0647\u0632.",
                        "That is everything! Tap Get started and tell me what you need. I am ready.");
                long startAccent = I0.L_2.d(4285291751L);
                long startAccent2 = I0.L_2.d(4278248959L);
                OnboardingSlide startSlide = new OnboardingSlide("\ud83d\ude80", startTitle, startBody, startAccent,
                        startAccent2);
                slideArray[7] = protectionSlide;
                slideArray[8] = uniqueSlide;
                slideArray[9] = paidSlide;
                slideArray[10] = startSlide;
                // The array is turned into a List once, and the same list is reused on every later
                // pass.
                rememberedSlides = R0.c_2.D(slideArray);
                composer.a0(rememberedSlides);
            }
            List slides = (List) rememberedSlides;
            Object[] saveableInputs = new Object[0];
            Object rememberedInit = composer.G();
            if (rememberedInit == empty) {
                rememberedInit = new B2.d_2(5);
                composer.a0(rememberedInit);
            }
            // page is saveable state with no inputs, set up by B2.d_2(5) when first created. It
            // indexes slides, so it must stay within 0..10.
            p0.Z_2 page = (p0.Z_2) w2.f_2.J(saveableInputs, null, (l5.a_2) rememberedInit, composer, 0, 6);
            Object rememberedNarrator = composer.G();
            if (rememberedNarrator == empty) {
                // SlideNarrator is built once from the application context and language.locale,
                // not from the composition's own context.
                Context applicationContext = context.getApplicationContext();
                m5.j_2.d("getApplicationContext(...)", applicationContext);
                Locale locale = language.locale;
                rememberedNarrator = new SlideNarrator(applicationContext, locale);
                composer.a0(rememberedNarrator);
            }
            SlideNarrator narrator = (SlideNarrator) rememberedNarrator;
            p0.V_2 currentOnFinished = p0.d_2.M(onFinished, composer);
            boolean narratorChanged = composer.h(view) | composer.h(narrator);
            Object rememberedDisposable = composer.G();
            if (narratorChanged || rememberedDisposable == empty) {
                // ViewEffects(view, 3, narrator) is the disposable registered with the narrator as
                // key. It is rebuilt when the view or narrator differs.
                rememberedDisposable = new ViewEffects(view, 3, narrator);
                composer.a0(rememberedDisposable);
            }
            p0.d_2.d(narrator, (l5.k_2) rememberedDisposable, composer);
            boolean onFinishedChanged = composer.f(currentOnFinished);
            Object rememberedBack = composer.G();
            if (onFinishedChanged || rememberedBack == empty) {
                // The back callback captures the currentOnFinished state, not the raw lambda, so
                // it needs rebuilding only when that state object itself differs. The handler gets
                // false as its first argument.
                rememberedBack = new StateLambdas(currentOnFinished, 1);
                composer.a0(rememberedBack);
            }
            c3.e_2.a(false, (l5.a_2) rememberedBack, composer, 0, 1);
            // The page effect is keyed on the current page index, so each page change gives it a
            // new key. It receives the slides, narrator, page state and currentOnFinished.
            Integer pageKey = page.e();
            boolean pageEffectChanged = composer.h(slides) | composer.f(page) | composer.h(narrator)
                    | composer.f(currentOnFinished);
            Object rememberedPageEffect = composer.G();
            if (pageEffectChanged || rememberedPageEffect == empty) {
                SlideChangeEffect slideChangeEffect = new SlideChangeEffect(slides, narrator, page, currentOnFinished,
                        null);
                composer.a0(slideChangeEffect);
                rememberedPageEffect = slideChangeEffect;
            }
            p0.d_2.g(pageKey, (l5.n_2) rememberedPageEffect, composer);
            // Both accents animate with a spec built from 900 toward the current slide's accent
            // and accent2. slides.get(page.e()) throws if page is outside 0..10.
            p0.L0_2 accent = R.l_2.a(((OnboardingSlide) slides.get(page.e())).accent, S.e_2.o(900, 6, null),
                    "accent", composer, 432, 8);
            p0.L0_2 accent2 = R.l_2.a(((OnboardingSlide) slides.get(page.e())).accent2, S.e_2.o(900, 6, null),
                    "accent2", composer, 432, 8);
            // Arabic gives Rtl and every other language Ltr, so the slide content and indicators
            // mirror for Arabic.
            u1.k_2 layoutDirection = language == Language.ARABIC ? u1.k_2.Rtl : u1.k_2.Ltr;
            // The content lambda receives both animated accents, currentOnFinished, slides, page
            // and language, with selector 0.
            p0.d_2.a(a1.k0.l.a(layoutDirection), x0.f_2.b(-1151590624,
                    new OnboardingContent(accent, accent2, currentOnFinished, slides, page, language, 0), composer),
                    composer, 56);
        }
        p0.j0 restartScope = composer.r();
        if (restartScope != null) {
            // The restart captures changed and the original onFinished.
            restartScope.d = new OnboardingRestart(changed, 0, onFinished);
        }
    }

    /**
     * Main chat screen. It resolves the ChatViewModel, collects its flows and some global flows
     * into state, and remembers many boolean dialog flags that all start false. It then registers
     * effects, permission requesters and a file picker, and passes everything to one
     * ChatScreenContent lambda under a layout direction taken from uiState.language. tab keys the
     * startup and tab effects. viewModel is used as given only when the default-value path is
     * skipped.
     */
    public static final void ChatScreen(int tab, ChatViewModel viewModel, p0.p_2 composer, int changed) {
        composer.S(709383474);
        // 0x10 is ORed in for the viewModel slot without any check, so that slot reads as 16 until
        // the bits 0x70 are cleared below.
        int changedFlags = (composer.d(tab) ? 4 : 2) | changed | 0x10;
        ChatViewModel resolvedViewModel;
        if ((changedFlags & 0x13) == 18 && composer.x()) {
            composer.L();
            resolvedViewModel = viewModel;
        } else {
            composer.N();
            int dirtyFlags;
            // When (changed & 1) != 0 and composer.w() is false, the passed viewModel is kept as
            // is. Otherwise a ChatViewModel is obtained from a view model store.
            if ((changed & 1) != 0 && !composer.w()) {
                composer.L();
                dirtyFlags = changedFlags & ~0x70;
                resolvedViewModel = viewModel;
            } else {
                composer.R(1729797275);
                p0.x_2 ownerLocal = a2.b_2.a;
                composer.R(-584162872);
                androidx.lifecycle.h0_2 owner = (androidx.lifecycle.h0_2) composer.k(a2.b_2.a);
                // With no owner from a2.b_2.a, this falls back to the owner found from the current
                // View. If that is also null, the IllegalStateException below is thrown.
                if (owner == null) {
                    composer.R(1382572291);
                    owner = androidx.lifecycle.W_2.e((View) composer.k(AndroidCompositionLocals_androidKt.f));
                    composer.p(false);
                }
                composer.p(false);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                // Owners that are androidx.lifecycle.j_2 supply their own creation extras and
                // factory. Other owners get Z1.a_2.b and b2.b_2.a_3.
                boolean hasDefaults = owner instanceof androidx.lifecycle.j_2;
                Z1.b_2 defaultViewModelCreationExtras;
                if (hasDefaults) {
                    defaultViewModelCreationExtras = ((androidx.lifecycle.j_2) owner).getDefaultViewModelCreationExtras();
                } else {
                    defaultViewModelCreationExtras = Z1.a_2.b;
                }
                s5.c_2 modelClass = m5.v_2.a.b(ChatViewModel.class);
                composer.R(1673618944);
                m5.j_2.e("extras", defaultViewModelCreationExtras);
                P4.e_2 provider;
                if (hasDefaults) {
                    androidx.lifecycle.g0_2 viewModelStore = owner.getViewModelStore();
                    androidx.lifecycle.e0_2 defaultViewModelProviderFactory = ((androidx.lifecycle.j_2) owner)
                            .getDefaultViewModelProviderFactory();
                    m5.j_2.e("store", viewModelStore);
                    m5.j_2.e("factory", defaultViewModelProviderFactory);
                    provider = new P4.e_2(viewModelStore, defaultViewModelProviderFactory,
                            defaultViewModelCreationExtras);
                } else {
                    // In this branch hasDefaults is always false, so both checks below always
                    // choose b2.b_2.a_3 and Z1.a_2.b.
                    androidx.lifecycle.e0_2 defaultViewModelProviderFactory;
                    if (hasDefaults) {
                        defaultViewModelProviderFactory = ((androidx.lifecycle.j_2) owner)
                                .getDefaultViewModelProviderFactory();
                    } else {
                        defaultViewModelProviderFactory = b2.b_2.a_3;
                    }
                    Z1.b_2 defaultViewModelCreationExtras1;
                    if (hasDefaults) {
                        defaultViewModelCreationExtras1 = ((androidx.lifecycle.j_2) owner)
                                .getDefaultViewModelCreationExtras();
                    } else {
                        defaultViewModelCreationExtras1 = Z1.a_2.b;
                    }
                    m5.j_2.e("factory", defaultViewModelProviderFactory);
                    m5.j_2.e("extras", defaultViewModelCreationExtras1);
                    provider = new P4.e_2(owner.getViewModelStore(), defaultViewModelProviderFactory,
                            defaultViewModelCreationExtras1);
                }
                String className = modelClass.a();
                if (className == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                // The store key is the fixed prefix plus the class name. Repeated calls with the
                // same owner therefore ask the store for the same entry. A null name, as for local
                // or anonymous classes, is rejected just above.
                String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className);
                androidx.lifecycle.c0_2 created = ((U2.b_2) provider.b).k(modelClass, key);
                composer.p(false);
                composer.p(false);
                resolvedViewModel = (ChatViewModel) created;
                // Both branches clear the viewModel slot bits 0x70 once the instance is settled.
                dirtyFlags = changedFlags & ~0x70;
            }
            composer.q();
            // Each view model flow is collected into its own state. settingsFlow is collected
            // twice, as settings and as settingsState, and both are passed to the content.
            p0.V_2 uiState = w2.f_2.i(resolvedViewModel.uiState, composer);
            K6.w settingsFlow = resolvedViewModel.settings;
            p0.V_2 settings = w2.f_2.i(settingsFlow, composer);
            p0.V_2 models = w2.f_2.i(resolvedViewModel.models, composer);
            p0.V_2 selectedModel = w2.f_2.i(resolvedViewModel.selectedModel, composer);
            p0.V_2 attachments = w2.f_2.i(resolvedViewModel.attachments, composer);
            p0.V_2 listening = w2.f_2.i(resolvedViewModel.listening, composer);
            m0.y0_2 drawerState = E1_2.e(composer);
            Object rememberedScope = composer.G();
            p0.P_2 empty = p0.l_2.a;
            if (rememberedScope == empty) {
                // The coroutine scope is wrapped in a p0.w holder once, and its a field is reused
                // on every later pass.
                M6.c_2 createdScope = p0.d_2.y(composer);
                p0.w scopeHolder = new p0.w(createdScope);
                composer.a0(scopeHolder);
                rememberedScope = scopeHolder;
            }
            M6.c_2 coroutineScope = ((p0.w) rememberedScope).a;
            p0.V_2 transcript = w2.f_2.i(resolvedViewModel.transcript, composer);
            Object rememberedMenu = composer.G();
            p0.P_2 policy = p0.P_2.q;
            if (rememberedMenu == empty) {
                // Each show flag below follows the same shape: a boolean state created false only
                // when nothing was stored, then cast and reused.
                rememberedMenu = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedMenu);
            }
            p0.V_2 showMenu = (p0.V_2) rememberedMenu;
            p0.V_2 toolStatus = w2.f_2.i(resolvedViewModel.toolStatus, composer);
            Object rememberedAttachSheet = composer.G();
            if (rememberedAttachSheet == empty) {
                rememberedAttachSheet = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedAttachSheet);
            }
            p0.V_2 showAttachSheet = (p0.V_2) rememberedAttachSheet;
            Object rememberedSettings = composer.G();
            if (rememberedSettings == empty) {
                rememberedSettings = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedSettings);
            }
            p0.V_2 showSettings = (p0.V_2) rememberedSettings;
            Object rememberedHistory = composer.G();
            if (rememberedHistory == empty) {
                rememberedHistory = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedHistory);
            }
            p0.V_2 showHistory = (p0.V_2) rememberedHistory;
            Object rememberedExamples = composer.G();
            if (rememberedExamples == empty) {
                rememberedExamples = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedExamples);
            }
            p0.V_2 showExamples = (p0.V_2) rememberedExamples;
            p0.V_2 settingsState = w2.f_2.i(settingsFlow, composer);
            w2.f_2.i(AppEvents.events, composer);
            p0.V_2 notices = w2.f_2.i(resolvedViewModel.notices, composer);
            Object rememberedPaywall = composer.G();
            if (rememberedPaywall == empty) {
                rememberedPaywall = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedPaywall);
            }
            p0.V_2 showPaywall = (p0.V_2) rememberedPaywall;
            Object rememberedLicense = composer.G();
            if (rememberedLicense == empty) {
                rememberedLicense = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedLicense);
            }
            p0.V_2 showLicense = (p0.V_2) rememberedLicense;
            Object rememberedAbout = composer.G();
            if (rememberedAbout == empty) {
                rememberedAbout = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedAbout);
            }
            p0.V_2 showAbout = (p0.V_2) rememberedAbout;
            Object rememberedAvatarEditor = composer.G();
            if (rememberedAvatarEditor == empty) {
                rememberedAvatarEditor = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedAvatarEditor);
            }
            p0.V_2 showAvatarEditor = (p0.V_2) rememberedAvatarEditor;
            Object rememberedVoicePicker = composer.G();
            if (rememberedVoicePicker == empty) {
                rememberedVoicePicker = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedVoicePicker);
            }
            p0.V_2 showVoicePicker = (p0.V_2) rememberedVoicePicker;
            // updateState follows the global UpdateState.state flow rather than anything on the
            // view model.
            p0.V_2 updateState = w2.f_2.i(UpdateState.state, composer);
            Object rememberedClearConfirm = composer.G();
            if (rememberedClearConfirm == empty) {
                rememberedClearConfirm = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedClearConfirm);
            }
            p0.V_2 showClearConfirm = (p0.V_2) rememberedClearConfirm;
            Object rememberedOnboarding = composer.G();
            if (rememberedOnboarding == empty) {
                rememberedOnboarding = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedOnboarding);
            }
            p0.V_2 showOnboarding = (p0.V_2) rememberedOnboarding;
            Object rememberedModelPicker = composer.G();
            if (rememberedModelPicker == empty) {
                rememberedModelPicker = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedModelPicker);
            }
            p0.V_2 showModelPicker = (p0.V_2) rememberedModelPicker;
            Object rememberedLanguagePicker = composer.G();
            if (rememberedLanguagePicker == empty) {
                rememberedLanguagePicker = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedLanguagePicker);
            }
            p0.V_2 showLanguagePicker = (p0.V_2) rememberedLanguagePicker;
            Object rememberedPermissions = composer.G();
            if (rememberedPermissions == empty) {
                rememberedPermissions = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedPermissions);
            }
            p0.V_2 showPermissions = (p0.V_2) rememberedPermissions;
            p0.M0_2 contextLocal = AndroidCompositionLocals_androidKt.b;
            Context context = (Context) composer.k(contextLocal);
            X4.u_2 unit = X4.u_2.a;
            int tabFlags = dirtyFlags & 0xe;
            // StartupEffect is keyed on the constant unit. It is rebuilt when tab's slot reads 4
            // or the context differs, and it receives showOnboarding.
            boolean startupChanged = tabFlags == 4 | composer.h(context);
            Object rememberedStartup = composer.G();
            if (startupChanged || rememberedStartup == empty) {
                rememberedStartup = new StartupEffect(tab, context, showOnboarding, null);
                composer.a0(rememberedStartup);
            }
            p0.d_2.g(unit, (l5.n_2) rememberedStartup, composer);
            Y.z_2 listState = Y.C_2.a(composer);
            Object rememberedCanSend = composer.G();
            if (rememberedCanSend == empty) {
                // canSend and isGenerating are derived states over uiState through StateLambdas 17
                // and 4. They are created once and never rebuilt, so they keep the uiState holder
                // from the first pass.
                rememberedCanSend = p0.d_2.C(new StateLambdas(uiState, 17));
                composer.a0(rememberedCanSend);
            }
            p0.L0_2 canSend = (p0.L0_2) rememberedCanSend;
            Object rememberedGenerating = composer.G();
            if (rememberedGenerating == empty) {
                rememberedGenerating = p0.d_2.C(new StateLambdas(uiState, 4));
                composer.a0(rememberedGenerating);
            }
            p0.L0_2 isGenerating = (p0.L0_2) rememberedGenerating;
            boolean viewModelChanged = composer.f(resolvedViewModel);
            Object rememberedFileApplied = composer.G();
            if (viewModelChanged || rememberedFileApplied == empty) {
                // A bound reference to ChatViewModel.onFileApplied(String, String, String) with
                // arity 3. It is rebuilt when the view model differs.
                rememberedFileApplied = new FileAppliedReference(3, resolvedViewModel, ChatViewModel.class,
                        "onFileApplied", "onFileApplied(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", 0, 2);
                composer.a0(rememberedFileApplied);
            }
            s5.f_2 onFileApplied = (s5.f_2) rememberedFileApplied;
            WeakHashMap insetsCache = X.c0_2.v;
            X.c0_2 windowInsets = X.b_2.e(composer);
            u1.b_2 density = (u1.b_2) composer.k(a1.k0.f);
            // imeVisible is true whenever the d value of windowInsets.c.e() is above 0.
            boolean imeVisible = windowInsets.c.e().d > 0;
            Object rememberedFocused = composer.G();
            if (rememberedFocused == empty) {
                rememberedFocused = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedFocused);
            }
            p0.V_2 inputFocused = (p0.V_2) rememberedFocused;
            Object rememberedOpenedAt = composer.G();
            if (rememberedOpenedAt == empty) {
                // screenOpenedAt is taken once as wall-clock milliseconds at first composition and
                // stays the same on every later pass.
                rememberedOpenedAt = System.currentTimeMillis();
                composer.a0(rememberedOpenedAt);
            }
            long screenOpenedAt = ((Number) rememberedOpenedAt).longValue();
            G0.h_2 focusManager = (G0.h_2) composer.k(a1.k0.g);
            Context prefsContext = (Context) composer.k(contextLocal);
            Object rememberedAvatarPrefs = composer.G();
            if (rememberedAvatarPrefs == empty) {
                // Avatar preferences come from the avatar_prefs file, opened in private mode (0)
                // on the application context and wrapped once.
                SharedPreferences sharedPreferences = prefsContext.getApplicationContext()
                        .getSharedPreferences("avatar_prefs", 0);
                m5.j_2.d("getSharedPreferences(...)", sharedPreferences);
                rememberedAvatarPrefs = new AvatarPreferences(sharedPreferences);
                composer.a0(rememberedAvatarPrefs);
            }
            AvatarPreferences avatarPreferences = (AvatarPreferences) rememberedAvatarPrefs;
            Object rememberedInteraction = composer.G();
            if (rememberedInteraction == empty) {
                rememberedInteraction = new W.j_2();
                composer.a0(rememberedInteraction);
            }
            W.j_2 interactionSource = (W.j_2) rememberedInteraction;
            // Traces: an empty list skips the loop and gives true. [assistant, user] stops at the
            // user message and gives false. [assistant, assistant] runs the iterator out, breaks
            // notFound and gives true.
            List messages = ((ChatUiState) uiState.getValue()).messages;
            // True while no message in the conversation is from the user.
            boolean noUserMessages;
            found: {
                notFound: {
                    if (messages == null || !messages.isEmpty()) {
                        Iterator iterator = messages.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break notFound;
                            }
                        } while (!((ChatMessage) iterator.next()).fromUser);
                        noUserMessages = false;
                        break found;
                    }
                }
                noUserMessages = true;
            }
            a1.P0_2 keyboardController = (a1.P0_2) composer.k(a1.k0.n);
            View view = (View) composer.k(AndroidCompositionLocals_androidKt.f);
            // orientation is a key together with the view, so a rotation gives ViewEffects(view,
            // 4, viewResizing) a new key. That effect receives the resizing flag.
            int orientation = ((Configuration) composer.k(AndroidCompositionLocals_androidKt.a)).orientation;
            Object rememberedResizing = composer.G();
            if (rememberedResizing == empty) {
                rememberedResizing = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedResizing);
            }
            p0.L0_2 viewResizing = (p0.V_2) rememberedResizing;
            Integer orientationKey = orientation;
            boolean viewChanged = composer.h(view);
            Object rememberedViewEffect = composer.G();
            if (viewChanged || rememberedViewEffect == empty) {
                rememberedViewEffect = new ViewEffects(view, 4, viewResizing);
                composer.a0(rememberedViewEffect);
            }
            p0.d_2.c(view, orientationKey, (l5.k_2) rememberedViewEffect, composer);
            boolean resizing = (Boolean) viewResizing.getValue();
            boolean keyboardVisible;
            // keyboardVisible is true if any of imeVisible, inputFocused or resizing is true.
            // Focus alone, with the IME still hidden, already counts.
            if (!imeVisible && !(Boolean) inputFocused.getValue() && !resizing) {
                keyboardVisible = false;
            } else {
                keyboardVisible = true;
            }
            // showWelcome needs no user messages, no visible keyboard, and neither the history
            // flag nor the settings flag set.
            boolean showWelcome = noUserMessages && !keyboardVisible && !(Boolean) showHistory.getValue()
                    && !(Boolean) showSettings.getValue();
            boolean focused = (Boolean) inputFocused.getValue();
            boolean backChanged = composer.f(keyboardController) | composer.h(focusManager);
            Object rememberedBack = composer.G();
            if (backChanged || rememberedBack == empty) {
                rememberedBack = new G6.i_2(keyboardController, 1, focusManager);
                composer.a0(rememberedBack);
            }
            // The back handler receives focused as its first argument and G6.i_2 built from
            // keyboardController and focusManager. It is rebuilt when either of those differs.
            c3.e_2.a(focused, (l5.a_2) rememberedBack, composer, 0, 0);
            // Three permission requesters are built the same way. Granted and denied callbacks
            // come from ViewModelCallbacks (0 and 1 for mic, 2 and 3 for notifications, 4 and 5
            // for overlay), each rebuilt when the view model differs, and each pair is joined by
            // B.p_2.S.
            boolean micGrantedChanged = composer.h(resolvedViewModel);
            Object rememberedMicGranted = composer.G();
            if (micGrantedChanged || rememberedMicGranted == empty) {
                rememberedMicGranted = new ViewModelCallbacks(resolvedViewModel, 0);
                composer.a0(rememberedMicGranted);
            }
            l5.a_2 onMicGranted = (l5.a_2) rememberedMicGranted;
            boolean micDeniedChanged = composer.h(resolvedViewModel);
            Object rememberedMicDenied = composer.G();
            if (micDeniedChanged || rememberedMicDenied == empty) {
                rememberedMicDenied = new ViewModelCallbacks(resolvedViewModel, 1);
                composer.a0(rememberedMicDenied);
            }
            l5.a_2 requestMic = B.p_2.S(onMicGranted, (l5.a_2) rememberedMicDenied, composer);
            boolean notificationsGrantedChanged = composer.h(resolvedViewModel);
            Object rememberedNotificationsGranted = composer.G();
            if (notificationsGrantedChanged || rememberedNotificationsGranted == empty) {
                rememberedNotificationsGranted = new ViewModelCallbacks(resolvedViewModel, 2);
                composer.a0(rememberedNotificationsGranted);
            }
            l5.a_2 onNotificationsGranted = (l5.a_2) rememberedNotificationsGranted;
            boolean notificationsDeniedChanged = composer.h(resolvedViewModel);
            Object rememberedNotificationsDenied = composer.G();
            if (notificationsDeniedChanged || rememberedNotificationsDenied == empty) {
                rememberedNotificationsDenied = new ViewModelCallbacks(resolvedViewModel, 3);
                composer.a0(rememberedNotificationsDenied);
            }
            l5.a_2 requestNotifications = B.p_2.S(onNotificationsGranted, (l5.a_2) rememberedNotificationsDenied,
                    composer);
            boolean overlayGrantedChanged = composer.h(resolvedViewModel);
            Object rememberedOverlayGranted = composer.G();
            if (overlayGrantedChanged || rememberedOverlayGranted == empty) {
                rememberedOverlayGranted = new ViewModelCallbacks(resolvedViewModel, 4);
                composer.a0(rememberedOverlayGranted);
            }
            l5.a_2 onOverlayGranted = (l5.a_2) rememberedOverlayGranted;
            boolean overlayDeniedChanged = composer.h(resolvedViewModel);
            Object rememberedOverlayDenied = composer.G();
            if (overlayDeniedChanged || rememberedOverlayDenied == empty) {
                rememberedOverlayDenied = new ViewModelCallbacks(resolvedViewModel, 5);
                composer.a0(rememberedOverlayDenied);
            }
            l5.a_2 requestOverlay = B.p_2.S(onOverlayGranted, (l5.a_2) rememberedOverlayDenied, composer);
            // The file picker uses the RememberKey(5) contract and sends results to
            // ViewModelResultCallback selector 0, rebuilt when the view model differs.
            RememberKey pickerContract = new RememberKey(5);
            boolean pickerChanged = composer.h(resolvedViewModel);
            Object rememberedPickerResult = composer.G();
            if (pickerChanged || rememberedPickerResult == empty) {
                rememberedPickerResult = new ViewModelResultCallback(resolvedViewModel, 0);
                composer.a0(rememberedPickerResult);
            }
            d.i_2 filePicker = androidx.work.A_2.K(pickerContract, (l5.k_2) rememberedPickerResult, composer, 0);
            // ViewModelCallbacks 7 and 8 are tied to ON_RESUME and ON_PAUSE. Selector 6 is not
            // used in this function.
            androidx.lifecycle.n_2 onResume = androidx.lifecycle.n_2.ON_RESUME;
            boolean resumeChanged = composer.h(resolvedViewModel);
            Object rememberedResume = composer.G();
            if (resumeChanged || rememberedResume == empty) {
                rememberedResume = new ViewModelCallbacks(resolvedViewModel, 7);
                composer.a0(rememberedResume);
            }
            F6.n_2.f(onResume, null, (l5.a_2) rememberedResume, composer, 6);
            androidx.lifecycle.n_2 onPause = androidx.lifecycle.n_2.ON_PAUSE;
            boolean pauseChanged = composer.h(resolvedViewModel);
            Object rememberedPause = composer.G();
            if (pauseChanged || rememberedPause == empty) {
                rememberedPause = new ViewModelCallbacks(resolvedViewModel, 8);
                composer.a0(rememberedPause);
            }
            F6.n_2.f(onPause, null, (l5.a_2) rememberedPause, composer, 6);
            Integer tabKey = tab;
            // TabChangeEffect is keyed on tab and receives requestNotifications. It is rebuilt
            // when tab's slot reads 4 or the requester differs.
            boolean tabChanged = tabFlags == 4 | composer.f(requestNotifications);
            Object rememberedTabEffect = composer.G();
            if (tabChanged || rememberedTabEffect == empty) {
                rememberedTabEffect = new TabChangeEffect(tab, requestNotifications, null);
                composer.a0(rememberedTabEffect);
            }
            p0.d_2.g(tabKey, (l5.n_2) rememberedTabEffect, composer);
            // noUserMessages is wrapped by p0.d_2.M before it goes to FocusEffect. That effect is
            // keyed on unit and gets the wrapper instead of the plain boolean.
            p0.V_2 noUserMessagesState = p0.d_2.M(noUserMessages, composer);
            boolean focusChanged = composer.f(noUserMessagesState) | composer.h(focusManager);
            Object rememberedFocusEffect = composer.G();
            if (focusChanged || rememberedFocusEffect == empty) {
                rememberedFocusEffect = new FocusEffect(noUserMessagesState, focusManager, null);
                composer.a0(rememberedFocusEffect);
            }
            p0.d_2.g(unit, (l5.n_2) rememberedFocusEffect, composer);
            Object rememberedPendingFile = composer.G();
            if (rememberedPendingFile == empty) {
                rememberedPendingFile = p0.d_2.J(null, policy);
                composer.a0(rememberedPendingFile);
            }
            p0.V_2 pendingFile = (p0.V_2) rememberedPendingFile;
            // The pending-file effect is keyed on uiState.pendingFile, so each new string gives it
            // a new key. It receives uiState, the file picker and the local pendingFile state.
            String pendingFileKey = ((ChatUiState) uiState.getValue()).pendingFile;
            boolean pendingChanged = composer.f(uiState) | composer.h(filePicker);
            Object rememberedPendingEffect = composer.G();
            if (pendingChanged || rememberedPendingEffect == empty) {
                rememberedPendingEffect = new PendingFileEffect(uiState, filePicker, pendingFile, null);
                composer.a0(rememberedPendingEffect);
            }
            p0.d_2.g(pendingFileKey, (l5.n_2) rememberedPendingEffect, composer);
            String pendingFileValue = (String) pendingFile.getValue();
            // A null pendingFile emits an empty group. A value that a.a_2.x cannot turn into a
            // SharedFile also shows nothing but leaves pendingFile set.
            if (pendingFileValue == null) {
                composer.Q(2010731895);
                composer.p(false);
            } else {
                composer.Q(2010731896);
                SharedFile sharedFile = a.a_2.x(pendingFileValue);
                if (sharedFile != null) {
                    composer.Q(-435725539);
                    Language language = ((ChatUiState) uiState.getValue()).language;
                    boolean confirmChanged = composer.h(filePicker) | composer.f(pendingFileValue);
                    Object rememberedConfirm = composer.G();
                    if (confirmChanged || rememberedConfirm == empty) {
                        // Confirm is built from the file picker, the pending value and its state.
                        // Dismiss goes through ViewModelActions selector 7 with pendingFile.
                        rememberedConfirm = new FileActionCallback(filePicker, pendingFileValue, pendingFile, 0);
                        composer.a0(rememberedConfirm);
                    }
                    l5.a_2 onConfirm = (l5.a_2) rememberedConfirm;
                    boolean dismissChanged = composer.h(resolvedViewModel);
                    Object rememberedDismiss = composer.G();
                    if (dismissChanged || rememberedDismiss == empty) {
                        rememberedDismiss = new ViewModelActions(resolvedViewModel, pendingFile, 7);
                        composer.a0(rememberedDismiss);
                    }
                    a.a_2.a(sharedFile, language, onConfirm, (l5.a_2) rememberedDismiss, composer, 0);
                } else {
                    composer.Q(-451246898);
                }
                composer.p(false);
                composer.p(false);
            }
            boolean initChanged = composer.h(resolvedViewModel) | composer.h(context);
            Object rememberedInit = composer.G();
            if (initChanged || rememberedInit == empty) {
                // ViewModelInitEffect is keyed on unit and rebuilt only when the view model or the
                // context differs.
                rememberedInit = new ViewModelInitEffect(resolvedViewModel, context, null);
                composer.a0(rememberedInit);
            }
            p0.d_2.g(unit, (l5.n_2) rememberedInit, composer);
            // ScrollToEndEffect is keyed on the message count. With 3 messages the key is 3, and
            // one more makes it 4, so every added or removed message gives the effect a new key.
            Integer messageCount = ((ChatUiState) uiState.getValue()).messages.size();
            boolean scrollChanged = composer.f(uiState) | composer.g(noUserMessages) | composer.f(listState);
            Object rememberedScroll = composer.G();
            if (scrollChanged || rememberedScroll == empty) {
                rememberedScroll = new ScrollToEndEffect(noUserMessages, listState, uiState, null);
                composer.a0(rememberedScroll);
            }
            p0.d_2.g(messageCount, (l5.n_2) rememberedScroll, composer);
            // KeyboardScrollEffect takes the same inputs but is keyed on keyboardVisible, so
            // showing or hiding the keyboard gives it a new key.
            Boolean keyboardKey = keyboardVisible;
            boolean keyboardScrollChanged = composer.f(uiState) | composer.g(noUserMessages) | composer.f(listState);
            Object rememberedKeyboardScroll = composer.G();
            if (keyboardScrollChanged || rememberedKeyboardScroll == empty) {
                rememberedKeyboardScroll = new KeyboardScrollEffect(noUserMessages, listState, uiState, null);
                composer.a0(rememberedKeyboardScroll);
            }
            p0.d_2.g(keyboardKey, (l5.n_2) rememberedKeyboardScroll, composer);
            // Direction is recomputed from uiState.language on every pass, unlike
            // OnboardingScreen, which fixes its language once.
            u1.k_2 layoutDirection = ((ChatUiState) uiState.getValue()).language == Language.ARABIC ? u1.k_2.Rtl
                    : u1.k_2.Ltr;
            // ChatScreenContent receives every state built above, in its constructor order. Many
            // of them share the p0.V_2 type, so swapping two arguments still compiles.
            p0.d_2.a(a1.k0.l.a(layoutDirection),
                    x0.f_2.b(-30103054,
                    new ChatScreenContent(resolvedViewModel, uiState, context, drawerState, showSettings,
                    showExamples, notices, showPaywall, showLicense, showVoicePicker, showOnboarding,
                    showAvatarEditor, showAbout, showHistory, showModelPicker, showLanguagePicker, showPermissions,
                    coroutineScope, models, selectedModel, attachments, listening, showClearConfirm, transcript,
                    toolStatus, requestOverlay, settingsState, updateState, avatarPreferences, keyboardVisible,
                    noUserMessages, showWelcome, interactionSource, listState, onFileApplied, canSend, isGenerating,
                    keyboardController, focusManager, requestMic, screenOpenedAt, inputFocused, settings),
                    composer), composer, 56);
        }
        p0.j0 restartScope = composer.r();
        if (restartScope != null) {
            // The restart captures tab, the resolved view model (not the original argument) and
            // changed.
            restartScope.d = new ChatScreenRestart(tab, resolvedViewModel, changed);
        }
    }

    /**
     * Writes value into the given state. setVisible below does exactly the same.
     */
    public static final void setEnabled(p0.V_2 state, boolean value) {
        state.setValue(value);
    }

    public static final void setVisible(p0.V_2 state, boolean value) {
        state.setValue(value);
    }

    /**
     * A full-width row centered vertically: a column with the title and an optional subtitle, then
     * a button labeled buttonLabel that calls onClick. When subtitle is null, only the title is
     * drawn.
     */
    public static final void InfoCard(String title, String subtitle, String buttonLabel, l5.a_2 onClick,
            p0.p_2 composer, int changed) {
        composer.S(1538911089);
        int titleFlags = changed | (composer.f(title) ? 4 : 2);
        // The subtitle check runs only when (changed & 0x30) == 0; otherwise the caller's bits for
        // that slot are kept. The skip needs (flags & 0x493) == 1170 across the four slots.
        int changedFlags = ((changed & 0x30) == 0 ? titleFlags | (composer.f(subtitle) ? 32 : 16) : titleFlags)
                | (composer.f(buttonLabel) ? 256 : 128) | (composer.h(onClick) ? 2048 : 1024);
        if ((changedFlags & 0x493) == 1170 && composer.x()) {
            composer.L();
        } else {
            B0.r_2 fillWidth = androidx.compose.foundation.layout.c_2.d(B0.o_2.a, 1.0F);
            B0.h_2 centerVertically = B0.b_2.T;
            X.V_2 rowPolicy = X.U_2.a(X.k_2.a, centerVertically, composer, 48);
            int compoundKeyHash = composer.P_3;
            p0.f0_2 localMap = composer.m();
            B0.r_2 rowModifier = B0.a_2.c(fillWidth, composer);
            Z0.j_2.S_3.getClass();
            Z0.n_2 nodeFactory = Z0.i_2.b;
            composer.U();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.d0();
            }
            Z0.h_2 setMeasurePolicy = Z0.i_2.e;
            p0.d_2.Q(rowPolicy, setMeasurePolicy, composer);
            Z0.h_2 setLocalMap = Z0.i_2.d;
            p0.d_2.Q(localMap, setLocalMap, composer);
            Z0.h_2 setCompositeKeyHash = Z0.i_2.f;
            if (composer.O || !m5.j_2.a(composer.G(), compoundKeyHash)) {
                A.e_2.n(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash);
            }
            Z0.h_2 setModifier = Z0.i_2.c;
            p0.d_2.Q(rowModifier, setModifier, composer);
            // X.W_2.a() supplies the column's modifier inside the row.
            B0.r_2 weightModifier = X.W_2.a();
            X.v_2 columnPolicy = X.t_2.a(X.k_2.c, B0.b_2.Y, composer, 0);
            int columnKeyHash = composer.P_3;
            p0.f0_2 columnLocalMap = composer.m();
            B0.r_2 columnModifier = B0.a_2.c(weightModifier, composer);
            composer.U();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.d0();
            }
            p0.d_2.Q(columnPolicy, setMeasurePolicy, composer);
            p0.d_2.Q(columnLocalMap, setLocalMap, composer);
            if (composer.O || !m5.j_2.a(composer.G(), columnKeyHash)) {
                A.e_2.n(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash);
            }
            p0.d_2.Q(columnModifier, setModifier, composer);
            p0.M0_2 typographyLocal = j3_2.a;
            a3_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    ((i3_2) composer.k(typographyLocal)).j, composer, changedFlags & 0xe, 0, 65534);
            // Each branch calls Q with its own constant, and one p(false) follows both. The
            // subtitle uses style l and color s, and its slot is shifted down by >> 3.
            if (subtitle != null) {
                composer.Q(-738169132);
                i1.H_2 subtitleStyle = ((i3_2) composer.k(typographyLocal)).l;
                a3_2.b(subtitle, null, ((m0.e0_2) composer.k(m0.g0_2.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0,
                        0, subtitleStyle, composer, changedFlags >> 3 & 0xe, 0, 65530);
            } else {
                composer.Q(-803422985);
            }
            composer.p(false);
            // p(true) closes the column so the button below is placed in the row beside it.
            composer.p(true);
            // changedFlags >> 9 & 0xe moves onClick's slot to the first position (2048 becomes 4),
            // combined with the fixed 0x30000.
            m0.R0_2.g(onClick, null, false, null, x0.f_2.b(1815040370, new ButtonLabel(buttonLabel, 0), composer),
                    composer, changedFlags >> 9 & 0xe | 0x30000, 30);
            // Closes the row opened at the start of the body.
            composer.p(true);
        }
        p0.j0 restartScope = composer.r();
        if (restartScope != null) {
            // InfoRowRestart captures all four arguments and the original changed.
            restartScope.d = new InfoRowRestart(title, subtitle, buttonLabel, onClick, changed);
        }
    }

    /**
     * Passes onDismiss as the first argument of v1_2.a, with GuideCardContent for cards,
     * categories, language and onSelect as its content. onDismiss has no flag of its own, so the
     * (flags & 0x2493) == 9362 skip covers only the first four slots plus whatever the caller's
     * bits hold.
     */
    public static final void FaqSection(List cards, List categories, Language language, l5.k_2 onSelect,
            l5.a_2 onDismiss, p0.p_2 composer, int changed) {
        composer.S(-1755793199);
        if (((changed | (composer.h(cards) ? 4 : 2) | (composer.h(categories) ? 32 : 16)
                | (composer.d(language.ordinal()) ? 256 : 128) | (composer.h(onSelect) ? 2048 : 1024)) & 0x2493) == 9362
                && composer.x()) {
            composer.L();
        } else {
            v1_2.a(onDismiss, null, null, 0.0F, null, 0L, 0L, 0.0F, 0L, null, null, null,
                    x0.f_2.b(-366707564, new GuideCardContent(language, cards, categories, onSelect, 0), composer),
                    composer, 6, 4094);
        }
        p0.j0 restartScope = composer.r();
        if (restartScope != null) {
            // ScreenContent captures all five arguments and changed, with selector 1.
            restartScope.d = new ScreenContent(cards, categories, language, onSelect, onDismiss, changed, 1);
        }
    }

    /**
     * Chat history drawer: HistoryContent receives sessions, pinned ids, the selection, the
     * archive flag, every callback and a date formatter. At three bits per slot, ten parameters
     * fill 30 bits of changedFlags, so onExport, onClose and onClearAll go into changedFlags1.
     */
    public static final void HistoryDrawer(List sessions, Language language, String selectedId, List pinnedIds,
            boolean showArchived, l5.k_2 onSelect, l5.k_2 onRename, l5.k_2 onDelete, l5.a_2 onNewChat,
            l5.k_2 onTogglePin, l5.k_2 onExport, l5.a_2 onClose, l5.a_2 onClearAll, p0.p_2 composer, int changed) {
        composer.S(-405972441);
        int firstFlags = changed | (composer.h(sessions) ? 4 : 2) | (composer.d(language.ordinal()) ? 32 : 16);
        int changedFlags = firstFlags | (composer.f(selectedId) ? 256 : 128) | (composer.h(pinnedIds) ? 2048 : 1024)
                | (composer.g(showArchived) ? 16384 : 8192) | (composer.h(onSelect) ? 131072 : 65536)
                | (composer.h(onRename) ? 1048576 : 524288) | (composer.h(onDelete) ? 8388608 : 4194304)
                | (composer.h(onNewChat) ? 67108864 : 33554432) | (composer.h(onTogglePin) ? 536870912 : 268435456);
        int changedFlags1 = (composer.h(onExport) ? 4 : 2) | (composer.h(onClose) ? 32 : 16)
                | (composer.h(onClearAll) ? 256 : 128);
        // Both words must show only the 2-bit per slot. 306783378 is 0x12492492 under mask
        // 0x12492493 for the ten slots, and 146 is 0x92 under mask 0x93 for the other three.
        if ((changedFlags & 0x12492493) == 306783378 && (changedFlags1 & 0x93) == 146 && composer.x()) {
            composer.L();
        } else {
            Object rememberedFormat = composer.G();
            if (rememberedFormat == p0.l_2.a) {
                // Pattern yyyy-MM-dd HH:mm with Locale.US, giving 24-hour time and a layout that
                // does not follow the device locale. The formatter is built once and shared by
                // every row.
                rememberedFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                composer.a0(rememberedFormat);
            }
            SimpleDateFormat dateFormat = (SimpleDateFormat) rememberedFormat;
            E1_2.b(0.0F, 1572864, 0L, 0L, null, null, null, composer,
                    x0.f_2.b(961750219, new HistoryContent(onNewChat, onClose, language, onClearAll, selectedId,
                    onSelect, pinnedIds, sessions, showArchived, onTogglePin, dateFormat, onRename, onDelete,
                    onExport), composer));
        }
        p0.j0 restartScope = composer.r();
        if (restartScope != null) {
            // The restart records all thirteen arguments but only changed, so changedFlags1 is
            // worked out again on the next run.
            restartScope.d = new ChatPanelLambda(sessions, language, selectedId, pinnedIds, showArchived, onSelect,
                    onRename, onDelete, onNewChat, onTogglePin, onExport, onClose, onClearAll, changed);
        }
    }

    /**
     * A padded box with a button showing the selected voice's label and a menu of voices. The
     * expanded flag is local state: the button runs StateLambdas(expanded, 18) and the menu gets
     * StateLambdas(expanded, 19) as its second argument. Unlike the others, changed comes before
     * the composer here.
     */
    public static final void VoicePicker(int changed, p0.p_2 composer) {
        composer.S(64625474);
        // The body runs whenever changed is non-zero or composer.x() is false. Only changed == 0
        // with x() true takes the skip branch.
        if (changed != 0 || !composer.x()) {
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
            Object rememberedExpanded = composer.G();
            p0.P_2 empty = p0.l_2.a;
            if (rememberedExpanded == empty) {
                rememberedExpanded = p0.d_2.J(Boolean.FALSE, p0.P_2.q);
                composer.a0(rememberedExpanded);
            }
            p0.V_2 expanded = (p0.V_2) rememberedExpanded;
            // Linear search for the first voice whose id equals selectedVoiceId. With no match, or
            // an empty catalog, candidate ends null and the label falls back to a fixed escaped
            // string. equals is called on each voice id, so a null selectedVoiceId matches
            // nothing.
            String selectedVoiceId = (String) VoiceCatalog.selectedVoiceId.getValue();
            Iterator iterator = VoiceCatalog.voices.iterator();
            Object candidate;
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
            } while (!((VoiceOption) candidate).id.equals(selectedVoiceId));
            VoiceOption selectedVoice = (VoiceOption) candidate;
            String voiceLabel = selectedVoice != null ? selectedVoice.label : "\u062a\u0644\u0642\u0627\u0626\u064a";
            X4.u_2 unit = X4.u_2.a;
            boolean contextChanged = composer.h(context);
            Object rememberedLoad = composer.G();
            if (contextChanged || rememberedLoad == empty) {
                // VoiceLoadEffect is keyed on unit and rebuilt when the context differs.
                rememberedLoad = new VoiceLoadEffect(context, null);
                composer.a0(rememberedLoad);
            }
            p0.d_2.g(unit, (l5.n_2) rememberedLoad, composer);
            B0.r_2 padding = androidx.compose.foundation.layout.a_2.l(B0.o_2.a, 0.0F, 4, 1);
            X0.F_2 boxPolicy = X.p_2.e(B0.b_2.a, false);
            int compoundKeyHash = composer.P_3;
            p0.f0_2 localMap = composer.m();
            B0.r_2 boxModifier = B0.a_2.c(padding, composer);
            Z0.j_2.S_3.getClass();
            Z0.n_2 nodeFactory = Z0.i_2.b;
            composer.U();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.d0();
            }
            p0.d_2.Q(boxPolicy, Z0.i_2.e, composer);
            p0.d_2.Q(localMap, Z0.i_2.d, composer);
            Z0.h_2 setCompositeKeyHash = Z0.i_2.f;
            if (composer.O || !m5.j_2.a(composer.G(), compoundKeyHash)) {
                A.e_2.n(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash);
            }
            p0.d_2.Q(boxModifier, Z0.i_2.c, composer);
            Object rememberedOpen = composer.G();
            if (rememberedOpen == empty) {
                rememberedOpen = new StateLambdas(expanded, 18);
                composer.a0(rememberedOpen);
            }
            m0.R0_2.i((l5.a_2) rememberedOpen, null, false, null, null, null, null,
                    x0.f_2.b(446104394, new VoiceLabel(2, voiceLabel), composer), composer, 805306374, 510);
            boolean isExpanded = (Boolean) expanded.getValue();
            Object rememberedClose = composer.G();
            if (rememberedClose == empty) {
                rememberedClose = new StateLambdas(expanded, 19);
                composer.a0(rememberedClose);
            }
            // isExpanded comes from expanded on every pass. VoiceMenuContent gets the context,
            // selector 0 and the same expanded state.
            m0.k_2.a(isExpanded, (l5.a_2) rememberedClose, null, 0L, null, null, null, 0L, 0.0F, 0.0F,
                    x0.f_2.b(1659425015, new VoiceMenuContent(context, 0, expanded), composer), composer, 48);
            composer.p(true);
        } else {
            composer.L();
        }
        p0.j0 restartScope = composer.r();
        if (restartScope != null) {
            // ScreenLambdas captures changed with selector 4 for a re-run.
            restartScope.d = new ScreenLambdas(changed, 4);
        }
    }

    /**
     * Searchable browser over FeatureCatalog.cards. It keeps a query, a selected category and a
     * pending example in local state, filters the cards on every pass, and passes the result to
     * ChatPanelLambda with a permission launcher whose result handler is ExpansionHandler. Only
     * language, onTryExample and onOpenPaywall add change bits; paymentEnabled and onDismiss pass
     * through without their own bits.
     */
    public static final void ExampleBrowser(Language language, l5.n_2 onTryExample, l5.a_2 onOpenPaywall,
            l5.a_2 paymentEnabled, l5.a_2 onDismiss, p0.p_2 composer, int changed) {
        m5.j_2.e("language", language);
        m5.j_2.e("onTryExample", onTryExample);
        m5.j_2.e("onOpenPaywall", onOpenPaywall);
        m5.j_2.e("paymentEnabled", paymentEnabled);
        m5.j_2.e("onDismiss", onDismiss);
        composer.S(-645309773);
        int changedFlags = changed | (composer.d(language.ordinal()) ? 4 : 2) | (composer.h(onTryExample) ? 32 : 16)
                | (composer.h(onOpenPaywall) ? 256 : 128);
        if ((changedFlags & 0x2493) == 9362 && composer.x()) {
            composer.L();
        } else {
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
            Object rememberedScope = composer.G();
            p0.P_2 empty = p0.l_2.a;
            if (rememberedScope == empty) {
                M6.c_2 createdScope = p0.d_2.y(composer);
                p0.w scopeHolder = new p0.w(createdScope);
                composer.a0(scopeHolder);
                rememberedScope = scopeHolder;
            }
            M6.c_2 coroutineScope = ((p0.w) rememberedScope).a;
            Object rememberedQuery = composer.G();
            p0.P_2 policy = p0.P_2.q;
            if (rememberedQuery == empty) {
                rememberedQuery = p0.d_2.J("", policy);
                composer.a0(rememberedQuery);
            }
            p0.V_2 query = (p0.V_2) rememberedQuery;
            Object rememberedCategory = composer.G();
            if (rememberedCategory == empty) {
                rememberedCategory = p0.d_2.J(null, policy);
                composer.a0(rememberedCategory);
            }
            p0.V_2 selectedCategory = (p0.V_2) rememberedCategory;
            Object rememberedPending = composer.G();
            if (rememberedPending == empty) {
                rememberedPending = p0.d_2.J(null, policy);
                composer.a0(rememberedPending);
            }
            p0.V_2 pendingExample = (p0.V_2) rememberedPending;
            // normalizedQuery is recomputed from query on every pass, so the query and the card
            // text go through the same folding.
            String normalizedQuery = normalizeArabic((String) query.getValue());
            RememberKey permissionContract = new RememberKey(2);
            // The handler is rebuilt when language's slot reads 4, onTryExample's reads 32, or the
            // scope or context differs. It receives pendingExample, language, onTryExample,
            // onDismiss and the context.
            boolean invalid = (changedFlags & 0xe) == 4 | (composer.h(coroutineScope) | composer.h(context))
                    | (changedFlags & 0x70) == 32;
            Object rememberedHandler = composer.G();
            if (invalid || rememberedHandler == empty) {
                ExpansionHandler expansionHandler = new ExpansionHandler(coroutineScope, pendingExample, language,
                        onTryExample, onDismiss, context, 0);
                composer.a0(expansionHandler);
                rememberedHandler = expansionHandler;
            }
            d.i_2 permissionLauncher = androidx.work.A_2.K(permissionContract, (l5.k_2) rememberedHandler, composer,
                    0);
            Iterable cards = FeatureCatalog.cards;
            ArrayList filtered = new ArrayList<>();
            for (Object item : cards) {
                GuideCard card = (GuideCard) item;
                boolean matches;
                // While the query is non-empty, the category filter is ignored, so a card in
                // another category still matches if its text does.
                if (normalizedQuery.length() > 0) {
                    if (normalizedQuery.length() != 0) {
                        // The search text joins title, description, every example and the category
                        // name in the current language, separated by spaces. It is folded like the
                        // query before the G6.m_2.l0 test.
                        StringBuilder builder = new StringBuilder();
                        builder.append(language.pick(card.titleAr, card.titleEn));
                        builder.append(" ");
                        builder.append(language.pick(card.descriptionAr, card.descriptionEn));
                        builder.append(" ");
                        for (GuideExample example : card.examples) {
                            builder.append(language.pick(example.textAr, example.textEn));
                            builder.append(" ");
                        }
                        FeatureCategory category = card.category;
                        String searchText = builder.append(language.pick(category.nameAr, category.nameEn)).toString();
                        m5.j_2.d("toString(...)", searchText);
                        matches = G6.m_2.l0(normalizeArabic(searchText), normalizedQuery, false);
                    } else {
                        matches = true;
                    }
                } else if ((FeatureCategory) selectedCategory.getValue() != null
                        && card.category != (FeatureCategory) selectedCategory.getValue()) {
                    matches = false;
                } else {
                    matches = true;
                }
                if (matches) {
                    filtered.add(item);
                }
            }
            // showAll is true while searching or when no category is picked.
            boolean showAll = normalizedQuery.length() > 0 || (FeatureCategory) selectedCategory.getValue() == null;
            // F6.n_2.e gets onDismiss, y1.o_2(3) and ChatPanelLambda holding the filtered list,
            // the three local states, the launcher and the callbacks.
            F6.n_2.e(onDismiss, new y1.o_2(3),
                    x0.f_2.b(1133628874, new ChatPanelLambda(language, onDismiss, normalizedQuery, filtered, showAll,
                    context, permissionLauncher, onTryExample, paymentEnabled, onOpenPaywall, query,
                    selectedCategory, pendingExample, 0), composer), composer, 438);
        }
        p0.j0 restartScope = composer.r();
        if (restartScope != null) {
            // ScreenContent captures all five arguments and changed.
            restartScope.d = new ScreenContent(language, onTryExample, onOpenPaywall, paymentEnabled, onDismiss,
                    changed);
        }
    }

    /**
     * Lower-cases the text, drops Arabic diacritics and tatweel, and folds alef, teh marbuta and
     * alef maksura variants so that searches match regardless of spelling.
     */
    public static final String normalizeArabic(String text) {
        // The builder is sized to the input length; the result can only be shorter, since dropped
        // characters append nothing.
        StringBuilder builder = new StringBuilder(text.length());
        // Locale.ROOT keeps lower-casing the same whatever the device locale.
        String lowerCase = text.toLowerCase(Locale.ROOT);
        m5.j_2.d("toLowerCase(...)", lowerCase);
        int length = lowerCase.length();
        for (int index = 0; index < length; index++) {
            char charAt = lowerCase.charAt(index);
            // Characters from U+064B up to but not including U+0653, and U+0640, append nothing.
            // For example, a, U+0640, b gives ab.
            if (('\u064b' > charAt || charAt >= '\u0653') && charAt != '\u0640') {
                // U+0622, U+0623 and U+0625 become U+0627, U+0629 becomes U+0647, and U+0649
                // becomes U+064A. Every other character is appended unchanged.
                if (charAt != '\u0622' && charAt != '\u0623' && charAt != '\u0625') {
                    if (charAt != '\u0629') {
                        if (charAt == '\u0649') {
                            charAt = '\u064a';
                        }
                    } else {
                        charAt = '\u0647';
                    }
                } else {
                    charAt = '\u0627';
                }
                builder.append(charAt);
            }
        }
        String result = builder.toString();
        m5.j_2.d("toString(...)", result);
        // G6.m_2.N0 is applied to the built string before returning. An empty input leaves the
        // builder empty.
        return G6.m_2.N0(result).toString();
    }

    /**
     * Starts an activity for action, optionally with a package URI naming this app. On any
     * exception it tries the general android.settings.SETTINGS screen instead. A failure there is
     * swallowed too, so no exception from startActivity leaves this method.
     */
    public static final void openSettings(Context context, String action, boolean withPackage) {
        try {
            Intent intent = new Intent(action);
            if (withPackage) {
                // Uri.fromParts builds package:<this package name> with no fragment.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            }
            // 268435456 is 0x10000000, Intent.FLAG_ACTIVITY_NEW_TASK, which lets a context that is
            // not an activity start the screen.
            intent.addFlags(268435456);
            context.startActivity(intent);
            return;
        } catch (Exception e) {
            // Fall back to the general settings screen when the specific one is unavailable.
            try {
                context.startActivity(new Intent("android.settings.SETTINGS").addFlags(268435456));
            } catch (Exception ignored) {}
            return;
        }
    }
}
