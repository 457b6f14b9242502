package app.assist;

import com.elraro.assistant.billing.NowPaymentsCheckout;

/**
 * Both kinds do the same thing: pass the pack's id to onBuy. kind only tells instances apart.
 */
public final class PackPurchaseAction implements l5.a_2 {
    public final int kind;
    public final l5.k_2 onBuy;
    public final NowPaymentsCheckout.Pack pack;

    public PackPurchaseAction(int i, NowPaymentsCheckout.Pack pack, l5.k_2 function1) {
        this.kind = i;
        this.onBuy = function1;
        this.pack = pack;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                this.onBuy.i(this.pack.getId());
                return X4.u_2.a;
            default:
                this.onBuy.i(this.pack.getId());
                return X4.u_2.a;
        }
    }
}
