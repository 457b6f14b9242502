package checks

/**
 * The invented name MarkdownKt uses for kotlin.jvm.internal.Intrinsics, with the parameter name first: the members it
 * calls, each handing on to the real check.
 */
object Intrinsics {
    @JvmStatic
    fun checkNotNullParameter(name: String, value: Any?) = kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name)

    @JvmStatic
    fun checkNotNullExpressionValue(expression: String, value: Any?) =
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression)

    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = kotlin.jvm.internal.Intrinsics.areEqual(first, second)
}
