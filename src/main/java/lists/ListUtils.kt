package lists

/** Invented name the routine handler (app/assistant/ui/ParseFunction) uses for kotlin.collections.CollectionsKt members. */
object ListUtils {
    /** take(n): the first [n] items. */
    @JvmStatic
    fun takeFirst(n: Int, items: Iterable<*>): List<*> = items.take(n)

    /** plus(element): a new list with [element] added at the end. */
    @JvmStatic
    fun append(items: Collection<*>, element: Any?): List<*> = items + element
}
