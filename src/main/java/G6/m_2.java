package G6;

import kotlin.text.StringsKt;

/**
 * The R8-merged kotlin.text.StringsKt members the code card (CodeBlockCard, FileViewerContent) calls here:
 * l0 = contains(other, ignoreCase), J0 = substringAfterLast(delimiter, missingDelimiterValue), N0 = trim, u0 = isBlank.
 */
public final class m_2 {
    private m_2() {
    }

    public static boolean l0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static String J0(String text, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfterLast(text, delimiter, missingDelimiterValue);
    }

    public static CharSequence N0(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean u0(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
