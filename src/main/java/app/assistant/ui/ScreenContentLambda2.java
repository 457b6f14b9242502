/*
 * Runs one of two composable bodies that take a title and a message string, chosen by caseIndex.
 */
package app.assistant.ui;



import androidx.compose.runtime.Composer;
import app.assist.MarkdownKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* Several composable lambda bodies in one class; caseIndex selects which one runs. */
public final class ScreenContentLambda2 implements Function2 {
    public final int caseIndex;
    public final String title;
    public final String message;

    public ScreenContentLambda2(int caseIndex, String title, String message) {
        this.caseIndex = caseIndex;
        this.title = title;
        this.message = message;
    }

    /**
     * Same as the first constructor with its arguments reordered. The int in the second position
     * is never read.
     */
    public ScreenContentLambda2(String title, int ignored, int caseIndex, String message) {
        this.caseIndex = caseIndex;
        this.title = title;
        this.message = message;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        String message = this.message;
        String title = this.title;
        switch (this.caseIndex) {
            case 0:
                ((Integer) changedArg).getClass();
                // changedArg is only unboxed as a null check. The child gets
                // updateChangedFlags(1), so it always recomposes instead of reusing the caller's
                // flags.
                OnboardingScreensKt.LabeledText(title, message, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 1:
                ((Integer) changedArg).getClass();
                MarkdownKt.renderCodeBlock(title, message, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            // Cases 2 to 4 and the default (the Code Studio restarts) are in ScreenContentLambda2Cases.java.
            default:
                // Any caseIndex other than 0 or 1 reaches this line and throws.
                throw new IllegalStateException("case " + this.caseIndex);
        }
    }
}
