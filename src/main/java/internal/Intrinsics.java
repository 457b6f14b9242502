package internal;

/**
 * The invented name LocalAssetWebViewClient uses for kotlin.jvm.internal.Intrinsics, with the expression text first:
 * the member it calls, handing on to the real check.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    /** kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression). */
    public static void checkNotNullExpressionValue(String expression, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
