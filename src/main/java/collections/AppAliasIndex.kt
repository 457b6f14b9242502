package collections

import core.AppEntry

/** Invented name for MapsKt.mapOf(vararg pairs) over core.AppEntry pairs: in the pairs' order, a later key replacing an earlier one. */
object AppAliasIndex {
    @JvmStatic
    fun fromPairs(pairs: Array<AppEntry>): Map<Any?, Any?> = pairs.associate { it.first to it.second }
}
