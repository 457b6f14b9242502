package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import app.localmodels.NodeCompat;
import kotlin.jvm.functions.Function2;
import node.SetterBlock;

/**
 * The invented name MarkdownKt uses for compose-runtime members: Updater.set, CompositionLocalProvider and
 * mutableStateOf.
 */
public final class Compose {
    private Compose() {
    }

    /** Updater.set(value, setter) on the node being emitted. */
    public static void set(Object value, SetterBlock setter, Composer composer) {
        NodeCompat.set(value, setter.setter, composer);
    }

    /** CompositionLocalProvider(value, content). */
    public static void provideLocal(ProvidedValue value, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed);
    }

    /** mutableStateOf(value, policy). */
    public static MutableState mutableStateOf(Object value, SnapshotMutationPolicy policy) {
        return SnapshotStateKt.mutableStateOf(value, policy);
    }
}
