package app.assist;

import androidx.compose.ui.semantics.ClearAndSetSemanticsElement;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.MessageFormatter;
import app.assistant.MapperLambda;
import m0.a3_2;

public abstract class ThinkingIndicator {
    /**
     * Every entry must be non-empty, because the font-size check reads charAt(0) on entries of
     * length 0 or 1.
     */
    public static final List sparkleSymbols = R0.c_2.D(new String[]{"✦", "π", "∑", "✧", "√", "∫", "✦", "≈", "x²", "✧", "∞", "Δ", "≠", "±", "÷", "✦"});

    public static final void ThinkingSparkles(B0.r_2 modifier, p0.p_2 composer, int changed) {
        composer.S(-845425779);
        B0.r_2 materialized;
        if (((changed | 6) & 3) == 2 && composer.x()) {
            composer.L();
            materialized = modifier;
        } else {
            B0.o_2 companion = B0.o_2.a;
            S.J_2 transition = S.e_2.m("thinkingSparkles", composer, 0);
            B3.s_2 easing = S.A_2.d;
            S.G_2 progress = S.e_2.e(transition, 0.0f, 1.0f, S.e_2.l(S.e_2.o(2500, 2, easing), 1, 4), "thinkingSparklesProgress", composer, 29112, 0);
            S.G_2 pulse = S.e_2.e(transition, 0.8f, 1.2f, S.e_2.l(S.e_2.o(800, 2, easing), 2, 4), "thinkingPulse", composer, 29112, 0);
            float density = ((u1.b_2) composer.k(a1.k0.f)).a();
            p0.M0_2 colorScheme = m0.g0_2.a;
            long primary = ((m0.e0_2) composer.k(colorScheme)).a;
            long secondary = ((m0.e0_2) composer.k(colorScheme)).j;
            List list = sparkleSymbols;
            int size = list.size();
            B0.r_2 boxModifier = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.o(companion, 180.0f), 50.0f);
            Object obj = composer.G();
            p0.P_2 empty = p0.l_2.a;
            if (obj == empty) {
                obj = new MapperLambda(22);
                composer.a0(obj);
            }
            l5.k_2 semantics = (l5.k_2) obj;
            AtomicInteger semanticsCounter = g1.k_2.a;
            // Clearing and setting semantics hides the individual symbols from accessibility
            // services. The box exposes only what the cached semantics lambda sets.
            B0.r_2 clearedModifier = boxModifier.f(new ClearAndSetSemanticsElement(semantics));
            X0.F_2 measurePolicy = X.p_2.e(B0.b_2.a, false);
            int hash = composer.P_3;
            p0.f0_2 locals = composer.m();
            B0.r_2 nodeModifier = B0.a_2.c(clearedModifier, composer);
            Z0.j_2.S_3.getClass();
            Z0.n_2 factory = Z0.i_2.b;
            composer.U();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.d0();
            }
            p0.d_2.Q(measurePolicy, Z0.i_2.e, composer);
            p0.d_2.Q(locals, Z0.i_2.d, composer);
            Z0.h_2 setHash = Z0.i_2.f;
            if (composer.O || !m5.j_2.a(composer.G(), hash)) {
                MessageFormatter.updateCompositeKeyHash(hash, composer, hash, setHash);
            }
            p0.d_2.Q(nodeModifier, Z0.i_2.c, composer);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            composer.Q(-1668133076);
            int i = 0;
            // Symbols are spread across the width and drawn alternately in primary and secondary colors.
            for (Object next : list) {
                int nextIndex = i + 1;
                if (i < 0) {
                    R0.c_2.P();
                    throw null;
                }
                String str = (String) next;
                float count = size;
                // phase = i / size spaces the cycles evenly. With 16 symbols they are 1/16 apart.
                float phase = i / count;
                // 7 and 16 share no factor, so i * 7 % size visits each slot once and no two
                // symbols share an offset: i = 0 gives 5, i = 1 gives 75. This holds only while
                // the list size stays coprime with 7.
                float offsetX = (i * 7 % size + 0.5f) / count * 160.0f;
                long color = i % 2 == 0 ? primary : secondary;
                // Single characters at or above 0x2700, such as ✦ and ✧, get 18. All others,
                // including x² and ∑, get 20.
                long fontSize = androidx.work.A_2.x((str.length() <= 1 && str.charAt(0) >= 0x2700) ? 18 : 20);

                B0.r_2 symbolModifier = androidx.compose.foundation.layout.a_2.h(boxScope.a(companion, B0.b_2.t), offsetX);
                boolean invalid = composer.f(progress) | composer.c(phase) | composer.c(density) | composer.f(pulse);
                Object motion = composer.G();
                // SparkleMotion is rebuilt only when progress, phase, density or pulse changed, or
                // when nothing is cached yet.
                if (invalid || motion == empty) {
                    motion = new SparkleMotion(progress, phase, density, pulse);
                    composer.a0(motion);
                }
                a3_2.b(str, androidx.compose.ui.graphics.a_2.a(symbolModifier, (l5.k_2) motion), color, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131056);
                i = nextIndex;
            }
            composer.p(false);
            composer.p(true);
            materialized = companion;
        }
        p0.j0 scope = composer.r();
        if (scope != null) {
            scope.d = new G6.u_2(materialized, changed, 9);
        }
    }
}
