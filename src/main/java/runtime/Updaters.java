package runtime;

import androidx.compose.runtime.Composer;
import app.localmodels.NodeCompat;
import node.SetterBlock;

/** The invented name the tools menu (app/assistant/ui/CharacterMenuContent) uses for Updater.set. */
public final class Updaters {
    private Updaters() {
    }

    /** Updater.set(value, setter) on the node being emitted. */
    public static void set(Object value, SetterBlock setter, Composer composer) {
        NodeCompat.set(value, setter.setter, composer);
    }
}
