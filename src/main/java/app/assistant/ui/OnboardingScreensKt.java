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
import android.net.Uri;
import android.view.View;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.draw.ScaleKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.assistant.CallbackDispatcher;
import app.assistant.ViewEffects;
import app.chat.Language;
import android.content.SharedPreferences;
import java.text.DateFormat;
import app.assistant.LicenseManager2;
import app.ui.EditorCompat;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.SnapshotMutationPolicy;
import app.common.StateLambdas;
import app.localmodels.NodeCompat;
import app.ui.UiCompat;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.text.StringsKt;
import app.screens.ScreenCompat;
import androidx.compose.material3.CardKt;
import kotlin.jvm.functions.Function3;

/**
 * Holds only static composables and helpers; being abstract with no instance members, it is never
 * instantiated.
 */
public abstract class OnboardingScreensKt {
    /**
     * Draws a full-size canvas of 40 particles in two colors, driven by a transition value labeled
     * phase that runs between 0 and 1. The particle list is generated once and reused on later
     * passes. The drawing lambda is rebuilt whenever the phase object, either color or the list
     * differs.
     */
    public static final void AnimatedParticles(long color, long secondColor, Composer composer, int changed) {
        composer.startRestartGroup(-96813564);
        int changedFlags = changed | (composer.changed(color) ? 4 : 2) | (composer.changed(secondColor) ? 32 : 16);
        if ((changedFlags & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The transition is labeled bg and the value phase, running from 0.0 to 1.0 with a
            // spec built from 16000. BubbleCanvasDrawer receives the phase object itself rather
            // than a read value.
            State phase = InfiniteTransitionKt.animateFloat(InfiniteTransitionKt.rememberInfiniteTransition("bg", composer, 0, 0), 0.0F, 1.0F,
                    OnboardingCompat.infiniteRepeatable(AnimationSpecKt.tween(16000, 0, EasingKt.getLinearEasing()), RepeatMode.Restart), "phase", composer, 29112, 0);
            Object rememberedParticles = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedParticles == empty) {
                // Fixed seed so the particle layout is the same on every launch.
                Random random = RandomKt.Random(7);
                // The capacity of 40 matches the loop count, so the list never grows past its
                // initial size.
                ArrayList particles = new ArrayList<>(40);
                for (int index = 0; index < 40; index++) {
                    // Each particle is a float[4]: two b() values, then 2·b()+1, then b()·6.28.
                    // For example, b() results 0.25, 0.5, 0.5, 0.5 give {0.25, 0.5, 2.0, 3.14}.
                    // 6.28 is close to 2π, so the last entry spans about one turn in radians as
                    // b() nears 1.
                    particles.add(new float[]{random.nextFloat(), random.nextFloat(), random.nextFloat() * 2.0F + 1.0F, random.nextFloat() * 6.28F});
                }
                composer.updateRememberedValue(particles);
                rememberedParticles = particles;
            }
            List particles = (List) rememberedParticles;
            Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // invalid ORs four checks: the phase object, (changedFlags & 0xe) == 4 for color,
            // (changedFlags & 0x70) == 32 for secondColor, and the particle list. The
            // non-short-circuit | evaluates every check on each pass.
            boolean invalid = composer.changedInstance(phase) | (changedFlags & 0xe) == 4 | (changedFlags & 0x70) == 32
                    | composer.changed(particles);
            Object rememberedDrawer = composer.rememberedValue();
            if (invalid || rememberedDrawer == empty) {
                BubbleCanvasDrawer bubbleCanvasDrawer = new BubbleCanvasDrawer(color, secondColor, particles, phase);
                composer.updateRememberedValue(bubbleCanvasDrawer);
                rememberedDrawer = bubbleCanvasDrawer;
            }
            // The drawer is attached to the shared FillElement, so the canvas takes the full
            // available size.
            CanvasKt.Canvas(fillElement, (Function1) rememberedDrawer, composer, 6);
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // OverlayLauncher captures the original changed and both colors for a re-run.
            restartScope.updateScope(new OverlayLauncher(changed, color, secondColor));
        }
    }

