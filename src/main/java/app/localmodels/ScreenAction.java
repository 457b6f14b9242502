/*
 * Provides the composable bodies of the local models screen as two-argument Compose lambdas that
 * take a Composer and a changed-flags integer; kind selects the body. Kinds 0 and 3 draw the
 * activity's Content, and kind 4 draws a top app bar whose title is another ScreenAction of kind
 * 2. Kinds 1, 2 and 5 upward each emit one language-dependent text. Every kind except 3 checks the
 * flags and skips its group when nothing changed.
 */
package app.localmodels;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.screens.ScreenCompat;
import app.ui.UiCompat;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenAction implements Function2 {
    public final int kind;
    public final LocalModelsActivity activity;

    // This overload always builds the recompose action (kind 3); the index is ignored.
    public ScreenAction(LocalModelsActivity localModelsActivity, int i) {
        this.kind = 3;
        this.activity = localModelsActivity;
    }

    /**
     * Uses the given kind. The byte is not stored; it only gives this overload a different
     * signature from the one above.
     */
    public ScreenAction(LocalModelsActivity localModelsActivity, int i, byte b) {
        this.kind = i;
        this.activity = localModelsActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        LocalModelsActivity localModelsActivity = this.activity;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Masking with 3 keeps the low two bits. A result of 2 while the composer is
                // skipping means nothing changed, so the group is skipped: flags 2 or 6 skip,
                // while 0, 1 or 3 compose.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    localModelsActivity.Content(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // pickByLanguage picks either the escaped text or "Search models", depending
                    // on the current language.
                    String strPickByLanguage = LocalModelsActivity.pickByLanguage("\u0628\u062d\u062b \u0641\u064a \u0627\u0644\u0646\u0645\u0627\u0630\u062c", "Search models");
                    UiCompat.text(strPickByLanguage, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    String strPickByLanguage2 = LocalModelsActivity.pickByLanguage("\u0645\u0643\u062a\u0628\u0629 \u0627\u0644\u0646\u0645\u0627\u0630\u062c \u0627\u0644\u0645\u062d\u0644\u064a\u0629", "Local AI Models");
                    UiCompat.text(strPickByLanguage2, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 131070);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                // Draws Content with no skip check and ignores the second argument, passing
                // updateChangedFlags(1) as the flags instead.
                localModelsActivity.Content((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 4:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    // The title slot gets a remembered composable wrapping a new kind-2
                    // ScreenAction, so the bar's title is the kind-2 text. The other slots are
                    // nulls and zeros, and the last two integers are passed as given.
                    ScreenCompat.topAppBar(ComposableLambdaKt.rememberComposableLambda(-1811980994, true, new ScreenAction(localModelsActivity, 2, (byte) 0), composer4, 54), null, null, null, 0.0f, null, null, composer4, 6, 254);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer5 = (Composer) obj;
                // Every kind above 4 ends here and shows the text paired with "Type your
                // question".
                if ((((Number) obj2).intValue() & 3) != 2 || !composer5.getSkipping()) {
                    String strPickByLanguage3 = LocalModelsActivity.pickByLanguage("\u0627\u0643\u062a\u0628 \u0633\u0624\u0627\u0644\u0643", "Type your question");
                    UiCompat.text(strPickByLanguage3, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 131070);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
        }
    }
}
