package lambdas;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** The invented name MarkdownKt uses for androidx.compose.runtime.internal.ComposableLambdaKt. */
public final class ComposableLambdaKt {
    private ComposableLambdaKt() {
    }

    /** rememberComposableLambda(key, tracked = true, block). */
    public static Function2 rememberComposableLambda(int key, Object block, Composer composer) {
        return ComposableLambdas.remember(key, block, composer);
    }
}
