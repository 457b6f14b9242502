package lists

/** Invented name the app launcher (app/contacts/AppLauncher) uses for kotlin.collections.CollectionsKt.listOf(element). */
object SingletonLists {
    @JvmStatic
    fun of(element: Any?): List<Any?> = listOf(element)
}
