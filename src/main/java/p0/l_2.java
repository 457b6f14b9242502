package p0;

import androidx.compose.runtime.Composer;

/** Composer.Companion under its R8 name, as the code card (CodeBlockCard) reads it: a = Empty, an unset remembered slot. */
public final class l_2 {
    private l_2() {
    }

    public static final Object a = Composer.Companion.getEmpty();
}
