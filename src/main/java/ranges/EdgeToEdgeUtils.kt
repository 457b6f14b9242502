package ranges

/** The invented name MarkdownKt uses for kotlin.ranges.RangesKt.coerceIn(Int, Int, Int). */
object EdgeToEdgeUtils {
    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}
