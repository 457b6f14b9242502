/*
 * Composable content for LiveVisionActivity, with the branch chosen by $r8$classId. Id 0 applies
 * Theme.appTheme and nests an id-1 instance as the themed content. Any other id shows
 * AssistantHelpers.liveVisionScreen and passes it a remembered ActionTask as its Function0. Both
 * branches return Unit.
 */
package app.assistant3;

import com.elraro.assistant.LiveVisionActivity;

import app.assistant2.ActionTask;
import app.theme.Theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LiveVisionComposable implements Function2 {
    final /* synthetic */ LiveVisionActivity $activity;
    final /* synthetic */ int $r8$classId;

    public LiveVisionComposable(LiveVisionActivity liveVisionActivity, int classId) {
        this.$r8$classId = classId;
        this.$activity = liveVisionActivity;
    }

    @Override
    public final Object invoke(Object obj, Object changedFlags) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) changedFlags).intValue();
        int activityValue = 0;
        boolean recreate = true;
        Unit unit = Unit.INSTANCE;
        final LiveVisionActivity liveVisionActivity = this.$activity;
        switch (this.$r8$classId) {
            case 0:
                activityValue = LiveVisionActivity.initialValue;
                // The group is skipped only when the low two bits of the changed flags equal 2 and
                // the composer reports it is skipping; any other combination composes the content
                // again.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // The nested lambda is remembered under a fixed key, so recompositions reuse
                    // it. It captures the same activity with id 1, so it lands in the default
                    // branch below.
                    Theme.appTheme(false, (Function2) (Function2<?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(-341855439, true, new LiveVisionComposable(liveVisionActivity, 1), composer, 54), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                activityValue = LiveVisionActivity.initialValue;
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // recreate stays true when the activity differs from the last composition, or
                    // when the slot still holds Composer's empty marker, as it does on the first
                    // pass.
                    boolean changed = composer.changed(liveVisionActivity);
                    Object remembered = composer.rememberedValue();
                    if (!changed) {
                        Object empty = Composer.Companion.getEmpty();
                        if (remembered != empty) {
                            recreate = false;
                        }
                    }
                    // Otherwise the stored ActionTask is reused, so the screen receives the same
                    // callback object across recompositions.
                    if (recreate) {
                        remembered = new ActionTask(10, liveVisionActivity);
                        composer.updateRememberedValue(remembered);
                    }
                    // The remembered slot value is cast to Function0, so this slot must only ever
                    // hold the ActionTask written above.
                    AssistantHelpers.liveVisionScreen((Function0) remembered, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
