/*
 * Dispatches on caseIndex. Case 4 lays out a full-size box node and draws a character card inside
 * it for the current character and a captured message. Any other index calls b() on the captured
 * value.
 */
package app.assistant.ui;

import androidx.compose.foundation.layout.FillElement;
import app.character.CharacterCardKt;

/*
 * Cases moved unchanged out of PaymentSheetContent (case 4, the character card box, and the default, a B-named
 * P6.g_2 call). No caller in the tree constructs these cases (PackDialogs makes case 5, the top-up sheet), and they
 * need classes missing from the tree (app.character.CharacterCardKt, P6.g_2); this file stays out of the build.
 */
final class PaymentSheetContentCases {
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.caseIndex) {
            case 4:
                final AnimeCharacter animeCharacter = (AnimeCharacter) first;
                p0.p_2 composer4 = (p0.p_2) second;
                int intValue3 = ((Integer) third).intValue();
                Intrinsics.e("current", animeCharacter);
                // If none of the bits in 6 are set yet, composer4.f on the character picks 4 or
                // sameFlag for the character's slot. The card call below then receives those bits.
                if ((intValue3 & 6) == 0) {
                    intValue3 |= composer4.f(animeCharacter) ? 4 : sameFlag;
                }
                // The body is skipped through L() only when the masked flags equal 18 and
                // composer4.x() holds. Otherwise the box node is emitted.
                if ((intValue3 & 19) == 18 && composer4.x()) {
                    composer4.L();
                } else {
                    FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
                    X0.F_2 measurePolicy = X.p_2.e(B0.b_2.h, false);
                    final int compositeKeyHash = composer4.P_3;
                    final p0.f0_2 localMap = composer4.m();
                    final B0.r_2 materialized = B0.a_2.c(fillElement, composer4);
                    Z0.j_2.S_3.getClass();
                    final Z0.n_2 nodeFactory = Z0.i_2.b;
                    composer4.U();
                    // When composer4.O is set, the node comes from nodeFactory through l();
                    // otherwise d0() is called. After that the measure policy, the locals map and
                    // the materialized modifier are applied in that order.
                    if (composer4.O) {
                        composer4.l(nodeFactory);
                    } else {
                        composer4.d0();
                    }
                    p0.d_2.Q(measurePolicy, Z0.i_2.e, composer4);
                    p0.d_2.Q(localMap, Z0.i_2.d, composer4);
                    final Z0.h_2 setKeyHash = Z0.i_2.f;
                    // The key hash is written only when O is set or when the value from G()
                    // differs, so an unchanged hash is not applied again.
                    if (composer4.O || !Intrinsics.areEqual(composer4.G(), Integer.valueOf(compositeKeyHash))) {
                        MessageFormatter.applyCompositeKeyHash(compositeKeyHash, composer4, compositeKeyHash, setKeyHash);
                    }
                    p0.d_2.Q(materialized, Z0.i_2.c, composer4);
                    final AssistantMessage assistantMessage = (AssistantMessage) captured;
                    // (intValue3 & 14) forwards only the character's slot bits to the card, with
                    // 384 added.
                    CharacterCardKt.CharacterCard(animeCharacter, assistantMessage, androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)), composer4, (intValue3 & 14) | 384);
                    // p(true) follows the card and pairs with the U() call made before the node
                    // was set up.
                    composer4.p(true);
                }
                return unit;
            default:
                ((P6.g_2) captured).b();
                return unit;
        }
    }
}
