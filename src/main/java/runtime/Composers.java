package runtime;

import androidx.compose.runtime.Composer;

/** The invented name MarkdownKt uses for Composer.Companion: its Empty marker of an unset remembered slot. */
public final class Composers {
    private Composers() {
    }

    public static final Object EMPTY = Composer.Companion.getEmpty();
}
