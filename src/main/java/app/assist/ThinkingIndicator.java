/*
 * Draws an animated row of star and math symbols for a thinking state. ThinkingSparkles makes one
 * infinite transition with two float animations: progress from 0 to 1 over 2500 ms, and pulse from
 * 0.8 to 1.2 over 800 ms. It then places every entry of sparkleSymbols in a box sized 180 by 50
 * through MotionCompat.size. Each symbol gets a remembered SparkleMotion that combines the shared
 * progress, its own phase, the density and the pulse into its layer transform. The box replaces
 * its children's semantics with those from a remembered MapperLambda, and SparklesRestart lets the
 * runtime compose it again with the same modifier.
 */
package app.assist;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.semantics.ClearAndSetSemanticsElement;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.TextUnitKt;
import app.localmodels.NodeCompat;
import app.ui.MotionCompat;
import app.ui.UiCompat;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.MessageFormatter;
import app.assistant.MapperLambda;

public abstract class ThinkingIndicator {
    /**
     * Sixteen entries, repeats included. The list size sets both each symbol's phase step (1/16)
     * and its horizontal slot.
     */
    public static final List sparkleSymbols = CollectionsKt.listOf(new String[]{"✦", "π", "∑", "✧", "√", "∫", "✦", "≈", "x²", "✧", "∞", "Δ", "≠", "±", "÷", "✦"});

    public static final void ThinkingSparkles(Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-845425779);
        Modifier materialized;
        if (((changed | 6) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            materialized = modifier;
        } else {
            Modifier.Companion companion = Modifier.Companion;
            InfiniteTransition transition = InfiniteTransitionKt.rememberInfiniteTransition("thinkingSparkles", composer, 0, 0);
            androidx.compose.animation.core.Easing easing = EasingKt.getLinearEasing();
            State progress = InfiniteTransitionKt.animateFloat(transition, 0.0f, 1.0f, MotionCompat.repeating(2500, easing, false), "thinkingSparklesProgress", composer, 29112, 0);
            State pulse = InfiniteTransitionKt.animateFloat(transition, 0.8f, 1.2f, MotionCompat.repeating(800, easing, true), "thinkingPulse", composer, 29112, 0);
            float density = ((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).getDensity();
            androidx.compose.material3.ColorScheme colorScheme = MaterialTheme.INSTANCE.getColorScheme(composer, 0);
            long primary = MotionCompat.primary(colorScheme);
            long secondary = MotionCompat.tertiary(colorScheme);
            List list = sparkleSymbols;
            int size = list.size();
            Modifier boxModifier = MotionCompat.size(modifier, 180.0f, 50.0f);
            // The semantics block is created only when nothing is remembered yet, so later passes
            // reuse the same instance.
            Object obj = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (obj == empty) {
                obj = new MapperLambda(22);
                composer.updateRememberedValue(obj);
            }
            Function1 semantics = (Function1) obj;
            AtomicInteger semanticsCounter = new AtomicInteger();
            Modifier clearedModifier = boxModifier.then(new ClearAndSetSemanticsElement(semantics));
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int hash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier nodeModifier = ComposedModifierKt.materializeModifier(composer, clearedModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // The layout node is created on the first insertion and reused afterwards. Its measure
            // policy, locals, key hash and modifier are applied before any symbol is emitted
            // inside it.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeCompat.set(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
            NodeCompat.set(locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                MessageFormatter.updateCompositeKeyHash(hash, composer, hash, setHash);
            }
            NodeCompat.set(nodeModifier, ComposeUiNode.Companion.getSetModifier(), composer);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            composer.startReplaceGroup(-1668133076);
            int i = 0;
            // Symbols are spread across the width and drawn alternately in the theme's primary and tertiary colors.
            for (Object next : list) {
                int nextIndex = i + 1;
                // i can only be negative after int overflow, which the Kotlin helper reports by
                // throwing.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                String str = (String) next;
                float count = size;
                // Phase is i/16, so symbol 4 runs a quarter cycle ahead of symbol 0.
                float phase = i / count;
                // Multiplying i by 7 modulo 16 scatters the slots: i = 1 lands in slot 7, i = 2 in
                // slot 14 and i = 3 in slot 5. Because 7 and 16 share no factor, each of the 16
                // slots is used once. Slot s sits at (s + 0.5) / 16 × 160, so slot 7 is at 75.
                float offsetX = (i * 7 % size + 0.5f) / count * 160.0f;
                long color = i % 2 == 0 ? primary : secondary;
                // Single characters at or above U+2700, such as ✦ and ✧, use 18 sp.
                // Multi-character entries like x² and lower code points like π or ∑ use 20 sp.
                long fontSize = TextUnitKt.getSp((str.length() <= 1 && str.charAt(0) >= 0x2700) ? 18 : 20);

                Modifier symbolModifier = MotionCompat.offsetX(boxScope.align(companion, Alignment.Companion.getBottomStart()), offsetX);
                // The motion is rebuilt only when one of its four inputs changes or nothing is
                // remembered yet. The State objects themselves are passed, so the block reads
                // current animation values each time it runs.
                boolean invalid = composer.changed(progress) | composer.changed(phase) | composer.changed(density) | composer.changed(pulse);
                Object motion = composer.rememberedValue();
                if (invalid || motion == empty) {
                    motion = new SparkleMotion(progress, phase, density, pulse);
                    composer.updateRememberedValue(motion);
                }
                // graphicsLayer is applied on top of the bottom-start aligned, offset modifier, so
                // each transform moves the symbol relative to its own slot.
                UiCompat.text(str, GraphicsLayerModifierKt.graphicsLayer(symbolModifier, (Function1) motion), color, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131056);
                i = nextIndex;
            }
            composer.endReplaceGroup();
            composer.endNode();
            materialized = modifier;
        }
        // When a scope is returned, SparklesRestart is registered so the runtime can rerun
        // ThinkingSparkles by itself.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SparklesRestart(materialized, changed));
        }
    }

    /** The indicator's restart: composes it again with the same modifier (the tree's restart lambda is missing). */
    static final class SparklesRestart implements Function2<Composer, Integer, kotlin.Unit> {
        private final Modifier modifier;
        private final int changed;

        SparklesRestart(Modifier modifier, int changed) {
            this.modifier = modifier;
            this.changed = changed;
        }

        @Override
        public kotlin.Unit invoke(Composer composer, Integer force) {
            // Reruns with the stored modifier and changed flags. The force argument is not
            // consulted.
            ThinkingSparkles(modifier, composer, app.util.ComposeCalls.updateChangedFlags(changed | 1));
            return kotlin.Unit.INSTANCE;
        }
    }
}
