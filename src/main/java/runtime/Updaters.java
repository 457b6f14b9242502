package runtime;

import androidx.compose.runtime.Composer;
import node.SetterBlock;

/** The invented name the tools menu (app/assistant/ui/CharacterMenuContent) uses for Updater.set. */
public final class Updaters {
    private Updaters() {
    }

    /** Updater.set(value, setter) on the node being emitted: Compose.set. */
    public static void set(Object value, SetterBlock setter, Composer composer) {
        Compose.set(value, setter, composer);
    }
}
