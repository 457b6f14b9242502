/*
 * Creates a new MutableState holding the captured Boolean on each call, with structural equality
 * so writing an equal value does not count as a change.
 */
package app.assistant3;

import androidx.compose.runtime.SnapshotStateKt;

import com.elraro.assistant.MainActivity;

import kotlin.jvm.functions.Function0;

public final class ToggleValueSupplier implements Function0 {

    public final boolean initialValue;

    public ToggleValueSupplier(boolean z) {
        this.initialValue = z;
    }

    @Override
    public final Object invoke() {
        int stable = MainActivity.stable;
        return SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
    }
}
