package text;

/**
 * The invented name LocalAssetWebViewClient uses for kotlin.text.StringsKt's trimming members: the ones it calls, each
 * handing on to the real one.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** kotlin.text.StringsKt.trimStart(text, vararg chars). */
    public static String trimLeading(String text, char c) {
        return kotlin.text.StringsKt.trimStart(text, new char[]{c});
    }

    /** kotlin.text.StringsKt.removePrefix(text, prefix). */
    public static String removePrefix(String text, String prefix) {
        return kotlin.text.StringsKt.removePrefix(text, prefix);
    }
}
