/*
 * Renders one of two composable bodies chosen by variant, which each constructor fixes. Variant 0
 * draws a live voice conversation screen from a speech state holder, a context and a
 * LiveVoiceController; variant 1 forwards its fields to VoicePicker.sheet. The shared Object
 * fields hold different types per variant, and invoke casts them back to the types its constructor
 * stored, so constructor and variant must stay paired. In variant 0, data flows one way from the
 * state's SpeechState value into texts, chips and the phase visual. Taps go out through cached
 * callbacks built around the controller, the context or the end function, and each cached callback
 * is rebuilt only when one of its inputs changed or nothing is stored yet.
 */
package app.voice2;

import android.content.Context;
import android.view.View;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.ArrayList;
import java.util.List;

import app.bridge.VoiceActionTask;
import icons.AppIcons;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.chat.handler.Language;
import p0.a3_2;
import picker.VoicePicker;
import speech.Gender;
import app.speech.LiveVoiceController;
import speech.MicrophoneToggle;
import speech.SpeechState;
import speech.Voice;
import speech.Voices;
import app.assistant.ui.AssistantUtils;

public final class VoiceSettingsContent implements Function2 {

    /* Selects which of the two composable bodies runs. */
    public final int variant;

    /**
     * Drawn centered under the top bar in variant 0 and passed first to VoicePicker.sheet in
     * variant 1.
     */
    public final String title;

    /* The speech state holder in variant 0, the voice list in variant 1. */
    public final Object stateOrVoices;

    /**
     * Picks between the two strings every label passes to text, so all fixed wording on the
     * variant 0 screen and each voice label goes through it.
     */
    public final Language language;

    /**
     * In variant 0 this text is the first entry in the card, drawn only when L6.l_2.A0 returns
     * false for it, and is also handed to the scroll effect.
     */
    public final String text;

    /* The context in variant 0, a label in variant 1. */
    public final Object contextOrLabel;

    /**
     * Sets the background chip's checked state, gates the battery chip and the running notice,
     * and, together with the view, keys the screen effect.
     */
    public final boolean keepRunning;

    /**
     * Only consulted while keepRunning is true; a false value then adds the battery chip.
     */
    public final boolean batteryExempt;

    /* The controller in variant 0, a callback in variant 1. */
    public final Object controllerOrSelect;

    /**
     * Used as the end button's click action in variant 0 and passed as the last callback to
     * VoicePicker.sheet in variant 1.
     */
    public final Function endOrDismiss;

    /**
     * Builds variant 1: onSelect is stored in controllerOrSelect and onUpdate in endOrDismiss,
     * which the default branch casts back to Function1.
     */
    public VoiceSettingsContent(String title, ArrayList voices, Language language, String text, String label,
            boolean keepRunning, boolean batteryExempt, Function1 onSelect, Function1 onUpdate, int flags) {
        this.variant = 1;
        this.title = title;
        this.stateOrVoices = voices;
        this.language = language;
        this.text = text;
        this.contextOrLabel = label;
        this.keepRunning = keepRunning;
        this.batteryExempt = batteryExempt;
        this.controllerOrSelect = onSelect;
        this.endOrDismiss = onUpdate;
    }

    /**
     * Builds variant 0: state, context and controller fill the shared Object fields, which case 0
     * casts back to s0.U_2, Context and LiveVoiceController.
     */
    public VoiceSettingsContent(boolean keepRunning, Language language, String title, String text, s0.U_2 state,
            Context context, boolean batteryExempt, LiveVoiceController controller, Function0 onEnd) {
        this.variant = 0;
        this.keepRunning = keepRunning;
        this.language = language;
        this.title = title;
        this.text = text;
        this.stateOrVoices = state;
        this.contextOrLabel = context;
        this.batteryExempt = batteryExempt;
        this.controllerOrSelect = controller;
        this.endOrDismiss = onEnd;
    }

