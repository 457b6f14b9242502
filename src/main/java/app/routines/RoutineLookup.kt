package app.routines

/** Finds the routine a whole command names: the routine's name, or null when none fits. */
fun interface RoutineLookup {
    fun resolve(text: String): String?
}
