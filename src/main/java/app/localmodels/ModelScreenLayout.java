package app.localmodels;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import m0.h2_2;

import p0.V_2;

/**
 * Top-level screen content that hands two composable lambdas and the shared states to h2_2.a.
 */
public final class ModelScreenLayout implements l5.n_2 {
    public final LocalModelsActivity $activity;
    public final V_2 $busy$delegate;
    public final V_2 $cachedOutput$delegate;
    public final V_2 $cachedPrompt$delegate;
    public final V_2 $error$delegate;
    public final V_2 $installedFiles$delegate;
    public final V_2 $loading$delegate;
    public final V_2 $lockedFeature$delegate;
    public final V_2 $models$delegate;
    public final V_2 $offlineEnabled$delegate;
    public final V_2 $progress$delegate;
    public final V_2 $query$delegate;
    public final V_2 $selected$delegate;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p0.p_2 composer = (p0.p_2) obj;
        int intValue = ((Number) obj2).intValue();
        // Skip check: bit 0 clear and bit 1 set, e.g. 2 & 3 = 2, with composer.x() true skips; 3 &
        // 3 = 3 always recomposes.
        if ((intValue & 3) == 2 && composer.x()) {
            composer.L();
        } else {
            // The integer keys passed to x0.f_2.b stay fixed per call site, so changing one makes
            // the lambda a different one for the composer.
            x0.a_2 b4 = x0.f_2.b(1150247802, new ScreenContent(this.$activity, 4, (byte) 0), composer);
            x0.a_2 b5 = x0.f_2.b(2106116623, new ModelsListContent(this.$activity, this.$query$delegate, this.$offlineEnabled$delegate, this.$error$delegate, this.$busy$delegate, this.$cachedPrompt$delegate, this.$installedFiles$delegate, this.$progress$delegate, this.$selected$delegate, this.$cachedOutput$delegate, this.$loading$delegate, this.$models$delegate, this.$lockedFeature$delegate), composer);
            h2_2.a(null, b4, null, null, null, 0, 0L, 0L, null, b5, composer, 805306416, 509);
        }
        return X4.u_2.a;
    }

    /**
     * The parameter order differs from the field order: query, offlineEnabled, error, busy,
     * cachedPrompt, installedFiles, progress, selected, cachedOutput, loading, models,
     * lockedFeature.
     */
    public ModelScreenLayout(LocalModelsActivity localModelsActivity, V_2 mutableState, V_2 mutableState2, V_2 mutableState3, V_2 mutableState4, V_2 mutableState5, V_2 mutableState6, V_2 mutableState7, V_2 mutableState8, V_2 mutableState9, V_2 mutableState10, V_2 mutableState11, V_2 mutableState12) {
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
