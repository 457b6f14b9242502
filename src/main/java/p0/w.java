package p0;

import androidx.compose.runtime.RememberObserver;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * CompositionScopedCoroutineScopeCanceller under its R8 name, as the code card (CodeBlockCard) remembers it: holds the
 * composition's coroutine scope (a) and cancels it when the card leaves the composition.
 */
public final class w implements RememberObserver {
    public final CoroutineScope a;

    public w(CoroutineScope a) {
        this.a = a;
    }

    @Override
    public void onRemembered() {
    }

    @Override
    public void onForgotten() {
        CoroutineScopeKt.cancel(a, null);
    }

    @Override
    public void onAbandoned() {
        CoroutineScopeKt.cancel(a, null);
    }
}
