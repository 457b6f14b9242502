package app.character;

import java.io.Closeable;

/** The R8-merged facade member the original file's update (FileSaveAction case 1) calls here: closeFinally = kotlin.io.CloseableKt.closeFinally. */
public final class CharacterCardKt {
    private CharacterCardKt() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
