// Stand-in for compose-ui's Android composition locals (LocalContext, LocalConfiguration, LocalView): the holder
// class Java code reads, with its static getters and the short field names the decompiled code uses
// (a = LocalConfiguration, b = LocalContext, f = LocalView). ComposeHost provides the values.
package androidx.compose.ui.platform;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;

public final class AndroidCompositionLocals_androidKt {
    private AndroidCompositionLocals_androidKt() {}

    public static final ProvidableCompositionLocal<Configuration> a =
            CompositionLocalKt.compositionLocalOf(
                    SnapshotStateKt.structuralEqualityPolicy(), () -> missing("LocalConfiguration"));

    public static final ProvidableCompositionLocal<Context> b =
            CompositionLocalKt.staticCompositionLocalOf(() -> missing("LocalContext"));

    public static final ProvidableCompositionLocal<View> f =
            CompositionLocalKt.staticCompositionLocalOf(() -> missing("LocalView"));

    public static ProvidableCompositionLocal<Configuration> getLocalConfiguration() {
        return a;
    }

    public static ProvidableCompositionLocal<Context> getLocalContext() {
        return b;
    }

    public static ProvidableCompositionLocal<View> getLocalView() {
        return f;
    }

    private static <T> T missing(String name) {
        throw new IllegalStateException("CompositionLocal " + name + " not present");
    }
}