    /**
     * Renders one onboarding slide: a scaled hero circle holding the slide's emoji, then the
     * title, then the body shown up to typedCount, which starts at 0 and is handed to
     * FeatureSlideEffect. The column is centered horizontally. The hero box, badge box and body
     * box are each emitted with the same node sequence as LabeledText and closed by matching
     * p(true) calls.
     */
    public static final void FeatureSlide(OnboardingSlide slide, Composer composer, int changed) {
        composer.startRestartGroup(1274244355);
        // slide is checked with f, and slideFlags == 4 marks it as changed. Both the effect and
        // the draw lambda are rebuilt on that, or when nothing was stored yet.
        int changedFlags = changed | (composer.changedInstance(slide) ? 4 : 2);
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Object rememberedTyped = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedTyped == empty) {
                rememberedTyped = SnapshotIntStateKt.mutableIntStateOf(0);
                composer.updateRememberedValue(rememberedTyped);
            }
            // typedCount is created only once for this slot. Outside FeatureSlideEffect this
            // function only reads it, so any reset on a new slide has to happen in the effect.
            MutableIntState typedCount = (MutableIntState) rememberedTyped;
            Unit unit = Unit.INSTANCE;
            int slideFlags = changedFlags & 0xe;
            boolean slideChanged = slideFlags == 4;
            Object rememberedEffect = composer.rememberedValue();
            if (slideChanged || rememberedEffect == empty) {
                rememberedEffect = new FeatureSlideEffect(slide, typedCount, null);
                composer.updateRememberedValue(rememberedEffect);
            }
            // The key is the constant unit, so rebuilding the effect object on a slide change
            // leaves the key passed here the same.
            EffectsKt.LaunchedEffect(unit, (Function2) rememberedEffect, composer, 0);
            // heroScale animates between 0.94 and 1.06 on the transition labeled hero, with a spec
            // built from 1400. Its current value scales the 160-size hero box.
            State heroScale = InfiniteTransitionKt.animateFloat(InfiniteTransitionKt.rememberInfiniteTransition("hero", composer, 0, 0), 0.94F, 1.06F,
                    OnboardingCompat.infiniteRepeatable(AnimationSpecKt.tween(1400, 0, EasingKt.getFastOutSlowInEasing()), RepeatMode.Reverse), "heroScale", composer, 29112, 0);
            Modifier modifierCompanion = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 48);
            int compoundKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, fillWidth);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            NodeCompat.set(columnPolicy, setMeasurePolicy, composer);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            NodeCompat.set(localMap, setLocalMap, composer);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                NodeCompat.setKeyHash(compoundKeyHash, composer, setCompositeKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            NodeCompat.set(columnModifier, setModifier, composer);
            // The scale is read from heroScale.f on every pass; for example 1.0 sits at the
            // midpoint of the 0.94 to 1.06 range.
            Modifier scaledHero = ScaleKt.scale(ScreenCompat.size(modifierCompanion, 160),
                    ((Number) heroScale.getValue()).floatValue());
            boolean slideChanged2 = slideFlags == 4;
            Object rememberedDraw = composer.rememberedValue();
            if (slideChanged2 || rememberedDraw == empty) {
                // CallbackDispatcher(3, slide) is the draw lambda passed to
                // androidx.compose.ui.draw.a_2.a on the scaled hero modifier. It captures the
                // slide, so it is rebuilt together with it.
                rememberedDraw = new CallbackDispatcher(3, slide);
                composer.updateRememberedValue(rememberedDraw);
            }
            Modifier heroModifier = DrawModifierKt.drawBehind(scaledHero, (Function1) rememberedDraw);
            Alignment center = Alignment.Companion.getCenter();
            MeasurePolicy heroBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int heroKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap heroLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier heroBoxModifier = ComposedModifierKt.materializeModifier(composer, heroModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeCompat.set(heroBoxPolicy, setMeasurePolicy, composer);
            NodeCompat.set(heroLocalMap, setLocalMap, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), heroKeyHash)) {
                NodeCompat.setKeyHash(heroKeyHash, composer, setCompositeKeyHash);
            }
            NodeCompat.set(heroBoxModifier, setModifier, composer);
            Modifier badgeSize = ScreenCompat.size(modifierCompanion, 116);
            RoundedCornerShape circleShape = RoundedCornerShapeKt.getCircleShape();
            // Badge: a 116-size area clipped to the c0.e_2.a shape, filled with white at factor
            // 0.1, then given a width-1 border of white at factor 0.3 on the same shape, in that
            // order.
            Modifier clipped = ClipKt.clip(badgeSize, circleShape);
            long white = OnboardingCompat.WHITE;
            Modifier withBackground = OnboardingCompat.background(clipped, UiCompat.withAlpha(0.1F, white), RectangleShapeKt.getRectangleShape());
            long borderColor = UiCompat.withAlpha(0.3F, white);
            SolidColor borderBrush = ScreenCompat.solidColor(borderColor);
            Modifier badgeModifier = OnboardingCompat.border(withBackground, 1, borderBrush, circleShape);
            MeasurePolicy badgeBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int badgeKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap badgeLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier badgeBoxModifier = ComposedModifierKt.materializeModifier(composer, badgeModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeCompat.set(badgeBoxPolicy, setMeasurePolicy, composer);
            NodeCompat.set(badgeLocalMap, setLocalMap, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), badgeKeyHash)) {
                NodeCompat.setKeyHash(badgeKeyHash, composer, setCompositeKeyHash);
            }
            NodeCompat.set(badgeBoxModifier, setModifier, composer);
            // The emoji is drawn at text size 56 with no color override.
            UiCompat.text(slide.emoji, null, 0L, TextUnitKt.getSp(56), null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 3072, 0, 131062);
            // These two p(true) calls close the badge box and then the hero box, in reverse order
            // of opening.
            composer.endNode();
            composer.endNode();
            // Spacers of 28 here and 18 below separate the hero, the title and the body.
            SpacerKt.Spacer(NodeCompat.height(modifierCompanion, 28), composer, 0);
            long titleSize = TextUnitKt.getSp(26);
            long titleLineHeight = TextUnitKt.getSp(34);
            FontWeight titleWeight = FontWeight.Companion.getBold();
            TextAlign titleAlign = OnboardingCompat.textAlign(3);
            // The title is white at size 26 with line height 34, weight n1.k_2.q and alignment
            // t1.i_2(3). The body texts use the same alignment value.
            UiCompat.text(slide.title, null, white, titleSize, titleWeight, null, 0L, titleAlign, titleLineHeight, 0, false,
                    0, 0, null, composer, 200064, 6, 129490);
            SpacerKt.Spacer(NodeCompat.height(modifierCompanion, 18), composer, 0);
            // Both body texts sit in one box aligned with B0.b_2.b, so they are drawn over the
            // same area.
            MeasurePolicy bodyBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopCenter(), false);
            int bodyKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap bodyLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier bodyBoxModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeCompat.set(bodyBoxPolicy, setMeasurePolicy, composer);
            NodeCompat.set(bodyLocalMap, setLocalMap, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), bodyKeyHash)) {
                NodeCompat.setKeyHash(bodyKeyHash, composer, setCompositeKeyHash);
            }
            NodeCompat.set(bodyBoxModifier, setModifier, composer);
            // The full body is laid out invisibly so the typed prefix above it keeps the final size.
            long transparent = UiCompat.TRANSPARENT;
            long bodySize = TextUnitKt.getSp(18);
            long bodyLineHeight = TextUnitKt.getSp(29);
            TextAlign bodyAlign = OnboardingCompat.textAlign(3);
            String body = slide.body;
            // Size 18 and line height 29 match the visible text below. If these two ever differ,
            // the typed text no longer covers the same space the hidden copy reserves.
            UiCompat.text(body, null, transparent, bodySize, null, null, 0L, bodyAlign, bodyLineHeight, 0, false, 0, 0, null,
                    composer, 3456, 6, 129522);
            // typedCount.e() and the body go through G6.m_2.M0 to produce the visible text. On
            // first composition the count is 0, yet the box already has its full size from the
            // transparent copy.
            String typedBody = StringsKt.take(body, typedCount.getIntValue());
            // The visible text is white at factor 0.92, slightly softer than the title.
            long typedColor = UiCompat.withAlpha(0.92F, white);
            long typedSize = TextUnitKt.getSp(18);
            long typedLineHeight = TextUnitKt.getSp(29);
            UiCompat.text(typedBody, null, typedColor, typedSize, null, null, 0L, OnboardingCompat.textAlign(3), typedLineHeight, 0, false,
                    0, 0, null, composer, 3456, 6, 129522);
            // These two p(true) calls close the body box and then the outer column.
            composer.endNode();
            composer.endNode();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart captures slide and changed, with selector 3.
            restartScope.updateScope(new OnboardingRestart(changed, 3, slide));
        }
    }

    /**
     * Runs the eleven-slide onboarding. It builds the slides once in the chosen language, keeps
     * the page index in saveable state, narrates through TextToSpeechSpeaker, and animates two accent
     * colors toward the current slide's pair. onFinished is wrapped by p0.d_2.M into
     * currentOnFinished, which the back callback, page effect and content use instead of the raw
     * parameter. The tree gets right-to-left direction for Language.ARABIC.
     */
    public static final void OnboardingScreen(Function0 onFinished, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(onFinished, "onFinished");
        composer.startRestartGroup(-1117701536);
        // Only onFinished's 4 or 2 bit plus changed enter the test. (x & 3) == 2 requires bit 1
        // set and bit 0 clear.
        if ((((composer.changed(onFinished) ? 4 : 2) | changed) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
            View view = (View) composer.consume(AndroidCompositionLocals_androidKt.f);
            Object rememberedLanguage = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedLanguage == empty) {
                Language.Companion.getClass();
                // The language is read once from LanguageProvider.current() and kept. Later passes
                // reuse it, so slide text and layout direction stay as first composed even if the
                // provider's value changes.
                rememberedLanguage = Language.systemDefault();
                composer.updateRememberedValue(rememberedLanguage);
            }
            Language language = (Language) rememberedLanguage;
            Object rememberedSlides = composer.rememberedValue();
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
                long welcomeAccent = ColorKt.Color(4285291751L);
                long welcomeAccent2 = ColorKt.Color(4278237396L);
                OnboardingSlide welcomeSlide = new OnboardingSlide("\ud83d\udc4b", welcomeTitle, welcomeBody,
                        welcomeAccent, welcomeAccent2);
                String modelsTitle = language.pick("\u062b\u0644\u0627\u062b\u0629 \u0646\u0645\u0627\u0630\u062c \u0641\u064a \u062a\u0637\u0628\u064a\u0642 \u0648\u0627\u062d\u062f",
                        "Three AI models in one app");
                String modelsBody = language.pick("\u0623\u0639\u0645\u0644 \u0628\u062b\u0644\u0627\u062b\u0629 \u0645\u0646 \u0623\u0642\u0648\u0649 \u0646\u0645\u0627\u0630\u062c \u0627\u0644\u0630\u0643\u0627\u0621 \u0627\u0644\u0627\u0635\u0637\u0646\u0627\u0639\u064a \u0641\u064a \u0627\u0644\u0639\u0627\u0644\u0645: Gemini \u0648 ChatGPT \u0648 Claude\u060c \u0648\u062a\u062e\u062a\u0627\u0631 \u0628\u064a\u0646\u0647\u0627 \u0645\u0627 \u064a\u0646\u0627\u0633\u0628\u0643 \u0641\u064a \u0623\u064a \u0644\u062d\u0638\u0629.",
                        "I run on three of the most powerful AI models in the world: Gemini, ChatGPT and Claude, and you can switch between them at any moment.");
                long modelsAccent = ColorKt.Color(4286336511L);
                long modelsAccent2 = ColorKt.Color(4282682111L);
                OnboardingSlide modelsSlide = new OnboardingSlide("\ud83e\udde0", modelsTitle, modelsBody,
                        modelsAccent, modelsAccent2);
                String mediaTitle = language.pick("\u0641\u064a\u062f\u064a\u0648 \u0648\u0645\u0648\u0633\u064a\u0642\u0649",
                        "Video and music");
                String mediaBody = language.pick("\u0648\u0644\u062f\u064a \u0646\u0645\u0648\u0630\u062c \u0645\u062e\u0635\u0635 \u0644\u062a\u0648\u0644\u064a\u062f \u0627\u0644\u0641\u064a\u062f\u064a\u0648 \u0648\u062a\u0639\u062f\u064a\u0644\u0647\u060c \u0648\u0622\u062e\u0631 \u0644\u062a\u0623\u0644\u064a\u0641 \u0627\u0644\u0645\u0648\u0633\u064a\u0642\u0649. \u0627\u0643\u062a\u0628 \u0641\u0643\u0631\u062a\u0643\u060c \u0648\u0623\u0646\u0627 \u0623\u062d\u0648\u0651\u0644\u0647\u0627 \u0625\u0644\u0649 \u0645\u0642\u0637\u0639 \u062c\u0627\u0647\u0632.",
                        "I also have a dedicated model for generating and editing video, and another one for composing music. Type your idea and I will turn it into a finished clip.");
                long mediaAccent = ColorKt.Color(4294918273L);
                long mediaAccent2 = ColorKt.Color(4294938880L);
                OnboardingSlide mediaSlide = new OnboardingSlide("\ud83c\udfac", mediaTitle, mediaBody, mediaAccent,
                        mediaAccent2);
                String creationTitle = language.pick("\u0635\u0648\u0631 \u0648\u0645\u0633\u062a\u0646\u062f\u0627\u062a \u0648\u0623\u0643\u0648\u0627\u062f",
                        "Images, documents and code");
                String creationBody = language.pick("\u0623\u0631\u0633\u0645 \u0627\u0644\u0635\u0648\u0631 \u0645\u0646 \u0648\u0635\u0641\u0643\u060c \u0648\u0623\u0643\u062a\u0628 \u0627\u0644\u0645\u0633\u062a\u0646\u062f\u0627\u062a\u060c \u0648\u0623\u0628\u0631\u0645\u062c \u0627\u0644\u0623\u0643\u0648\u0627\u062f \u0648\u0623\u0641\u062d\u0635\u0647\u0627\u060c \u0648\u0623\u0639\u0631\u0636 \u0644\u0643 \u0645\u0639\u0627\u064a\u0646\u0629 \u0645\u0628\u0627\u0634\u0631\u0629 \u0644\u0635\u0641\u062d\u0627\u062a \u0627\u0644\u0648\u064a\u0628.",
                        "I draw images from your description, write documents, program and check code, and even show a live preview of web pages.");
                long creationAccent = ColorKt.Color(4278239141L);
                long creationAccent2 = ColorKt.Color(4284800279L);
                OnboardingSlide creationSlide = new OnboardingSlide("\ud83c\udfa8", creationTitle, creationBody,
                        creationAccent, creationAccent2);
                String labTitle = language.pick("\u0645\u062e\u062a\u0628\u0631 \u0627\u0644\u0645\u062d\u0627\u0643\u0627\u0629",
                        "The simulation lab");
                String labBody = language.pick("\u0648\u0623\u062d\u062a\u0648\u064a \u0623\u064a\u0636\u0627\u064b \u0639\u0644\u0649 \u0645\u062e\u062a\u0628\u0631 \u0645\u062d\u0627\u0643\u0627\u0629 \u0644\u0644\u062f\u0648\u0627\u0626\u0631 \u0627\u0644\u0625\u0644\u0643\u062a\u0631\u0648\u0646\u064a\u0629 \u0648\u0627\u0644\u0645\u064a\u0643\u0627\u0646\u064a\u0643\u064a\u0629\u060c \u062a\u0635\u0645\u0651\u0645 \u0641\u064a\u0647 \u062f\u0627\u0626\u0631\u062a\u0643 \u0648\u062a\u062c\u0631\u0651\u0628\u0647\u0627 \u0648\u062a\u0641\u0647\u0645 \u0643\u064a\u0641 \u062a\u0639\u0645\u0644 \u0642\u0628\u0644 \u0623\u0646 \u062a\u0628\u0646\u064a\u0647\u0627.",
                        "I also include a simulation lab for electronic and mechanical circuits, where you can design a circuit, test it and understand how it works before you build it.");
                long labAccent = ColorKt.Color(4278235391L);
                long labAccent2 = ColorKt.Color(4280150454L);
                OnboardingSlide labSlide = new OnboardingSlide("\ud83d\udd2c", labTitle, labBody, labAccent,
                        labAccent2);
                String voiceTitle = language.pick("\u062a\u062d\u062f\u0651\u062b \u0645\u0639\u064a \u0628\u0635\u0648\u062a\u0643",
                        "Talk to me with your voice");
                String voiceBody = language.pick("\u062a\u062d\u062f\u0651\u062b \u0645\u0639\u064a \u0643\u0645\u0627 \u062a\u062a\u062d\u062f\u062b \u0645\u0639 \u0635\u062f\u064a\u0642. \u0623\u0633\u0645\u0639\u0643\u060c \u0648\u0623\u062c\u064a\u0628\u0643 \u0628\u0635\u0648\u062a \u0628\u0634\u0631\u064a \u0637\u0628\u064a\u0639\u064a\u060c \u0648\u0623\u0641\u0647\u0645 \u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u0648\u0627\u0644\u0625\u0646\u062c\u0644\u064a\u0632\u064a\u0629 \u0628\u0633\u0644\u0627\u0633\u0629.",
                        "Talk to me like you would talk to a friend. I listen, and I answer with a natural human voice, in Arabic or English.");
                long voiceAccent = ColorKt.Color(4280908287L);
                long voiceAccent2 = ColorKt.Color(4278248959L);
                OnboardingSlide voiceSlide = new OnboardingSlide("\ud83c\udf99\ufe0f", voiceTitle, voiceBody,
                        voiceAccent, voiceAccent2);
                String controlTitle = language.pick("\u0623\u062a\u062d\u0643\u0645 \u0628\u0647\u0627\u062a\u0641\u0643",
                        "I control your phone");
                String controlBody = language.pick("\u0623\u0641\u062a\u062d \u0627\u0644\u062a\u0637\u0628\u064a\u0642\u0627\u062a\u060c \u0648\u0623\u0634\u063a\u0651\u0644 \u0627\u0644\u0648\u0627\u064a \u0641\u0627\u064a \u0648\u0627\u0644\u0628\u0644\u0648\u062a\u0648\u062b\u060c \u0648\u0623\u0633\u062c\u0651\u0644 \u0627\u0644\u0634\u0627\u0634\u0629 \u0648\u0623\u0644\u062a\u0642\u0637 \u0635\u0648\u0631\u0647\u0627\u060c \u0648\u0623\u0636\u0628\u0637 \u0644\u0643 \u0627\u0644\u062a\u0630\u0643\u064a\u0631\u0627\u062a \u0648\u0627\u0644\u0631\u0648\u062a\u064a\u0646\u0627\u062a \u0628\u0623\u0645\u0631 \u0648\u0627\u062d\u062f.",
                        "I open apps, turn Wi-Fi and Bluetooth on, record your screen, take screenshots, and set reminders and routines with a single command.");
                long controlAccent = ColorKt.Color(4284817407L);
                long controlAccent2 = ColorKt.Color(4292886779L);
                OnboardingSlide controlSlide = new OnboardingSlide("\ud83d\udcf1", controlTitle, controlBody,
                        controlAccent, controlAccent2);
                String protectionTitle = language.pick("\u062d\u0645\u0627\u064a\u0629 \u0648\u062a\u0631\u062c\u0645\u0629",
                        "Protection and translation");
                String protectionBody = language.pick("\u0623\u0643\u062a\u0634\u0641 \u0627\u0644\u0641\u064a\u0631\u0648\u0633\u0627\u062a \u0648\u0623\u0646\u0630\u0631\u0643 \u0645\u0646\u0647\u0627\u060c \u0648\u0625\u0630\u0627 \u0636\u0627\u0639 \u0647\u0627\u062a\u0641\u0643 \u0623\u0631\u0633\u0644 \u0644\u0643 \u0645\u0648\u0642\u0639\u0647\u060c \u0648\u0623\u062a\u0631\u062c\u0645 \u0627\u0644\u0643\u0644\u0627\u0645 \u0628\u064a\u0646 \u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u0648\u0627\u0644\u0625\u0646\u062c\u0644\u064a\u0632\u064a\u0629 \u0641\u0648\u0631\u0627\u064b.",
                        "I detect viruses and warn you about them, I send you your phone's location if it gets lost, and I translate between Arabic and English instantly.");
                long protectionAccent = ColorKt.Color(4278241363L);
                long protectionAccent2 = ColorKt.Color(4278237396L);
                OnboardingSlide protectionSlide = new OnboardingSlide("\ud83d\udee1\ufe0f", protectionTitle,
                        protectionBody, protectionAccent, protectionAccent2);
                String uniqueTitle = language.pick("\u0645\u064a\u0632\u0627\u062a \u0644\u0627 \u062a\u062c\u062f\u0647\u0627 \u0641\u064a \u0645\u0639\u0638\u0645 \u0627\u0644\u0646\u0645\u0627\u0630\u062c",
                        "Features most AI apps don't have");
                String uniqueBody = language.pick("\u0647\u0630\u0647 \u0627\u0644\u0645\u064a\u0632\u0627\u062a \u0645\u062c\u062a\u0645\u0639\u0629 \u0641\u064a \u0645\u0643\u0627\u0646 \u0648\u0627\u062d\u062f \u063a\u064a\u0631 \u0645\u062a\u0648\u0641\u0631\u0629 \u0641\u064a \u0645\u0639\u0638\u0645 \u062a\u0637\u0628\u064a\u0642\u0627\u062a \u0627\u0644\u0630\u0643\u0627\u0621 \u0627\u0644\u0627\u0635\u0637\u0646\u0627\u0639\u064a. \u0623\u0646\u0627 \u0644\u0633\u062a \u0645\u062c\u0631\u062f \u062f\u0631\u062f\u0634\u0629\u060c \u0628\u0644 \u0645\u0633\u0627\u0639\u062f \u062d\u0642\u064a\u0642\u064a \u0644\u0647\u0627\u062a\u0641\u0643.",
                        "These features, all together in one place, are missing from most AI apps. I am not just a chat window, I am a real assistant for your phone.");
                long uniqueAccent = ColorKt.Color(4294945536L);
                long uniqueAccent2 = ColorKt.Color(4294929664L);
                OnboardingSlide uniqueSlide = new OnboardingSlide("\u2728", uniqueTitle, uniqueBody, uniqueAccent,
                        uniqueAccent2);
                String paidTitle = language.pick("\u0644\u0645\u0627\u0630\u0627 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0645\u062f\u0641\u0648\u0639\u061f",
                        "Why is the app paid?");
                String paidBody = language.pick("\u0628\u0643\u0644 \u0635\u0631\u0627\u062d\u0629\u060c \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0645\u062f\u0641\u0648\u0639 \u0628\u0627\u0644\u0643\u0627\u0645\u0644\u060c \u0644\u0623\u0646\u0646\u064a \u0623\u0639\u0645\u0644 \u0628\u0646\u0645\u0627\u0630\u062c \u0630\u0643\u0627\u0621 \u0627\u0635\u0637\u0646\u0627\u0639\u064a \u0645\u062f\u0641\u0648\u0639\u0629 \u0648\u0628\u0627\u0647\u0638\u0629 \u0627\u0644\u062a\u0643\u0644\u0641\u0629\u060c \u0648\u0628\u062f\u0639\u0645\u0643 \u0623\u0633\u062a\u0637\u064a\u0639 \u0623\u0646 \u0623\u0628\u0642\u0649 \u0628\u0623\u0641\u0636\u0644 \u062c\u0648\u062f\u0629.",
                        "To be completely honest, the app is fully paid, because it runs on premium, fully paid AI models that are expensive to operate. Your support keeps me at the best quality.");
                long paidAccent = ColorKt.Color(4292149497L);
                long paidAccent2 = ColorKt.Color(4284612842L);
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
                long startAccent = ColorKt.Color(4285291751L);
                long startAccent2 = ColorKt.Color(4278248959L);
                OnboardingSlide startSlide = new OnboardingSlide("\ud83d\ude80", startTitle, startBody, startAccent,
                        startAccent2);
                slideArray[7] = protectionSlide;
                slideArray[8] = uniqueSlide;
                slideArray[9] = paidSlide;
                slideArray[10] = startSlide;
                // The array is turned into a List once, and the same list is reused on every later
                // pass.
                rememberedSlides = CollectionsKt.listOf(slideArray);
                composer.updateRememberedValue(rememberedSlides);
            }
            List slides = (List) rememberedSlides;
            Object[] saveableInputs = new Object[0];
            Object rememberedInit = composer.rememberedValue();
            if (rememberedInit == empty) {
                rememberedInit = new SlidePageSupplier();
                composer.updateRememberedValue(rememberedInit);
            }
            // page is saveable state with no inputs, set up by B2.d_2(5) when first created. It
            // indexes slides, so it must stay within 0..10.
            MutableIntState page = (MutableIntState) RememberSaveableKt.rememberSaveable(saveableInputs, null, null, (Function0<Object>) rememberedInit, composer, 0, 6);
            Object rememberedNarrator = composer.rememberedValue();
            if (rememberedNarrator == empty) {
                // TextToSpeechSpeaker is built once from the application context and language.locale,
                // not from the composition's own context.
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                Locale locale = language.locale;
                rememberedNarrator = new TextToSpeechSpeaker(applicationContext, locale);
                composer.updateRememberedValue(rememberedNarrator);
            }
            TextToSpeechSpeaker narrator = (TextToSpeechSpeaker) rememberedNarrator;
            State currentOnFinished = SnapshotStateKt.rememberUpdatedState(onFinished, composer, 0);
            boolean narratorChanged = composer.changed(view) | composer.changed(narrator);
            Object rememberedDisposable = composer.rememberedValue();
            if (narratorChanged || rememberedDisposable == empty) {
                // ViewEffects(view, 3, narrator) is the disposable registered with the narrator as
                // key. It is rebuilt when the view or narrator differs.
                rememberedDisposable = new ViewEffects(view, 3, narrator);
                composer.updateRememberedValue(rememberedDisposable);
            }
            EffectsKt.DisposableEffect(narrator, (Function1) rememberedDisposable, composer, 0);
            boolean onFinishedChanged = composer.changedInstance(currentOnFinished);
            Object rememberedBack = composer.rememberedValue();
            if (onFinishedChanged || rememberedBack == empty) {
                // The back callback captures the currentOnFinished state, not the raw lambda, so
                // it needs rebuilding only when that state object itself differs. The handler gets
                // false as its first argument.
                rememberedBack = new StateLambdas(currentOnFinished, 1);
                composer.updateRememberedValue(rememberedBack);
            }
            BackHandlerKt.BackHandler(false, (Function0) rememberedBack, composer, 0, 1);
            // The page effect is keyed on the current page index, so each page change gives it a
            // new key. It receives the slides, narrator, page state and currentOnFinished.
            Integer pageKey = page.getIntValue();
            boolean pageEffectChanged = composer.changed(slides) | composer.changedInstance(page) | composer.changed(narrator)
                    | composer.changedInstance(currentOnFinished);
            Object rememberedPageEffect = composer.rememberedValue();
            if (pageEffectChanged || rememberedPageEffect == empty) {
                SlideChangeEffect slideChangeEffect = new SlideChangeEffect(slides, narrator, page, currentOnFinished,
                        null);
                composer.updateRememberedValue(slideChangeEffect);
                rememberedPageEffect = slideChangeEffect;
            }
            EffectsKt.LaunchedEffect(pageKey, (Function2) rememberedPageEffect, composer, 0);
            // Both accents animate with a spec built from 900 toward the current slide's accent
            // and accent2. slides.get(page.e()) throws if page is outside 0..10.
            State accent = OnboardingCompat.animateColor(((OnboardingSlide) slides.get(page.getIntValue())).accent, AnimationSpecKt.tween(900, 0, EasingKt.getFastOutSlowInEasing()),
                    "accent", composer, 432, 8);
            State accent2 = OnboardingCompat.animateColor(((OnboardingSlide) slides.get(page.getIntValue())).accent2, AnimationSpecKt.tween(900, 0, EasingKt.getFastOutSlowInEasing()),
                    "accent2", composer, 432, 8);
            // Arabic gives Rtl and every other language Ltr, so the slide content and indicators
            // mirror for Arabic.
            LayoutDirection layoutDirection = language == Language.ARABIC ? LayoutDirection.Rtl : LayoutDirection.Ltr;
            // The content lambda receives both animated accents, currentOnFinished, slides, page
            // and language, with selector 0.
            CompositionLocalKt.CompositionLocalProvider(CompositionLocalsKt.getLocalLayoutDirection().provides(layoutDirection), (Function2) (Function2<?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(-1151590624, true,
                    new OnboardingContent(accent, accent2, currentOnFinished, slides, page, language, 0), composer, 54),
                    composer, 56);
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart captures changed and the original onFinished.
            restartScope.updateScope(new OnboardingRestart(changed, 0, onFinished));
        }
    }

    /**
     * Writes value into the given state. setVisible below does exactly the same.
     */
    public static final void setEnabled(MutableState state, boolean value) {
        state.setValue(value);
    }

    public static final void setVisible(MutableState state, boolean value) {
        state.setValue(value);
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
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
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
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        // G6.m_2.N0 is applied to the built string before returning. An empty input leaves the
        // builder empty.
        return StringsKt.trim((CharSequence) result).toString();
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

    /**
     * Shows a license dialog, with tr choosing between two strings (an escaped one first, English
     * second) and onDismiss handed to the dialog. Only tr adds a per-argument bit: the skip test
     * masks changed | (4 or 2) with 0x13 and needs 18. For example, changed = 16 with the tr check
     * false gives 16 | 2 = 18, so the body is skipped when composer.x() is true. Changes to
     * onDismiss count only through the caller's changed bits.
     */
    public static final void LicenseDialog(Function2 tr, Function0 onDismiss, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(tr, "tr");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        composer.startRestartGroup(1123598478);
        if (((changed | (composer.changed(tr) ? 4 : 2)) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // loading starts as TRUE and details as null. Each is created only on the pass where
            // the read-back value equals empty, and both are shared with LicenseLoadEffect and
            // ScreenContent below.
            Object rememberedLoading = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
            if (rememberedLoading == empty) {
                rememberedLoading = SnapshotStateKt.mutableStateOf(Boolean.TRUE, policy);
                composer.updateRememberedValue(rememberedLoading);
            }
            MutableState loading = (MutableState) rememberedLoading;
            Object rememberedDetails = composer.rememberedValue();
            if (rememberedDetails == empty) {
                rememberedDetails = SnapshotStateKt.mutableStateOf(null, policy);
                composer.updateRememberedValue(rememberedDetails);
            }
            MutableState details = (MutableState) rememberedDetails;
            Unit unit = Unit.INSTANCE;
            Object rememberedEffect = composer.rememberedValue();
            if (rememberedEffect == empty) {
                // The effect captures details and loading and is built only when nothing was
                // stored yet. The key passed next is the constant unit, which is the same on every
                // pass.
                rememberedEffect = new LicenseLoadEffect(details, loading, null);
                composer.updateRememberedValue(rememberedEffect);
            }
            EffectsKt.LaunchedEffect(unit, (Function2) rememberedEffect, composer, 6);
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
            Object rememberedFormat = composer.rememberedValue();
            if (rememberedFormat == empty) {
                // The arguments 2 and 3 are DateFormat.MEDIUM for the date part and
                // DateFormat.SHORT for the time part, in the default locale. The formatter is
                // created once and handed to ScreenContent to format the loaded details.
                rememberedFormat = DateFormat.getDateTimeInstance(2, 3);
                composer.updateRememberedValue(rememberedFormat);
            }
            DateFormat dateFormat = (DateFormat) rememberedFormat;
            // The dialog gets three content lambdas: ExportDialogHost built from onDismiss and tr,
            // a G6.u_2 built from tr, and ScreenContent with the label, loading, details and
            // formatter. The trailing ints are fixed flag values for the m0.R0_2.a call.
            EditorCompat.alertDialog(onDismiss, (Function2) (Function2<?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(-1136813754, true, new ExportDialogHost(onDismiss, tr), composer, 54), null,
                    (Function2) (Function2<?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(-194101054, true, new G6.u_2(2, tr), composer, 54),
                    (Function2) (Function2<?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(41577121, true, new ScreenContent(tr, licenseLabel, loading, details, dateFormat), composer, 54),
                    composer, 0);
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart object captures tr, onDismiss and the original changed value, not the
            // widened flags, so a re-run works out the tr bit again.
            restartScope.updateScope(new ExportDialogHost(tr, onDismiss, changed));
        }
    }

    /**
     * Stacks title over subtitle in a column. The title uses typography slot n and color s from
     * the m0.g0_2 scheme, and the subtitle uses slot j with the default color. Each string adds
     * its own flag pair (4 or 2 for title, 32 or 16 for subtitle), and the body is skipped only
     * when (flags & 0x13) == 18 and composer.x() is true.
     */
    public static final void LabeledText(String title, String subtitle, Composer composer, int changed) {
        composer.startRestartGroup(-448931910);
        int changedFlags = changed | (composer.changedInstance(title) ? 4 : 2) | (composer.changedInstance(subtitle) ? 32 : 16);
        if ((changedFlags & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Column policy with X.k_2.c arrangement and B0.b_2.Y alignment. The node emission
            // that follows is the sequence used by every layout in this file: read key hash and
            // local map, create or reuse the node, then apply policy, locals, key hash and
            // modifier in that order.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int compoundKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // composer.O chooses between composer.l(nodeFactory) and composer.d0(). Either path
            // must be matched by the composer.p(true) at the end of the block, or the node nesting
            // goes out of balance.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeCompat.set(columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
            NodeCompat.set(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written while inserting, or when the value read back differs from
            // compoundKeyHash.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                NodeCompat.setKeyHash(compoundKeyHash, composer, setCompositeKeyHash);
            }
            NodeCompat.set(modifier, ComposeUiNode.Companion.getSetModifier(), composer);
            MaterialTheme typographyLocal = MaterialTheme.INSTANCE;
            TextStyle titleStyle = typographyLocal.getTypography(composer, 6).getLabelMedium();
            // changedFlags & 0xe passes only the title's 3-bit slot on to the text call.
            UiCompat.text(title, null, EditorCompat.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    titleStyle, composer, changedFlags & 0xe, 0, 65530);
            // changedFlags >> 3 & 0xe shifts the subtitle's slot down into the first position; for
            // example a subtitle bit of 32 becomes 4.
            UiCompat.text(subtitle, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    typographyLocal.getTypography(composer, 6).getBodyLarge(), composer, changedFlags >> 3 & 0xe, 0, 65534);
            composer.endNode();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart captures title, subtitle and the original changed, with selector 0 for
            // ScreenContentLambda2.
            restartScope.updateScope(new ScreenContentLambda2(title, changed, 0, subtitle));
        }
    }

    /**
     * Renders one guide card as a full-width card whose container color depends on card.highlight,
     * and hands the inside to GuideCardContent with the language and both callbacks. The language
     * takes part in change checks by its ordinal. The skip needs (flags & 0x493) == 1170, meaning
     * the 2-bit is set in each of the four slots (2 + 16 + 128 + 1024) and bit 0 is clear.
     */
    public static final void SettingsCard(GuideCard card, Language language, Function1 onExampleClick,
            Function1 onCardAction, Composer composer, int changed) {
        composer.startRestartGroup(-1438606289);
        if (((changed | (composer.changedInstance(card) ? 4 : 2) | (composer.changed(language.ordinal()) ? 32 : 16)
                | (composer.changedInstance(onExampleClick) ? 256 : 128) | (composer.changedInstance(onCardAction) ? 2048 : 1024)) & 0x493) == 1170
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            long containerColor;
            // Featured cards take color y and the others color r from the same m0.g0_2 scheme.
            // Each branch calls Q with its own constant, and one shared p(false) follows both.
            if (card.highlight) {
                composer.startReplaceGroup(478832381);
                containerColor = EditorCompat.errorContainer(MaterialTheme.INSTANCE.getColorScheme(composer, 6));
            } else {
                composer.startReplaceGroup(478833853);
                containerColor = EditorCompat.surfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 6));
            }
            composer.endReplaceGroup();
            // A width fraction of 1.0 fills the parent width. The chosen color goes through
            // m0.R0_2.k before reaching the card.
            CardKt.Card(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), null,
                    ScreenCompat.cardColors(containerColor, composer, 0), null, null,
                    (Function3) (Function3<?, ?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(769536161, true, new GuideCardContent(language, card, onExampleClick, onCardAction), composer, 54),
                    composer, 196614, 26);
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // SettingsCardRestart captures the four arguments and the original changed.
            restartScope.updateScope(new SettingsCardRestart(card, language, onExampleClick, onCardAction, changed));
        }
    }
}
