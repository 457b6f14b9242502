package runtime;

import androidx.compose.runtime.Composer;
import functions.TwoArgFunction;
import kotlin.jvm.functions.Function2;

/**
 * The invented name RecordButtonContent uses for androidx.compose.runtime.Composer: canSkip is getSkipping,
 * skipRemaining is skipToGroupEnd; the real composer is handed on in composer. lambda makes a block that takes this
 * name (functions.TwoArgFunction) the Function2 block rememberComposableLambda calls with the real composer.
 */
public final class UiComposer {
    public final Composer composer;

    public UiComposer(Composer composer) {
        this.composer = composer;
    }

    public boolean canSkip() {
        return composer.getSkipping();
    }

    public void skipRemaining() {
        composer.skipToGroupEnd();
    }

    public static Function2<Composer, Integer, Object> lambda(TwoArgFunction block) {
        return (composer, changed) -> block.invoke(new UiComposer(composer), changed);
    }
}
