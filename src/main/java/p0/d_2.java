package p0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import app.localmodels.NodeCompat;
import kotlin.jvm.functions.Function2;
import runtime.Compose;

/**
 * The R8-merged compose-runtime facade members the code card's header (FileViewerContent) calls here:
 * Q(value, setter, composer) = Updater.set on the node being emitted, a(value, content, composer, changed) =
 * CompositionLocalProvider(value, content) (the header); J(value, policy) = mutableStateOf(value, policy) and y(composer) =
 * the composition's coroutine scope rememberCoroutineScope makes (the card, CodeBlockCard).
 */
public final class d_2 {
    private d_2() {
    }

    public static void Q(Object value, Function2 setter, Composer composer) {
        NodeCompat.set(value, setter, composer);
    }

    public static void a(ProvidedValue value, Object content, Composer composer, int changed) {
        Compose.provideLocal(value, (Function2) content, composer, changed);
    }

    public static MutableState J(Object value, SnapshotMutationPolicy policy) {
        return SnapshotStateKt.mutableStateOf(value, policy);
    }

    public static CoroutineScope y(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }
}