    @Override
    public final Object invoke(Object arg, Object changed) {
        Unit unit = Unit.INSTANCE;
        Object contextOrLabel = this.contextOrLabel;
        Function endOrDismiss = this.endOrDismiss;
        Object controllerOrSelect = this.controllerOrSelect;
        Object stateOrVoices = this.stateOrVoices;
        switch (this.variant) {
            case 0:
                {
                    s0.o_2 composer = (s0.o_2) arg;
                    // The body is skipped, and only P() runs, when the low two bits of changed
                    // equal 2 and composer.B() is true; e.g. changed 6 (binary 110) gives 6 & 3 =
                    // 2, while changed 7 gives 3 and draws.
                    if ((((Integer) changed).intValue() & 3) == 2 && composer.B()) {
                        composer.P();
                    } else {
                        // This View, with keepRunning, keys the screen effect built just below.
                        View view = (View) composer.k(AndroidCompositionLocals_androidKt.f);
                        boolean keepRunning = this.keepRunning;
                        Boolean keepRunningKey = keepRunning;
                        // Using | rather than || makes both comparisons run on every pass, so the
                        // second is not skipped when the first already reports a change.
                        boolean viewChanged = composer.h(view) | composer.g(keepRunning);
                        Object screenEffect = composer.K();
                        s0.O_2 empty = s0.l_2.a;
                        // A new KeepScreenOnEffect is created and stored only when the view or
                        // keepRunning changed or the stored object is the empty marker, as on the
                        // first pass; otherwise the earlier instance is reused.
                        if (viewChanged || screenEffect == empty) {
                            screenEffect = new KeepScreenOnEffect(view, keepRunning);
                            composer.e0(screenEffect);
                        }
                        // The effect goes to s0.d_2.c with the view and the boxed keepRunning as
                        // its first two arguments.
                        s0.d_2.c(view, keepRunningKey, (Function1) screenEffect, composer);
                        E0.n_2 base = E0.n_2.a;
                        FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
                        // Gradient background
                        L0.u_2[] gradientColors = new L0.u_2[3];
                        // Three stops in top, middle, bottom order, collected by B.p_2.L for
                        // V2.i_2.j.
                        long topColor = L0.L_2.d(4278519311L);
                        gradientColors[0] = new L0.u_2(topColor);
                        long middleColor = L0.L_2.d(4279112240L);
                        gradientColors[1] = new L0.u_2(middleColor);
                        long bottomColor = L0.L_2.d(4279966269L);
                        gradientColors[2] = new L0.u_2(bottomColor);
                        // The gradient is applied over fillMaxSize and wrapped by a0.c_2.f; this
                        // modifier belongs to the root node emitted next.
                        E0.q_2 backgroundModifier = a0.c_2.f(androidx.compose.foundation.a_2.a(fillMaxSize,
                                V2.i_2.j(B.p_2.L(gradientColors))));
                        // Each node below repeats this order: policy, hash, locals and modifier
                        // are read before Y(); the node is created through the factory when
                        // composer.O is set, else h0() runs; then the setters run, with the hash
                        // setter skipped when O is clear and the stored value already equals the
                        // hash.
                        b1.F_2 rootPolicy = a0.o_2.e(E0.b_2.a, false);
                        int rootHash = composer.P;
                        s0.e0_2 rootLocals = composer.m();
                        E0.q_2 rootModifier = E0.a_2.c(backgroundModifier, composer);
                        d1.n_2 nodeFactory = d1.i_2.b;
                        composer.Y();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.h0();
                        }
                        d1.h_2 setPolicy = d1.i_2.e;
                        s0.d_2.T(rootPolicy, setPolicy, composer);
                        d1.h_2 setLocals = d1.i_2.d;
                        s0.d_2.T(rootLocals, setLocals, composer);
                        d1.h_2 setHash = d1.i_2.f;
                        if (composer.O || !Intrinsics.areEqual(composer.K(), rootHash)) {
                            A.e_2.q(rootHash, composer, rootHash, setHash);
                        }
                        d1.h_2 setModifier = d1.i_2.c;
                        s0.d_2.T(rootModifier, setModifier, composer);
                        // largeSpace also feeds f0.e_2.a for the card clip, and mediumSpace also
                        // sets the card's inner padding and the button row's top padding.
                        float largeSpace = 20;
                        float mediumSpace = 16;
                        E0.q_2 paddedModifier = androidx.compose.foundation.layout.b_2.j(fillMaxSize, largeSpace,
                                mediumSpace);
                        E0.g_2 centerHorizontally = E0.b_2.Z;
                        // Column children are centered horizontally and appear in source order:
                        // top bar, title, visual, card, notices, chip rows and buttons.
                        a0.u_2 columnPolicy = a0.s_2.a(a0.k_2.c, centerHorizontally, composer, 48);
                        int columnHash = composer.P;
                        s0.e0_2 columnLocals = composer.m();
                        E0.q_2 columnModifier = E0.a_2.c(paddedModifier, composer);
                        composer.Y();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.h0();
                        }
                        s0.d_2.T(columnPolicy, setPolicy, composer);
                        s0.d_2.T(columnLocals, setLocals, composer);
                        if (composer.O || !Intrinsics.areEqual(composer.K(), columnHash)) {
                            A.e_2.q(columnHash, composer, columnHash, setHash);
                        }
                        s0.d_2.T(columnModifier, setModifier, composer);
                        Language language = this.language;
                        AssistantUtils.topBar(language, composer, 0);
                        long white = L0.u_2.d;
                        long titleColor = L0.u_2.b(0.8F, white);
                        long titleSize = y.c_2.v(16);
                        float smallSpace = 8;
                        E0.q_2 titlePadding = androidx.compose.foundation.layout.b_2.m(base, 0.0F, smallSpace, 0.0F,
                                0.0F, 13);
                        x1.i_2 centered = new x1.i_2(3);
                        a3_2.b(title, titlePadding, titleColor, titleSize, null, null, 0L, centered, 0L, 0, false, 0,
                                0, null, composer, 3504, 0, 130544);
                        E0.i_2 center = E0.b_2.h;
                        // Full-width box, given 200 through c_2.g, that centers the phase visual.
                        E0.q_2 visualSize = androidx.compose.foundation.layout.c_2.g(
                                androidx.compose.foundation.layout.c_2.e(base, 1.0F), 200);
                        b1.F_2 visualPolicy = a0.o_2.e(center, false);
                        int visualHash = composer.P;
                        s0.e0_2 visualLocals = composer.m();
                        E0.q_2 visualModifier = E0.a_2.c(visualSize, composer);
                        composer.Y();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.h0();
                        }
                        s0.d_2.T(visualPolicy, setPolicy, composer);
                        s0.d_2.T(visualLocals, setLocals, composer);
                        if (composer.O || !Intrinsics.areEqual(composer.K(), visualHash)) {
                            A.e_2.q(visualHash, composer, visualHash, setHash);
                        }
                        s0.d_2.T(visualModifier, setModifier, composer);
                        s0.K0_2 state = (s0.U_2) stateOrVoices;
                        // Only the phase field of the current SpeechState reaches the visual.
                        AssistantUtils.phaseVisual(((SpeechState) state.getValue()).phase, composer, 0);
                        // This p(true) and those after it pair with the Y() of the innermost open
                        // node; here it is the visual box.
                        composer.p(true);
                        // Scrollable card with the spoken texts
                        W.E0_2 scrollState = com.google.android.gms.internal.play_billing.L0_2.K(composer);
                        // One scrollState serves both the ScopeEffect below and the card modifier,
                        // so they refer to the same state.
                        String replyText = ((SpeechState) state.getValue()).replyText;
                        boolean scrollChanged = composer.f(scrollState);
                        Object scrollEffect = composer.K();
                        // ScopeEffect is rebuilt only when scrollState changes or nothing is
                        // stored yet, and is passed to s0.d_2.f after replyText and text.
                        if (scrollChanged || scrollEffect == empty) {
                            scrollEffect = new ScopeEffect(scrollState, null);
                            composer.e0(scrollEffect);
                        }
                        Function2 scrollBlock = (Function2) scrollEffect;
                        String text = this.text;
                        s0.d_2.f(replyText, text, scrollBlock, composer);
                        // Modifier chain from inside out: full width, clip through
                        // f0.e_2.a(largeSpace), a background from L0.u_2.b(0.06F, white) over
                        // rectangle, the shared scroll state, then mediumSpace padding.
                        E0.q_2 cardClip = AssistantUtils.clip(
                                androidx.compose.foundation.layout.c_2.e(a0.v_2.a(base), 1.0F), f0.e_2.a(largeSpace));
                        long cardColor = L0.u_2.b(0.06F, white);
                        Y2.f_2 rectangle = L0.L_2.a;
                        E0.q_2 cardPadding = androidx.compose.foundation.layout.b_2.i(
                                com.google.android.gms.internal.play_billing.L0_2.P(
                                        androidx.compose.foundation.a_2.b(cardClip, cardColor, rectangle), scrollState),
                                mediumSpace);
                        float sectionSpace = 12;
                        // Card children stack with sectionSpace between them.
                        a0.u_2 cardPolicy = a0.s_2.a(new a0.h_2(sectionSpace), E0.b_2.Y, composer, 6);
                        int cardHash = composer.P;
                        s0.e0_2 cardLocals = composer.m();
                        E0.q_2 cardModifier = E0.a_2.c(cardPadding, composer);
                        composer.Y();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.h0();
                        }
                        s0.d_2.T(cardPolicy, setPolicy, composer);
                        s0.d_2.T(cardLocals, setLocals, composer);
                        if (composer.O || !Intrinsics.areEqual(composer.K(), cardHash)) {
                            A.e_2.q(cardHash, composer, cardHash, setHash);
                        }
                        s0.d_2.T(cardModifier, setModifier, composer);
                        // Each branch calls U with its own key, and the p(false) after the if/else
                        // pairs with whichever branch ran; the reply, notices and battery chip
                        // follow the same pattern.
                        if (!L6.l_2.A0(text)) {
                            composer.U(-1906314184);
                            long textColor = L0.L_2.d(4287679225L);
                            long textSize = y.c_2.v(17);
                            a3_2.b(text, androidx.compose.foundation.layout.c_2.e(base, 1.0F), textColor, textSize,
                                    null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3504, 0, 131056);
                        } else {
                            composer.U(-1912858842);
                        }
                        composer.p(false);
                        // The reply is read from the state again rather than reused from replyText
                        // above, and is the only card text given r1.k_2.f.
                        if (!L6.l_2.A0(((SpeechState) state.getValue()).replyText)) {
                            composer.U(-1905977028);
                            String reply = ((SpeechState) state.getValue()).replyText;
                            long replySize = y.c_2.v(18);
                            r1.k_2 bold = r1.k_2.f;
                            a3_2.b(reply, androidx.compose.foundation.layout.c_2.e(base, 1.0F), white, replySize, bold,
                                    null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200112, 0, 131024);
                        } else {
                            composer.U(-1912858842);
                        }
                        composer.p(false);
                        // Pairs with the card's Y(), so the error or notice below sits in the
                        // column under the card, not inside it.
                        composer.p(true);
                        // An error takes the place of the multi-voice notice: the notice appears
                        // only when A0 returns true for errorMessage and multiVoiceAvailable is
                        // false, so with an error present the notice stays hidden even if
                        // multi-voice is unavailable.
                        if (!L6.l_2.A0(((SpeechState) state.getValue()).errorMessage)) {
                            composer.U(-1467954088);
                            String errorMessage = ((SpeechState) state.getValue()).errorMessage;
                            long errorColor = L0.L_2.d(4294948685L);
                            long errorSize = y.c_2.v(13);
                            a3_2.b(errorMessage,
                                    androidx.compose.foundation.layout.b_2.m(base, 0.0F, smallSpace, 0.0F, 0.0F, 13),
                                    errorColor, errorSize, null, null, 0L, new x1.i_2(3), 0L, 0, false, 0, 0, null,
                                    composer, 3504, 0, 130544);
                            // Each path through the outer if/else ends with exactly one p(false).
                            composer.p(false);
                        } else {
                            if (!((SpeechState) state.getValue()).multiVoiceAvailable) {
                                composer.U(-1467606361);
                                String notice = language.text("\u0627\u0644\u0623\u0635\u0648\u0627\u062a \u0627\u0644\u0645\u062a\u0639\u062f\u062f\u0629 \u062a\u062d\u062a\u0627\u062c \u0625\u0646\u062a\u0631\u0646\u062a \u0648\u062a\u0631\u062e\u064a\u0635\u0627\u064b\u061b \u0623\u062a\u062d\u062f\u062b \u0627\u0644\u0622\u0646 \u0628\u0635\u0648\u062a \u0627\u0644\u0647\u0627\u062a\u0641.",
                                        "Multiple voices need internet and a license; using the phone's voice now.");
                                long noticeColor = L0.u_2.b(0.6F, white);
                                long noticeSize = y.c_2.v(12);
                                a3_2.b(notice,
                                        androidx.compose.foundation.layout.b_2.m(base, 0.0F, smallSpace, 0.0F, 0.0F, 13),
                                        noticeColor, noticeSize, null, null, 0L, new x1.i_2(3), 0L, 0, false, 0, 0,
                                        null, composer, 3504, 0, 130544);
                            } else {
                                composer.U(-1475238096);
                            }
                            composer.p(false);
                        }
                        // Background running and battery row
                        a0.h_2 rowSpacing = new a0.h_2(smallSpace);
                        // Each chip row scrolls with its own state from L0_2.K(composer), separate
                        // from the card's, and starts sectionSpace below the element before it.
                        E0.q_2 rowScroll = com.google.android.gms.internal.play_billing.L0_2.G(
                                androidx.compose.foundation.layout.b_2.m(
                                        androidx.compose.foundation.layout.c_2.e(base, 1.0F), 0.0F, sectionSpace, 0.0F,
                                        0.0F, 13),
                                com.google.android.gms.internal.play_billing.L0_2.K(composer));
                        E0.h_2 centerVertically = E0.b_2.I;
                        a0.U_2 rowPolicy = a0.T_2.a(rowSpacing, centerVertically, composer, 6);
                        int rowHash = composer.P;
                        s0.e0_2 rowLocals = composer.m();
                        E0.q_2 rowModifier = E0.a_2.c(rowScroll, composer);
                        composer.Y();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.h0();
                        }
                        s0.d_2.T(rowPolicy, setPolicy, composer);
                        s0.d_2.T(rowLocals, setLocals, composer);
                        if (composer.O || !Intrinsics.areEqual(composer.K(), rowHash)) {
                            A.e_2.q(rowHash, composer, rowHash, setHash);
                        }
                        s0.d_2.T(rowModifier, setModifier, composer);
                        String backgroundLabel = language.text("\ud83d\udd12 \u064a\u0639\u0645\u0644 \u0628\u0627\u0644\u062e\u0644\u0641\u064a\u0629",
                                "\ud83d\udd12 Keep running in background");
                        // Rebuilt when keepRunning or the context changes, so the
                        // ServiceServiceStarterAction always holds the same keepRunning the chip
                        // displays.
                        boolean runningChanged = composer.g(keepRunning);
                        Context context = (Context) contextOrLabel;
                        boolean toggleChanged = runningChanged | composer.h(context);
                        Object toggleAction = composer.K();
                        if (toggleChanged || toggleAction == empty) {
                            toggleAction = new ServiceServiceStarterAction(0, context, keepRunning);
                            composer.e0(toggleAction);
                        }
                        AssistantUtils.toggleChip(backgroundLabel, keepRunning, (Function0) toggleAction, composer, 0);
                        // The battery chip appears only while keepRunning is true and
                        // batteryExempt is false. It passes false as the chip's checked argument,
                        // and its SystemSettingsAction is rebuilt only when the context changes.
                        if (keepRunning && !batteryExempt) {
                            composer.U(-594635889);
                            String batteryLabel = language.text("\ud83d\udd0b \u0627\u0633\u062a\u062b\u0646\u0627\u0621 \u0627\u0644\u0628\u0637\u0627\u0631\u064a\u0629",
                                    "\ud83d\udd0b Battery: allow");
                            boolean contextChanged = composer.h(context);
                            Object batteryAction = composer.K();
                            if (contextChanged || batteryAction == empty) {
                                batteryAction = new SystemSettingsAction(context, 0);
                                composer.e0(batteryAction);
                            }
                            AssistantUtils.toggleChip(batteryLabel, false, (Function0) batteryAction, composer, 48);
                        } else {
                            composer.U(-603575948);
                        }
                        composer.p(false);
                        // Pairs with the background row's Y(), so the running notice below is a
                        // column child.
                        composer.p(true);
                        // Shown whenever keepRunning is true, with 6 as the top padding argument
                        // instead of smallSpace.
                        if (keepRunning) {
                            composer.U(-1465932423);
                            String runningNotice = language.text("\u0627\u0644\u0645\u062d\u0627\u062f\u062b\u0629 \u0645\u0633\u062a\u0645\u0631\u0629 \u062d\u062a\u0649 \u0644\u0648 \u0623\u064f\u0642\u0641\u0644\u062a \u0627\u0644\u0634\u0627\u0634\u0629 \u0623\u0648 \u0623\u064f\u063a\u0644\u0642 \u0627\u0644\u062a\u0637\u0628\u064a\u0642\u060c \u0648\u0644\u0627 \u062a\u062a\u0648\u0642\u0641 \u0625\u0644\u0627 \u0628\u0625\u0637\u0641\u0627\u0621 \u0647\u0630\u0627 \u0627\u0644\u0632\u0631.",
                                    "The conversation keeps going with the screen locked or the app closed, until you switch this off.");
                            long noticeColor = L0.u_2.b(0.6F, white);
                            long noticeSize = y.c_2.v(12);
                            a3_2.b(runningNotice, androidx.compose.foundation.layout.b_2.m(base, 0.0F, 6, 0.0F, 0.0F, 13),
                                    noticeColor, noticeSize, null, null, 0L, new x1.i_2(3), 0L, 0, false, 0, 0, null,
                                    composer, 3504, 0, 130544);
                        } else {
                            composer.U(-1475238096);
                        }
                        composer.p(false);
                        // Mix and voice choices row
                        a0.h_2 voiceSpacing = new a0.h_2(smallSpace);
                        E0.q_2 voiceScroll = com.google.android.gms.internal.play_billing.L0_2.G(
                                androidx.compose.foundation.layout.b_2.m(
                                        androidx.compose.foundation.layout.c_2.e(base, 1.0F), 0.0F, sectionSpace, 0.0F,
                                        0.0F, 13),
                                com.google.android.gms.internal.play_billing.L0_2.K(composer));
                        a0.U_2 voicePolicy = a0.T_2.a(voiceSpacing, centerVertically, composer, 6);
                        int voiceHash = composer.P;
                        s0.e0_2 voiceLocals = composer.m();
                        E0.q_2 voiceModifier = E0.a_2.c(voiceScroll, composer);
                        composer.Y();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.h0();
                        }
                        s0.d_2.T(voicePolicy, setPolicy, composer);
                        s0.d_2.T(voiceLocals, setLocals, composer);
                        if (composer.O || !Intrinsics.areEqual(composer.K(), voiceHash)) {
                            A.e_2.q(voiceHash, composer, voiceHash, setHash);
                        }
                        s0.d_2.T(voiceModifier, setModifier, composer);
                        String mixLabel = language.text("\ud83d\udd00 \u062a\u0646\u0648\u064a\u0639", "\ud83d\udd00 Mix");
                        // The Mix chip shows mixEnabled. Its VoiceActionTask, given 11, captures
                        // the controller and the state holder and is rebuilt when either changes.
                        boolean mixEnabled = ((SpeechState) state.getValue()).mixEnabled;
                        LiveVoiceController controller = (LiveVoiceController) controllerOrSelect;
                        boolean mixChanged = composer.h(controller) | composer.f(state);
                        Object mixAction = composer.K();
                        if (mixChanged || mixAction == empty) {
                            mixAction = new VoiceActionTask(controller, 11, state);
                            composer.e0(mixAction);
                        }
                        AssistantUtils.toggleChip(mixLabel, mixEnabled, (Function0) mixAction, composer, 0);
                        composer.U(562870350);
                        // Voices.all is walked on every pass inside one U group closed after the
                        // loop. Each label gets a prefix chosen by whether the gender is FEMALE,
                        // followed by the language's pick of the two labels.
                        for (Voice voice : (List<Voice>) Voices.all) {
                            String voiceLabel = (voice.gender == Gender.FEMALE ? "\ud83d\udc69 " : "\ud83d\udc68 ")
                                    .concat(language.text(voice.arabicLabel, voice.englishLabel));
                            // A chip is checked when its id equals the state's voiceId; if that id
                            // matches no voice, no chip is checked.
                            boolean selected = voice.id.equals(((SpeechState) state.getValue()).voiceId);
                            // Each voice's VoiceActionTask, given 12, is keyed on the controller
                            // and that voice, so chips reuse their own cached action.
                            boolean voiceChanged = composer.h(controller) | composer.f(voice);
                            Object selectAction = composer.K();
                            if (voiceChanged || selectAction == empty) {
                                selectAction = new VoiceActionTask(controller, 12, voice);
                                composer.e0(selectAction);
                            }
                            AssistantUtils.toggleChip(voiceLabel, selected, (Function0) selectAction, composer, 0);
                        }
                        composer.p(false);
                        // Pairs with the voice row's Y(), so the buttons row after it is again a
                        // column child.
                        composer.p(true);
                        // Microphone and end buttons
                        a0.b_2 start = a0.k_2.a;
                        // buttonSpacing of 32 separates the microphone and end buttons.
                        a0.h_2 buttonSpacing = new a0.h_2(32);
                        E0.h_2 buttonAlignment = E0.b_2.T;
                        E0.q_2 buttonsPadding = androidx.compose.foundation.layout.b_2.m(base, 0.0F, mediumSpace, 0.0F,
                                0.0F, 13);
                        a0.U_2 buttonsPolicy = a0.T_2.a(buttonSpacing, buttonAlignment, composer, 54);
                        int buttonsHash = composer.P;
                        s0.e0_2 buttonsLocals = composer.m();
                        E0.q_2 buttonsModifier = E0.a_2.c(buttonsPadding, composer);
                        // buttonFactory and the button setters read the same d1.i_2 fields as
                        // nodeFactory and the setters above.
                        d1.n_2 buttonFactory = d1.i_2.b;
                        composer.Y();
                        if (composer.O) {
                            composer.l(buttonFactory);
                        } else {
                            composer.h0();
                        }
                        d1.h_2 buttonSetPolicy = d1.i_2.e;
                        s0.d_2.T(buttonsPolicy, buttonSetPolicy, composer);
                        d1.h_2 buttonSetLocals = d1.i_2.d;
                        s0.d_2.T(buttonsLocals, buttonSetLocals, composer);
                        d1.h_2 buttonSetHash = d1.i_2.f;
                        if (composer.O || !Intrinsics.areEqual(composer.K(), buttonsHash)) {
                            A.e_2.q(buttonsHash, composer, buttonsHash, buttonSetHash);
                        }
                        d1.h_2 buttonSetModifier = d1.i_2.c;
                        s0.d_2.T(buttonsModifier, buttonSetModifier, composer);
                        // The microphone button is c_2.m(base, 64), clipped to circle, with a
                        // background from L0.u_2.b(0.16F, iconColor).
                        E0.q_2 micSize = androidx.compose.foundation.layout.c_2.m(base, 64);
                        f0.d_2 circle = f0.e_2.a;
                        E0.q_2 micClip = AssistantUtils.clip(micSize, circle);
                        long iconColor = L0.u_2.d;
                        E0.q_2 micBackground = androidx.compose.foundation.a_2.b(micClip, L0.u_2.b(0.16F, iconColor),
                                rectangle);
                        boolean controllerChanged = composer.h(controller);
                        Object micAction = composer.K();
                        // The MicrophoneToggle, given 1, is rebuilt only when the controller
                        // changes.
                        if (controllerChanged || micAction == empty) {
                            micAction = new MicrophoneToggle(controller, 1);
                            composer.e0(micAction);
                        }
                        E0.q_2 micClickable = androidx.compose.foundation.a_2.e(micBackground, false, null,
                                (Function0) micAction, 7);
                        b1.F_2 micPolicy = a0.o_2.e(center, false);
                        int micHash = composer.P;
                        s0.e0_2 micLocals = composer.m();
                        E0.q_2 micModifier = E0.a_2.c(micClickable, composer);
                        composer.Y();
                        if (composer.O) {
                            composer.l(buttonFactory);
                        } else {
                            composer.h0();
                        }
                        s0.d_2.T(micPolicy, buttonSetPolicy, composer);
                        s0.d_2.T(micLocals, buttonSetLocals, composer);
                        if (composer.O || !Intrinsics.areEqual(composer.K(), micHash)) {
                            A.e_2.q(micHash, composer, micHash, buttonSetHash);
                        }
                        s0.d_2.T(micModifier, buttonSetModifier, composer);
                        p0.F0_2.a(AppIcons.microphone(),
                                language.text("\u0627\u0644\u0645\u064a\u0643\u0631\u0648\u0641\u0648\u0646", "Microphone"),
                                androidx.compose.foundation.layout.c_2.m(base, 30), iconColor, composer, 3456, 0);
                        // Pairs with the microphone box's Y(), so the end button becomes its
                        // sibling inside the buttons row.
                        composer.p(true);
                        // The end button is a larger circle from c_2.m(base, 76). Its click runs
                        // endOrDismiss as given, cast to Function0, without a cached wrapper.
                        E0.q_2 endClickable = androidx.compose.foundation.a_2.e(androidx.compose.foundation.a_2.b(
                                AssistantUtils.clip(androidx.compose.foundation.layout.c_2.m(base, 76), circle),
                                L0.L_2.d(4293212469L), rectangle), false, null, (Function0) endOrDismiss, 7);
                        b1.F_2 endPolicy = a0.o_2.e(center, false);
                        int endHash = composer.P;
                        s0.e0_2 endLocals = composer.m();
                        E0.q_2 endModifier = E0.a_2.c(endClickable, composer);
                        composer.Y();
                        if (composer.O) {
                            composer.l(buttonFactory);
                        } else {
                            composer.h0();
                        }
                        s0.d_2.T(endPolicy, buttonSetPolicy, composer);
                        s0.d_2.T(endLocals, buttonSetLocals, composer);
                        if (composer.O || !Intrinsics.areEqual(composer.K(), endHash)) {
                            A.e_2.q(endHash, composer, endHash, buttonSetHash);
                        }
                        s0.d_2.T(endModifier, buttonSetModifier, composer);
                        p0.F0_2.a(AppIcons.endCall(), language.text("\u0625\u0646\u0647\u0627\u0621", "End"),
                                androidx.compose.foundation.layout.c_2.m(base, 34), iconColor, composer, 3456, 0);
                        // These four p(true) calls pair, innermost first, with the Y() calls of
                        // the end button, buttons row, column and root, so every node opened in
                        // this branch is matched.
                        composer.p(true);
                        composer.p(true);
                        composer.p(true);
                        composer.p(true);
                    }
                    return unit;
                }
            default:
                {
                    s0.o_2 composer = (s0.o_2) arg;
                    // The incoming changed value is not consulted here; the flags handed to the
                    // sheet come from s0.d_2.W(1).
                    int updatedFlags = s0.d_2.W(1);
                    String title = this.title;
                    ArrayList voices = (ArrayList) stateOrVoices;
                    String text = this.text;
                    Function1 onSelect = (Function1) controllerOrSelect;
                    Function1 onUpdate = (Function1) endOrDismiss;
                    // contextOrLabel is cast to String, the label the variant 1 constructor
                    // stored.
                    VoicePicker.sheet(title, voices, language, text, (String) contextOrLabel, keepRunning,
                            batteryExempt, onSelect, onUpdate, composer, updatedFlags);
                    return unit;
                }
        }
    }
}
