package x0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** ComposableLambdaKt under its R8 name, as the code card calls it: b(key, block, composer) = rememberComposableLambda(key, tracked = true, block). */
public final class f_2 {
    private f_2() {
    }

    public static ComposableLambda b(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
