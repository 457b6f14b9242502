package app.assistant3;

import com.elraro.assistant.LiveVisionActivity;

import app.assistant2.ActionTask;
import app.theme.AppTheme;

/**
 * One class serves two composable lambdas chosen by classId. 0 wraps content in AppTheme, and any
 * other value renders the live vision screen.
 */
public final class LiveVisionComposable implements l5.n_2 {
    final /* synthetic */ LiveVisionActivity $activity;
    final /* synthetic */ int $r8$classId;

    public LiveVisionComposable(LiveVisionActivity liveVisionActivity, int classId) {
        this.$r8$classId = classId;
        this.$activity = liveVisionActivity;
    }

    @Override
    public final Object invoke(Object obj, Object changedFlags) {
        p0.p_2 composer = (p0.p_2) obj;
        int intValue = ((Integer) changedFlags).intValue();
        int activityValue = 0;
        boolean recreate = true;
        X4.u_2 unit = X4.u_2.a;
        final LiveVisionActivity liveVisionActivity = this.$activity;
        switch (this.$r8$classId) {
            case 0:
                activityValue = LiveVisionActivity.initialValue;
                // The body runs unless the low two bits of changedFlags equal 2 and composer.x()
                // returns true; otherwise composer.L() is called.
                if ((intValue & 3) != 2 || !composer.x()) {
                    // The inner lambda gets classId 1, so it takes the default branch.
                    AppTheme.theme(false, x0.f_2.b(-341855439, new LiveVisionComposable(liveVisionActivity, 1), composer), composer, 48);
                } else {
                    composer.L();
                }
                return unit;
            default:
                activityValue = LiveVisionActivity.initialValue;
                if ((intValue & 3) != 2 || !composer.x()) {
                    // A new ActionTask is built only when the activity changed or nothing is
                    // stored yet, so recompositions reuse the same instance.
                    boolean changed = composer.h(liveVisionActivity);
                    Object remembered = composer.G();
                    if (!changed) {
                        Object empty = p0.l_2.a;
                        if (remembered != empty) {
                            recreate = false;
                        }
                    }
                    if (recreate) {
                        remembered = new ActionTask(10, liveVisionActivity);
                        composer.a0(remembered);
                    }
                    AssistantHelpers.liveVisionScreen((l5.a_2) remembered, composer, 0);
                } else {
                    composer.L();
                }
                return unit;
        }
    }
}
