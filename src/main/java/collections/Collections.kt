package collections

/*
 * Invented names MarkdownKt and the app launcher use for kotlin.collections.CollectionsKt and kotlin.text.CharsKt members (their compiled
 * $default forms: a mask bit set means that argument takes its default).
 */

/** CollectionsKt.collectionSizeOrDefault. */
object CollectionSizes {
    @JvmStatic
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default
}

object ListUtils {
    /** joinToString$default(separator, prefix, postfix, limit, truncated, transform): mask 62 leaves all but the separator at their defaults. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun joinToString(items: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?, transform: Any?, mask: Int): String =
        items.joinToString(
            separator = if (mask and 1 != 0) ", " else separator,
            prefix = if (mask and 2 != 0) "" else prefix ?: "",
            postfix = if (mask and 4 != 0) "" else postfix ?: "",
            transform = if (mask and 32 != 0) null else transform as ((Any?) -> CharSequence)?,
        )

    /** CollectionsKt.take(iterable, n): the first [n] items (the app launcher). */
    @JvmStatic
    fun take(n: Int, items: Iterable<*>): List<*> = items.take(n)

    /** CollectionsKt.firstOrNull. */
    @JvmStatic
    fun firstOrNull(items: List<*>): Any? = items.firstOrNull()

    /** CollectionsKt.distinct. */
    @JvmStatic
    fun distinct(items: Iterable<*>): List<*> = items.distinct()

    /** List.getOrNull(index). */
    @JvmStatic
    fun getOrNull(index: Int, list: List<*>): Any? = list.getOrNull(index)
}

object NumericUtils {
    /** Char.isWhitespace(). */
    @JvmStatic
    fun isBoundary(c: Char): Boolean = c.isWhitespace()
}

/** ArraysKt.filterNotNull (the app launcher's alias candidates). */
object ByteArrayUtils {
    @JvmStatic
    fun filterNotNull(array: Array<*>): ArrayList<Any> = array.filterNotNullTo(ArrayList())
}

/** CollectionsKt.emptyList() (the app launcher's no-match result). */
object EmptyResults {
    @JvmField
    val empty: List<Any?> = emptyList()
}

object CollectionUtils {
    /** CollectionsKt.drop(iterable, n): all but the first [n] items. */
    @JvmStatic
    fun drop(items: Iterable<*>, n: Int): List<*> = items.drop(n)
}
