package app.util;

import app.network.NetScanner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Argument-free actions picked by kind. Kind 11: the Wi-Fi card's Disconnect (drops the network this app joined,
 * NetScanner.disconnect). Other kinds the tree names (AudioFiles' kind 1) are not built.
 */
public final class DefaultMapFactory implements Function0 {
    public final int kind;

    public DefaultMapFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 11:
                NetScanner.disconnect();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
