package util;

import kotlin.text.CharsKt;

/** Invented name the board flasher (app/assistant2/BootloaderFlasher) uses for kotlin.text.CharsKt.checkRadix. */
public final class NumericUtils {
    private NumericUtils() {
    }

    public static int checkRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }
}
