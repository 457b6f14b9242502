/*
 * Builds the Compose content for the app builder screen as three nested composable lambdas chosen
 * by kind. Kind 0 wraps the tree in MaterialTheme, kind 1 places a full-size surface inside it,
 * and any other kind shows BuildScreen with a back action. Each level creates the next level's
 * instance with the same activity and kind plus one, and passes it through
 * rememberComposableLambda so recomposition reuses it. Every branch returns Unit, and it skips its
 * body when the changed mask and the composer both allow skipping.
 */
package app.bridge;

import apk.editor.BuildScreenKt;

import com.elraro.assistant.AppBuilderActivity;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.ui.Modifier;
import app.ui.UiCompat;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AppBuilderContentLambda implements Function2 {

    /**
     * Selects the nesting level that invoke renders: 0 and 1 are handled explicitly, and every
     * other value falls to the BuildScreen branch.
     */
    public final int kind;

    public final AppBuilderActivity activity;

    public AppBuilderContentLambda(AppBuilderActivity appBuilderActivity, int i) {
        this.kind = i;
        this.activity = appBuilderActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unitResult = Unit.INSTANCE;
        AppBuilderActivity appBuilderActivity = this.activity;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int i = AppBuilderActivity.$stable;
                // The body is skipped only when the low two bits of the changed mask equal 2 and
                // the composer also reports that it is skipping; otherwise the child content is
                // emitted again.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    MaterialThemeKt.MaterialTheme(null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1752909634, true, new AppBuilderContentLambda(appBuilderActivity, 1), composer, 54), composer, 3072, 7);
                }
                return unitResult;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int i2 = AppBuilderActivity.$stable;
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    UiCompat.surface(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), null, 0L, 0L, 0.0f, 0.0f, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1495514787, true, new AppBuilderContentLambda(appBuilderActivity, 2), composer2, 54), composer2, 12582912, 126);
                }
                return unitResult;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                int i3 = AppBuilderActivity.$stable;
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // The back action is rebuilt only when the activity instance changes or
                    // nothing has been remembered yet. BuildScreen therefore receives the same
                    // SwitchAction, which finishes the activity, across recompositions.
                    boolean changed = composer3.changed(appBuilderActivity);
                    Object rememberedValue = composer3.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new SwitchAction(0, appBuilderActivity);
                        composer3.updateRememberedValue(rememberedValue);
                    }
                    BuildScreenKt.BuildScreen((Function0) rememberedValue, composer3, 0);
                }
                return unitResult;
        }
    }
}
