/*
 * Dispatches one of three composable calls chosen by the constructor used: mode 0 draws
 * AssistantKt.LiveVisionPanel, mode 1 draws AppBarFactory.ItemList, and mode 2 draws a full-width
 * button for a NowPaymentsCheckout.Pack. payload and extra hold different types per mode, so
 * invoke casts them according to mode. flags is passed on for modes 0 and 1 but picks the button
 * kind in mode 2.
 */
package app.bridge;

import app.appbar.AppBarFactory;
import app.chat.handler.Language;
import app.voice2.PackActionContent;
import app.voice2.PackActionHandler;
import com.elraro.assistant.billing.NowPaymentsCheckout;

import java.util.List;

public final class ComposeDispatcher implements q5.n_2 {
    /**
     * For modes 0 and 1 this is ORed with 1 before s0.d_2.W; for mode 2, zero selects the first
     * button kind and any other value the second.
     */
    public final int flags;
    public final Object payload;
    public final Object extra;
    /**
     * Set to 0, 1 or 2 by the three constructors; invoke sends anything other than 0 or 1 to the
     * pack button.
     */
    public final int mode;

    public ComposeDispatcher(int i, Language language, q5.a_2 composeFunction0) {
        this.mode = 0;
        this.payload = language;
        this.extra = composeFunction0;
        this.flags = i;
    }

    public ComposeDispatcher(List list, Language language, int i) {
        this.mode = 1;
        this.extra = list;
        this.payload = language;
        this.flags = i;
    }

    public ComposeDispatcher(int i, NowPaymentsCheckout.Pack pack, q5.k_2 composeFunction1) {
        this.mode = 2;
        this.flags = i;
        this.payload = composeFunction1;
        this.extra = pack;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                s0.o_2 composer = (s0.o_2) obj;
                ((Integer) obj2).intValue();
                // With flags 4 the panel gets s0.d_2.W(5); the OR sets the lowest bit whether or
                // not flags already had it.
                int iUpdateChangedFlags = s0.d_2.W(this.flags | 1);
                AssistantKt.LiveVisionPanel((Language) this.payload, (q5.a_2) this.extra, composer, iUpdateChangedFlags);
                return c5.u_2.a;
            case 1:
                s0.o_2 composer2 = (s0.o_2) obj;
                ((Integer) obj2).intValue();
                int iIntValue = s0.d_2.W(this.flags | 1);
                AppBarFactory.ItemList((List) this.extra, (Language) this.payload, composer2, iIntValue);
                return c5.u_2.a;
            default:
                s0.o_2 composer3 = (s0.o_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer3.B()) {
                    composer3.P();
                } else {
                    s0.O_2 objRememberedValue = s0.l_2.a;
                    E0.n_2 modifierCompanion = E0.n_2.a;
                    int i = this.flags;
                    q5.k_2 composeFunction1 = (q5.k_2) this.payload;
                    NowPaymentsCheckout.Pack pack = (NowPaymentsCheckout.Pack) this.extra;
                    // Flags 0 draws P0_2.b with PackActionHandler and PackActionContent of variant
                    // 0; flags 2, for example, draws P0_2.i with variant 1 of both.
                    if (i == 0) {
                        composer3.U(1224399285);
                        // A plain | runs both composer.f checks on every draw, so the handler is
                        // rebuilt when either the callback or the pack changes, or when the slot
                        // holds the sentinel.
                        boolean zChanged = composer3.f(composeFunction1) | composer3.f(pack);
                        Object objRememberedValue2 = composer3.K();
                        if (zChanged || objRememberedValue2 == objRememberedValue) {
                            objRememberedValue2 = new PackActionHandler(0, pack, composeFunction1);
                            composer3.e0(objRememberedValue2);
                        }
                        p0.P0_2.b((q5.a_2) objRememberedValue2, androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), false, null, null, null, null, null, A0.h_2.b(825884157, new PackActionContent(pack, 0), composer3), composer3, 805306416, 508);
                        composer3.p(false);
                    } else {
                        composer3.U(1224403997);
                        boolean zChanged2 = composer3.f(composeFunction1) | composer3.f(pack);
                        Object objRememberedValue3 = composer3.K();
                        if (zChanged2 || objRememberedValue3 == objRememberedValue) {
                            objRememberedValue3 = new PackActionHandler(1, pack, composeFunction1);
                            composer3.e0(objRememberedValue3);
                        }
                        p0.P0_2.i((q5.a_2) objRememberedValue3, androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), false, null, null, null, null, A0.h_2.b(-1827181806, new PackActionContent(pack, 1), composer3), composer3, 805306416, 508);
                        composer3.p(false);
                    }
                }
                return c5.u_2.a;
        }
    }
}
