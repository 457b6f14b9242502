package androidx.work;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * The R8-merged facade members called here: b(x, y) = CornerRadius(x, y) as its packed Long (CharacterDrawer);
 * A(modifier, state) = horizontalScroll(state) and L(composer) = rememberScrollState() (the code card's header).
 */
public final class A_2 {
    private A_2() {
    }

    public static long b(float x, float y) {
        return (((long) Float.floatToRawIntBits(x)) << 32) | (((long) Float.floatToRawIntBits(y)) & 0xFFFFFFFFL);
    }

    public static Modifier A(Modifier modifier, ScrollState state) {
        return ScrollKt.horizontalScroll(modifier, state, true, null, false);
    }

    public static ScrollState L(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }
}
