/*
 * Implements a two-argument Kotlin function whose behaviour is chosen by the stored index. Case 5
 * returns the first argument cast to Boolean, and case 8 returns an Integer one higher than the
 * first argument. Cases 16–18 compose UI through the Composer passed as the first argument. Every
 * other index falls to the default, which always composes AssistantHelpers.Content.
 */
package app.assistant.ui;

import app.assistant3.AssistantHelpers;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One function class whose index picks the behaviour. Cases 0–4 and 14–18 plus default emit UI,
 * and cases 5–13 are two-argument folds and helpers.
 * Cases 0–4, 6, 7 and 9–15 stand in ActionDispatcherCases (not built): nothing in the tree constructs them.
 */
public final class ActionDispatcher implements Function2 {
    public final int index;

    public ActionDispatcher(int index) {
        this.index = index;
    }

    /**
     * The arity argument is ignored, so an instance built here behaves exactly like one built with
     * the same index by the one-argument constructor.
     */
    public ActionDispatcher(int arity, int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 5:
                return (Boolean) obj;
            case 8:
                // The first argument must be an Integer, or the cast throws; for example, 4
                // returns 5.
                return Integer.valueOf(((Integer) obj).intValue() + 1);
            case 16: {
                Composer composer = (Composer) obj;
                // The second argument carries the Compose changed flags. Low bits equal to 2 mean
                // nothing changed, so the group body is skipped while the composer is skipping;
                // for example, flags 2 give 2 & 3 = 2 and skip, while flags 3 give 3 and render.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AssistantHelpers.Content(0, composer);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Fills the whole available size, with AssistantHelpers.surfaceContent as the
                    // surface's content.
                    UiCompat.surface(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), null, 0L, 0L, 0.0f, 0.0f, null, AssistantHelpers.surfaceContent, composer, 12582918, 126);
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    MaterialThemeKt.MaterialTheme(null, null, null, AssistantHelpers.themeContent, composer, 3072, 7);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                // Unlike cases 16–18, there is no skip check here, and Content receives flags
                // derived from updateChangedFlags(1) rather than the caller's flags.
                AssistantHelpers.Content(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            }
        }
    }
}
