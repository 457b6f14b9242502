package text;

/**
 * The invented name LocalAssetWebViewClient uses for kotlin.text.StringsKt's comparisons: the members it calls, each
 * handing on to the real one.
 */
public final class StringMatch {
    private StringMatch() {
    }

    /** kotlin.text.StringsKt.equals(first, second, ignoreCase = true): host names compare without case. */
    public static boolean sameText(String first, String second) {
        return kotlin.text.StringsKt.equals(first, second, true);
    }

    /** kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase). */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
