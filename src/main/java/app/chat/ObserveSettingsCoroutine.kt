/*
 * Suspends collecting LastMediaStore.flow into DeferredUpdate built with the owner and 5.
 */
package app.chat

import app.assistant2.LastMediaStore

class ObserveSettingsCoroutine(private val owner: AssistantViewModel) {

    suspend fun run() {
        val owner = owner
        LastMediaStore.flow.collect(DeferredUpdate(owner, 5))
    }
}
