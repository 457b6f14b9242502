package app.assist;

import com.elraro.assistant.billing.NowPaymentsCheckout;

import m0.a3_2;

/**
 * Button label for a pack. Kind 0 runs inside a Button and any other kind inside an
 * OutlinedButton; the two differ only in the receiver name used in the null check.
 */
public final class PackButtonContent implements l5.o_2 {
    public final int kind;
    public final NowPaymentsCheckout.Pack $pack;

    public PackButtonContent(NowPaymentsCheckout.Pack pack, int i) {
        this.kind = i;
        this.$pack = pack;
    }

    @Override
    public final Object g(Object o, Object o1, Object o2) {
        X4.u_2 unit = X4.u_2.a;
        switch (this.kind) {
            case 0: {
                X.W_2 buttonScope = (X.W_2) o;
                p0.p_2 composer = (p0.p_2) o1;
                int intValue = (Integer) o2;
                m5.j_2.e("$this$Button", buttonScope);
                // Same skip test as the card bodies: with value 16 set, bit 0 clear and
                // composer.x() true, nothing is drawn.
                if ((intValue & 17) == 16 && composer.x()) {
                    composer.L();
                } else {
                    a3_2.b(this.$pack.getLabel(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            default: {
                X.W_2 buttonScope2 = (X.W_2) o;
                p0.p_2 composer2 = (p0.p_2) o1;
                int intValue = (Integer) o2;
                m5.j_2.e("$this$OutlinedButton", buttonScope2);
                if ((intValue & 17) == 16 && composer2.x()) {
                    composer2.L();
                } else {
                    a3_2.b(this.$pack.getLabel(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                }
                return unit;
            }
        }
    }
}
