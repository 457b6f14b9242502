/*
 * Zero-argument callback that hands the selected pack's id to onBuy and returns Unit. Both kinds
 * behave the same.
 */
package app.assist;

import com.elraro.assistant.billing.NowPaymentsCheckout;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PackSelectAction implements Function0 {
    public final int kind;
    public final Function1 onBuy;
    public final NowPaymentsCheckout.Pack pack;

    public PackSelectAction(int i, NowPaymentsCheckout.Pack pack, Function1 function1) {
        this.kind = i;
        this.onBuy = function1;
        this.pack = pack;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // onBuy receives the id from getId(), not the Pack object itself.
                this.onBuy.invoke(this.pack.getId());
                return Unit.INSTANCE;
            default:
                this.onBuy.invoke(this.pack.getId());
                return Unit.INSTANCE;
        }
    }
}
