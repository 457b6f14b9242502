/*
 * Suspends until the given deferred completes, discarding whatever value it holds.
 */
package app.assistant.ui

import kotlinx.coroutines.CompletableDeferred

internal suspend fun awaitDeferred(deferred: CompletableDeferred<Any?>) {
    deferred.await()
}
