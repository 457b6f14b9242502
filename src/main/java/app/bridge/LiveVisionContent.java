/*
 * Supplies the two composable lambdas of the live vision screen, chosen by variant. Variant 0
 * applies AppTheme with false and nests a variant-1 instance as its content. The other variant
 * shows CameraPermissionScreen with a callback bound to the activity.
 */
package app.bridge;

import com.elraro.assistant.LiveVisionActivity;

public final class LiveVisionContent implements functions.ComposeFunction2 {
    public final int variant;
    public final LiveVisionActivity activity;

    public LiveVisionContent(LiveVisionActivity liveVisionActivity, int i) {
        this.variant = i;
        this.activity = liveVisionActivity;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {
        core.UnitResult unitResult = core.UnitResult.UNIT;
        LiveVisionActivity liveVisionActivity = this.activity;
        int variant = this.variant;
        compose.Composer composer = (compose.Composer) obj;
        // The change bits are unboxed here, so a null second argument throws before either branch
        // runs.
        int intValue = (Integer) obj2;
        switch (variant) {
            case 0: {
                int defaultIndex = LiveVisionActivity.DEFAULT_INDEX;
                // This is the same skip rule used by the other composable branches.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The nested lambda is keyed by a fixed integer and reuses this activity with
                    // variant 1.
                    theme.AppTheme.apply(false, lambdas.ComposableLambdas.composableLambda(-341855439, new LiveVisionContent(liveVisionActivity, 1), composer), composer, 48);
                }
                return unitResult;
            }
            default: {
                int defaultIndex = LiveVisionActivity.DEFAULT_INDEX;
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    boolean zChangedObject = composer.changedObject(liveVisionActivity);
                    Object rememberedValue = composer.rememberedValue();
                    // The ActivityCallback is rebuilt only when the activity instance changes or
                    // the slot is still empty.
                    if (zChangedObject || rememberedValue == compose.ComposerCompanion.EMPTY) {
                        rememberedValue = new ActivityCallback(1, liveVisionActivity);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    AssistantKt.CameraPermissionScreen((functions.ComposeFunction0) rememberedValue, composer, 0);
                }
                return unitResult;
            }
        }
    }
}
