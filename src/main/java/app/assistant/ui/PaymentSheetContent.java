package app.assistant.ui;

import androidx.compose.foundation.layout.FillElement;

import com.elraro.assistant.billing.NowPaymentsCheckout;

import java.util.Iterator;
import java.util.List;

import app.MessageFormatter;
import app.assist.AnimeCharacter;
import app.assist.PackActionLambda;
import app.assistant.SuspendAction;
import app.character.CharacterCardKt;
import app.chat.AssistantMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import m0.a3_2;
import m0.i3_2;
import m0.j3_2;

/* Several lambda bodies in one class; caseIndex selects which one runs. */
public final class PaymentSheetContent implements Function3 {
    public final int caseIndex;
    public final Object capturedValue;

    public PaymentSheetContent(int caseIndex, Object capturedValue) {
        this.caseIndex = caseIndex;
        this.capturedValue = capturedValue;
    }

    /**
     * Each case reads its arguments under different types. A cast that does not match the chosen
     * case throws ClassCastException before anything is emitted.
     */
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // 2 is ORed into the changed mask in cases 1 and 4 when the d/f check fails; 4 is ORed in
        // when it passes.
        int sameFlag = 2;
        final B0.o_2 modifier = B0.o_2.a;
        final Unit unit = Unit.INSTANCE;
        final Object captured = this.capturedValue;
        switch (this.caseIndex) {
            case 0:
                X.W_2 rowScope = (X.W_2) first;
                p0.p_2 composer = (p0.p_2) second;
                int changed = (Integer) third;
                Intrinsics.e("$this$TextButton", rowScope);
                // When bits 0 and 4 of changed are exactly 16 and composer.x() holds, only
                // composer.L() runs and no text is emitted.
                if ((changed & 17) == 16 && composer.x()) {
                    composer.L();
                } else {
                    // The captured function picks one of the two label strings passed in; its
                    // result is cast to String.
                    a3_2.b((String) ((Function2) captured).invoke("\u0625\u063a\u0644\u0627\u0642", "Close"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return unit;
            case 1:
                int intValue = ((Integer) first).intValue();
                p0.p_2 composer2 = (p0.p_2) second;
                int intValue2 = ((Integer) third).intValue();
                // The low bits 1-2 are filled in only when the caller left them zero. For example,
                // third = 16 with d false gives 18, and (18 & 19) == 18 takes the L() branch. The
                // same input with d true gives 20, which renders.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer2.d(intValue) ? 4 : sameFlag;
                }
                if ((intValue2 & 19) == 18 && composer2.x()) {
                    composer2.L();
                } else {
                    // List.get throws IndexOutOfBoundsException when intValue is outside the
                    // captured list.
                    OnboardingScreensKt.FeatureSlide((OnboardingPage) ((List) captured).get(intValue), composer2, 0);
                }
                return unit;
            case 2:
                X.W_2 buttonScope = (X.W_2) first;
                p0.p_2 composer3 = (p0.p_2) second;
                int changed3 = (Integer) third;
                Intrinsics.e("$this$OutlinedButton", buttonScope);
                if ((changed3 & 17) == 16 && composer3.x()) {
                    composer3.L();
                } else {
                    // String.concat throws NullPointerException if captured is null.
                    a3_2.b("\u0644\u063a\u0629 \u0627\u0644\u062a\u0631\u062c\u0645\u0629: ".concat((String) captured), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 131070);
                }
                return unit;
            // The cast lets null through as the Throwable argument.
            case 3:
                ((SuspendAction) captured).cancel((Throwable) first);
                return unit;
            case 4:
                final AnimeCharacter animeCharacter = (AnimeCharacter) first;
                p0.p_2 composer4 = (p0.p_2) second;
                int intValue3 = ((Integer) third).intValue();
                Intrinsics.e("current", animeCharacter);
                if ((intValue3 & 6) == 0) {
                    intValue3 |= composer4.f(animeCharacter) ? 4 : sameFlag;
                }
                if ((intValue3 & 19) == 18 && composer4.x()) {
                    composer4.L();
                } else {
                    // The steps below must keep their order: U(), node creation or d0(), the Q()
                    // calls, the key hash, the materialized modifier, then the content, closed by
                    // p(true).
                    FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
                    X0.F_2 measurePolicy = X.p_2.e(B0.b_2.h, false);
                    final int compositeKeyHash = composer4.P_3;
                    final p0.f0_2 localMap = composer4.m();
                    final B0.r_2 materialized = B0.a_2.c(fillElement, composer4);
                    Z0.j_2.S_3.getClass();
                    final Z0.n_2 nodeFactory = Z0.i_2.b;
                    composer4.U();
                    // When O is set, a node is built from nodeFactory. Otherwise d0() runs
                    // instead.
                    if (composer4.O) {
                        composer4.l(nodeFactory);
                    } else {
                        composer4.d0();
                    }
                    p0.d_2.Q(measurePolicy, Z0.i_2.e, composer4);
                    p0.d_2.Q(localMap, Z0.i_2.d, composer4);
                    final Z0.h_2 setKeyHash = Z0.i_2.f;
                    // The key hash is applied on a new node, or when the stored value from G()
                    // differs from compositeKeyHash.
                    if (composer4.O || !Intrinsics.areEqual(composer4.G(), Integer.valueOf(compositeKeyHash))) {
                        MessageFormatter.applyCompositeKeyHash(compositeKeyHash, composer4, compositeKeyHash, setKeyHash);
                    }
                    p0.d_2.Q(materialized, Z0.i_2.c, composer4);
                    final AssistantMessage assistantMessage = (AssistantMessage) captured;
                    // Only bits 1-3 of the caller mask are forwarded, with 384 added. For example,
                    // 6 & 14 = 6, and 6 | 384 = 390.
                    CharacterCardKt.CharacterCard(animeCharacter, assistantMessage, androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)), composer4, (intValue3 & 14) | 384);
                    composer4.p(true);
                }
                return unit;
            case 5:
                X.w sheetScope = (X.w) first;
                final p0.p_2 composer5 = (p0.p_2) second;
                int intValue4 = ((Integer) third).intValue();
                Intrinsics.e("$this$ModalBottomSheet", sheetScope);
                if ((intValue4 & 17) == 16 && composer5.x()) {
                    composer5.L();
                } else {
                    // This case uses the same node sequence as case 4, but with a column policy
                    // spaced at 12 and padding of 20 and 12.
                    B0.r_2 sizedModifier = androidx.work.A_2.T(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), androidx.work.A_2.L(composer5));
                    B0.r_2 padded = androidx.compose.foundation.layout.a_2.k(sizedModifier, 20, 12);
                    X.b_2 arrangement = X.k_2.a;
                    X.v_2 columnPolicy = X.t_2.a(new X.h_2(12), B0.b_2.Y, composer5, 6);
                    final int compositeKeyHash2 = composer5.P_3;
                    final p0.f0_2 localMap2 = composer5.m();
                    final B0.r_2 materialized2 = B0.a_2.c(padded, composer5);
                    Z0.j_2.S_3.getClass();
                    final Z0.n_2 nodeFactory2 = Z0.i_2.b;
                    composer5.U();
                    if (composer5.O) {
                        composer5.l(nodeFactory2);
                    } else {
                        composer5.d0();
                    }
                    p0.d_2.Q(columnPolicy, Z0.i_2.e, composer5);
                    p0.d_2.Q(localMap2, Z0.i_2.d, composer5);
                    final Z0.h_2 setKeyHash2 = Z0.i_2.f;
                    if (composer5.O || !Intrinsics.areEqual(composer5.G(), Integer.valueOf(compositeKeyHash2))) {
                        MessageFormatter.applyCompositeKeyHash(compositeKeyHash2, composer5, compositeKeyHash2, setKeyHash2);
                    }
                    p0.d_2.Q(materialized2, Z0.i_2.c, composer5);
                    a3_2.b("\u0627\u0634\u062d\u0646 \u0631\u0635\u064a\u062f \u062d\u0633\u0627\u0628\u0643", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer5.k(j3_2.a)).g, composer5, 6, 0, 65534);
                    a3_2.b("\u0627\u062e\u062a\u0631 \u0628\u0627\u0642\u0629 \u0639\u0628\u0631 NOWPayments. \u062a\u064f\u0636\u0627\u0641 \u0627\u0644\u0646\u0642\u0627\u0637 \u0625\u0644\u0649 \u062d\u0633\u0627\u0628\u0643 \u0628\u0639\u062f \u062a\u0623\u0643\u064a\u062f \u0627\u0644\u062f\u0641\u0639 \u0645\u0646 \u0627\u0644\u062e\u0627\u062f\u0645\u060c \u0648\u064a\u064f\u062d\u0633\u0628 \u0627\u0633\u062a\u0647\u0644\u0627\u0643 \u0627\u0644\u0646\u0635\u0648\u0635 \u0648\u0627\u0644\u0635\u0648\u0631 \u0648\u0627\u0644\u0641\u064a\u062f\u064a\u0648 \u0639\u0644\u0649 \u0627\u0644\u062e\u0627\u062f\u0645 \u0641\u0642\u0637.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer5.k(j3_2.a)).k, composer5, 6, 0, 65534);
                    // The pack loop sits between Q(1402099670) and p(false). Keep both calls if
                    // the loop moves.
                    composer5.Q(1402099670);
                    Iterator<NowPaymentsCheckout.Pack> it = NowPaymentsCheckout.INSTANCE.getPacks().iterator();
                    int index = 0;
                    while (it.hasNext()) {
                        NowPaymentsCheckout.Pack next = it.next();
                        int nextIndex = index + 1;
                        // index goes negative only after int overflow, past Integer.MAX_VALUE
                        // packs. The throw null then raises NullPointerException.
                        if (index < 0) {
                            R0.c_2.P();
                            throw null;
                        }
                        // Each pack gets its own PackActionLambda holding its index, the pack and
                        // the captured Function1.
                        x0.f_2.b(854904424, new PackActionLambda(index, next, (Function1) captured), composer5).invoke(composer5, 6);
                        index = nextIndex;
                    }
                    composer5.p(false);
                    a3_2.b("\u0627\u0644\u062f\u0641\u0639 \u064a\u062a\u0645 \u0641\u064a \u0635\u0641\u062d\u0629 NOWPayments \u0627\u0644\u0622\u0645\u0646\u0629.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer5.k(j3_2.a)).l, composer5, 6, 0, 65534);
                    X.c_2.a(androidx.compose.foundation.layout.c_2.e(modifier, 18), composer5);
                    composer5.p(true);
                }
                return unit;
            // Every caseIndex above 5 falls through to here.
            default:
                ((P6.g_2) captured).b();
                return unit;
        }
    }
}
