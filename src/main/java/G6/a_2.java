package G6;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** kotlin.text.Charsets under its R8 name, as the original file's update (FileSaveAction case 1) reads it: a = UTF_8. */
public final class a_2 {
    private a_2() {
    }

    public static final Charset a = StandardCharsets.UTF_8;
}
