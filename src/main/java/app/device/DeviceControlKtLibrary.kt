/*
 * MenuArea wraps content in a Box and always composes MenuPopup after it, and MenuPopup draws only
 * while the state's value is a U.n_2. checkContentUriTriggerWorkerLimits counts the qualifying
 * work in a continuation and adds the count already stored in the database. It throws when that
 * sum passes the configuration's limit. chainedScope turns a collection of types into one result
 * and wraps that result only when more than one item remains.
 */
package app.device

// Library code copied into the tree that no app job calls, moved unchanged out of DeviceControlKt.kt
// (kept out of the build): Compose foundation's context-menu area and popup, WorkManager's
// content-URI-trigger limit check (Room/WorkManager internals) and kotlin-reflect's chained
// member scope.

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.work.impl.WorkDatabase
import l5.k_2
import l.s_2

/** Shows the popup while the menu state is open, anchored at its offset. */
@Composable
fun MenuPopup(state: U.p_2, onDismiss: () -> Unit, modifier: Modifier = Modifier, builder: k_2) {
    val status = state.a.value
    if (status !is U.n_2) return
    // Keyed on status, so the position provider is rebuilt only when a different status value
    // arrives, not on every recomposition.
    val positionProvider = remember(status) { U.i_2(Y4.B_2.O(status.a)) }
    U.s_2.d(positionProvider, onDismiss, builder)
}

/** Wraps [content] and hosts the menu popup; gestures are attached only when [enabled]. */
@Composable
fun MenuArea(
    state: U.p_2,
    onDismiss: () -> Unit,
    builder: k_2,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    // When the area is disabled, the caller's modifier is used as it is, so no gesture handling is
    // attached.
    val finalModifier = if (enabled) T0.y_2.a(modifier, U.h_2.a, U.f_2(state, null)) else modifier
    // propagateMinConstraints passes the Box's minimum size on to its children, so content fills
    // at least the area the Box was given.
    Box(finalModifier, propagateMinConstraints = true) {
        content()
        MenuPopup(state, onDismiss, builder = builder)
    }
}

fun checkContentUriTriggerWorkerLimits(
    workDatabase: WorkDatabase,
    configuration: androidx.work.a_2,
    continuation: o2.l_2,
) {
    val continuations = mutableListOf(continuation)
    var newCount = 0
    while (continuations.isNotEmpty()) {
        val current = continuations.removeLast()
        newCount += current.g.count { it.b.j.a() }
    }
    // With nothing new to add, the database is not queried at all.
    if (newCount != 0) {
        val workSpecDao = workDatabase.t()
        val query = d2.j_2.f(
            0,
            "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)"
        )
        val database = workSpecDao.a
        database.b()
        val cursor = database.m(query)
        var alreadyEnqueuedCount = 0
        try {
            if (cursor.moveToFirst()) {
                alreadyEnqueuedCount = cursor.getInt(0)
            }
        } finally {
            // The cursor and the query are released in finally, so a read that fails does not
            // leave them open.
            cursor.close()
            query.g()
        }
        val limit = configuration.i
        // For example, a limit of 8 with 7 already enqueued and 2 new gives 9 and throws, while 6
        // and 2 gives 8 and passes.
        if (alreadyEnqueuedCount + newCount > limit) {
            throw IllegalArgumentException(
                "Too many workers with contentUriTriggers are enqueued:\n" +
                    "contentUriTrigger workers limit: $limit;\n" +
                    "already enqueued count: $alreadyEnqueuedCount;\n" +
                    "current enqueue operation count: $newCount.\n" +
                    "To address this issue you can: \n" +
                    "1. enqueue less workers or batch some of workers with content uri triggers together;\n" +
                    "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\n" +
                    "Please beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."
            )
        }
    }
}

fun chainedScope(message: String, types: Collection<u6.w>): n6.o_2 {
    val scopes = types.map { it.D0() }
    val nonEmpty = F6.n_2.I(scopes)
    val scope = when (nonEmpty.a) {
        0 -> n6.n_2.b
        1 -> nonEmpty[0] as n6.o_2
        else -> n6.a_2(message, (nonEmpty as List<n6.o_2>).toTypedArray())
    }
    // When nonEmpty.a is 0 or 1, the picked scope is returned as it is; only the n6.a_2 built for
    // any other value is wrapped in n6.k_2.
    if (nonEmpty.a <= 1) {
        return scope
    }
    return n6.k_2(scope)
}
