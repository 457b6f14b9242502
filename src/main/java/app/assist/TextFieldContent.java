/*
 * Recomposes the code editor from a captured text, change callback, language name, modifier and
 * font size, in the form of a two-argument composable function.
 */
package app.assist;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {
    public final String value;
    public final Function1 onValueChange;
    public final String languageName;
    public final Modifier modifier;
    public final float fontSize;

    public TextFieldContent(String value, Function1 onValueChange, String languageName, Modifier modifier, float fontSize,
            int flags) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.languageName = languageName;
        this.modifier = modifier;
        this.fontSize = fontSize;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed flags are recomputed from a fixed value, not from the incoming integer,
        // which is only checked to be non-null.
        int changed = RecomposeScopeImplKt.updateChangedFlags(49);
        AppUtils.CodeEditor(value, onValueChange, languageName, modifier, fontSize, composer, changed);
        return Unit.INSTANCE;
    }
}
