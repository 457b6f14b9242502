package composable;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Invented name for compose-runtime's ComposableLambda made outside a composition
 * (ComposableLambdaKt.composableLambdaInstance(key, tracked, block)): a lazy list item's content of one item
 * (Function3: item scope, composer, changed) or of an indexed item (Function4: item scope, index, composer, changed).
 */
public final class ComposableLambda implements Function3, Function4 {
    public final androidx.compose.runtime.internal.ComposableLambda impl;

    public ComposableLambda(int key, Object block, boolean tracked) {
        this.impl = ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return ((Function3) impl).invoke(scope, composer, changed);
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        return ((Function4) impl).invoke(scope, index, composer, changed);
    }
}
