package text;

import java.nio.charset.Charset;

/** The invented name LocalAssetWebViewClient uses for kotlin.text.Charsets: the one it reads. */
public final class Charsets {
    private Charsets() {
    }

    /** kotlin.text.Charsets.UTF_8. */
    public static final Charset UTF_8 = kotlin.text.Charsets.UTF_8;
}
