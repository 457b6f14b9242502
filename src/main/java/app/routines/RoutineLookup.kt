package app.routines

/** Finds the routine a whole command names (its name, alone or after a "run routine" prefix): the routine's name, or null when none fits. */
fun interface RoutineLookup {
    fun resolve(text: String): String?
}
