package app.bridge;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import app.ui.UiCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Labels of the three sample-project buttons of the app details card (SuggestionCardLambda), named after the project
 * each one fills in (SuggestionAction): kind 7 the news app (project 0), 8 the neon game (project 1), 10 the
 * platformer (project 2). arabic picks the Arabic title.
 */
public final class AppSettings implements Function3 {
    public final int kind;
    public final boolean arabic;

    public AppSettings(int kind, boolean arabic) {
        this.kind = kind;
        this.arabic = arabic;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        RowScope rowScope = (RowScope) scope;
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        boolean ar = this.arabic;
        String label = this.kind == 8 ? (ar ? "تحدي النيون السريع" : "Neon Dodge Challenge")
                : this.kind == 10 ? (ar ? "قفز النجوم" : "Star Hopper")
                : (ar ? "راصد أهم الأخبار" : "Top News Radar");
        UiCompat.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        return Unit.INSTANCE;
    }
}
