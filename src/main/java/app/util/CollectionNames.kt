package app.util

/*
 * Invented names MemoryStore uses for kotlin.collections members.
 */

object ByteArrayUtils {
    /** SetsKt.setOf(vararg elements). */
    @JvmStatic
    fun <T> toSet(elements: Array<T>): Set<T> = elements.toSet()
}

object ListUtils {
    /** CollectionsKt.sortedWith. */
    @JvmStatic
    fun <T> sortedWith(items: Iterable<T>, comparator: Comparator<in T>): List<T> = items.sortedWith(comparator)
}
