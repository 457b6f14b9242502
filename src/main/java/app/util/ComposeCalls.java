package app.util;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The composable library calls the decompiled Kotlin pieces of app.util make with an explicit composer, in Java,
 * which calls a composable by its compiled signature (Kotlin calls composables only from composables).
 */
public final class ComposeCalls {
    private ComposeCalls() {
    }

    /** LaunchedEffect(key, block). */
    public static void launchedEffect(Object key, Function2<?, ?, ?> block, Composer composer) {
        EffectsKt.LaunchedEffect(key, (Function2) block, composer, 0);
    }

    /** rememberLauncherForActivityResult(contract, onResult). */
    public static ActivityResultLauncher launcher(ActivityResultContract contract, Function1<?, ?> onResult, Composer composer) {
        return ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, (Function1) onResult, composer, 0);
    }

    /** rememberComposableLambda(key, tracked = true, block). */
    public static Function2<?, ?, ?> lambda(int key, Object block, Composer composer) {
        return (Function2<?, ?, ?>) (Object) ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    /** updateChangedFlags(flags): the changed flags a restarted group composes with. */
    public static int updateChangedFlags(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** rememberCoroutineScope's parts: a scope tied to this composition, */
    public static kotlinx.coroutines.CoroutineScope compositionScope(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer);
    }

    /** the holder that cancels it when the composition leaves, */
    public static Object canceller(kotlinx.coroutines.CoroutineScope scope) {
        return new androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller(scope);
    }

    /** and the scope a remembered holder keeps. */
    public static kotlinx.coroutines.CoroutineScope scopeOf(Object holder) {
        return ((androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller) holder).getCoroutineScope();
    }

    /** MaterialTheme.colorScheme. */
    public static ColorScheme colorScheme(Composer composer) {
        return MaterialTheme.INSTANCE.getColorScheme(composer, 0);
    }

    /** The code check dialog (SyntaxCheck.showCodeCheckDialog(title, code, language, onDismiss)). */
    public static void codeCheckDialog(String title, String code, app.chat.Language language, kotlin.jvm.functions.Function0<?> onDismiss, Composer composer, int changed) {
        app.syntaxcheck.SyntaxCheckKt.showCodeCheckDialog(title, code, language, (kotlin.jvm.functions.Function0) onDismiss, composer, changed);
    }

    /** The code card's preview dialog (CodePreviewDialog(fileExtension, code, language, onDismiss)). */
    public static void previewDialog(String fileExtension, String code, app.chat.Language language, kotlin.jvm.functions.Function0<?> onDismiss, Composer composer, int changed) {
        CodePreviewDialogKt.CodePreviewDialog(fileExtension, code, language, (kotlin.jvm.functions.Function0) onDismiss, composer, changed);
    }

    /**
     * material3 TextButton in the facade's compiled form (onClick, modifier, enabled, shape, colors, elevation, content):
     * border, content padding and interaction source stay at their defaults (the defaults mask sets their bits).
     */
    public static void textButton(kotlin.jvm.functions.Function0<?> onClick, androidx.compose.ui.Modifier modifier, boolean enabled,
            androidx.compose.ui.graphics.Shape shape, androidx.compose.material3.ButtonColors colors,
            androidx.compose.material3.ButtonElevation elevation, Function2<?, ?, ?> content, Composer composer, int changed, int defaults) {
        androidx.compose.material3.ButtonKt.TextButton((kotlin.jvm.functions.Function0) onClick, modifier, enabled, shape, colors, elevation,
                null, null, null, (kotlin.jvm.functions.Function3) (Object) content, composer, changed, defaults);
    }

    /** rememberScrollState(): the code editor's scroll positions. */
    public static androidx.compose.foundation.ScrollState scrollState(Composer composer) {
        return androidx.compose.foundation.ScrollKt.rememberScrollState(0, composer, 0, 1);
    }

    /** A Row's measure policy (Arrangement.Start, Alignment.Top), which the code editor's row emits with. */
    public static androidx.compose.ui.layout.MeasurePolicy rowPolicy(Composer composer) {
        return androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(),
                androidx.compose.ui.Alignment.Companion.getTop(), composer, 0);
    }

    /** A Box's measure policy (Alignment.TopStart). */
    public static androidx.compose.ui.layout.MeasurePolicy boxPolicy() {
        return androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
    }

    /** RowScope's Modifier.weight(1f): the code beside the line numbers takes the rest of the row. */
    public static androidx.compose.ui.Modifier weight() {
        return androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, 1.0f, true);
    }

    /**
     * BasicTextField for a String in the facade's compiled form, whose one dropped parameter is readOnly (left at its
     * default); the defaults mask keeps the library's numbering.
     */
    public static void basicTextField(String value, Function1<?, ?> onValueChange, androidx.compose.ui.Modifier modifier, boolean enabled,
            androidx.compose.ui.text.TextStyle style, androidx.compose.foundation.text.KeyboardOptions keyboardOptions,
            androidx.compose.foundation.text.KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines,
            androidx.compose.ui.text.input.VisualTransformation transformation, Function1<?, ?> onTextLayout,
            androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, androidx.compose.ui.graphics.Brush cursorBrush,
            kotlin.jvm.functions.Function3<?, ?, ?, ?> decorationBox, Composer composer, int changed, int changed1, int defaults) {
        androidx.compose.foundation.text.BasicTextFieldKt.BasicTextField(value, (Function1) onValueChange, modifier, enabled, false, style,
                keyboardOptions, keyboardActions, singleLine, maxLines, minLines, transformation, (Function1) onTextLayout, interactionSource,
                cursorBrush, (kotlin.jvm.functions.Function3) decorationBox, composer, changed, changed1, defaults);
    }
}
