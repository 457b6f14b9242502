package app.assist;

import app.assistant3.AssistantHelpers;
import app.chat.Language;
import app.util.AppUtils;
import com.elraro.assistant.billing.NowPaymentsCheckout;
import java.util.List;

/**
 * One callable serving three uses, picked by kind: 0 passes a list to ZipAttachments, 1 draws a
 * pack button, 2 calls liveVisionSection. The types held in action and value change with kind.
 */
public final class PackActionLambda implements l5.n_2 {
    public final int kind;
    public final Object action;
    public final Object value;
    public final int flags;

    /**
     * For kind 1, n selects the button: 0 draws it through R0_2.b, and any other value draws it
     * through R0_2.i.
     */
    public PackActionLambda(int n, NowPaymentsCheckout.Pack pack, l5.k_2 onSelect) {
        this.kind = 1;
        this.flags = n;
        this.value = onSelect;
        this.action = pack;
    }

    public PackActionLambda(int n, Language strings, l5.a_2 callback) {
        this.kind = 2;
        this.action = strings;
        this.value = callback;
        this.flags = n;
    }

    public PackActionLambda(List list, Language strings, int n) {
        this.kind = 0;
        this.value = list;
        this.action = strings;
        this.flags = n;
    }

    /**
     * Every kind unboxes the second argument as an Integer, so it must not be null.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i;
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                i = p0.d_2.T(this.flags | 1);
                AppUtils.ZipAttachments((List) this.value, (Language) this.action, (p0.p_2) obj, i);
                return X4.u_2.a;
            case 1:
                p0.p_2 composer = (p0.p_2) obj;
                // When the two low bits of the second argument equal 2 and x() is true, nothing is
                // drawn and only L() runs.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    Object obj3;
                    p0.P_2 composerKey = p0.l_2.a;
                    B0.o_2 modifier = B0.o_2.a;
                    i = this.flags;
                    l5.k_2 onSelect = (l5.k_2) this.value;
                    NowPaymentsCheckout.Pack body = (NowPaymentsCheckout.Pack) this.action;
                    if (i == 0) {
                        composer.Q(1224399285);
                        // The click action is kept in the composer. It is rebuilt only when
                        // onSelect or body changed, or when the slot holds p0.l_2.a.
                        boolean changed = composer.f(onSelect) | composer.f(body);
                        obj3 = composer.G();
                        if (changed || obj3 == composerKey) {
                            obj3 = new PackSelectAction(0, body, onSelect);
                            composer.a0(obj3);
                        }
                        m0.R0_2.b((l5.a_2) obj3, androidx.compose.foundation.layout.c_2.d(modifier, 1.0F), false, null,
                                null, null, null, null, x0.f_2.b(825884157, new PackButtonContent(body, 0), composer),
                                composer, 805306416, 508);
                        composer.p(false);
                    } else {
                        composer.Q(1224403997);
                        boolean changed = composer.f(onSelect) | composer.f(body);
                        obj3 = composer.G();
                        if (changed || obj3 == composerKey) {
                            obj3 = new PackSelectAction(1, body, onSelect);
                            composer.a0(obj3);
                        }
                        m0.R0_2.i((l5.a_2) obj3, androidx.compose.foundation.layout.c_2.d(modifier, 1.0F), false, null,
                                null, null, null, x0.f_2.b(-1827181806, new PackButtonContent(body, 1), composer),
                                composer, 805306416, 508);
                        composer.p(false);
                    }
                }
                return X4.u_2.a;
            default:
                ((Integer) obj2).intValue();
                i = p0.d_2.T(this.flags | 1);
                AssistantHelpers.liveVisionSection((Language) this.action, (l5.a_2) this.value, (p0.p_2) obj, i);
                return X4.u_2.a;
        }
    }
}
