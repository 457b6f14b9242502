/*
 * Supplies the progress state as a Float fraction, reading the int value on every call so the
 * caller sees the latest value. Both mode branches compute the same result.
 */
package app.assistant3;

import androidx.compose.runtime.MutableIntState;
import kotlin.jvm.functions.Function0;

public final class ProgressProvider implements Function0 {
    public final int mode;
    public final MutableIntState progress;

    public ProgressProvider(MutableIntState progress, int mode) {
        this.mode = mode;
        this.progress = progress;
    }

    @Override
    public final Object invoke() {
        // Turns a 0-100 percentage into a 0-1 fraction.
        switch (mode) {
            case 0:
                // For example, a stored 45 gives 0.45F; values outside 0 to 100 are not clamped.
                return progress.getIntValue() / 100.0F;
            default:
                return progress.getIntValue() / 100.0F;
        }
    }
}
