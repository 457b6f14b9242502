/*
 * Composes the local models screen by passing two remembered composable lambdas to
 * ScreenCompat.scaffold. One is a ScreenAction built for the activity with 4; the other is a
 * ModelsPanelContent that receives the activity and all twelve states. This class only holds and
 * forwards the states and reads none of them itself.
 */
package app.localmodels;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import app.screens.ScreenCompat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ModelScreenLayout implements Function2 {
    public final LocalModelsActivity $activity;
    public final MutableState $busy$delegate;
    public final MutableState $cachedOutput$delegate;
    public final MutableState $cachedPrompt$delegate;
    public final MutableState $error$delegate;
    public final MutableState $installedFiles$delegate;
    public final MutableState $loading$delegate;
    public final MutableState $lockedFeature$delegate;
    public final MutableState $models$delegate;
    public final MutableState $offlineEnabled$delegate;
    public final MutableState $progress$delegate;
    public final MutableState $query$delegate;
    public final MutableState $selected$delegate;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the masked changed flags equal 2 and the composer may skip, nothing is recomposed.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // rememberComposableLambda keeps the lambda across recompositions under its fixed key,
            // so the scaffold gets the same instance each time.
            ComposableLambda b4 = ComposableLambdaKt.rememberComposableLambda(1150247802, true, new ScreenAction(this.$activity, 4, (byte) 0), composer, 54);
            // The twelve states go in the same order the constructor receives them. Because all
            // are plain MutableState, a swap here would compile and still connect the wrong state.
            ComposableLambda b5 = ComposableLambdaKt.rememberComposableLambda(2106116623, true, new ModelsPanelContent(this.$activity, this.$query$delegate, this.$offlineEnabled$delegate, this.$error$delegate, this.$busy$delegate, this.$cachedPrompt$delegate, this.$installedFiles$delegate, this.$progress$delegate, this.$selected$delegate, this.$cachedOutput$delegate, this.$loading$delegate, this.$models$delegate, this.$lockedFeature$delegate), composer, 54);
            // The panel lambda is passed as the content Function3 and the ScreenAction lambda as
            // the second argument; the other slots get null or zero values.
            ScreenCompat.scaffold(null, b4, null, null, null, 0, 0L, 0L, null, (Function3) b5, composer, 805306416, 509);
        }
        return Unit.INSTANCE;
    }

    /**
     * Order: activity, query, offlineEnabled, error, busy, cachedPrompt, installedFiles, progress,
     * selected, cachedOutput, loading, models, lockedFeature.
     */
    public ModelScreenLayout(LocalModelsActivity localModelsActivity, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12) {
        this.$activity = localModelsActivity;
        this.$query$delegate = mutableState;
        this.$offlineEnabled$delegate = mutableState2;
        this.$error$delegate = mutableState3;
        this.$busy$delegate = mutableState4;
        this.$cachedPrompt$delegate = mutableState5;
        this.$installedFiles$delegate = mutableState6;
        this.$progress$delegate = mutableState7;
        this.$selected$delegate = mutableState8;
        this.$cachedOutput$delegate = mutableState9;
        this.$loading$delegate = mutableState10;
        this.$models$delegate = mutableState11;
        this.$lockedFeature$delegate = mutableState12;
    }
}
